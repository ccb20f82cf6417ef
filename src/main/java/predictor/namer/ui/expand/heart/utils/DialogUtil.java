/*
 * Singleton that shows two custom alert dialogs over an activity and forwards their button presses
 * to listeners registered beforehand. The touch-error dialog calls the camera listener's
 * HasTouchCamera; the test-again dialog calls onDialogClicked. Each dismisses itself before
 * notifying. Both ignore outside touches and are widened after show() to 80% of the display width.
 * The listeners are stored in the one shared instance, so a newer registration replaces the older
 * one for every caller.
 */
package predictor.namer.ui.expand.heart.utils;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import predictor.namer.R;
import predictor.namer.ui.expand.heart.control.CameraControlInterface;
import predictor.namer.ui.expand.heart.control.DialogClickInterface;
import predictor.namer.ui.expand.heart.control.MyAlertDialog;

public class DialogUtil {
    private static DialogUtil utils;
    private DialogClickInterface onDialogClickListener;
    private CameraControlInterface onCameraListener;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static DialogUtil getInstance() {
        if (utils == null) {
            synchronized (DialogUtil.class) {
                if (utils == null) {
                    utils = new DialogUtil();
                }
            }
        }
        return utils;
    }

    private DialogUtil() {
    }

    public void showTouchErrorDiaog(final Activity activity, boolean isFromSensorListener) {
        final MyAlertDialog dialog;

        dialog = new MyAlertDialog(activity, R.style.CustomAlertDialogBackground);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The listener is read when the button is pressed, not when the dialog is shown,
                // so a listener set after show() still receives the click.
                if (onCameraListener != null) {
                    onCameraListener.HasTouchCamera();
                }
            }
        });
        dialog.show();
        //		获取屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        // Width is applied after show(). For example, on a 1080-pixel-wide display the dialog gets
        // (int)(1080 * 0.8) = 864 pixels.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
    }

    public void showTestAgainDiaog(final Activity activity) {
        final MyAlertDialog evaluateDialog = new MyAlertDialog(activity, R.style.CustomAlertDialogBackground);
        // Only this dialog sets its button text, to the repeat string; showTouchErrorDiaog does
        // not call setButtonTv.
        evaluateDialog.setButtonTv(activity.getResources().getString(R.string.heart_btn_repeat));
        evaluateDialog.setCanceledOnTouchOutside(false);
        evaluateDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateDialog.dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClicked();
                }

            }
        });
        evaluateDialog.show();
        //		获取屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = evaluateDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        evaluateDialog.getWindow().setAttributes(lp);
    }

    public void setOnDialogClickListener(DialogClickInterface onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnCameraListener(CameraControlInterface onCameraListener) {
        this.onCameraListener = onCameraListener;
    }
}
