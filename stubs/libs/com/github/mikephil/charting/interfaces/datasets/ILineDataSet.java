// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.interfaces.datasets.ILineDataSet:
// what the chart reads from a line's data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    int getCircleColor(int index);

    /** In dp. */
    float getLineWidth();
}
