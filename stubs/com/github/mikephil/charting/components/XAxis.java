// Stand-in for the MPAndroidChart chart renderer: the x axis (settings held only).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private float granularity;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Unlike MPAndroidChart, this does not also enable granularity.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
