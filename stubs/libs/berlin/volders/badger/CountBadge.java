// Stand-in for badger's berlin.volders.badger.CountBadge: a drawable showing a count in a badge
// of the factory's shape and colours.
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CountBadge extends Drawable {
    private final BadgeShape shape;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    CountBadge(Factory factory) {
        shape = factory.shape;
        badgePaint.setColor(factory.badgeColor);
        textPaint.setColor(factory.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    public int getCount() {
        return count;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        shape.draw(canvas, bounds, badgePaint, getLayoutDirection());
        textPaint.setTextSize(bounds.height() * 0.6f);
        canvas.drawText(String.valueOf(count), bounds.exactCenterX(), bounds.exactCenterY() + textPaint.getTextSize() / 3, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Factory {
        final BadgeShape shape;
        final int badgeColor;
        final int textColor;

        public Factory(BadgeShape shape, int badgeColor, int textColor) {
            this.shape = shape;
            this.badgeColor = badgeColor;
            this.textColor = textColor;
        }

        public CountBadge createBadge() {
            return new CountBadge(this);
        }
    }
}
