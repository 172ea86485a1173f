// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.formatter.IndexAxisValueFormatter:
// the label of a value is the given label at its rounded index ("" outside them).
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values != null ? values : new String[0];
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.length ? "" : values[index];
    }
}
