/*
 * Response whose result is one Stats object for a user.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Stats;

public class ResponseUserStat extends ResponseBase<Stats>{
}
