/*
 * Shows a splash screen for two seconds, then opens the guide, login or main screen depending on
 * stored preferences. onCreate binds the views, lets the layout extend past the system bars on
 * newer platforms, forces Thai on the first launch, and posts the delayed task; onDestroy cancels
 * that task. The task reads the guide flag, language, user profile and a stored server value,
 * starts one next activity and finishes this one. A recursive helper can also empty the cache
 * directory.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import java.io.File;

public class SplashScreenActivity extends BaseBusActivity {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.image_splash)
    ImageView image_splash;

    /**
     * Created by startHolderSplahScreen, which onCreate calls on every path, so onDestroy can use
     * it.
     */
    private Handler handle;
    int badgeNum = 0;
    MyPreferenceManager myPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);

        // Only above KitKat (API 19) is the no-limits flag set, letting the splash draw under the
        // status and navigation bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The first-time flag is set right after forcing Thai, so later launches skip this and
        // keep whatever language was saved.
        if (!myPreferenceManager.getLanguageFirstTime()) {
            AppUtils.updateBaseContextLocale(this, "th");
            myPreferenceManager.setLanguageFirstTime(true);
        }

        startHolderSplahScreen();
    }

    /**
     * A splash left before its delay (Back) opens no next screen.
     */
    @Override
    protected void onDestroy() {
        handle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startHolderSplahScreen() {
        handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyPreferenceManager myPreferenceManager = new MyPreferenceManager(SplashScreenActivity.this);
                // Until the guide flag is set, the guide opens first, whatever the language or
                // login state.
                if (myPreferenceManager.getShowGuide()) {
                    // An empty stored language falls back to Thai; otherwise the saved language
                    // code is applied before the next screen opens.
                    if (myPreferenceManager.getLanguage().equals("")) {
                        AppUtils.updateBaseContextLocale(SplashScreenActivity.this, "th");
                    } else {
                        AppUtils.updateBaseContextLocale(SplashScreenActivity.this, myPreferenceManager.getLanguage());
                    }

                    // With no stored user profile the login screen opens; otherwise the main
                    // screen does.
                    if (AppUtils.getUserProfile(SplashScreenActivity.this) == null) {
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-empty stored value replaces the server URL in ApplicationConfig
                        // before MainActivity starts.
                        if (!myPreferenceManager.getLcs().equals("")) {
                            ApplicationConfig.setServerUrl(myPreferenceManager.getLcs());
                        }
                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, GuideActivity.class);
                    intent.setClass(SplashScreenActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Deletes the cache directory and its contents; any exception is swallowed, so a failure ends
     * the deletion without a sign to the caller.
     */
    public void deleteCache() {
        try {
            File dir = getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first, because a directory must be empty before it can go; returns false at
     * the first child that can't be deleted, leaving later siblings, and for a plain file just
     * returns the result of delete.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
