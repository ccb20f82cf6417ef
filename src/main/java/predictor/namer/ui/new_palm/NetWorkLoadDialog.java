/*
 * Builds a bare dialog whose whole content is an indeterminate ProgressBar, with a transparent
 * window background. Callers create it through getInstance and show and dismiss it like any
 * DialogFragment.
 */
package predictor.namer.ui.new_palm;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * The spinner shown while a palm request is under way.
 */
public class NetWorkLoadDialog extends DialogFragment {

    public static NetWorkLoadDialog getInstance() {
        return new NetWorkLoadDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        // ColorDrawable(0) is fully transparent, so only the spinner is visible and not a dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
