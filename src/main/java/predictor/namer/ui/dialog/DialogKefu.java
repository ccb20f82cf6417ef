/*
 * Builds a two-button AlertDialog whose title, message and button labels all pass through
 * MyUtil.TranslateChar. The copy button puts the string resource start_kefu_wechat on the
 * clipboard as plain text and shows a toast; the cancel button only dismisses the dialog.
 */
package predictor.namer.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import predictor.namer.R;
import predictor.namer.util.MyUtil;

/**
 * Customer service: how to reach it, with a button that copies its WeChat id.
 */
public class DialogKefu extends DialogFragment {

    public static DialogKefu getInstance() {
        return new DialogKefu();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured once for the click listener, which uses it for the resource, the clipboard
        // service and the toast.
        final Context context = getActivity();
        return new AlertDialog.Builder(context)
                .setTitle(MyUtil.TranslateChar(getString(R.string.start_kefu_title), context))
                .setMessage(MyUtil.TranslateChar(getString(R.string.start_kefu_text), context))
                .setPositiveButton(MyUtil.TranslateChar(getString(R.string.start_kefu_copy), context), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String wechat = context.getString(R.string.start_kefu_wechat);
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The id serves both as the clip's label and as its text.
                        cmb.setPrimaryClip(ClipData.newPlainText(wechat, wechat));
                        // The toast text is shown as is, without TranslateChar.
                        Toast.makeText(context, "复制微信号成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(MyUtil.TranslateChar("取消", context), null)
                .create();
    }
}
