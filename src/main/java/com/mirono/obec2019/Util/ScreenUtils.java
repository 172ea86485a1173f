/*
 * Gives the screen width and height in pixels, both read from the display metrics that the
 * context's resources return when the object is built.
 */
package com.mirono.obec2019.Util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    private final DisplayMetrics displayMetrics;

    public ScreenUtils(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
