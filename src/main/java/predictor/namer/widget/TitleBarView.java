/*
 * Provides a reusable title bar: a FrameLayout inflated from title_bar_view with a back area, a
 * hidden left title, a centre title that is either text or an image, and a right-hand row that
 * callers append buttons to. By default the back area finishes the host Activity. The share button
 * captures the Activity as a bitmap and opens AcShareImage with it. Several methods cast the
 * view's Context to Activity, so those methods need the Context to be an Activity.
 */
package predictor.namer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.share.AcShareImage;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ScreenCaptureUtil;

public class TitleBarView extends FrameLayout {

	/**
	 * Request code passed to startActivityForResult when sharing, for the host Activity to match
	 * in onActivityResult.
	 */
	public final static int requestCode_share = 100;// 分享

	private LinearLayout ll_TitleBar_back, ll_TitleBar_right;
	private TextView tv_TitleBar_title_center, tv_TitleBar_title_left;
	private ImageView iv_TitleBar_title;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBarView(Context context) {
		super(context);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.title_bar_view, this);

		iv_TitleBar_title = (ImageView) findViewById(R.id.iv_TitleBar_title);

		ll_TitleBar_back = (LinearLayout) findViewById(R.id.ll_TitleBar_back);
		ll_TitleBar_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Casting the Context to Activity throws if it is not one. The exception is
				// swallowed, so the tap then does nothing.
				try {
					Activity activity = (Activity)getContext();
					activity.finish();
				}
				catch (Exception e) {
				}
			}
		});

		tv_TitleBar_title_left = (TextView) findViewById(R.id.tv_TitleBar_title_left);
		// Hidden until setTitleLeft is called.
		tv_TitleBar_title_left.setVisibility(View.GONE);

		tv_TitleBar_title_center = (TextView) findViewById(R.id.tv_TitleBar_title_center);

		ll_TitleBar_right = (LinearLayout) findViewById(R.id.ll_TitleBar_right);
	}

	public void setTitleLeft(String title) {
		tv_TitleBar_title_left.setVisibility(View.VISIBLE);
		tv_TitleBar_title_left.setText(MyUtil.TranslateChar(title, getContext()));
	}

	/**
	 * The text title and the image title share the centre slot: each setTitle overload shows its
	 * own and sets the other to GONE.
	 */
	public void setTitle(String title) {
		tv_TitleBar_title_center.setText(MyUtil.TranslateChar(title, getContext()));
		iv_TitleBar_title.setVisibility(View.GONE);
		tv_TitleBar_title_center.setVisibility(View.VISIBLE);
	}

	/**
	 * Buttons are appended left to right in call order; left and right are padding in dp.
	 */
	public void addRightButton(int imageId, int left, int right, View.OnClickListener listener) {
		ll_TitleBar_right.addView(getImageView(imageId, left, right, listener));
	}

	public void addRightButton(View view, int left, int right, View.OnClickListener listener) {
		view.setBackgroundResource(R.drawable.btn_ripple_selector);
		view.setOnClickListener(listener);
		// Fills the bar's height so the ripple background covers the full bar, while the width
		// wraps the content.
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		view.setPadding(DisplayUtil.dip2px(getContext(), left), 0, DisplayUtil.dip2px(getContext(), right), 0);

		ll_TitleBar_right.addView(view);
	}

	/**
	 * Uses the default padding of 10 dp on each side.
	 */
	public ImageView getImageView(int imageId, View.OnClickListener listener) {
		return getImageView(imageId, 10, 10, listener);
	}

	public ImageView getImageView(int imageId, int left, int right, View.OnClickListener listener) {
		ImageView image = new ImageView(getContext());
		image.setImageResource(imageId);
		image.setBackgroundResource(R.drawable.btn_ripple_selector);
		image.setOnClickListener(listener);
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		image.setPadding(DisplayUtil.dip2px(getContext(), left), 0, DisplayUtil.dip2px(getContext(), right), 0);
		
		return image;
	}

	public TextView getButton(String text, View.OnClickListener listener) {
		return getButton(text, 10, 10, listener);
	}
	
	public TextView getButton(String text, int left, int right, View.OnClickListener listener) {
		TextView button = new TextView(getContext());
		button.setText(MyUtil.TranslateChar(text, getContext()));
		button.setTextColor(getResources().getColor(android.R.color.white));
		button.setTextSize(14);
		button.setBackgroundResource(R.drawable.btn_ripple_selector);
		button.setOnClickListener(listener);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		button.setPadding(DisplayUtil.dip2px(getContext(), left), 0, DisplayUtil.dip2px(getContext(), right), 0);
		
		return button;
	}

	public ImageView getShareButton() {
		// Passes the status bar height as the top value to the capture when
		// BaseActivity.isImmersive is set, otherwise 0; the bottom value is always 0.
		int padding_top = BaseActivity.isImmersive ? DisplayUtil.getStatusHeight((Activity) getContext()) : 0;
		return getShareButton(padding_top, 0);
	}
	private ImageView getShareButton(final int paddingTop, final int bottomHeight) {

		// The cast happens when the button is created, so a non-Activity Context throws here
		// rather than on tap.
		final Activity activity = (Activity) getContext();

		return getImageView(R.drawable.nav_ic_share, new OnClickListener() {

			@Override
			public void onClick(final View view) {
				// The button stays disabled while the capture and launch run. The back and right
				// areas are hidden during activityToBitmap and then restored to the visibility
				// they had before, not forced to VISIBLE.
				view.setEnabled(false);
				final int tmp_back = ll_TitleBar_back.getVisibility();
				final int tmp_add = ll_TitleBar_right.getVisibility();
				ll_TitleBar_back.setVisibility(View.INVISIBLE);
				ll_TitleBar_right.setVisibility(View.INVISIBLE);

				Bitmap bitmap = ScreenCaptureUtil.activityToBitmap(activity, paddingTop, bottomHeight);

				ll_TitleBar_back.setVisibility(tmp_back);
				ll_TitleBar_right.setVisibility(tmp_add);

				Intent intent = new Intent(activity, AcShareImage.class);
				// The bitmap reaches AcShareImage through a static field rather than the Intent,
				// and the field is set before the Activity starts.
				AcShareImage.srcBitmap = bitmap;
				activity.startActivityForResult(intent, requestCode_share);

				view.setEnabled(true);
			}
		});
	}

	public void addRightButton(View view) {
		ll_TitleBar_right.addView(view);
	}

	/**
	 * When isVisible is false the view is not added at all.
	 */
	public void addRightButton(View view, boolean isVisible) {
		if (isVisible) {
			ll_TitleBar_right.addView(view);
		}
	}

	public void setTitle(int imageId) {
		iv_TitleBar_title.setImageResource(imageId);
		iv_TitleBar_title.setVisibility(View.VISIBLE);
		tv_TitleBar_title_center.setVisibility(View.GONE);
	}

	/**
	 * Replaces the default finish-on-tap action.
	 */
	public void setOnBackClickListener(View.OnClickListener listener) {
		ll_TitleBar_back.setOnClickListener(listener);
	}

	/**
	 * Deferred with post so it runs after layout, when getHeight reports the measured height. The
	 * bar grows by the status bar height and its top padding grows by the same amount, so the
	 * content sits below the status bar. Each call adds the height again.
	 */
	public void addStatusHeight() {
		post(new Runnable() {
			@Override
			public void run() {
				int statusBarHeight = DisplayUtil.getStatusHeight((Activity) getContext());
				ViewGroup.LayoutParams layoutParams = getLayoutParams();
				layoutParams.height = getHeight() + statusBarHeight;
				setLayoutParams(layoutParams);
				setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
			}
		});
	}

}
