// Stand-in for the MPAndroidChart chart renderer: the legend (settings held only).
package com.github.mikephil.charting.components;

/**
 * Only stores legend settings; unlike MPAndroidChart, it draws no legend and its enums carry fewer
 * values.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, LINE }

    public enum LegendPosition { BELOW_CHART_LEFT }

    public enum LegendDirection { LEFT_TO_RIGHT }

    private LegendForm form;
    private LegendPosition position;
    private LegendDirection direction;
    private float formSize, xEntrySpace, yEntrySpace;
    private boolean wordWrap;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }
}
