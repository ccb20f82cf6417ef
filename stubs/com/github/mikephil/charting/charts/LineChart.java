// Stand-in for the MPAndroidChart chart renderer: a line chart view holding its data. Zoom,
// scroll and offset settings are accepted and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends AxisChart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    /**
     * Empty here, like the other setters; in MPAndroidChart this moves the viewport to the given
     * value.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long durationMillis) {
    }
}
