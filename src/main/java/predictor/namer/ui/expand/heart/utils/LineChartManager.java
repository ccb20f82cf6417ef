/*
 * Keeps its own rolling list of entries with an ever-growing x value, and rebuilds the chart's
 * single data set from a copy of that list on each added value. The constructor configures the
 * chart once: no description, no touch and no right axis. setYAxis fixes the scale, and Clear
 * empties both the list and the chart.
 */
package predictor.namer.ui.expand.heart.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the heart-beat curve: one line of the last MAX_POINTS values added, newest on the right.
 */
public class LineChartManager {
    private static final int MAX_POINTS = 100;
    private final LineChart chart;
    private final String name;
    private final int color;
    private final List<Entry> entries = new ArrayList<>();
    /**
     * This is the next x value. It keeps rising after old points are dropped, so the curve moves
     * left, and only Clear resets it.
     */
    private int x;

    public LineChartManager(LineChart chart, String name, int color) {
        this.chart = chart;
        this.name = name;
        this.color = color;
        chart.setDescription("");
        chart.setTouchEnabled(false);
        chart.getAxisRight().setEnabled(false);
    }

    /** The value range of the curve and the number of labels on its axis. */
    public void setYAxis(int max, int min, int labelCount) {
        chart.getAxisLeft().setAxisMaximum(max);
        chart.getAxisLeft().setAxisMinimum(min);
        chart.getAxisLeft().setLabelCount(labelCount);
        chart.invalidate();
    }

    public void addEntry(int value) {
        entries.add(new Entry(x++, value));
        // Once the list is past MAX_POINTS the oldest entry is dropped; for example, after 101
        // adds the list holds x from 1 to 100.
        if (entries.size() > MAX_POINTS) {
            entries.remove(0);
        }
        // The data set gets a copy, so later changes to entries don't alter data the chart already
        // holds.
        LineDataSet set = new LineDataSet(new ArrayList<>(entries), name);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawValues(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        chart.setData(new LineData(sets));
        chart.invalidate();
    }

    public void Clear() {
        entries.clear();
        x = 0;
        // With null data the chart stays empty until the next addEntry.
        chart.setData(null);
        chart.invalidate();
    }
}
