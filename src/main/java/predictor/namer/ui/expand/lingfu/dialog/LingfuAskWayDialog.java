/*
 * Shows a fixed-width dialog with one of three sections, picked by the from code: contact options,
 * a paper's usage and function text, or a choice among three styles. newInstance stores the
 * PaperInfo and the from code as arguments. initView binds the views and attaches one shared click
 * listener, and loadData then reads a bundle with the same keys to choose the section and fill the
 * texts. Contact and store clicks go out as integer codes through the onWayInterface callback,
 * while style clicks move the highlight and pass the style index to PaperUI.
 */
package predictor.namer.ui.expand.lingfu.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import predictor.namer.R;
import predictor.namer.ui.dialog.BaseDialog;
import predictor.namer.ui.expand.paper.AcPaperFengShuiIntroduce;
import predictor.namer.ui.expand.paper.PaperUI;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;

public class LingfuAskWayDialog extends BaseDialog {
	LinearLayout lingfu_layout_ask,lingfu_layout_gongxiao,lingfu_layout_set;
	LinearLayout lingfu_askway_wx, lingfu_askway_phone,lingfu_gongxiao_store;
	TextView lingfu_dialog_use_way_text, lingfu_dialog_function_text;
	/**
	 * Receives the tap codes 0, 1 and 2 from the ask and function sections; while it is null those
	 * taps do nothing.
	 */
	public onWayInterface onClicked;
	TextView style_1_text,style_2_text,style_3_text;
	RelativeLayout style_1,style_2,style_3;
	ImageView style_1_gou,style_2_gou,style_3_gou;
	public static final String FROM = "from";
	public static final String LINGFU = "lingfu";

	/**
	 * The from value is stored through putSerializable but read back with getInt, so it must stay
	 * an int.
	 */
	public static LingfuAskWayDialog newInstance(PaperInfo lingfu,int from) {
		LingfuAskWayDialog dialog = new LingfuAskWayDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable(LINGFU, lingfu);
		bundle.putSerializable(FROM, from);
		dialog.setArguments(bundle);
		return dialog;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.lingfu_dialog_ask_way_layout;
	}

	@Override
	protected void initView(View view) {
		// The views must be bound before the listeners are attached and before loadData touches
		// the layouts, or those calls hit null fields.
		findView(view);		
		lingfu_askway_phone.setOnClickListener(onclick);
		lingfu_askway_wx.setOnClickListener(onclick);
		lingfu_gongxiao_store.setOnClickListener(onclick);	
		style_1.setOnClickListener(onclick);
		style_2.setOnClickListener(onclick);
		style_3.setOnClickListener(onclick);
	}
	
	private void findView(View view) {
		lingfu_layout_ask = (LinearLayout) view.findViewById(R.id.lingfu_layout_ask);
		lingfu_layout_gongxiao = (LinearLayout) view.findViewById(R.id.lingfu_layout_gongxiao);
		lingfu_layout_set = (LinearLayout) view.findViewById(R.id.lingfu_layout_set);
		lingfu_askway_wx = (LinearLayout) view.findViewById(R.id.lingfu_askway_wx);
		lingfu_askway_phone = (LinearLayout) view.findViewById(R.id.lingfu_askway_phone);
		
		lingfu_gongxiao_store = (LinearLayout) view.findViewById(R.id.lingfu_gongxiao_store);

		lingfu_dialog_use_way_text = (TextView) view.findViewById(R.id.lingfu_dialog_use_way_text);
		lingfu_dialog_function_text = (TextView) view.findViewById(R.id.lingfu_dialog_function_text);
		
		style_1_text = (TextView) view.findViewById(R.id.style_1_text);
		style_2_text = (TextView) view.findViewById(R.id.style_2_text);
		style_3_text = (TextView) view.findViewById(R.id.style_3_text);
		style_1 = (RelativeLayout) view.findViewById(R.id.style_1);
		style_2 = (RelativeLayout) view.findViewById(R.id.style_2);
		style_3 = (RelativeLayout) view.findViewById(R.id.style_3);
		style_1_gou = (ImageView) view.findViewById(R.id.style_1_gou);
		style_2_gou = (ImageView) view.findViewById(R.id.style_2_gou);
		style_3_gou = (ImageView) view.findViewById(R.id.style_3_gou);
	}

	/**
	 * A single listener serves all six clickable rows, dispatching on the view id.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			// Phone, WeChat and store map to codes 0, 1 and 2, which is the contract the
			// callback's implementer must match.
			case R.id.lingfu_askway_phone:
				if (onClicked != null)
					onClicked.setClicked(0);
				break;
			case R.id.lingfu_askway_wx:
				if (onClicked != null)
					onClicked.setClicked(1);
				break;
			case R.id.lingfu_gongxiao_store:
				if (onClicked != null)
					onClicked.setClicked(2);
				break;
			// Each style row highlights itself first, then passes its zero-based index to PaperUI
			// and calls startPaperState with false.
			case R.id.style_1:
				selectCheck(style_1);
				PaperUI.setHidePaperStyle(getActivity(),0);
				PaperUI.startPaperState(getActivity(),false);
				break;
			case R.id.style_2:
				selectCheck(style_2);
				PaperUI.setHidePaperStyle(getActivity(),1);
				PaperUI.startPaperState(getActivity(),false);
				break;
			case R.id.style_3:
				selectCheck(style_3);
				PaperUI.setHidePaperStyle(getActivity(),2);
				PaperUI.startPaperState(getActivity(),false);
				break;
			}
		}
	};

	@Override
	protected void loadData(Bundle arg0) {
		try {
			// Sets the dialog width to 284 dp in pixels; any failure here is ignored and leaves
			// the layout's own width.
			WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = DisplayUtil.dip2px(getActivity(),284);
            getDialog().getWindow().setAttributes(layoutParams);
		} catch (Exception e) {
		}
		
		PaperInfo p = null;
		if (arg0 != null) {

			// Only the chosen section is made visible here; a missing key gives 0, so the ask
			// section is the default.
			int from = arg0.getInt(FROM,0);//0为询问方式，1为功效，其他为设置
			if(from==0){
				lingfu_layout_ask.setVisibility(View.VISIBLE);
			}else if(from==1){
				lingfu_layout_gongxiao.setVisibility(View.VISIBLE);
			}else{
				lingfu_layout_set.setVisibility(View.VISIBLE);
				// A stored style of 0, 1 or 2 ticks the matching row; any other value leaves no
				// row ticked.
				int style = PaperUI.getHidePaperStyle(getActivity());
				if(style==0){
					selectCheck(style_1);
				}else if(style==1){
					selectCheck(style_2);
				}else if(style==2){
					selectCheck(style_3);
				}
			}
			
			Serializable se = arg0.getSerializable(LINGFU);
			if (se != null) {
				p = (PaperInfo) se;
			}
			// Without a PaperInfo the usage and function texts stay as the layout defines them.
			if (p == null)
				return;

			try {
				lingfu_dialog_use_way_text.setText(MyUtil.TranslateChar(p.method,getActivity()));
				// A function string such as "text#2#5" makes characters 2 to 4 of the translated
				// text a blue link; errors from a malformed string are swallowed and leave the
				// text unset.
				if(p.function.contains("#")){
					setTextSpan(p,false);
				}else{
					lingfu_dialog_function_text.setText(MyUtil.TranslateChar(p.function,getActivity()));
				}
			} catch (Exception ex) {
			}

		}
	}
	
	/**
	 * Splits function on "#": part 0 is the shown text, and parts 1 and 2 are the span's start and
	 * exclusive end indices into the translated text.
	 */
	private void setTextSpan(final PaperInfo p,boolean isPc){
		SpannableString ss = new SpannableString(MyUtil.TranslateChar(p.function.split("#")[0],getActivity()));
		// Tapping the linked range opens AcPaperFengShuiIntroduce with the whole PaperInfo under
		// the "data" extra.
		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(getActivity(), AcPaperFengShuiIntroduce.class);
				intent.putExtra("data", p);
				startActivity(intent);
			}
		}, Integer.parseInt(p.function.split("#")[1]), Integer.parseInt(p.function.split("#")[2]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_fengshui_blue)), Integer.parseInt(p.function.split("#")[1]), Integer.parseInt(p.function.split("#")[2]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		lingfu_dialog_function_text.setText(ss);
		// Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
		lingfu_dialog_function_text.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Shows the dialog under the fixed tag "AskWayDialog".
	 */
	public void show(Activity activity) {
		this.show(activity, "AskWayDialog");
	}
	
	public void setOnClicked(onWayInterface onClicked) {
		this.onClicked = onClicked;
	}

	public interface onWayInterface {
		void setClicked(int tag);
	}
	
	/**
	 * Clears all three rows to the unselected look, with a transparent background, hidden tick and
	 * white text, then marks only v.
	 */
	private void selectCheck(View v){
		style_1.setBackgroundResource(R.color.translate_000000);
		style_2.setBackgroundResource(R.color.translate_000000);
		style_3.setBackgroundResource(R.color.translate_000000);
		style_1_gou.setVisibility(View.INVISIBLE);
		style_2_gou.setVisibility(View.INVISIBLE);
		style_3_gou.setVisibility(View.INVISIBLE);
		style_1_text.setTextColor(getResources().getColor(R.color.white));
		style_2_text.setTextColor(getResources().getColor(R.color.white));
		style_3_text.setTextColor(getResources().getColor(R.color.white));
		
		v.setBackgroundResource(R.color.white);
		// Depends on the row layout: child 0 must be a LinearLayout whose child 1 is the label,
		// and child 1 of the row is the tick image; reordering the XML breaks these casts.
		TextView text = (TextView) ((LinearLayout)((ViewGroup)v).getChildAt(0)).getChildAt(1);
		text.setTextColor(getResources().getColor(R.color.black));
		((ViewGroup)v).getChildAt(1).setVisibility(View.VISIBLE);
	}
	
}
