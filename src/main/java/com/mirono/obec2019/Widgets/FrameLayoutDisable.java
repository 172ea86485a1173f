package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that takes every touch, so the views under it (and inside it) get none. Used as a
 * busy overlay and as the edit-mode cover of a shelf row.
 */
public class FrameLayoutDisable extends FrameLayout {

    public FrameLayoutDisable(Context context) {
        super(context);
    }

    public FrameLayoutDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
