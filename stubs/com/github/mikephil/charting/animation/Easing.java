// Stand-in for the MPAndroidChart chart renderer: animation easing options (charts draw nothing).
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * One option only; the real enum has many.
     */
    public enum EasingOption { EaseInOutQuad }
}
