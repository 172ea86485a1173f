/*
 * Response whose result is a list of related Content items.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Content;

import java.util.ArrayList;

public class ResponseRelate extends ResponseBase<ArrayList<Content>> {

}
