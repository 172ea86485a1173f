/*
 * Implements a Picasso Transformation that shrinks a bitmap larger than the bound by one shared
 * factor and returns smaller ones untouched. The bound is part of the key, so Picasso caches
 * results made under different limits apart.
 */
package com.mirono.obec2019.Widgets;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap down, keeping its shape, until it fits the maximum size (1024 x 1024 unless
 * given). Smaller bitmaps pass unchanged.
 */
public class LimitSizeTransformation implements Transformation {

    private final int maxWidth;
    private final int maxHeight;

    public LimitSizeTransformation() {
        this(1024, 1024);
    }

    public LimitSizeTransformation(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() <= maxWidth && source.getHeight() <= maxHeight) {
            return source;
        }
        // The smaller ratio wins so both sides fit. For example, 2048 x 512 under 1024 x 1024
        // gives min(0.5, 2.0) = 0.5, which scales it to 1024 x 256.
        float ratio = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        Bitmap result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * ratio)),
                Math.max(1, Math.round(source.getHeight() * ratio)), true);
        // createScaledBitmap can hand back the same bitmap, so the source is recycled only when a
        // new one was made, as Picasso expects.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "limitSize(" + maxWidth + "x" + maxHeight + ")";
    }
}
