/*
 * Stand-in for Google Sign-In (a sign-in service that can't run here): signs in with the device's
 * Google account, as the AccountManager holds it, and hands back its id, email and name.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import java.util.UUID;

public class GoogleSignIn {

    public static final String ACCOUNT_TYPE = "com.google";

    public interface Callback {
        void onSuccess(String id, String email, String firstname, String lastname);

        void onError(String message);
    }

    public static void signIn(Activity activity, Callback callback) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            callback.onError("No account signed in on this device");
            return;
        }
        String email = accounts[0].name;
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        callback.onSuccess(UUID.nameUUIDFromBytes((ACCOUNT_TYPE + email).getBytes()).toString(), email, name, "");
    }
}
