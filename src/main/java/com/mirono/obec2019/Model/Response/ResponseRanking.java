/*
 * Response whose result is a list of Profile entries, in the order the server sends them.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Profile;

import java.util.ArrayList;

public class ResponseRanking extends ResponseBase<ArrayList<Profile>> {
}
