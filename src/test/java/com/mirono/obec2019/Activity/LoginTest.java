package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J3: log in against the backend stand-in. */
public class LoginTest extends AppTestCase {

    @Test
    public void aRegisteredUserReachesTheMainScreenWithTheirToken() {
        Activity screen = loginAs("somchai@example.com", "password123");

        assertTrue(screen instanceof MainActivity);
        assertEquals("somchai@example.com", AppUtils.getUserProfile(app).getUsername());
        assertTrue(AppUtils.getToken(app).length() > 0);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity screen = loginAs("somchai@example.com", "wrong");

        assertTrue(screen instanceof LoginActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertNull(AppUtils.getUserProfile(app));
    }

    @Test
    public void emptyFieldsAskToFillThemIn() {
        Activity screen = loginAs("", "");

        assertTrue(screen instanceof LoginActivity);
        assertEquals(app.getString(R.string.alert_fill_info), ShadowToast.getTextOfLatestToast());
    }
}
