/*
 * Builds a single-button AlertDialog from string resources; the OK button has no listener, so
 * tapping it only dismisses the dialog.
 */
package predictor.namer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import predictor.namer.R;

/**
 * Tells the user that the name order has already been used for a baby-look prediction.
 */
public class DialogBabyQuestion extends DialogFragment {

    /**
     * No arguments are set, so every instance shows the same dialog.
     */
    public static DialogBabyQuestion getInstance() {
        return new DialogBabyQuestion();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.palmbaby_baby_used_title)
                .setMessage(R.string.palmbaby_baby_used)
                .setPositiveButton(R.string.palmbaby_ok, null)
                .create();
    }
}
