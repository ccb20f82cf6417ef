/*
 * Subclass that adds nothing; it only gives the library class a name in this package and passes
 * the activity to the library's constructor.
 */
package predictor.namer.ui.expand;

import android.app.Activity;

/**
 * The status-bar tint of the systembartint library (com.readystatesoftware.systembartint), under
 * the name BaseActivity uses.
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
