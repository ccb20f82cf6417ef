/*
 * Configuration screen for a daily-luck home-screen widget. It loads the widget's saved member,
 * chart type, background opacity and text colour from DailyLuckWidget, keeps them in fields while
 * the user edits, and shows a live preview. The settings are written back only when OK is pressed.
 * onCreate binds the views and listeners, and each control handler changes a field and then calls
 * updateViewStyle. That method picks the member, reads today's cached luck data (fetching it in
 * the background and redrawing if it is missing) and repaints every preview view from the current
 * fields.
 */
package predictor.namer.ui.expand.dailyluck;

import android.appwidget.AppWidgetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.dailyluck.AcDailyLuck.attribute;
import predictor.namer.ui.expand.dailyluck.DailyLuckData.DailyLuckInfo;
import predictor.namer.ui.expand.dailyluck.DailyLuckData.Member;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.ListViewDialog;

/**
 * Every field below is pending, unsaved state. It reaches storage only in the btn_ok branch of
 * onClickListener, so Cancel or Back throws all edits away.
 */
public class AcDailyLuckWidget extends BaseActivity {

	/**
	 * Key for every DailyLuckWidget get/set call. It is -1 when the launching intent lacks
	 * EXTRA_APPWIDGET_ID.
	 */
	private int widgetid; //窗口标示
	/**
	 * May match no member. updateViewStyle then falls back to the first member in the list.
	 */
	private String curMemberID; //当前成员ID
	private List<Member> members; //所有成员列表
	private DailyLuckInfo dailyLuckInfo; //当前展示的数据
	private boolean isShowCircle; //是否以圆环图展示，否则为条形图
	/**
	 * Stored on a 0–255 scale. The seek bar shows it as a 0–100 percentage, so the code converts
	 * in both directions.
	 */
	private int alpha; //不透明度
	/**
	 * The handlers only ever set this to opaque black or opaque white. Opaque white also turns on
	 * black text shadows in updateViewStyle.
	 */
	private int textColor;

	private Button btn_ok, btn_cancel; //底部两个按钮
	private LinearLayout ll_select_member; // 选择成员区域
	private ImageView iv_select_member_arrows; // 选择成员向下三角、
	private SeekBar sb_alpha; //调节不透明度
	private TextView tv_alpha, tv_black, tv_white, tv_username, tv_constellation, 
		tv_direction, tv_luck_num, tv_luck_color, tv_conclusion, tv_subscript, tv_progress_type,
		tv_constellation_title, tv_direction_title, tv_luck_num_title, tv_luck_color_title, 
		tv_conclusion_title; // 调节不透明度文本、黑色文本、白色文本、用户名文本、星座文本、方位文本、幸运数字文本、幸运颜色文本、综合运势文本、左下角小图片文本、切换进度显示类型按钮、
	private ImageView iv_head, iv_background; // 头像图片、背景图片
	
	private LinearLayout ll_circleprogress_group, ll_lineprogress_group, ll_progress_type; //进度类型外层组
	private ImageView cb_progress; //切换进度显示类型按钮
	private ImageView cp_conclusion, cp_money, cp_study, cp_career, cp_love, cp_sex, cp_safe, cp_health; //圆环图各进度区域
	private ImageView lp_money, lp_study, lp_career, lp_love, lp_sex, lp_safe, lp_health; //条形图各进度区域 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result starts as cancelled and carries the original intent, so the widget id goes
		// back to the caller. Only the OK branch switches it to RESULT_OK, so any other exit
		// reports cancellation.
		setResult(RESULT_CANCELED, getIntent()); 
		setContentView(R.layout.ac_dailyluck_widget);
		
		// 一些相关数据的获取
		widgetid = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		members = DailyLuckData.getMemberAll(this);
		curMemberID = DailyLuckWidget.getMember(this, widgetid);
		isShowCircle = DailyLuckWidget.getShowType(this, widgetid);
		alpha = DailyLuckWidget.getBackgroundAlpha(this, widgetid);
		textColor = DailyLuckWidget.getTextColor(this, widgetid);
		
		// 设置项控制
		findViewById(R.id.ll_setting).setVisibility(View.GONE);
		
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		
		btn_ok.setOnClickListener(onClickListener);
		btn_cancel.setOnClickListener(onClickListener);
		
		tv_alpha = (TextView) findViewById(R.id.tv_alpha);
		sb_alpha = (SeekBar) findViewById(R.id.sb_alpha);
		iv_background = (ImageView) findViewById(R.id.iv_background);
		// Applies the stored opacity to the preview background before any other view is set up.
		setBackgroundAlpha();
		
		// Converts 0–255 to a percent by truncation: 128 gives 128/255*100 = 50.19, so 50. The
		// listener is attached after this call, so this first setProgress does not write the
		// rounded value back into alpha.
		sb_alpha.setProgress((int) (alpha / 255f * 100));
		tv_alpha.setText(sb_alpha.getProgress() + "%");
		sb_alpha.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Runs on every progress change, including drags, and maps back by truncation: 50%
				// gives 127.5, stored as 127. A round trip can therefore drift by one from the
				// saved value. Every change redraws the whole preview.
				alpha = (int) (sb_alpha.getProgress() / 100f * 255);
				tv_alpha.setText(sb_alpha.getProgress() + "%");
				updateViewStyle();
			}
		});
		
		tv_black = (TextView) findViewById(R.id.tv_black);
		tv_white = (TextView) findViewById(R.id.tv_white);
		
		tv_black.setOnClickListener(onClickListener);
		tv_white.setOnClickListener(onClickListener);
		
		// A colour button's enabled state means "not selected". The button for the current colour
		// is disabled so it cannot be picked again.
		tv_black.setEnabled(textColor != 0xff000000);
		tv_white.setEnabled(textColor != 0xffffffff);
		
		// Must run after the setEnabled calls above, because updateColorButton derives both button
		// styles purely from isEnabled().
		updateColorButton();
		
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_constellation = (TextView) findViewById(R.id.tv_constellation);
		tv_constellation_title = (TextView) findViewById(R.id.tv_constellation_title);
		tv_direction = (TextView) findViewById(R.id.tv_direction);
		tv_direction_title = (TextView) findViewById(R.id.tv_direction_title);
		tv_luck_num = (TextView) findViewById(R.id.tv_luck_num);
		tv_luck_num_title = (TextView) findViewById(R.id.tv_luck_num_title);
		tv_luck_color = (TextView) findViewById(R.id.tv_luck_color);
		tv_luck_color_title = (TextView) findViewById(R.id.tv_luck_color_title);

		ll_circleprogress_group = (LinearLayout) findViewById(R.id.ll_circleprogress_group);
		ll_lineprogress_group = (LinearLayout) findViewById(R.id.ll_lineprogress_group);
		tv_progress_type = (TextView) findViewById(R.id.tv_progress_type);
		cb_progress = (ImageView) findViewById(R.id.cb_progress);
		cp_conclusion = (ImageView) findViewById(R.id.cp_conclusion);
		cp_money = (ImageView) findViewById(R.id.cp_money);
		cp_study = (ImageView) findViewById(R.id.cp_study);
		cp_career = (ImageView) findViewById(R.id.cp_career);
		cp_love = (ImageView) findViewById(R.id.cp_love);
		cp_sex = (ImageView) findViewById(R.id.cp_sex);
		cp_safe = (ImageView) findViewById(R.id.cp_safe);
		cp_health = (ImageView) findViewById(R.id.cp_health);
		ll_progress_type = (LinearLayout) findViewById(R.id.ll_progress_type);
		ll_progress_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips between the circle and bar charts. updateViewStyle swaps the visible group
				// and the label.
				isShowCircle = !isShowCircle;
				updateViewStyle();
			}
		});
		
		tv_conclusion = (TextView) findViewById(R.id.tv_conclusion);
		tv_conclusion_title = (TextView) findViewById(R.id.tv_conclusion_title);
		tv_subscript = (TextView) findViewById(R.id.tv_subscript);
		lp_money = (ImageView) findViewById(R.id.lp_money);
		lp_study = (ImageView) findViewById(R.id.lp_study);
		lp_career = (ImageView) findViewById(R.id.lp_career);
		lp_love = (ImageView) findViewById(R.id.lp_love);
		lp_sex = (ImageView) findViewById(R.id.lp_sex);
		lp_safe = (ImageView) findViewById(R.id.lp_safe);
		lp_health = (ImageView) findViewById(R.id.lp_health);
		
		iv_select_member_arrows = (ImageView) findViewById(R.id.iv_select_member_arrows);
		ll_select_member = (LinearLayout) findViewById(R.id.ll_select_member);
		ll_select_member.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The member picker is a list dialog 250dp wide, with height wrapping its content.
				ListViewDialog chooseListDialog = new ListViewDialog(AcDailyLuckWidget.this, 
						DisplayUtil.dip2px(AcDailyLuckWidget.this, 250), ViewGroup.LayoutParams.WRAP_CONTENT
				);
				List<String> list = new ArrayList<String>();
				for(Member member : members){
					list.add(member.name);
				}
				chooseListDialog.setData(list);
				chooseListDialog.show();
				chooseListDialog.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
						// The position indexes members directly, because the dialog list was built
						// from members in the same order.
						curMemberID = members.get(position).id;
						updateViewStyle();
					}
				});
			}
		});
		
		// 成员仅一个的情况下不可选择成员
		if (members.size() <= 1) {
			iv_select_member_arrows.setVisibility(View.GONE);
			ll_select_member.setEnabled(false);
		}
		 
		// First full render, after every view and listener is bound.
		updateViewStyle();
	}
	
	// 按键事件
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disables the clicked view before acting on it. For the colour buttons this is the
			// "selected" state. For OK and Cancel it blocks a second tap before finish takes
			// effect.
			v.setEnabled(false);
			
			switch (v.getId()) {
			case R.id.btn_ok:
				// Persists all four pending settings under widgetid before reporting success.
				DailyLuckWidget.setBackgroundAlpha(AcDailyLuckWidget.this, alpha, widgetid);
				DailyLuckWidget.setTextColor(AcDailyLuckWidget.this, textColor, widgetid);
				DailyLuckWidget.setShowType(AcDailyLuckWidget.this, isShowCircle, widgetid);
				DailyLuckWidget.setMember(AcDailyLuckWidget.this, curMemberID, widgetid);
				setResult(RESULT_OK, getIntent()); 
				finish();
				// finish() does not end this handler, so the widget refresh still runs, using the
				// settings just stored.
				DailyLuckWidget.update(AcDailyLuckWidget.this);
				break;
				
			case R.id.btn_cancel:
				finish();
				break;
				
			case R.id.tv_black:
				textColor = 0xff000000;
				tv_black.setEnabled(false);
				tv_white.setEnabled(true);
				updateColorButton();
				updateViewStyle();
				break;
				
			case R.id.tv_white:
				textColor = 0xffffffff;
				tv_black.setEnabled(true);
				tv_white.setEnabled(false);
				updateColorButton();
				updateViewStyle();
				break;
				
			default:
				break;
			}
		}
	};

	// 颜色按钮的样式更新
	private void updateColorButton() {
		// Unselected (enabled) buttons get the _0 backgrounds and the selected one gets _1. The
		// left/right drawables pair up as one segmented control.
		tv_black.setBackgroundResource(tv_black.isEnabled() ? 
				R.drawable.dailyluck_widget_button_group_left_0 
				: R.drawable.dailyluck_widget_button_group_left_1);
		tv_white.setBackgroundResource(tv_white.isEnabled() ? 
				R.drawable.dailyluck_widget_button_group_right_0 
				: R.drawable.dailyluck_widget_button_group_right_1);
		// The selected button shows white text and the unselected one black, regardless of the
		// widget's text colour.
		tv_black.setTextColor(tv_black.isEnabled() ? 0xff000000 : 0xffffffff);
		tv_white.setTextColor(tv_white.isEnabled() ? 0xff000000 : 0xffffffff);
	}
	
	// 以下更新一些界面元素的数据显示
	private void updateViewStyle() {
		Member tempMember;
		boolean isShadow = false;
		
		// 文本阴影与否，阴影为黑色
		if (textColor == 0xffffffff) {
			isShadow = true;
		}
		
		// 成员
		if (members.size() > 0) {
			// 默认选择一个
			tempMember = members.get(0);
			
			// 选择一个
			for(Member member : members){
				// There is no break, so the last member whose id matches wins. If none matches,
				// tempMember stays as the first member.
				if (member.id.equals(curMemberID)) {
					tempMember = member;
				}
			}
			
			// 当前成员
			dailyLuckInfo = tempMember.getCacheTodayDailyLuck(this);
			
			// 查询失败的情况下在线获取信息，完成后刷新
			if (dailyLuckInfo == null) {
				// Fetches today's data off the main thread. On a non-null result, onPostExecute
				// calls updateViewStyle again to redraw from the cache. On failure nothing more
				// happens and the placeholders stay.
				new AsyncTask<Member, Void, Boolean>() {
					@Override
					protected Boolean doInBackground(Member... params) {
						return params[0].getTodayDailyLuck(AcDailyLuckWidget.this) != null;
					}
					
					@Override
					protected void onPostExecute(Boolean result) {
						super.onPostExecute(result);
						if (result == true) {
							updateViewStyle();
						}
					}
				}.execute(tempMember);
			}
		} else {
			// 缺省一个
			tempMember = DailyLuckData.getDefaultMember();
			dailyLuckInfo = DailyLuckData.getDefaultData(this).get(0);
		}
		
		// 背景透明度
		setBackgroundAlpha();
		
		// 默认头像
		int defaultPicResId = tempMember.gender == 1 ? R.drawable.ic_user_man : R.drawable.ic_user_woman;
		// The default avatar is drawn first, so it stays visible if the portrait is absent, is
		// still loading, or fails.
		iv_head.setImageBitmap(ImageUtil.toRoundBitmap(
				BitmapFactory.
				decodeResource(getResources(), defaultPicResId))
		);
		
		// 头像
		try {
			if (tempMember.portraitUrl != null && !tempMember.portraitUrl.equals("")) {
				// An http-prefixed value is loaded asynchronously with the default as fallback.
				// Any other non-empty value is decoded as a local file path.
				if (tempMember.portraitUrl.startsWith("http")) {
					ImageUtil.loadImageHeadAsync(tempMember.portraitUrl, iv_head, defaultPicResId);
				} else {
					iv_head.setImageBitmap(ImageUtil.toRoundBitmap(BitmapFactory.decodeFile(tempMember.portraitUrl)));
				}
			}
		} catch (Exception e) {
			// A failure here is only logged. The default avatar drawn above remains.
			e.printStackTrace();
		}
		
		tv_username.setText(tempMember.name); tv_username.setTextColor(textColor); setShadow(tv_username, isShadow);
		tv_constellation.setTextColor(textColor); setShadow(tv_constellation, isShadow);
		tv_constellation_title.setTextColor(textColor); setShadow(tv_constellation_title, isShadow);
		tv_direction.setTextColor(textColor); setShadow(tv_direction, isShadow);
		tv_direction_title.setTextColor(textColor); setShadow(tv_direction_title, isShadow);
		tv_luck_num.setTextColor(textColor); setShadow(tv_luck_num, isShadow);
		tv_luck_num_title.setTextColor(textColor); setShadow(tv_luck_num_title, isShadow);
		tv_luck_color.setTextColor(textColor); setShadow(tv_luck_color, isShadow);
		tv_luck_color_title.setTextColor(textColor); setShadow(tv_luck_color_title, isShadow);

		// "无" is the placeholder for each text field while no data is available. These fields show
		// the lover, location, number and colour fields of the data.
		tv_constellation.setText(dailyLuckInfo == null ? "无" : dailyLuckInfo.lover);
		tv_direction.setText(dailyLuckInfo == null ? "无" : dailyLuckInfo.location);
		tv_luck_num.setText(dailyLuckInfo == null ? "无" : dailyLuckInfo.number+"");
		tv_luck_color.setText(dailyLuckInfo == null ? "无" : dailyLuckInfo.color+"");
		
		ll_circleprogress_group.setVisibility(isShowCircle ? View.VISIBLE : View.GONE);
		ll_lineprogress_group.setVisibility(!isShowCircle ? View.VISIBLE : View.GONE);
		// The label names the chart type the user would switch to, passed through
		// MyUtil.TranslateChar before display.
		tv_progress_type.setText(MyUtil.TranslateChar(isShowCircle ? "切换条形图" : "切换圆环图", this));
		setShadow(tv_progress_type, isShadow);
		tv_progress_type.setTextColor(textColor);
		
		cb_progress.setImageResource(isShowCircle ? R.drawable.ic_show_2 : R.drawable.ic_show_1);
		cb_progress.setColorFilter(textColor);
		
		iv_select_member_arrows.setColorFilter(textColor);

		// Every circle, including the overall conclusion, is redrawn as a bitmap with the current
		// colour, shadow and opacity. A grade of 0 is used when there is no data.
		setCircleImageView(cp_conclusion, attribute.conclusion, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_money, attribute.money, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_study, attribute.study, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_career, attribute.career, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_love, attribute.love, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_sex, attribute.sex, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_safe, attribute.safe, dailyLuckInfo, textColor, isShadow, alpha);
		setCircleImageView(cp_health, attribute.health, dailyLuckInfo, textColor, isShadow, alpha);
		
		tv_conclusion.setTextColor(textColor); setShadow(tv_conclusion, isShadow);
		tv_conclusion_title.setTextColor(textColor); setShadow(tv_conclusion_title, isShadow);
		tv_subscript.setTextColor(textColor); setShadow(tv_subscript, isShadow);

		// The overall grade is truncated to an int for display, for example 87.6 becomes "87". It
		// shows "0" while there is no data.
		tv_conclusion.setText(dailyLuckInfo == null ? "0" 
				: String.valueOf((int) (1f * dailyLuckInfo.gradeMap.get(attribute.conclusion.name())))
		); setShadow(tv_conclusion, isShadow);
		
		// The bar chart has no conclusion bar, and unlike the circles it is drawn without the
		// opacity value.
		setLineImageView(lp_money, attribute.money, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_study, attribute.study, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_career, attribute.career, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_love, attribute.love, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_sex, attribute.sex, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_safe, attribute.safe, dailyLuckInfo, textColor, isShadow);
		setLineImageView(lp_health, attribute.health, dailyLuckInfo, textColor, isShadow);
	}

	/** 文本设置阴影 */
	private void setShadow(TextView textView, boolean isShadow) {
		// A radius 1 shadow offset by one pixel right and down. The zero-radius call removes any
		// shadow left from a previous white-text render.
		if (isShadow) {
			textView.setShadowLayer(1, 1, 1, Color.BLACK);
		} else {
			textView.setShadowLayer(0, 0, 0, 0);
		}
	}
	
	/** 设置圆环图图片 */
	private void setCircleImageView(ImageView imageView, attribute attr, 
			DailyLuckInfo dailyLuckInfo, int textColor, boolean isShadow, int alpha) {
		// Each attribute's grade is looked up in gradeMap by its enum name(). The icon is built by
		// DailyLuckNotification.getCircleIcon, which takes the label, colour, grade, style,
		// opacity and shadow flag.
		imageView.setImageBitmap(DailyLuckNotification.getCircleIcon(this,
				attr.text, attr.color, 
				dailyLuckInfo == null ? 0f : dailyLuckInfo.gradeMap.get(attr.name()), 
						80, 0, textColor, alpha, isShadow)
		);
	}
	
	/** 设置条形图图片 */
	private void setLineImageView(ImageView imageView, attribute attr, 
			DailyLuckInfo dailyLuckInfo, int textColor, boolean isShadow) {
		// Same lookup as the circle icons, but rendered through DailyLuckNotification.getLineIcon
		// as a horizontal bar.
		imageView.setImageBitmap(DailyLuckNotification.getLineIcon(this,
				attr.text, attr.color, 
				dailyLuckInfo == null ? 0f : 
					dailyLuckInfo.gradeMap.get(attr.name()) * 1f, 
						304, 14, 0, textColor, isShadow)
		);
	}
	
	/** 设置背景透明度 */
	private void setBackgroundAlpha() {
		// Takes alpha on its 0–255 scale. Only the background image fades; the text and charts
		// keep their own opacity.
		iv_background.setAlpha(alpha);
	}
	
}
