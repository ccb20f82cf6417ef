/*
 * Converts dp and sp to pixels with the display metrics, and reads the status bar height and the
 * screen size in pixels.
 */
package predictor.namer.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions and screen measures.
 */
public class DisplayUtil {

    public static class Size {
        public int width;
        public int height;
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also carries the user's font size setting, so text sizes follow that
        // setting.
        return Math.round(spValue * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusHeight(Activity activity) {
        // Looks the platform dimension up by name; getIdentifier returns 0 when no such dimension
        // exists.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Size getDisplaySize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Size size = new Size();
        size.width = dm.widthPixels;
        size.height = dm.heightPixels;
        return size;
    }
}
