/*
 * Thin wrapper around one Dialog in the whats_new_theme style that can be cancelled by the back
 * key or by touching outside. Callers set its content view, optionally size it with setProperty,
 * then show and dismiss it.
 */
package predictor.namer.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import predictor.namer.R;

public class MyDialog {
	private Context context;
	private Dialog dlg;
	public static boolean isAPI11=Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB;

	public MyDialog(Context context) {
		this.context = context;
		dlg = new Dialog(context, R.style.whats_new_theme);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);
	}

	public void setContentView(View view) {
		dlg.setContentView(view);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		dlg.setContentView(view, params);
	}

	public void show() {
		dlg.show();
	}

	public void dismiss() {
		dlg.dismiss();
	}
	
	public void setOndismisListner(DialogInterface.OnDismissListener dl) {
		dlg.setOnDismissListener(dl);
	}

	/**
	 * Width and height are pixel sizes or LayoutParams constants such as MATCH_PARENT. The window
	 * is always centred, overriding any gravity set by the theme.
	 */
	public void setProperty(int width, int height) {
		WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = Gravity.CENTER;
		dlg.getWindow().setAttributes(params);
	}
}
