/*
 * Response whose result is the list of districts.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.District;

import java.util.ArrayList;

public class ResponseDistrict extends ResponseBase<ArrayList<District>> {

}
