/*
 * A Badger badge shape that draws a larger oval in the theme's primary colour, then the badge's
 * own oval on top, so the padded edge shows as a ring. The ring colour is resolved once from the
 * context theme in the constructor.
 */
package com.mirono.obec2019.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import berlin.volders.badger.BadgeShape;

import com.mirono.obec2019.R;

public class CustomBadgeShape extends BadgeShape {

    private final RectF region = new RectF();
    private final Paint paint = new Paint();
 
    public CustomBadgeShape (Context context, float scale, int gravity) {
        super(scale, 1.0f, gravity);
        paint.setColor(getBorderColor(context));
    }

    /**
     * Falls back to 0, a fully transparent colour, when the theme does not resolve colorPrimary.
     */
    private static int getBorderColor (Context context) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        if (theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
            return typedValue.data;
        }
        return 0;
    }
    @Override
    protected void onDraw (Canvas canvas, Rect rect, Paint paint) {
        // The outer oval grows by 10% of the width and height on each side; a 20x20 rect at the
        // origin becomes 24x24 starting at (-2,-2).
        float padWidth = 0.1f * rect.width();  
        float padHeight = 0.1f * rect.height();
        region.set(rect);
        region.left -= padWidth;
        region.top -= padHeight;
        region.right += padWidth;
        region.bottom += padHeight;

        canvas.drawOval(region, this.paint);

        // Resetting region to rect draws the inner oval with the library's paint over the ring.
        region.set(rect);
        canvas.drawOval(region, paint);
    }
}
