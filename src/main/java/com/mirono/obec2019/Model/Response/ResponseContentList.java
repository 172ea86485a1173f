/*
 * Response whose result is a list of Content summaries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Content;

import java.util.ArrayList;

public class ResponseContentList extends ResponseBase<ArrayList<Content>>
{

}
