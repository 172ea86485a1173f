/*
 * Response whose result is the list of UserRole entries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.UserRole;

import java.util.ArrayList;

public class ResponseUserType extends ResponseBase<ArrayList<UserRole>> {

}
