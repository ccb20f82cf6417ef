/*
 * Static helpers that show an indeterminate progress dialog and later close it; closeDialog
 * accepts a null dialog or one that is already hidden.
 */
package predictor.namer.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "loading" dialog of the screens that wait for a server.
 */
public class LoadingDialog {

    /** Shows a spinning dialog with the message and returns it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
