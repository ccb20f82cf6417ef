/*
 * A themed Dialog whose layout holds one button; callers set that button's text and click
 * listener. The button is looked up once in the constructor, so the layout must contain
 * heart_dialog_btn.
 */
package predictor.namer.ui.expand.heart.control;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import predictor.namer.R;

/**
 * The heart test's hint dialog: how to hold the finger on the camera, and one button.
 */
public class MyAlertDialog extends Dialog {
    private final Button button;

    public MyAlertDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.heart_alert_dialog);
        button = (Button) findViewById(R.id.heart_dialog_btn);
    }

    public void setButtonTv(String text) {
        button.setText(text);
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        // This replaces any earlier listener, and nothing here dismisses the dialog, so the
        // listener has to do that.
        button.setOnClickListener(listener);
    }
}
