/*
 * Uses the same shared font as MyTextView with the BOLD style. When the font has no bold face,
 * Android fakes the bold by thickening the strokes.
 */
package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font, bold.
 */
public class MyTextViewBold extends AppCompatTextView {

    public MyTextViewBold(Context context) {
        super(context);
        setTypeface(MyTextView.getFont(context), Typeface.BOLD);
    }

    public MyTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MyTextView.getFont(context), Typeface.BOLD);
    }

    public MyTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MyTextView.getFont(context), Typeface.BOLD);
    }
}
