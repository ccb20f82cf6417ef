/*
 * Process-wide holder of the application context that reads string-array resources for any caller.
 */
package predictor.namer.ui.silkbag.util;

import android.content.Context;

public class DataHelper {
    private static DataHelper utils = null;

    private Context context;

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static DataHelper getInstance(Context context) {
        if (utils == null) {
            synchronized (DataHelper.class) {
                if (utils == null) {
                    utils = new DataHelper(context);
                }
            }
        }
        return utils;
    }

    private DataHelper(Context context) {
        // Keeping the application context means the shared instance never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取String型array
     */
    public String[] getStringArrays(int resId) {
        return context.getResources().getStringArray(resId);
    }
}
