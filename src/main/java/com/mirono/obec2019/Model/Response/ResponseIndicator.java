/*
 * Response whose result is the list of Indicator entries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Indicator;

import java.util.ArrayList;

public class ResponseIndicator extends ResponseBase<ArrayList<Indicator>> {
}
