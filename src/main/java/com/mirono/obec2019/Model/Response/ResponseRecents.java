/*
 * Response whose result is the recent-content-and-hashtags pair.
 */
package com.mirono.obec2019.Model.Response;

public class ResponseRecents extends ResponseBase<ResponseRecent> {

}
