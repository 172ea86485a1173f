/*
 * Response whose result is the three-list ResponseContent grouping.
 */
package com.mirono.obec2019.Model.Response;

public class ResponseContents extends ResponseBase<ResponseContent> {
}
