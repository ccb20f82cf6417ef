/*
 * Guesses the phone's vendor system by comparing Build.MANUFACTURER with fixed vendor names,
 * ignoring case.
 */
package predictor.namer.util;

import android.os.Build;

/**
 * Which vendor's system the phone runs, from the build's manufacturer and display strings.
 */
public class RomUtils {

    private static boolean maker(String name) {
        // equalsIgnoreCase is called on the constant name, so a null manufacturer gives false
        // instead of an exception.
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return maker("HUAWEI") || maker("HONOR");
    }

    public static boolean isMiui() {
        return maker("Xiaomi");
    }

    public static boolean isFlyme() {
        // Also true when the build display string contains the system's name, in any letter case.
        return maker("Meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isOppo() {
        return maker("OPPO");
    }

    public static boolean isVivo() {
        return maker("vivo");
    }
}
