// Stand-in for the MPAndroidChart chart renderer: shows a value as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class PercentFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // No digit grouping here, unlike MPAndroidChart (1,234.5 %).
        return String.format(Locale.US, "%.1f %%", value);
    }
}
