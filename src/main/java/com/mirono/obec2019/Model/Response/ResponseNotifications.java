/*
 * Response whose result is the list of notifications.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Notification;

import java.util.ArrayList;

public class ResponseNotifications extends ResponseBase<ArrayList<Notification>> {

}
