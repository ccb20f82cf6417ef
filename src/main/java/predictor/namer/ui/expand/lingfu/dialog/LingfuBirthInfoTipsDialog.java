/*
 * Shows a fixed-width tips dialog with a cancel image, an OK image and a "don't show again"
 * checkbox, and passes the checkbox state to an optional listener when either image is tapped. The
 * width is set in onStart, the transparent background and layout in onCreateView, and the click
 * handlers in onViewCreated.
 */
package predictor.namer.ui.expand.lingfu.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;

/**
 * 提示对话框
 */
public class LingfuBirthInfoTipsDialog extends DialogFragment implements View.OnClickListener {

	private ImageView imgCancel;
	private DialogListener dialogListener;
	/**
	 * Read only at tap time and never stored by this class, so any persistence of the choice is
	 * left to the listener.
	 */
	private CheckBox cbNoTips;
	private ImageView imgOk;

	@Override
	public void onStart() {
		super.onStart();
		Window dialogWindow = getDialog().getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		getActivity().getResources().getDisplayMetrics();
		// 284dp becomes pixels for the current screen density; this runs in onStart because the
		// dialog window is attached by then.
		lp.width = DisplayUtil.dip2px(getActivity(), 284);
		dialogWindow.setAttributes(lp);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A zero color is fully transparent, so only the inflated layout's own background shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = inflater.inflate(R.layout.dialog_lingfu_birth_info_tips, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
		imgOk = (ImageView) view.findViewById(R.id.img_ok);
		cbNoTips = (CheckBox) view.findViewById(R.id.cb_no_tips);

		imgCancel.setOnClickListener(this);
		imgOk.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// With no listener set, either tap just closes the dialog and the checkbox state is
		// dropped.
		if (dialogListener == null) {
			dismiss();
			return;
		}
		switch (v.getId()) {
		case R.id.img_cancel:
			// Cancel dismisses before reporting, passing whether "don't show again" was ticked.
			dismiss();
			dialogListener.cancel(cbNoTips.isChecked());
			break;
		case R.id.img_ok:
			// OK leaves the dialog open; the listener decides whether to dismiss it.
			dialogListener.ok(cbNoTips.isChecked());
			break;
		}
	}
	
	/**
	 * Both callbacks carry the state of the "don't show again" checkbox at the moment of the tap.
	 */
	public interface DialogListener{
		void ok(boolean noTipAgainValue);
		void cancel(boolean noTipAgainValue);
	}
	
	
	public void setDialogListener(DialogListener dialogListener){
		this.dialogListener = dialogListener;
	}
}
