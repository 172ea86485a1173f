/*
 * Response whose result is a single user Profile.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Profile;

public class ResponseProfile extends ResponseBase<Profile> {
}
