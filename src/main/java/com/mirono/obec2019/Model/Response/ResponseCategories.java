/*
 * Response whose result is the list of categories.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Category;

import java.util.ArrayList;

public class ResponseCategories extends ResponseBase<ArrayList<Category>> {

}
