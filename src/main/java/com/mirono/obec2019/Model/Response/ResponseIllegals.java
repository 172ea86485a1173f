/*
 * Response whose result is the list of Illegal entries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Illegal;

import java.util.ArrayList;

public class ResponseIllegals extends ResponseBase<ArrayList<Illegal>> {
}
