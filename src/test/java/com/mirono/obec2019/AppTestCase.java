package com.mirono.obec2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Register;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * Runs the app as its users do: the backend stand-in in this process, the app pointed at it through
 * its own local-server setting, each activity started as the app starts it, taps and typing on the
 * views the bindings bind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {

    protected static BackendServer server;
    protected Application app;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        new MyPreferenceManager(app).setLcs(server.baseUrl());
    }

    /** The launcher activity the manifest declares, and the screens it leads to. */
    protected Activity startApp() {
        return follow(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** A first run past the guide, logged in through the login screen. */
    protected Activity loginAs(String username, String password) {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity login = startApp();
        type(login, R.id.edit_username, username);
        type(login, R.id.edit_password, password);
        return click(login, R.id.btn_login);
    }

    /**
     * The screens still in front pause at the end, as when the app goes away, so that they leave the
     * app's event bus, which outlives a test.
     */
    @After
    public void pauseScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (ReflectionHelpers.<Boolean>getField(screen.get(), "mResumed")) {
                screen.pause();
            }
        }
    }

    protected Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            settle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen as the system re-creates it after a rotation: its state saved, a new instance restored from it. */
    protected Activity recreate(Activity activity) {
        return controller(activity).recreate().get();
    }

    /** What drives a screen started here through its lifecycle. */
    protected ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                return screen;
            }
        }
        throw new IllegalArgumentException(activity + " was not started here");
    }

    /** Waits as a user would, then opens each screen the current one starts, until none is started. */
    protected Activity follow(Activity current) {
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            current = launch(next);
        }
    }

    /** Runs the main looper until the app's requests are answered and nothing is left to run. */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while ((ApplicationConfig.getOkHttpClient().dispatcher().runningCallsCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, waits for what it sets off and returns the screen the user then sees. */
    protected Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        return follow(activity);
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new account on the backend stand-in (password "password123") for a test with its own state; its email. */
    protected String newUser(String uRoleId, int provinceId) throws IOException {
        String email = "user" + System.nanoTime() + "@example.com";
        Register register = new Register();
        register.setEmail(email);
        register.setPassword("password123");
        register.setFirstname("New");
        register.setLastname(email.substring(0, email.indexOf('@')));
        register.setuRoleId(uRoleId);
        register.setProvinceId(provinceId);
        ApplicationConfig.getApiTestService(server.baseUrl()).register(register).execute();
        return email;
    }

    /** Back from a finished screen to the one that started it for a result: the result handed over, the caller resumed. */
    protected Activity back(Activity finished, Activity caller) {
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performPause");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
        return follow(caller);
    }
}
