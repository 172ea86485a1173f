// Stand-in for MPAndroidChart 3.x's com.github.mikephil.charting.components.Description: the
// chart's description label, drawn at the bottom right while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}
