// Stand-in for the MPAndroidChart chart renderer: axis settings (held only).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum, axisMaximum;
    protected boolean drawAxisLine = true, drawGridLines = true;
    protected float gridDashLength, gridDashSpace, gridDashPhase;
    protected int labelCount;
    protected IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashLength = lineLength;
        gridDashSpace = spaceLength;
        gridDashPhase = phase;
    }

    public void setLabelCount(int count) {
        // Stored as given; MPAndroidChart clamps the label count to between 2 and 25.
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
