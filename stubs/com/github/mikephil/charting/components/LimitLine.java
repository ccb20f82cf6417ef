// Stand-in for the MPAndroidChart chart renderer: a limit line (the app only declares a field).
package com.github.mikephil.charting.components;

/**
 * Empty here; the real LimitLine is built from a limit value.
 */
public class LimitLine {
}
