/*
 * Renders views into ARGB bitmaps: either one view, or the whole window cropped at the top and
 * bottom.
 */
package predictor.namer.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Pictures of views for sharing.
 */
public class ScreenCaptureUtil {

    /**
     * The view as laid out, drawn into a bitmap of its size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Sizes are raised to at least 1 because createBitmap rejects zero. A view that is not yet
        // laid out gives a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The activity's window without paddingTop pixels at the top and bottomHeight at the bottom.
     */
    public static Bitmap activityToBitmap(Activity activity, int paddingTop, int bottomHeight) {
        Bitmap screen = convertViewToBitmap(activity.getWindow().getDecorView());
        // Clamping keeps the crop inside the bitmap. On a 1920 px window with paddingTop 72 and
        // bottomHeight 150, the result is 1698 px tall, starting at y 72.
        int top = Math.min(paddingTop, screen.getHeight() - 1);
        int height = Math.max(screen.getHeight() - top - bottomHeight, 1);
        return Bitmap.createBitmap(screen, 0, top, screen.getWidth(), height);
    }
}
