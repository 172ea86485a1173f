// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (the
// real one needs a configured Firebase app and Google Play services; the push service is the
// host's): subscribing and unsubscribing are logged, as the library logs them.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.d(TAG, "Subscribe to topic: " + topic + " succeeded.");
    }

    public void unsubscribeFromTopic(String topic) {
        Log.d(TAG, "Unsubscribe from topic: " + topic + " succeeded.");
    }
}
