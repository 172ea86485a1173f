// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.charts.LineChart: a view that
// draws the given data sets as lines with points, the x labels from the x axis' formatter (turned
// by its rotation angle) and the values of the enabled y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws only the value labels, lines, dots and description; MPAndroidChart's LineChart also draws
 * grid lines, axis lines and a legend by default and answers touch gestures.
 */
public class LineChart extends View {
    private static final int Y_STEPS = 4;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // value range over all points; y starts at 0 unless a value is below it
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
        float pad = 30 * density;
        float left = axisLeft.isEnabled() ? pad : pad / 3;
        float right = getWidth() - (axisRight.isEnabled() ? pad : pad / 3);
        boolean bottomLabels = xAxis.getPosition() != XAxis.XAxisPosition.TOP && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float top = bottomLabels ? pad / 3 : pad;
        float bottom = getHeight() - (bottomLabels ? pad * 2 : pad / 3);
        float spanX = maxX > minX ? maxX - minX : 1;

        // y axis values
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = minY + (maxY - minY) * i / Y_STEPS;
            float y = bottom - (bottom - top) * i / Y_STEPS;
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value), left - 4 * density, y, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(value), right + 4 * density, y, paint);
            }
        }
        // x labels, one per whole x value
        if (xAxis.isEnabled()) {
            paint.setTextAlign(xAxis.getLabelRotationAngle() != 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            float labelY = bottomLabels ? bottom + paint.getTextSize() + 2 * density : top - 4 * density;
            for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
                float px = left + (right - left) * (x - minX) / spanX;
                canvas.save();
                canvas.rotate(-xAxis.getLabelRotationAngle(), px, labelY);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, labelY, paint);
                canvas.restore();
            }
        }
        // the lines, in list order, each with a dot per point
        for (ILineDataSet set : data.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (right - left) * (e.getX() - minX) / spanX;
                float py = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY);
                if (i > 0) {
                    paint.setColor(set.getColor());
                    paint.setStrokeWidth(set.getLineWidth() * density);
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px, py, 4 * density, paint);
                lastX = px;
                lastY = py;
            }
        }
        if (description.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }
}
