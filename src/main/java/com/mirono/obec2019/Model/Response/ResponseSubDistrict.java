/*
 * Response whose result is the list of sub-districts.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.SubDistrict;

import java.util.ArrayList;

public class ResponseSubDistrict extends ResponseBase<ArrayList<SubDistrict>> {

}
