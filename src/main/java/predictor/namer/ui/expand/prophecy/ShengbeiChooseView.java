/*
 * Shows a choice between a big and a small matter and reports it through
 * OnChooseBigOrLitterListner, passing true for the big option and false for the small one. A third
 * button opens a dialog explaining the casting, and any touch on the dialog's text closes it. The
 * layout, listeners and dialog are built once in the constructor.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.util.MyDialog;

public class ShengbeiChooseView extends LinearLayout implements View.OnClickListener{

	private ImageView btnWhat;
	private LinearLayout llLitterThing,llBigThing;
	private MyDialog dialog;
	private OnChooseBigOrLitterListner onChooseBigOrLitterListner;
	public ShengbeiChooseView(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		inflate(getContext(), R.layout.shengbei_choose_view, this);
		llLitterThing = (LinearLayout) findViewById(R.id.llLitterThing);
		llBigThing = (LinearLayout) findViewById(R.id.llBigThing);
		btnWhat = (ImageView) findViewById(R.id.btnWhat);
		// Any exception from tinting the help icon white is ignored, which leaves the icon
		// untinted.
		try {
			btnWhat.setColorFilter(getResources().getColor(android.R.color.white));
		} catch (Exception e) {
		}
		llLitterThing.setOnClickListener(this);
		llBigThing.setOnClickListener(this);
		btnWhat.setOnClickListener(this);
		// The dialog is created once and reused on every press of the help button.
		dialog = new MyDialog(getContext());
		LayoutInflater inflater = LayoutInflater.from(getContext());
		TextView view = (TextView) inflater.inflate(R.layout.what_is_beijiao, null);
		view.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.dismiss();
				return true;
			}
		});
		dialog.setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBigThing:
			// With no listener set, the big and small choices do nothing.
			if(onChooseBigOrLitterListner != null) onChooseBigOrLitterListner.Onchoose(true);
			break;
		case R.id.llLitterThing:
			if(onChooseBigOrLitterListner != null) onChooseBigOrLitterListner.Onchoose(false);
			break;
		case R.id.btnWhat:
			dialog.show();
			break;
		
		}
	}
	
	public void setOnChooseBigOrLitterListner(OnChooseBigOrLitterListner onChooseBigOrLitterListner) {
		this.onChooseBigOrLitterListner = onChooseBigOrLitterListner;
	}

	public interface OnChooseBigOrLitterListner{
		void Onchoose(boolean isBig);
	}
}
