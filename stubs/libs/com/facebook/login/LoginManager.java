/*
 * Stand-in for Facebook Login (a sign-in service that can't run here): signs in with the device's
 * Facebook account, as the AccountManager holds it, and hands back its id, email and name.
 */
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import java.util.UUID;

public class LoginManager {

    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    public interface Callback {
        void onSuccess(String id, String email, String firstname, String lastname);

        void onError(String message);
    }

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The first account of the type; its id stays the same for the same account name. */
    public void logIn(Activity activity, Callback callback) {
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
