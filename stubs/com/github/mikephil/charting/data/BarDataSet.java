// Stand-in for the MPAndroidChart chart renderer: a bar series (held only).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float formLineWidth, formSize;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
