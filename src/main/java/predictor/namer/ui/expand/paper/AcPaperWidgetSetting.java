/*
 * Lets the user set up one home-screen paper widget by picking a paper, choosing whether it is
 * shown or hidden, and choosing one of seven styles, each shown as a ViewPager page. The widget ID
 * comes from the launching intent. Values stored for that ID are read through PaperWidget and
 * pushed into every page, and the OK button writes them back and calls PaperWidget.update. The tab
 * RadioGroup and the pager drive each other: selecting a page clicks its tab, and checking a tab
 * moves the indicator, scrolls the tab strip and moves the pager. When no paper is stored yet, a
 * picker activity is started first.
 */
package predictor.namer.ui.expand.paper;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.lingfu.AcLingfuListClass;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.util.DisplayUtil;

public class AcPaperWidgetSetting extends BaseActivity {
	/**
	 * Request code that onActivityResult matches to recognise the picker's result.
	 */
	private static final int requestCode_select=1000;
	
	private RadioGroup tabRadioGroup;
	private HorizontalScrollView tabScrollView;
	private static String[] tabTitle;
	private ImageView tabIndicator;
	/**
	 * Start point of the next indicator TranslateAnimation, updated after each tab change.
	 */
	private int currentIndicatorLeft = 0;//当前的左标
	/**
	 * Width of each tab and of the indicator: screen width divided by cardinality.
	 */
	private int currentNavItemWidth;
	/**
	 * Number of tabs that fit across the screen, capped at 4.
	 */
	private int cardinality;
	
	private ViewPager vp_view;
	private List<PaperWidgetSettingView> views;
	/**
	 * ID of the widget being configured, or -1 when the intent has no such extra.
	 */
	private int widgetID;
	/**
	 * A value of zero or below means no paper has been chosen yet.
	 */
	private int paperID;
	private PaperWidgetSettingView shiView;
	private PaperWidgetSettingView longView;
	private PaperWidgetSettingView jinshiView;
	private PaperWidgetSettingView jinhuView;
	private PaperWidgetSettingView pixiuView;
	private PaperWidgetSettingView zhuqueView;
	private PaperWidgetSettingView wuguiView;
	private CheckBox cb_showPaper,cb_hidePaper;
	private Button btn_cancel,btn_ok;
	private boolean isShow=true;
	private int style=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result is set to cancelled first, so leaving by back or by the cancel button reports
		// cancellation to the widget host.
		setResult(Activity.RESULT_CANCELED,getIntent());
		setContentView(R.layout.ac_paper_widget);
		
		widgetID=getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		vp_view=(ViewPager) findViewById(R.id.vp_view);
		btn_cancel=(Button) findViewById(R.id.btn_cancel);
		btn_ok=(Button) findViewById(R.id.btn_ok);
		
		initTabIndicator();
		
		views=new ArrayList<PaperWidgetSettingView>();
		// The page order must match the style numbers set below, because onStart uses the stored
		// style as both a page index and a tab index.
		views.add(shiView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(longView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(jinshiView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(jinhuView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(pixiuView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(zhuqueView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		views.add(wuguiView=new PaperWidgetSettingView(AcPaperWidgetSetting.this,widgetID));
		shiView.setStyle(0);
		longView.setStyle(1);
		jinshiView.setStyle(2);
		jinhuView.setStyle(3);
		pixiuView.setStyle(4);
		zhuqueView.setStyle(5);
		wuguiView.setStyle(6);
		// Setting the limit to the page count keeps every page alive, so no page is torn down
		// while swiping.
		vp_view.setOffscreenPageLimit(views.size());
		vp_view.setAdapter(new ViewPagerViewAdapter(views));
		
		vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    @Override
		    public void onPageScrollStateChanged(int state) {

		    }

		    @Override
		    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		    }

		    @Override
		    public void onPageSelected(int position) {
		        // Tab IDs equal their index, so clicking the child at position checks the matching
		        // tab and keeps the indicator in step.
		        if (tabRadioGroup != null)
		        	tabRadioGroup.getChildAt(position).performClick();
		    }
		});
		btn_ok.setOnClickListener(onClickListener);
		btn_cancel.setOnClickListener(onClickListener);
		
		cb_showPaper=(CheckBox) findViewById(R.id.cb_showPaper);
		cb_hidePaper=(CheckBox) findViewById(R.id.cb_hidePaper);
		cb_showPaper.setOnClickListener(onVisibilityClickListener);
		cb_hidePaper.setOnClickListener(onVisibilityClickListener);
		
		paperID=PaperWidget.getPaperID(AcPaperWidgetSetting.this, widgetID);
		// With no stored paper, the picker opens; its result fills in paperID through
		// onActivityResult.
		if(paperID<=0){
			selectPaper();
		}else{
			for(PaperWidgetSettingView v:views){
				v.setPaper(paperID);
			}
		}

		isShow=PaperWidget.getIsShow(AcPaperWidgetSetting.this, widgetID);
		// No animation while restoring the initial state.
		onVisibilityClick(isShow?cb_showPaper:cb_hidePaper,false);
		
		style=PaperWidget.getStyle(AcPaperWidgetSetting.this, widgetID);
		vp_view.setCurrentItem(style);
		// Clicking tab 0 moves the pager back to page 0. The stored style is applied again by the
		// runnable posted in onStart.
		tabRadioGroup.getChildAt(0).performClick();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Posted so it runs after layout, when the tabs' getLeft values are measured and the
		// indicator can land on the right tab.
		tabRadioGroup.post(new Runnable() {
			@Override
			public void run() {
				if(tabRadioGroup!=null){
					tabRadioGroup.getChildAt(style).performClick();
					vp_view.setCurrentItem(style, true);
				}
			}
		});
	}
	/**
	 * 选中框事件
	 * @param v 被选中的选框
	 * @param showAnim 是否显示动画
	 */
	private void onVisibilityClick(View v,boolean showAnim){
		// The two check boxes act as a radio pair: both are cleared, then only the clicked one is
		// checked.
		cb_showPaper.setChecked(false);
		cb_hidePaper.setChecked(false);
		((CheckBox)v).setChecked(true);
		if(v.equals(cb_showPaper)){
			isShow=true;
		}else if(v.equals(cb_hidePaper)){
			isShow=false;
		}
		// Every page gets the same visibility, whichever style ends up saved.
		for(PaperWidgetSettingView view:views){
			view.setPaperVisibility(isShow, showAnim);
		}
	}
	/**
	 * 点击事件
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_cancel:
				// Finishes with the cancelled result set in onCreate.
				finish();
				break;
			case R.id.btn_ok:
				// The values are saved before the result is set, and the widget is refreshed only
				// after saving, so the update reads the new values.
				save();
				setResult(Activity.RESULT_OK,getIntent());
				finish();
				//更新Paper
				PaperWidget.update(AcPaperWidgetSetting.this);
				break;
			}
		}
	};
	/**
	 * 显示/隐藏选框点击事件
	 */
	private View.OnClickListener onVisibilityClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The check state here is the state after the click toggled it. Clicking an already
			// checked box therefore passes false and skips the animation, and onVisibilityClick
			// checks the box again.
			onVisibilityClick(v,((CheckBox)v).isChecked());
		}
	};
	/**
	 * 选择符纸条
	 */
	public void selectPaper(){
		// The picker is started with action "action_select" and returns a PaperInfo under
		// "paperInfo".
		Intent intent = new Intent("action_select");
		intent.setClass(this, AcLingfuListClass.class);
		startActivityForResult(intent, requestCode_select);
	}
	/**
	 * 保存
	 */
	public void save(){
		PaperWidget.setIsShow(AcPaperWidgetSetting.this, widgetID, isShow);
		PaperWidget.setPaperID(AcPaperWidgetSetting.this, widgetID, paperID);
		// The saved style is taken from the page currently shown, not from the style field.
		PaperWidget.setStyle(AcPaperWidgetSetting.this, widgetID, views.get(vp_view.getCurrentItem()).getStyle());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			case requestCode_select:
				if(resultCode==RESULT_OK){
					if(data!=null){
						PaperInfo info=(PaperInfo) data.getSerializableExtra("paperInfo");
						// The chosen paper is stored at once, before OK is pressed.
						PaperWidget.setPaperID(AcPaperWidgetSetting.this, widgetID, info.id);
						paperID=info.id;
						for(PaperWidgetSettingView v:views){
							v.setPaper(info.id);
						}
					}
				}else if(resultCode==RESULT_CANCELED){
					// Cancelling the picker closes the whole screen only if there is still no
					// paper.
					if(paperID<=0){
						setResult(Activity.RESULT_CANCELED,getIntent());
						finish();
					}
				}
				break;
		}
	}
	/**
	 * 标题事件
	 */
	private void initTabIndicator() {
		tabTitle = getResources().getStringArray(R.array.lingfu_tab);
		tabScrollView=(HorizontalScrollView) findViewById(R.id.tabScrollView);
		tabRadioGroup=(RadioGroup) findViewById(R.id.tabRadioGroup);
		tabIndicator=(ImageView) findViewById(R.id.tabIndicator);
		// For example, with 7 titles cardinality is 4, and on a 1080 px screen each tab is 270 px.
		// With 3 titles each tab is 360 px.
		cardinality = 4;
		if (tabTitle.length < 4) {
			cardinality = tabTitle.length;
		}
		currentNavItemWidth = DisplayUtil.getDisplaySize(this).width/cardinality;

		ViewGroup.LayoutParams layoutParams = tabIndicator.getLayoutParams();
		layoutParams.width = currentNavItemWidth;
		tabIndicator.setLayoutParams(layoutParams);
		LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tabRadioGroup.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb=(RadioButton) inflater.inflate(R.layout.nav_rg_item, null);
			rb.setLayoutParams(new LinearLayout.LayoutParams(currentNavItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			// IDs equal the index, so checkedId doubles as a child index and a page index.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			tabRadioGroup.addView(rb);
		}

		tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				tabRadioGroup.check(checkedId);

				// The animation runs from the last position to the new tab's left edge.
				// setFillAfter keeps the indicator there once it ends.
				TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, tabRadioGroup.getChildAt(checkedId).getLeft(), 0f, 0f);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(300);
				animation.setFillAfter(true);
				tabIndicator.startAnimation(animation);

				currentIndicatorLeft = tabRadioGroup.getChildAt(checkedId).getLeft();

				// 跳转对应的viewpager
				vp_view.setCurrentItem(checkedId,true);
				
				// The strip scrolls so the selected tab sits one tab width from the left edge. For
				// example, with 270 px tabs, tab 3 has left 810 and offset 270, so it scrolls to
				// 540. For tab 0 the target is -270, which HorizontalScrollView clamps to 0. At
				// least two tabs must exist for getChildAt(1).
				int left = checkedId>0? tabRadioGroup.getChildAt(checkedId).getLeft() : 0;
				
				View tabView = tabRadioGroup.getChildAt(1);
				int offset = tabView.getLeft();
				tabScrollView.smoothScrollTo(left-offset, 0);
			}
		});
	}
}
