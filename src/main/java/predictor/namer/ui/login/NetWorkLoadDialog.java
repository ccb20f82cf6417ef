/*
 * Keeps at most one blocking progress dialog in a static field: show replaces any current one, and
 * dis dismisses and forgets it.
 */
package predictor.namer.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;

import predictor.namer.R;

/**
 * The one "loading" dialog shown while a sign-in request runs.
 */
public class NetWorkLoadDialog {
    private static ProgressDialog dialog;

    public static void show(Activity activity) {
        dis();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.start_loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dis() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog is not showing, so the static field never keeps an old
        // activity.
        dialog = null;
    }
}
