// Stand-in for the MPAndroidChart chart renderer: the drawing area handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
