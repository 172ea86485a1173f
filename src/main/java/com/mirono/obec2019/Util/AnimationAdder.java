package com.mirono.obec2019.Util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short show and hide animations. The "In" methods make the view visible, the "Out" methods hide
 * it.
 */
public class AnimationAdder {

    private static final long DURATION = 300;

    public static void moveInBot(View view) {
        show(view, slide(1f, 0f));
    }

    public static void moveInTop(View view) {
        show(view, slide(-1f, 0f));
    }

    public static void moveOutBot(View view) {
        hide(view, slide(0f, 1f));
    }

    public static void moveOutTop(View view) {
        hide(view, slide(0f, -1f));
    }

    public static void fadeIn(View view) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        show(view, animation);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    private static void show(View view, Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    private static void hide(View view, Animation animation) {
        // A parent keeps drawing an animating child after it is hidden, so the slide still shows.
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
