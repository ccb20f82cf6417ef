/*
 * Shows the string array passed to newInstance as an AlertDialog list. The array travels in the
 * fragment arguments under "items" and is read back in onCreateDialog; a tap hands the chosen
 * string to the listener, and the list dialog closes.
 */
package predictor.namer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A list of choices (such as 男/女); the tapped one is handed to the listener.
 */
public class TypeSelectDialog extends DialogFragment {
    private OnClickLisenter onClickLisenter;

    public interface OnClickLisenter {
        void onClick(String name);
    }

    public static TypeSelectDialog newInstance(String[] items) {
        TypeSelectDialog dialog = new TypeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickLisenter(OnClickLisenter onClickLisenter) {
        this.onClickLisenter = onClickLisenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into the same array, so items[which] is
                        // the chosen label; with no listener set, the tap only closes the dialog.
                        if (onClickLisenter != null) onClickLisenter.onClick(items[which]);
                    }
                })
                .create();
    }
}
