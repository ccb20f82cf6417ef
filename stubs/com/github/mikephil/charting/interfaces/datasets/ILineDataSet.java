// Stand-in for the MPAndroidChart chart renderer: a line series as LineData hands it out.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;

public interface ILineDataSet {
    String getLabel();

    void setVisible(boolean visible);

    YAxis.AxisDependency getAxisDependency();
}
