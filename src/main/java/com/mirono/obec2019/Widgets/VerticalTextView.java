/*
 * Lays the text out as if the view were lying on its side, then draws that layout turned 90
 * degrees clockwise. Its lines run downward and the first line sits at the right edge.
 */
package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font whose text runs top to bottom (turned 90 degrees), as on a book
 * spine.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
        setTypeface(MyTextView.getFont(context));
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MyTextView.getFont(context));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go in swapped, so the text wraps against the height, and the measured size is
        // swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        canvas.save();
        // After these two steps a layout point (x, y) lands at (width - y, x). Layout x therefore
        // runs down the view and layout y runs leftward from the right edge.
        canvas.translate(getWidth(), 0);
        canvas.rotate(90);
        // This is applied in the turned frame, so the left padding moves text down the spine and
        // the top padding moves it in from the right edge.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
