/*
 * Response whose result is one RequestDownload object.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.RequestDownload;

public class ResponseRequestDownload extends ResponseBase<RequestDownload> {
}
