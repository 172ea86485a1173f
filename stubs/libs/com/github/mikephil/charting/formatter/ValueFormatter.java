// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.formatter.ValueFormatter: turns
// a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
