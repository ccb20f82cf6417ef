/*
 * Drives a compass screen for placing desk items. An orientation sensor rotates the compass image
 * until the user taps the complete button, which freezes the heading and fans eight item images
 * out from a middle image around a circle. currentDegree links the two phases: onSensorChanged
 * writes it on every reading and startAnim reads it to set each item's angle. The item views are
 * built once in onWindowFocusChanged, because the compass and middle sizes are known only after
 * layout. Tapping any item opens AcJewelryIntroduce with that view's id as the direction.
 */
package predictor.namer.ui.expand.fengshui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;

public class AcPlaceDesk extends BaseActivity implements SensorEventListener, View.OnClickListener{
	private ImageView imgCompass;
	private ImageView imgBagua;
	private TextView btnComplete;
	private AbsoluteLayout rlImg;
	/**
	 * Holds the last target rotation given to the compass, which is minus the azimuth minus 90; it
	 * is also the start angle of the next rotation.
	 */
	private float currentDegree=0f;//指南针旋转的角度
	/**
	 * True while the items are laid out; it stops sensor updates and makes the next complete tap
	 * reset the items instead of animating them.
	 */
	private boolean isComplete;
	private ImageView imgMiddle;
	/**
	 * Drawable ids for the entries after the first, in list order; the view built for entry i gets
	 * id i.
	 */
	private int[] imgId;
	private ImageView[] imgs = new ImageView[8];
	/**
	 * One LayoutParams instance shared by the middle image and every item, placing them all at the
	 * centre; the reset in startAnim reapplies it.
	 */
	private AbsoluteLayout.LayoutParams params;
	/**
	 * Distance in pixels that each item travels from the centre; it is set in
	 * onWindowFocusChanged.
	 */
	private int Radiu = 0;
	/**
	 * Set at the start and cleared at the end of each item and middle animation; onClick ignores
	 * taps while it is true.
	 */
	private boolean isMove;
	private ImageButton btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_place_desk);
		findView();
		InitView();
		List<GeomancyData.GeomancyInfo> geoList = GeomancyData.getData(this);
		imgMiddle.setImageResource(getResources().getIdentifier(
				geoList.get(0).smallTableImage, "drawable", getPackageName()));
		// The first entry is the middle image. Removing it leaves the surrounding entries, so
		// their indices match the view ids set in onWindowFocusChanged and the lookup in
		// AcJewelryIntroduce.
		geoList.remove(0);
		imgId = new int[geoList.size()];
		for (int i = 0; i < geoList.size(); i++) {
			imgId[i] = getResources().getIdentifier(geoList.get(i).smallTableImage, "drawable", getPackageName());
		}
	}

	private void findView() {
		imgCompass = (ImageView) findViewById(R.id.imgCompass);
		btnComplete = (TextView) findViewById(R.id.btnComplete);
		imgBagua = (ImageView) findViewById(R.id.imgBagua);
		rlImg = (AbsoluteLayout) findViewById(R.id.rlImg);
		imgMiddle = (ImageView) findViewById(R.id.imgMiddle);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
	}

	private void InitView() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			imgCompass.setAlpha(0.5f);
		}
		SensorManager sensorManager=(SensorManager) getSystemService(Context.SENSOR_SERVICE);
	    // The listener stays registered for the life of the activity and is removed in onDestroy.
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
	    btnComplete.setOnClickListener(this);
	    btnBack.setOnClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The null check lets this block run only on the first focus gain, after views are
		// measured; without it, later focus changes would add duplicate item views.
		if (hasFocus && params == null) {
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenW = dm.widthPixels;
			int screenH = imgCompass.getHeight();
			int midW = imgMiddle.getWidth();
			// Compass height 800 and middle width 100 give Radiu = 400 - 50 = 350, and on a
			// 1080-wide screen the shared params place the middle image at left 490, top 350.
			Radiu = screenH / 2 - midW / 2;
			Onclick onclick = new Onclick();

			params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, screenW/2-midW/2, Radiu);
			imgMiddle.setLayoutParams(params);
			imgMiddle.setOnClickListener(onclick);

			for (int i = 0; i < imgId.length; i++) {
				ImageView img = new ImageView(this);
				// The id is the item's index, which Onclick passes on as the direction.
				img.setId(i);
				img.setImageResource(imgId[i]);
				img.setVisibility(View.INVISIBLE);
				img.setLayoutParams(params);
				img.setOnClickListener(onclick);
				// Inserting at index 0 draws each item beneath the children already present,
				// including the middle image.
				rlImg.addView(img, 0);
				imgs[i] = img;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (isMove) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.btnComplete) {
			startAnim();
		}
	}

	private void startAnim() {
		// The second tap clears the animations and puts every item back on the shared centre
		// params before hiding it, so the next run starts again from the centre.
		if (isComplete) {
			imgBagua.clearAnimation();
			for (int i = 0; i < imgs.length; i++) {
				imgs[i].clearAnimation();
				imgs[i].setLayoutParams(params);
				imgs[i].setVisibility(View.INVISIBLE);
			}
			imgMiddle.setVisibility(View.INVISIBLE);
			isComplete = false;
			btnComplete.setText(R.string.fengshui_direction_complete);
			btnComplete.setBackgroundResource(R.drawable.switc_bg_0);
		} else {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_translate_anim);
			imgBagua.startAnimation(anim);
			isComplete = true;
			for (int i = 0; i < imgs.length; i++) {
				// Item i sits i*45 degrees back from the frozen heading, wrapped to a positive
				// angle: with currentDegree -120, item 0 gets 120 and item 3 gets 120 - 135 = -15,
				// which becomes 345.
				float degrees = Math.abs(currentDegree) - (i * 45);
				if (degrees < 0) {
					degrees = 360+degrees;
				}
				imgs[i].setVisibility(View.VISIBLE);
				imgs[i].startAnimation(getAnim(i, degrees));
			}
			imgMiddle.setVisibility(View.VISIBLE);
			imgMiddle.startAnimation(getMiddleAnim());
			btnComplete.setText("重新定位");
			btnComplete.setBackgroundResource(R.drawable.switc_bg_1);
		}
		
	}

	private AnimationSet getMiddleAnim() {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new OvershootInterpolator());
		// 透明度动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		// 放大动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isMove = false;
			}
		});
		return animationSet;
	}
	
	private AnimationSet getAnim(final int i, final float degree) {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(new OvershootInterpolator());
		// 透明度动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		// 放大动画
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		
		// Converts degrees to radians and uses (-sin, -cos) times Radiu as the offset, so 0 moves
		// the item straight up by Radiu and 90 moves it left by Radiu.
		double radian = degree / 360 * Math.PI * 2;
		double xValue = -1 * Math.sin(radian);
		float yValue = (float) (-1 * Math.cos(radian));
		//位移动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f,
																	   (float) (xValue * Radiu),
																	   0.0f, 
																	   yValue * Radiu);
		translateAnimation.setDuration(1000);
		translateAnimation.setFillAfter(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//当动画真正结束后,就清楚动画产生的效果,然后设置它真正的坐标带成动画跑后的那个位置
				imgs[i].clearAnimation();
				// The view's left and top are still the shared centre position, and subtracting
				// the same sin and cos terms puts the real layout where the translation ended, so
				// the item stays in place once the animation is cleared.
				int endLeft = (int) (imgs[i].getLeft() - Math.sin(degree / 360 * Math.PI * 2) * Radiu);
				int endTop = (int) (imgs[i].getTop() - Math.cos(degree / 360 * Math.PI * 2) * Radiu);
				// Each item gets a new LayoutParams here, so moving it leaves the shared centre
				// params unchanged for the reset.
				imgs[i].setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, endLeft, endTop){});
				isMove = false;
			}
		});
		return  animationSet;
	}
	
	class Onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(AcPlaceDesk.this, AcJewelryIntroduce.class);
			// Generated items send their index 0..7; the middle image sends R.id.imgMiddle, which
			// AcJewelryIntroduce maps to the first entry.
			intent.putExtra("direction", v.getId());
			intent.putExtra("type", "desk");
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// While the items are shown, the compass stays at the heading they were laid out from.
		if (isComplete) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			float degrees = event.values[0];
			// Maps the azimuth to a rotation angle: azimuth 30 gives -30 - 90 = -120.
			degrees = -degrees - 90f;
			// Rotates from the previous angle to the new one around the image centre, and
			// fillAfter keeps the compass at the end angle between readings.
			RotateAnimation rotateAnimation = new RotateAnimation(currentDegree, degrees, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(100);
			rotateAnimation.setFillAfter(true);
			imgCompass.startAnimation(rotateAnimation);
			currentDegree = degrees;
		}
	}
}
