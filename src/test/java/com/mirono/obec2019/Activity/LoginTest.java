/*
 * Covers the login screen's ways in against the test backend: username and password, a guest, and
 * Facebook or Google accounts added to Robolectric's AccountManager shadow. Success is judged by
 * the activity a click leads to and by the profile and token that AppUtils reads back; failure is
 * judged by the latest toast and a null profile. Tests that begin on the login screen set the
 * guide flag first, so that startApp skips the guide.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Fragment.HomeFragment;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the backend stand-in, as a guest, and through Facebook or Google. */
public class LoginTest extends AppTestCase {

    @Test
    public void aRegisteredUserReachesTheMainScreenWithTheirToken() {
        Activity screen = loginAs("somchai@example.com", "password123");

        assertTrue(screen instanceof MainActivity);
        assertEquals("somchai@example.com", AppUtils.getUserProfile(app).getUsername());
        // Only a non-empty token is required, since its value comes from the server.
        assertTrue(AppUtils.getToken(app).length() > 0);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity screen = loginAs("somchai@example.com", "wrong");

        assertTrue(screen instanceof LoginActivity);
        // The text is the server's own, so only its presence is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertNull(AppUtils.getUserProfile(app));
    }

    @Test
    public void emptyFieldsAskToFillThemIn() {
        Activity screen = loginAs("", "");

        assertTrue(screen instanceof LoginActivity);
        assertEquals(app.getString(R.string.alert_fill_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestReachesTheMainScreenAndIsAskedToLogInForTheUserTab() {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity main = click(startApp(), R.id.btn_guest);
        assertTrue(main instanceof MainActivity);
        assertEquals(ApplicationConfig.GUEST, AppUtils.getUserProfile(app).getUsername());

        // For a guest the user tab does not change screens: the same activity comes back, an
        // alert_guest dialog appears and the home fragment stays.
        assertSame(main, click(main, R.id.btn_menu_user));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_guest), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);

        // Confirming the dialog leads to login and clears the stored guest profile.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(follow(main) instanceof LoginActivity);
        assertNull(AppUtils.getUserProfile(app));
    }

    @Test
    public void facebookSignsInThroughTheServerAndASecondSignInFindsTheSameUser() {
        // Adds an account of LoginManager's account type to the AccountManager shadow; the
        // Facebook button is then expected to sign in with that email.
        shadowOf(AccountManager.get(app)).addAccount(new Account("fb.reader@example.com", LoginManager.ACCOUNT_TYPE));
        new MyPreferenceManager(app).setShowGuide(true);

        assertTrue(click(startApp(), R.id.btn_facebook) instanceof MainActivity);
        Profile first = AppUtils.getUserProfile(app);
        assertEquals("fb.reader@example.com", first.getEmail());
        assertFalse(first.getFacebookId().isEmpty());

        // Clearing the stored profile sends the second start back to login, and the server must
        // return the same user id but a new token.
        AppUtils.setUserProfile(null, new MyPreferenceManager(app));
        assertTrue(click(startApp(), R.id.btn_facebook) instanceof MainActivity);
        Profile second = AppUtils.getUserProfile(app);
        assertEquals(first.getuId(), second.getuId());
        assertNotEquals(first.getToken(), second.getToken());
    }

    @Test
    public void googleWithoutAnAccountOnTheDeviceSaysSoAndWithOneSignsIn() {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity login = startApp();

        // With no Google-type account, the click stays on login, shows the toast and stores no
        // profile.
        assertSame(login, click(login, R.id.btn_google));
        assertEquals("No account signed in on this device", ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getUserProfile(app));

        shadowOf(AccountManager.get(app)).addAccount(new Account("g.reader@example.com", GoogleSignIn.ACCOUNT_TYPE));
        assertTrue(click(login, R.id.btn_google) instanceof MainActivity);
        assertFalse(AppUtils.getUserProfile(app).getGmailId().isEmpty());
        // A Google sign-in leaves the Facebook id empty.
        assertEquals("", AppUtils.getUserProfile(app).getFacebookId());
    }
}
