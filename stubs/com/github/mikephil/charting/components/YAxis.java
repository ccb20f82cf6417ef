// Stand-in for the MPAndroidChart chart renderer: a y axis (settings held only).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * Only LEFT here; MPAndroidChart also has RIGHT.
     */
    public enum AxisDependency { LEFT }

    private boolean granularityEnabled, drawZeroLine;

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }
}
