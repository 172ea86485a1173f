/*
 * Response whose result is one Favorite interaction record.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Favorite;

public class ResponseFavorite extends ResponseBase<Favorite> {
}
