// Stand-in for the MPAndroidChart chart renderer: a bar chart view holding its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends AxisChart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty, like the next two; MPAndroidChart applies these when drawing.
     */
    public void setDrawBarShadow(boolean draw) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean draw) {
    }
}
