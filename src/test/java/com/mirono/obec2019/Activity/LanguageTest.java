/*
 * Checks the login screen's Thai/English toggle: each tap stores the language in preferences and
 * rebuilds the login screen, whose texts are compared with resources resolved for that locale.
 * toggle finds the rebuilt screen among the resumed activities, and in resolves a string for a
 * given language through a separate configuration context. The last step restarts the app with the
 * device set to English and expects the Thai choice kept from the second toggle.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The language toggle on the login screen. */
public class LanguageTest extends AppTestCase {

    @Test
    public void theToggleSwitchesThaiAndEnglishAndTheChoiceIsKept() {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity login = startApp();
        // the first run is in Thai, whatever the device's language
        assertEquals(in("th", R.string.login), text(login, R.id.btn_login));
        assertEquals(in("th", R.string.lang_th), text(login, R.id.toggle_language));

        login = toggle(login);
        assertEquals("en", new MyPreferenceManager(app).getLanguage());
        assertEquals(in("en", R.string.login), text(login, R.id.btn_login));
        assertEquals(in("en", R.string.lang_en), text(login, R.id.toggle_language));
        Activity register = click(login, R.id.btn_register);
        // The register screen opened after the switch is also in English, so the choice reaches
        // screens beyond login.
        assertEquals(in("en", R.string.type1), text(register, R.id.btn_type1));

        login = toggle(login);
        assertEquals("th", new MyPreferenceManager(app).getLanguage());
        assertEquals(in("th", R.string.login), text(login, R.id.btn_login));

        // the app starts again on a device set to English
        RuntimeEnvironment.setQualifiers("+en");
        Activity again = startApp();
        assertTrue(again instanceof LoginActivity);
        assertEquals(in("th", R.string.login), text(again, R.id.btn_login));
    }

    /** Taps the toggle; the screen is built again in the chosen language. */
    private Activity toggle(Activity login) {
        login.findViewById(R.id.toggle_language).performClick();
        // Running the main looper's queued tasks lets the rebuild finish before the resumed
        // activities are listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // The old instance is skipped by identity; if no other resumed LoginActivity exists,
            // the toggle did not rebuild the screen.
            if (shown instanceof LoginActivity && shown != login) {
                return shown;
            }
        }
        throw new AssertionError("the login screen was not built again");
    }

    private String in(String language, int id) {
        // Copies the current configuration so that only the locale differs; for example, in("en",
        // R.string.login) gives the English login label whatever language the app is in.
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return app.createConfigurationContext(configuration).getString(id);
    }
}
