/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * MainActivity. onMessageReceived sends messages that carry data pairs to sendNotification, which
 * reads the message, title, id and contentType keys; other messages use the notification body.
 * Both paths pack the text into a Bundle marked with a "notification" extra and wrap it in a
 * one-shot PendingIntent. Both post under notification id 0, so a newer notification replaces the
 * one already shown.
 */
package com.mirono.obec2019.PushNotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
        // The data payload takes precedence; the notification body is used when the message has
        // no data pairs.
        if ((remoteMessage.getData() != null && !remoteMessage.getData().isEmpty())) {
            sendNotification(remoteMessage.getData());
        } else {
            // Reached when the data map is null or empty, and the text comes from the notification
            // payload's body.
            sendNotificationFromWeb(remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Parsing runs inside one try, so a failure such as a missing key stops it at that point and
     * leaves the fields after it at their empty defaults.
     */
    private void sendNotification(Map<String, String> messageBody) {
        PendingIntent contentIntent;
        Intent i = new Intent();
        String title = "";
        String dataMessage = "";
        String dataId = "";
        String dataMode = "";
        try {
            dataMessage = messageBody.get("message").toString();
            try {
                // A missing title is marked with a single space, which is swapped for the message
                // text further down.
                title = messageBody.get("title").toString();
            } catch (Exception e) {
                title = " ";
            }
            dataId = messageBody.get("id").toString();
            // contentType is reduced by substring match, tested in this order, to one of three
            // modes; "event_incident" becomes incident, and any other value leaves the mode empty.
            String mode = messageBody.get("contentType");
            if (mode.contains("incident")) {
                dataMode = "incident";
            } else if (mode.contains("event")) {
                dataMode = "event";
            } else if (mode.contains("general")) {
                dataMode = "general";
            }

        } catch (Throwable e) {
        }
        // Fallback for a missing title: the message text becomes the notification text.
        if (title.equals(" ")) title = dataMessage;
        i = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notification", "notification");
        bundle.putString("messageBody", dataMessage);
        bundle.putString("mode", dataMode);
        bundle.putString("id", dataId);
        i.putExtras(bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification overwrite the extras
        // of the existing pending intent, and FLAG_ONE_SHOT lets it fire once.
        contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The app name is the visible title; the parsed title, or the message that replaced it,
        // goes in as the body text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ccround)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Builds the same notification as sendNotification, but it carries only the body text and no
     * mode or id extras.
     */
    private void sendNotificationFromWeb(String messageBody) {
        Intent i = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("notification", "notification");
        bundle.putString("messageBody", messageBody);
        i.putExtras(bundle);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ccround)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }
}
