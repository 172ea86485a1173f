/*
 * Response whose result is a single Notification.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Notification;

public class ResponseNotificationDetail extends ResponseBase<Notification> {

}
