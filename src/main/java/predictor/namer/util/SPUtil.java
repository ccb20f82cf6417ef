/*
 * Saves and reads boolean flags in one private preferences file that all keys share.
 */
package predictor.namer.util;

import android.content.Context;

/**
 * Boolean flags kept in the app's preferences.
 */
public class SPUtil {
    private static final String FILE = "sp_util";

    public static void save(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so take sees the new
        // value immediately.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean take(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
