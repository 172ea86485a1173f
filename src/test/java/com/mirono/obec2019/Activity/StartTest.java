/*
 * Checks where the launcher's splash sends the user, judged only by what is stored: with nothing
 * stored the guide, with the guide flag set but no profile the login screen, and with a stored
 * profile the main screen. Each test goes through startApp, which follows every activity started
 * until none is left.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;

import org.junit.Test;

/** The splash routes by what is stored. */
public class StartTest extends AppTestCase {

    @Test
    public void aFirstRunShowsTheGuide() {
        assertTrue(startApp() instanceof GuideActivity);
    }

    @Test
    public void withTheGuideShownAndNoProfileTheLoginScreenComes() {
        new MyPreferenceManager(app).setShowGuide(true);
        assertTrue(startApp() instanceof LoginActivity);
    }

    @Test
    public void aStoredProfileGoesToTheMainScreenOnTheStoredServer() {
        loginAs("suda@example.com", "password123");
        // the app starts again, in a new process, on its default server
        ApplicationConfig.setServerUrl(ApplicationConfig.getServerUrlObec());

        Activity screen = startApp();

        assertTrue(screen instanceof MainActivity);
        // The server URL was reset to the default before the start, so this holds only if the
        // splash restored it from the local-server setting that the test base stored.
        assertEquals(server.baseUrl(), ApplicationConfig.getServerUrl());
    }
}
