/*
 * Checks the forgotten-password screen opened from the login screen: an empty confirm raises no
 * toast, an unknown email keeps the screen open with the server's message, and a known email shows
 * the sent-link message and finishes the screen.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Asking for a new password from the login screen. */
public class ForgetPasswordTest extends AppTestCase {

    @Test
    public void anUnknownEmailStaysWithTheServersMessageAndAKnownOneCloses() {
        // Sets the guide flag so that startApp opens the login screen instead of the guide.
        new MyPreferenceManager(app).setShowGuide(true);
        Activity screen = click(startApp(), R.id.btn_forgetPassword);
        assertTrue(screen instanceof ForgetPasswordActivity);

        click(screen, R.id.btn_confirm);
        // An empty field raises no toast at all, so the later toast checks read only the server's
        // replies.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edit_email, "nobody@example.com");
        click(screen, R.id.btn_confirm);
        assertEquals("No account uses the email nobody@example.com", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edit_email, "suda@example.com");
        click(screen, R.id.btn_confirm);
        assertEquals("A link to set a new password was sent to suda@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
