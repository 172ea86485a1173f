package com.mirono.obec2019.Activity;

import android.os.Build;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Bus;

/**
 * Base of the app's activities. All activities, fragments and dialogs share one Otto bus. An
 * activity is registered on it while resumed, so only the screen in front gets the events its
 * own dialogs post.
 */
public class BaseBusActivity extends AppCompatActivity {

    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    /**
     * Lets the window draw under the status bar, as the splash screen does.
     */
    public void layoutFullScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
