/*
 * Lets the user choose one of three hidden-paper styles and stores the choice through PaperUI.
 * Each of three clickable layouts maps to style 0, 1 or 2. The selected layout gets a border, and
 * its last child, which acts as a check mark, is shown. Each click saves the style and then calls
 * PaperUI.startPaperState(this, false).
 */
package predictor.namer.ui.expand.paper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;

public class AcSelectPaper extends BaseActivity {
	private LinearLayout ll_check1,ll_check2,ll_check3;
	private static final int	 style_0=0;
	private static final int	 style_1=1;
	private static final int	 style_2=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_paper);
		getTitleBar().setTitle(R.drawable.nav_title_lingfuge);
		
		ll_check1=(LinearLayout) findViewById(R.id.ll_check1);
		ll_check2=(LinearLayout) findViewById(R.id.ll_check2);
		ll_check3=(LinearLayout) findViewById(R.id.ll_check3);
		ll_check1.setOnClickListener(onClickListener);
		ll_check2.setOnClickListener(onClickListener);
		ll_check3.setOnClickListener(onClickListener);
		// The second option is highlighted by default, and stays highlighted if the stored style
		// is not 0, 1 or 2.
		selectCheck(ll_check2);
		
		int hidePaperStyle=PaperUI.getHidePaperStyle(this);
		if(hidePaperStyle==style_0){
			selectCheck(ll_check1);
		}else if(hidePaperStyle==style_1){
			selectCheck(ll_check2);
		}else if(hidePaperStyle==style_2){
			selectCheck(ll_check3);
		}
	}
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectCheck(v);
			switch (v.getId()) {
			case R.id.ll_check1:
				PaperUI.setHidePaperStyle(AcSelectPaper.this,style_0);
				break;
			case R.id.ll_check2:
				PaperUI.setHidePaperStyle(AcSelectPaper.this,style_1);
				break;
			case R.id.ll_check3:
				PaperUI.setHidePaperStyle(AcSelectPaper.this,style_2);
				break;
			}
			// Runs after every click, even when the same option is clicked again.
			PaperUI.startPaperState(AcSelectPaper.this,false);
		}
	};
	/**
	 * Clears all three options to a transparent background with a hidden last child, then marks v.
	 * v must be a ViewGroup with at least one child.
	 */
	private void selectCheck(View v){
		ll_check1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		ll_check2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		ll_check3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		ll_check1.getChildAt(ll_check1.getChildCount()-1).setVisibility(View.INVISIBLE);
		ll_check2.getChildAt(ll_check2.getChildCount()-1).setVisibility(View.INVISIBLE);
		ll_check3.getChildAt(ll_check3.getChildCount()-1).setVisibility(View.INVISIBLE);
		
		v.setBackgroundResource(R.drawable.select_paper_background_border);
		((ViewGroup)v).getChildAt(((ViewGroup)v).getChildCount()-1).setVisibility(View.VISIBLE);
	}
}
