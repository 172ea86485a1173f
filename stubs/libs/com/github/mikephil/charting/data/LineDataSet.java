// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.data.LineDataSet: the points of
// one line, with its colour, point colour and width.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;

    /**
     * The label is dropped here; the library keeps it as the set's label.
     */
    public LineDataSet(List<Entry> yVals, String label) {
        values = yVals != null ? yVals : new ArrayList<Entry>();
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor(int index) {
        return circleColor;
    }

    /** In dp, limited to 0.2..10 as in the library. */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
