/*
 * Response whose result is the list of provinces.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Province;

import java.util.ArrayList;

public class ResponseProvince extends ResponseBase<ArrayList<Province>> {

}
