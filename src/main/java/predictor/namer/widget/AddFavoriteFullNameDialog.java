/*
 * Shows an AlertDialog with one text field and checks the typed name when the positive button is
 * pressed. A valid name goes to the listener, and then the dialog is dismissed. Invalid input
 * keeps the dialog open and shows a toast. The listener must be set before the user presses the
 * button; without it, a valid name is simply dropped.
 */
package predictor.namer.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import predictor.namer.base.BaseDialogFragment;
import predictor.namer.util.MyUtil;
import predictor.namer.util.TextCheckUtil;
import predictor.namer.util.ToastUtil;

/**
 * Asks for a full name (surname and given name, 2 to 4 Chinese characters) to add to the
 * favourites; the listener gets the name.
 */
public class AddFavoriteFullNameDialog extends BaseDialogFragment {

    public interface DialogListener {
        void ok(String name);
    }

    /**
     * This field is not saved with the fragment, so after the fragment is recreated it stays null
     * until set again.
     */
    private DialogListener dialogListener;

    public static AddFavoriteFullNameDialog newInstance() {
        return new AddFavoriteFullNameDialog();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText etName = new EditText(mActivity);
        etName.setHint(MyUtil.TranslateChar("请输入姓名", mActivity));
        // The filter caps input at 4 chars, so the click check only needs the lower bound.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(MyUtil.TranslateChar("添加名字", mActivity))
                .setView(etName)
                .setNegativeButton(MyUtil.TranslateChar("取消", mActivity), null)
                .setPositiveButton(MyUtil.TranslateChar("确定", mActivity), null)
                .create();
        // getButton returns the buttons only once the dialog is shown, so the click is hooked up
        // in the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // This click listener replaces AlertDialog's own, which would dismiss the dialog
                // even on invalid input.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trimming happens after the length filter, so spaces count toward the 4
                        // chars: " 李明" fits and trims to 李明.
                        String name = etName.getText().toString().trim();
                        if (name.length() < 2 || !TextCheckUtil.isAllChineseWords(name)) {
                            ToastUtil.makeText(MyUtil.TranslateChar("请输入2到4个汉字的姓名", mActivity), Toast.LENGTH_SHORT);
                            return;
                        }
                        if (dialogListener != null) {
                            dialogListener.ok(name);
                        }
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }
}
