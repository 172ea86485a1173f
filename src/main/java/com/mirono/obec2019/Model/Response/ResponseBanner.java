/*
 * Response whose result is the list of banners.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Banner;

import java.util.ArrayList;

public class ResponseBanner extends ResponseBase<ArrayList<Banner>> {
}
