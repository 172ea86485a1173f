// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.components.YAxis: a value axis
// (left or right), drawn with its labels while enabled.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
