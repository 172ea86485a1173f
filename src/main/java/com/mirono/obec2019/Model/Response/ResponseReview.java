/*
 * Response whose result is the list of reviews for a content item.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Review;

import java.util.ArrayList;

public class ResponseReview extends ResponseBase<ArrayList<Review>> {

}
