/*
 * A FrameLayout preview for setting up a paper widget: it inflates the setting item, embeds the
 * paper_widget layout in fl_widget, and a tap on the body asks the hosting AcPaperWidgetSetting to
 * pick a paper. setStyle loads the background and hidden-paper bitmaps and the hint text for one
 * PaperWidget style. setPaper then sizes the paper image to that background, so setStyle must run
 * first. setPaperVisibility swaps the paper and hidden-paper images, with an optional fade.
 */
package predictor.namer.ui.expand.paper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.MyUtil;

public class PaperWidgetSettingView extends FrameLayout {
	private ImageView iv_background;
	private ImageView iv_hidePaper;
	private ImageView iv_paper;
	private TextView tv_hint;
	/**
	 * Set only by the constructor that takes an id; the XML constructor leaves it 0.
	 */
	private int widgetID;
	private Bitmap backgroundBitmap;
	private Bitmap hidePaperBitmap;
	/**
	 * Defaults to 0; setStyle records it and setPaper passes it on to getPaperImage.
	 */
	private int style = 0;
	
	public PaperWidgetSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public PaperWidgetSettingView(Context context, int widgetID) {
		super(context);

		this.widgetID = widgetID;

		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.paper_widget_setting_item, this);

		FrameLayout fl_widget = (FrameLayout) findViewById(R.id.fl_widget);
		// Clears whatever fl_widget held from the item layout; inflating with attachToRoot false
		// and then calling addView attaches the widget layout exactly once.
		fl_widget.removeAllViews();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.paper_widget, fl_widget, false);
		fl_widget.addView(view);

		// Looked up after the widget layout is added, so findViewById searches the whole tree,
		// including the views just added.
		iv_background = (ImageView) findViewById(R.id.iv_background);
		iv_hidePaper = (ImageView) findViewById(R.id.iv_hidePaper);
		iv_paper = (ImageView) findViewById(R.id.iv_paper);

		tv_hint = (TextView) findViewById(R.id.tv_hint);

		findViewById(R.id.body).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Assumes the view's context is an AcPaperWidgetSetting; any other context makes
				// this cast throw ClassCastException on tap.
				AcPaperWidgetSetting activity = (AcPaperWidgetSetting) getContext();
				activity.selectPaper();
			}
		});
	}

	private void startAlphaAnim(View view, boolean isAlphaIn) {
		AlphaAnimation anim;
		if (isAlphaIn) {
			anim = new AlphaAnimation(0.0f, 1.0f);
		} else {
			anim = new AlphaAnimation(1.0f, 0.0f);
		}

		// The visibility is set before these 500 ms animations start, so they only change how the
		// switch is drawn.
		anim.setDuration(500);

		view.startAnimation(anim);
	}

	public void setStyle(int style){
		this.style = style;

		// For a style that matches no constant, the hint stays empty and both bitmap fields keep
		// their previous values, which are null if never set.
		String hint = "";

		if(style==PaperWidget.style_shi){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_1_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_1_2);

			hint = "在桌面点击麒麟头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_long){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_2_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_2_2);

			hint = "在桌面点击金龙头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_jinshi){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_3_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_3_2);

			hint = "在桌面点击金狮头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_jinhu){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_4_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_4_2);

			hint = "在桌面点击金虎头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_pixiu){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_5_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_5_2);

			hint = "在桌面点击貔貅头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_zhuque){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_6_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_6_2);

			hint = "在桌面点击朱雀头可以显示或隐藏灵符";
		}else if(style==PaperWidget.style_wugui){
			backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_7_1);
			hidePaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.widget_lingfu_7_2);

			hint = "在桌面点击神龟头可以显示或隐藏灵符";
		}

		iv_background.setImageBitmap(backgroundBitmap);
		iv_hidePaper.setImageBitmap(hidePaperBitmap);

		tv_hint.setText(MyUtil.TranslateChar(hint, getContext()));
	}

	public void setPaperVisibility(boolean isShow, boolean isAnim) {
		if (isShow) {
			iv_paper.setVisibility(VISIBLE);
			iv_hidePaper.setVisibility(GONE);

			if (isAnim) {
				startAlphaAnim(iv_paper, true);
				startAlphaAnim(iv_hidePaper, false);
			}
		} else {
			iv_paper.setVisibility(GONE);
			iv_hidePaper.setVisibility(VISIBLE);

			if (isAnim) {
				startAlphaAnim(iv_paper, false);
				startAlphaAnim(iv_hidePaper, true);
			}
		}
	}

	public void setPaper(int paperID) {
		PaperInfo info = PaperWidget.getPaperInfo(getContext(), paperID);
		// An unknown paper id leaves the current image unchanged.
		if (info == null)return;

		// Reads the size of backgroundBitmap, so setStyle must already have loaded it with a known
		// style, or this throws NullPointerException.
		Bitmap paper = PaperWidget.getPaperImage(getContext(), info.content, 
				backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), style);

		iv_paper.setImageBitmap(paper);
	}
	
	public int getStyle() {
		return style;
	}
}
