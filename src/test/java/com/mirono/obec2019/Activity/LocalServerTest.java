/*
 * Exercises the login screen panel that points the app at another server. A typed host and port
 * that answers becomes the stored LCS address and ApplicationConfig's server URL, is used to log
 * in, and is shown on the user tab. Turning the toggle off, typing a server that fails and
 * cancelling the panel must each leave the stored LCS empty and the URL at the getServerUrlObec
 * default, which assertDefault checks.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ToggleButton;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The local content server (LCS) panel of the login screen. */
public class LocalServerTest extends AppTestCase {

    @Test
    public void theTypedServerIsUsedForLogInAndShownOnTheUserTab() {
        // an installation that talks to the default server
        MyPreferenceManager preferences = new MyPreferenceManager(app);
        preferences.setShowGuide(true);
        // Clears any stored LCS and resets the static server URL, so the test starts from the
        // default.
        preferences.setLcs("");
        ApplicationConfig.setServerUrl(ApplicationConfig.getServerUrlObec());
        Uri backend = Uri.parse(server.baseUrl());

        Activity login = click(startApp(), R.id.toggle_server);
        assertEquals(View.VISIBLE, login.findViewById(R.id.background_lcs).getVisibility());
        // Only host and port are typed, yet the assertions below expect the stored value to equal
        // the full base URL, path included.
        type(login, R.id.edit_server, backend.getHost() + ":" + backend.getPort());
        assertSame(login, click(login, R.id.btn_connectLcs));

        assertEquals(View.GONE, login.findViewById(R.id.background_lcs).getVisibility());
        assertEquals(server.baseUrl(), preferences.getLcs());
        assertEquals(server.baseUrl(), ApplicationConfig.getServerUrl());
        type(login, R.id.edit_username, "suda@example.com");
        type(login, R.id.edit_password, "password123");
        Activity main = click(click(login, R.id.btn_login), R.id.btn_menu_user);
        // The user tab shows the connect label followed by the LCS host, without the port.
        assertEquals(app.getString(R.string.user_connect_server) + " LCS IP : " + backend.getHost(),
                text(main, R.id.text_connectServer));
    }

    @Test
    public void turningItOffOrCancellingThePanelReturnsToTheDefaultAndAServerThatDoesNotAnswerIsRefused() {
        MyPreferenceManager preferences = new MyPreferenceManager(app);
        preferences.setShowGuide(true);
        Activity login = startApp();
        ToggleButton toggle = login.findViewById(R.id.toggle_server);
        // The toggle starts checked here, so the first click turns it off.
        assertTrue(toggle.isChecked());

        click(login, R.id.toggle_server);
        assertDefault(login, preferences);

        click(login, R.id.toggle_server);
        // Swapping the cc-api/ path segment gives an address on the same host that the app rejects
        // with the alert_error toast; the panel stays open and nothing is stored.
        type(login, R.id.edit_server, server.baseUrl().replace("cc-api/", "nothing-here"));
        click(login, R.id.btn_connectLcs);
        assertEquals(app.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.background_lcs).getVisibility());
        assertEquals("", preferences.getLcs());

        click(login, R.id.btn_cancelLcs);
        assertEquals(View.GONE, login.findViewById(R.id.background_lcs).getVisibility());
        assertDefault(login, preferences);
    }

    /**
     * Checks the four signs of default mode: the toggle is off, the stored LCS is empty, the
     * server URL is the default and the connect label is empty.
     */
    private void assertDefault(Activity login, MyPreferenceManager preferences) {
        assertFalse(((ToggleButton) login.findViewById(R.id.toggle_server)).isChecked());
        assertEquals("", preferences.getLcs());
        assertEquals(ApplicationConfig.getServerUrlObec(), ApplicationConfig.getServerUrl());
        assertEquals("", text(login, R.id.text_connectServer));
    }
}
