/*
 * Builds a shareable picture from a screenshot handed over through the static srcBitmap, lets the
 * user pick one of three captioned stickers, and passes the composed image to the share dialog or
 * the lottery screen. onCreate needs srcBitmap set before the activity starts and finishes at once
 * without it; onDestroy clears it again. Each share request calls getShareBitmap, which renders
 * the chosen sticker and the share_erweima footer as off-screen views at the screenshot's width
 * and stacks them under the screenshot in addBottom. A share confirmed by the dialog is passed
 * back to this activity's caller as RESULT_OK.
 */
package predictor.namer.ui.expand.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ScreenCaptureUtil;
import predictor.namer.widget.TitleBarView;

public class AcShareImage extends BaseActivity {

	private ImageView iv_screenshot;
	private ImageView iv_lottery;
	private EditText tv_text;
	private ImageView iv_icon;
	private LinearLayout ll_smilie;
	/**
	 * Ties the share dialog's reply to onActivityResult; only RESULT_OK under this code is
	 * forwarded.
	 */
	private final int requestCode_share = 100;
	/**
	 * Filled from the "heart" extra; when true, getErweima replaces the footer's default text with
	 * share_erweima_hint1_heart.
	 */
	private boolean isHeart = false;
	private String flag;
	/**
	 * Static handoff that the caller must set before starting this activity; it is both the
	 * displayed screenshot and the base of every composed image, and onDestroy sets it back to
	 * null.
	 */
	public static Bitmap srcBitmap;
	private TitleBarView titleBarView;
	/**
	 * Sticker last tapped; while it is null, getShareBitmap leaves the sticker band out of the
	 * composed image.
	 */
	private SmilieInfo currSmilieInfo;

	/**
	 * Fixed sticker list of drawable and default caption; list order is the index used by the
	 * click listeners and by the children of ll_smilie.
	 */
	private List<SmilieInfo> smilieInfos = new ArrayList<SmilieInfo>() {
		private static final long serialVersionUID = 1L;

		{
			add(new SmilieInfo(R.drawable.expression_1, "准到没朋友！！！"));
			add(new SmilieInfo(R.drawable.expression_2, "今年一定旺！！！"));
			add(new SmilieInfo(R.drawable.expression_3, "不管你信不信，反正我是信了！"));
		}
	};

	private static class SmilieInfo {
		public int image;
		public String string;

		public SmilieInfo(int image, String string) {
			this.string = string;
			this.image = image;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_share_image);
		initTitle();

		// Without a source bitmap nothing can be shown or composed, so the activity closes before
		// any view is wired.
		if (srcBitmap == null) {
			finish();
			return;
		}

		isHeart = getIntent().getBooleanExtra("heart", false);
		flag = getIntent().getStringExtra("class");
		iv_screenshot = (ImageView) findViewById(R.id.iv_screenshot);
		tv_text = (EditText) findViewById(R.id.tv_text);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		ll_smilie = (LinearLayout) findViewById(R.id.ll_smilie);

		// Cells are added in list order, so child j of ll_smilie always belongs to smilieInfos
		// entry j.
		for (int i = 0; i < smilieInfos.size(); i++) {
			final View view = LayoutInflater.from(this).inflate(R.layout.shareimage_smilie_item, ll_smilie, false);
			ll_smilie.addView(view);
			// Width 0 with weight 1 splits the row evenly; three stickers each get a third of it.
			view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			final ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
			imageView.setImageResource(smilieInfos.get(i).image);

			final int index = i;
			final View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every check mark is hidden first and then only the tapped cell's is shown,
					// so exactly one cell is marked at a time.
					for (int j = 0; j < ll_smilie.getChildCount(); j++) {
						View view2 = ll_smilie.getChildAt(j);
						view2.findViewById(R.id.iv_hook).setVisibility(View.GONE);
					}
					ll_smilie.getChildAt(index).findViewById(R.id.iv_hook).setVisibility(View.VISIBLE);

					currSmilieInfo = smilieInfos.get(index);
					// The caption is reset to the sticker's default text; the user can edit it
					// afterwards, and getShareBitmap reads whatever the field holds at share time.
					tv_text.setText(MyUtil.TranslateChar(currSmilieInfo.string, AcShareImage.this));
					iv_icon.setImageResource(currSmilieInfo.image);
				}
			};
			imageView.setOnClickListener(onClickListener);
			// The first cell's click is posted to run from the view's message queue rather than
			// called now, so the first sticker, its caption and its icon are selected by default.
			if (i == 0) {
				imageView.post(new Runnable() {
					@Override
					public void run() {
						onClickListener.onClick(imageView);
					}
				});
			}
		}

		iv_screenshot.setImageBitmap(srcBitmap);

		iv_lottery = (ImageView) findViewById(R.id.iv_lottery);
		setLottery();
		iv_lottery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AcShareImage.this, AcShareLottery.class);
				// The lottery screen receives its own freshly composed bitmap through its static
				// field before it starts.
				AcShareLottery.srcBitmap = getShareBitmap();
				startActivity(intent);
			}
		});
	}

	private void setLottery() {
		View view = (View) iv_lottery.getParent();
		// Reads the isOpen flag that AcShareLottery.initLotteryState stores; when set, the
		// entrance animation is started on the button.
		boolean open = AcShareLottery.IsOpen(this);
		if (open) {
			view.setVisibility(View.VISIBLE);
			setLotteryAnim(iv_lottery);
		} else {
			view.setVisibility(View.GONE);
		}
		view.setVisibility(View.GONE);
	}

	/**
	 * 设置动画
	 *
	 * @param view
	 */
	private static void setLotteryAnim(View view) {
		// With false, each child keeps its own interpolator: scale and fade run once over 1000 ms
		// and hold, while a tilt between -10 and 10 degrees and a sideways shift of 10% of the
		// width each way repeat forever in reverse every 600 ms.
		AnimationSet animationSet = new AnimationSet(false);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator(3));
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);
		animationSet.addAnimation(alphaAnimation);

		RotateAnimation rotateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnimation.setDuration(600);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		animationSet.addAnimation(rotateAnimation);

		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		translateAnimation.setDuration(600);
		translateAnimation.setFillAfter(true);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		animationSet.addAnimation(translateAnimation);

		view.startAnimation(animationSet);
	}

	private void initTitle() {
		titleBarView = getTitleBar();
		titleBarView.setTitle(MyUtil.TranslateChar("分享", this));
		titleBarView.addRightButton(titleBarView.getImageView(R.drawable.nav_ic_share, new View.OnClickListener() {
			// Read once when the listener is built and forwarded unchanged to the share dialog on
			// every click.
			private String[] hidePlatform = getIntent().getStringArrayExtra("hide_platform");

			@Override
			public void onClick(View v) {
				// srcBitmap is static and cleared in onDestroy, so it is checked again before
				// composing.
				if (srcBitmap == null) {
					Toast.makeText(AcShareImage.this, "图片错误！", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}

				// The composed bitmap travels in AcShareDialog's static field; title and text
				// extras are sent empty.
				Intent intent = new Intent("action_image");
				intent.setClass(AcShareImage.this, AcShareDialog.class);
				AcShareDialog.srcBitmap = getShareBitmap();
				intent.putExtra("intent_text", "");
				intent.putExtra("intent_title", "");
				intent.putExtra("hide_platform", hidePlatform);
				startActivityForResult(intent, requestCode_share);
			}
		}));
	}

	/**
	 * 获取分享图片
	 */
	private Bitmap getShareBitmap() {
		// The sticker band is laid out at the screenshot's width so all three pieces line up when
		// stacked; with no sticker chosen it is null and addBottom skips it.
		Bitmap smilieBitmap = currSmilieInfo == null ? null : getSmilie(this, currSmilieInfo.image, tv_text.getText().toString(), srcBitmap.getWidth(), srcBitmap.getHeight());
		Bitmap erweimaBitmap = getErweima(this, srcBitmap.getWidth(), srcBitmap.getHeight());
		Bitmap bitmap = addBottom(AcShareImage.this, srcBitmap, smilieBitmap, erweimaBitmap);
		return bitmap;
	}

	/**
	 * @param background bottom上面背景图
	 * @param top        bottom上面的图
	 */
	private Bitmap addBottom(Context context, Bitmap bottom, Bitmap background, Bitmap top) {
		// Height is screenshot plus 56 dp plus footer; with a 1920 px screenshot, 168 px from
		// dip2px and a 300 px footer, the result is 2388 px tall at the screenshot's width, and
		// anything wider is clipped.
		Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight() + DisplayUtil.dip2px(AcShareImage.this, 56) + top.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bottom, 0, 0, null);
		if (background != null) {
			// The sticker band's bottom edge meets the footer's top, so it covers the 56 dp gap
			// and, when taller than that gap, overlaps the screenshot's lower part; with a 400 px
			// band in the example above it starts at y = 1688.
			canvas.drawBitmap(background, 0, bitmap.getHeight() - background.getHeight() - top.getHeight(), null);
		}
		canvas.drawBitmap(top, 0, bitmap.getHeight() - top.getHeight(), null);
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * 获取表情
	 */
	private Bitmap getSmilie(Context context, int image, String string, int width, int height) {
		View view = LayoutInflater.from(context).inflate(R.layout.share_image_smilie, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
		iv.setImageResource(image);
		EditText tv = (EditText) view.findViewById(R.id.tv_text);
		tv.setText(MyUtil.TranslateChar(string, context));
		// Inflated without a parent, the view is measured with an exact width and an unspecified
		// height so it grows to fit its content, then laid out by hand, since convertViewToBitmap
		// needs a measured and laid out view.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return ScreenCaptureUtil.convertViewToBitmap(view);
	}

	private Bitmap getErweima(Context context, int width, int height) {
		View view = LayoutInflater.from(context).inflate(R.layout.share_erweima, null);
		TextView text_erweima = (TextView) view.findViewById(R.id.text_erweima);
		TextView tv_download = (TextView) view.findViewById(R.id.tv_download);

		// Otherwise the text from the share_erweima layout stays as is.
		if (isHeart) {
			text_erweima.setText(getResources().getString(R.string.share_erweima_hint1_heart));
		}

		// Same off-screen measure and layout as getSmilie, so the footer's width equals the
		// screenshot's.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		return ScreenCaptureUtil.convertViewToBitmap(view);
	}

	public void setTitle(String flag, TextView text_erweima, TextView tv_download) {
		// Only "lingfu" and "threelife" change the texts; any other flag leaves both views
		// untouched.
		switch (flag) {
			case "lingfu":
				text_erweima.setText("生活中有遇到不顺的事情吗");
				tv_download.setText("长按识别二维码让你告别苦恼");
				break;
			case "threelife":
				text_erweima.setText("想知道缘分有多深吗");
				tv_download.setText("长按识别二维码立即知晓");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed share marks this activity's result as OK; the activity stays open
		// afterwards.
		if (requestCode == requestCode_share && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the static reference stops the bitmap from outliving the screen, and a later
		// launch without a new bitmap finishes in onCreate.
		srcBitmap = null;
	}

}
