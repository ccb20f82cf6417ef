// Stand-in for the MPAndroidChart chart renderer: settings shared by axes and the legend (held only).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor;
    protected float textSize;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        // Kept raw; MPAndroidChart clamps it and converts dp.
        textSize = size;
    }
}
