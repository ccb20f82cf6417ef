// Stand-in for the MPAndroidChart chart renderer: value selection listener (the stand-in charts
// take no touch selection, so it is only held).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
