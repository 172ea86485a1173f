/*
 * Response whose result is one ContentDetail.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.ContentDetail;

public class ResponseContentDetail extends ResponseBase<ContentDetail> {
}
