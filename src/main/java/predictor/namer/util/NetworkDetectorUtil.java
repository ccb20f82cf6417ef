/*
 * Reports whether the active network is connected and whether it is WiFi. Each call reads the
 * active network info from ConnectivityManager again.
 */
package predictor.namer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, from ConnectivityManager.
 */
public class NetworkDetectorUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /** 0: no network, 1: WiFi, 2: another network (mobile, ethernet, ...). */
    public static int getNetworkType(Context context) {
        if (!isNetworkConnected(context)) {
            return 0;
        }
        return getActiveNetwork(context).getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network, so the callers give
        // false and 0.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
