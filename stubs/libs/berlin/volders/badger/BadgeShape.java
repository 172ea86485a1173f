// Stand-in for badger's berlin.volders.badger.BadgeShape: places a badge of the given scale and
// aspect ratio inside the bounds, at the given gravity, and lets the subclass draw it there.
package berlin.volders.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

public abstract class BadgeShape {
    private final float scale;
    private final float aspectRatio;
    private final int gravity;
    private final Rect region = new Rect();

    protected BadgeShape(float scale, float aspectRatio, int gravity) {
        this.scale = scale;
        this.aspectRatio = aspectRatio;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas, Rect bounds, Paint paint, int layoutDirection) {
        float height = Math.min(bounds.height(), bounds.width() / aspectRatio) * scale;
        int h = Math.round(height);
        int w = Math.round(height * aspectRatio);
        Gravity.apply(gravity, w, h, bounds, region, layoutDirection);
        onDraw(canvas, region, paint);
    }

    protected abstract void onDraw(Canvas canvas, Rect region, Paint paint);
}
