/*
 * Tests that a push handed to the messaging service posts a notification, and that tapping it
 * starts an activity carrying the push's fields and ends on the main screen. Each test logs in,
 * builds the push as an Intent of string extras, and passes it to deliver, which runs the service
 * and reads back the notification posted under id 0. The test then fires that notification's
 * content intent and inspects the next started activity.
 */
package com.mirono.obec2019.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message delivered to the app's messaging service. */
public class MyFirebaseMessagingServiceTest extends AppTestCase {

    /** The push service's delivery: the service started with the message's pairs as extras; the notification shown. */
    private Notification deliver(Intent message) {
        // The Intent is both the start intent and the push data; Robolectric's create then
        // startCommand calls the service's lifecycle directly, so the notification is already
        // posted when this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 0 is read, so the second delivery in the first test passes only if the service
        // replaces that notification rather than adding one.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheMainScreen() throws PendingIntent.CanceledException {
        Activity main = loginAs("suda@example.com", "password123");
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("from", "/topics/obeccc")
                .putExtra("message", "New books this week").putExtra("id", "2").putExtra("contentType", "event");

        // no title: the message is the text
        Notification shown = deliver(message);
        assertEquals(app.getString(R.string.app_name), shadowOf(shown).getContentTitle().toString());
        assertEquals("New books this week", shadowOf(shown).getContentText().toString());

        // a second message before the first is tapped: its tap opens the second one
        shown = deliver(message.putExtra("title", "Reading week").putExtra("id", "3"));
        // putExtra changed the same Intent, so this second push keeps the first text and content
        // type but now has id 3 and a title; the shown text must be the title.
        assertEquals("Reading week", shadowOf(shown).getContentText().toString());
        shown.contentIntent.send();
        settle();
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("event", opened.getStringExtra("mode"));
        // mode is checked against the contentType pair and id against the second push's 3, not the
        // first push's 2.
        assertEquals("3", opened.getStringExtra("id"));
        assertTrue(follow(main) instanceof MainActivity);
    }

    @Test
    public void aNotificationOnlyPushShowsItsBody() throws PendingIntent.CanceledException {
        Activity main = loginAs("suda@example.com", "password123");
        // There is no message pair here, only gcm.notification.body; that body must be the shown
        // text and must reach the opened activity as messageBody.
        Notification shown = deliver(new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("from", "/topics/obeccc").putExtra("gcm.notification.body", "Library closed on Friday"));
        assertEquals("Library closed on Friday", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        settle();
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("Library closed on Friday", opened.getStringExtra("messageBody"));
        assertTrue(follow(main) instanceof MainActivity);
    }
}
