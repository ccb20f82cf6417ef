/*
 * Builds a confirm dialog with delete and cancel buttons. A caller gets it from getInstance, sets
 * a listener and shows it, and only the positive button calls the listener.
 */
package predictor.namer.ui.new_palm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import predictor.namer.R;

/**
 * Asks before deleting the selected records; the listener's delete() runs only on confirm.
 */
public class DialogDelete extends DialogFragment {
    /**
     * Held only in a field, not in arguments, so a dialog re-created by the system has no
     * listener; the null check then makes confirm do nothing.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void delete();
    }

    public static DialogDelete getInstance() {
        return new DialogDelete();
    }

    /**
     * Must be called before the user confirms, because the listener is read when the button is
     * pressed.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.palmbaby_delete_ask)
                .setPositiveButton(R.string.palmbaby_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener != null) {
                            onClickListener.delete();
                        }
                    }
                })
                .setNegativeButton(R.string.palmbaby_cancel, null)
                .create();
    }
}
