/*
 * Singleton helpers for camera-based heart measurement. The class checks the signal state and may
 * show the touch-error dialog, finds the smallest preview size that fits a bound, and shuts the
 * camera down. updateStates keeps a counter in data[20], shared with the caller through the array,
 * so data needs at least 21 elements.
 */
package predictor.namer.ui.expand.heart.utils;

import android.app.Activity;
import android.hardware.Camera;

public class HeartCameraUtils {
    private static HeartCameraUtils utils;

    public static HeartCameraUtils getInstance() {
        if (utils == null) {
            synchronized (HeartCameraUtils.class) {
                if (utils == null) {
                    utils = new HeartCameraUtils();
                }
            }
        }
        return utils;
    }

    private HeartCameraUtils() {
    }

    /**
     * Returns the possibly updated hasError; Java passes the boolean by value, so the caller must
     * store the result. Trace with diff != 1 and heartTime < 200, starting from data[20] = 0. The
     * first call gives 1 and the second gives 2. On the third call 2 > 1 shows the dialog (only if
     * hasError was false), resets to 0 and then increments to 1. A call with heartTime >= 200 sets
     * the counter to 10, so the next low call trips at once.
     */
    public boolean updateStates(Activity activity, double diff, double oriThreshold, int i, int heartTime, int[] data, boolean hasError) {
        if (diff != 1) {
            if (heartTime < 200) {
                if (data[20] > 1) {//未获取到心率信号
                    System.out.println("HHHHHH_TAG_utils\t\t\t\t" + hasError);
                    if (!hasError) {
                        DialogUtil.getInstance().showTouchErrorDiaog(activity, false);
                        hasError = true;
                    }
                    data[20] = 0;
                }
                data[20]++;
                return hasError;
            } else {
                data[20] = 10;//已获取到心率信号
                i = 0;
            }
        }
        if (i < 20) {//数据
            int value = data[i];
        }
        return hasError;
    }

    public Camera.Size getSmallestPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size result = null;

        // Keeps the fitting size with the smallest area; on a tie the earlier one stays. Example:
        // bound 640x480 with supported 640x480, 320x240 and 176x144 gives 176x144 (area 25344).
        // The result is null when no size fits.
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= width && size.height <= height) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;
                    if (newArea < resultArea) result = size;
                }
            }
        }
        return result;
    }

    public void closeCamera(Camera camera) {
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing, so no frame callback
            // is delivered during teardown. The camera object must not be used after this.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }
}
