package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The server no longer knows the stored token. */
public class SessionExpiryTest extends AppTestCase {

    @Test
    public void aCodeOf516EndsOnTheLoginScreenWithTheProfileCleared() {
        loginAs("suda@example.com", "password123").finish();
        // the server was restarted since: the stored token is one it never issued
        MyPreferenceManager preferences = new MyPreferenceManager(app);
        Profile profile = AppUtils.getUserProfile(app);
        profile.setToken("issued-before-a-restart");
        AppUtils.setUserProfile(profile, preferences);

        Activity screen = startApp();

        assertTrue(screen instanceof LoginActivity);
        assertEquals(app.getString(R.string.alert_token_expire), ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getUserProfile(app));
        // what the installation keeps: the guide seen, the local server
        assertTrue(preferences.getShowGuide());
        assertEquals(server.baseUrl(), preferences.getLcs());
    }
}
