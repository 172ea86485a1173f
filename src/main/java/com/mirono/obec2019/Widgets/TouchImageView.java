/*
 * Keeps its own Matrix and zoom level. A ScaleGestureDetector scales the matrix around the pinch
 * focus, and one-finger moves translate it while zoomed in. On the first touch the view copies the
 * matrix the layout's scale type produced, so zoom and pan start from the picture as it was drawn.
 */
package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) and pans with one while zoomed. It keeps
 * the layout's scale type until the first touch.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * This is the total zoom relative to that first picture, and it is what gets clamped, not the
     * matrix itself.
     */
    private float scale = 1f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping and then dividing gives the factor actually applied. At scale 3.5 a
                // pinch of 1.5 would reach 5.25, is held at 4, and the matrix is scaled by 4 / 3.5
                // ≈ 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        // No pan happens at scale 1 or during a pinch, so two-finger moves only zoom.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // These are updated on every event, DOWN included, so the first MOVE measures from where
        // the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
