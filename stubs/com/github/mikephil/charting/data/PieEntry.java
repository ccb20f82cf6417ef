// Stand-in for the MPAndroidChart chart renderer: one pie slice (value, label, attached data).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;
    private final Object data;

    public PieEntry(float value) {
        this(value, null, null);
    }

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        super(0, value);
        this.label = label;
        this.data = data;
    }
}
