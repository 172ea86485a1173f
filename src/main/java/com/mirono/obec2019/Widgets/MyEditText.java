/*
 * Extends AppCompatEditText so that every constructor, whether used from code or XML, applies the
 * typeface shared through MyTextView.getFont after the superclass has read its attributes.
 */
package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the app's font.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        setTypeface(MyTextView.getFont(context));
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MyTextView.getFont(context));
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MyTextView.getFont(context));
    }
}
