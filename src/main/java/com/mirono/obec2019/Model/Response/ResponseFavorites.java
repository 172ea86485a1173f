/*
 * Response whose result is a list of Content items, not of Favorite records.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Content;

import java.util.ArrayList;

public class ResponseFavorites extends ResponseBase<ArrayList<Content>> {
}
