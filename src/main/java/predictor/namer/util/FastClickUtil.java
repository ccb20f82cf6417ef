/*
 * Debounces taps with one clock that all callers share.
 */
package predictor.namer.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starting at -1000 lets the first call pass even right after boot.
     */
    private static long lastClick = -MIN_INTERVAL;

    /**
     * True when the last accepted click was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastClick unchanged, so taps at 0, 600 and 1100 ms accept the first
        // and the last.
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
