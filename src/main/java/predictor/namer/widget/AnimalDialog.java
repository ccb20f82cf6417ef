/*
 * Builds a single-choice list from the translated ConstantData.ANIMALS entries. It checks the
 * entry that equals the "animal" argument in advance. A tap reports the chosen entry to the
 * registered listener, then dismisses the dialog. newInstance must create the dialog so that the
 * argument bundle exists, and setDialogListener can be called any time before a tap. Without a
 * listener, a tap only closes the dialog.
 */
package predictor.namer.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

import predictor.namer.util.MyUtil;
import predictor.utilies.ConstantData;

/**
 * Lets the user pick one of the twelve zodiac animals; the current one starts checked.
 */
public class AnimalDialog extends DialogFragment {
    private DialogListener dialogListener;

    public interface DialogListener {
        void ok(String name);
    }

    public static AnimalDialog newInstance(String animal) {
        AnimalDialog dialog = new AnimalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("animal", animal);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] animals = new String[ConstantData.ANIMALS.length];
        for (int i = 0; i < animals.length; i++) {
            animals[i] = MyUtil.TranslateChar(ConstantData.ANIMALS[i], getActivity());
        }
        // The argument is compared against the translated names, so it must be passed in
        // translated form; with no match, indexOf returns -1 and no item starts checked.
        int checked = Arrays.asList(animals).indexOf(getArguments().getString("animal"));
        return new AlertDialog.Builder(getActivity())
                .setTitle(MyUtil.TranslateChar("选择生肖", getActivity()))
                .setSingleChoiceItems(animals, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) dialogListener.ok(animals[which]);
                        dismiss();
                    }
                })
                .create();
    }
}
