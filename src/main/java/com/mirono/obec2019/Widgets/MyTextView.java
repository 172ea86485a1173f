/*
 * Keeps one app-wide typeface in a static field that this class, MyEditText, MyTextViewBold and
 * VerticalTextView all read through getFont. Each constructor applies it after the superclass
 * constructor runs.
 */
package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font.
 */
public class MyTextView extends AppCompatTextView {

    private static Typeface font;

    public MyTextView(Context context) {
        super(context);
        setTypeface(getFont(context));
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getFont(context));
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getFont(context));
    }

    /**
     * The app's font, loaded once from the assets.
     */
    static Typeface getFont(Context context) {
        // The font is made on the first call and kept for the process. Later calls ignore the
        // Context they are given.
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Pridi-Light.ttf");
        }
        return font;
    }
}
