/*
 * Holds view animations for the face screens in one shared instance. The first is a scan line that
 * alternates between a red and a blue image. The second is three rings spinning at different
 * speeds, and the third is a text that fades in, rises and is then hidden. StartRed and startBlue
 * restart each other from their end callbacks while isScan is true. StopScanAnim clears both and
 * sets isScan to false, so a later scan needs setBool before StartRed, or it runs one pass and
 * stops.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;

/**
 * 单例模式
 * 动画的工具类
 */
public class AnimUtils {
	private static AnimUtils utils = null;
	private Context context;
	/**
	 * Read by both scan end callbacks; while it is true, each pass ends by starting the pass of
	 * the other colour.
	 */
	private boolean isScan = true;
	//单例模式
	private AnimUtils(Context context){
		// Keeps the application context rather than the caller's, so the long-lived singleton does
		// not hold on to an Activity.
		this.context = context.getApplicationContext();
	}
	/**
	 * The first caller's context fixes the instance; contexts passed in later calls are ignored.
	 */
	public static AnimUtils getInstance(Context context) {
		if (utils == null) {
			synchronized (HttpUtils.class) {
				if (utils == null) {
					utils = new AnimUtils(context);
				}
			}
		}
		return utils;
	}
	
	/**
	 * Re-arms the scan loop after StopScanAnim, because StartRed itself never resets the flag.
	 */
	public void setBool(){
		isScan = true;
	}
	/**
	 * 运动上到下的动画
	 * @param scan_red
	 * @param scan_blue
	 */
	public void StartRed(final ImageView scan_red,final ImageView scan_blue){
		scan_blue.setVisibility(View.GONE);
		// Keeps x fixed and moves the red line from 0.4 of the parent's height above its layout
		// position to one full parent height below it, at constant speed over 1.5 s.
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -0.4f,
				Animation.RELATIVE_TO_PARENT, 1f);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(1500);
		scan_red.startAnimation(ta);
		scan_red.setVisibility(View.VISIBLE);

		// On end, hands off to the blue pass only while isScan is true, which closes the red-blue
		// loop.
		ta.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(isScan){
					startBlue(scan_red,scan_blue);					
				}
			}
		});

	}
	/**
	 * 动画停止的动画
	 * @param scan_red
	 * @param scan_blue
	 */
	public void StopScanAnim(ImageView scan_red,ImageView scan_blue){
		scan_red.clearAnimation();
		scan_blue.clearAnimation();
		// With the flag false, a pass that still reaches its end callback does not start the other
		// colour.
		isScan = false;
		scan_red.setVisibility(View.GONE);
		scan_blue.setVisibility(View.GONE);
	}
	private void startBlue(final ImageView scan_red,final ImageView scan_blue){
		scan_red.setVisibility(View.GONE);
		// Blue runs the reverse path, from one parent height below back to its layout position,
		// also linear over 1.5 s.
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, 
				Animation.RELATIVE_TO_PARENT, 1f,
				Animation.RELATIVE_TO_PARENT, 0f);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(1500);
		scan_blue.startAnimation(ta);
		scan_blue.setVisibility(View.VISIBLE);
		ta.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				if(isScan){					
					StartRed(scan_red,scan_blue);
				}
			}
		});
	}
	
	/**
	 * 旋转圆环动画
	 * @param ringView1
	 * @param ringView2
	 * @param ringView3
	 */
	public void StartAnim(ImageView ringView1,ImageView ringView2,ImageView ringView3){
		// The three rings spin at different periods, 12 s, 8 s and 6 s, with the middle one
		// reversed, each repeating forever.
		LinearInterpolator lir = new LinearInterpolator();
		//旋转动画
		RotateAnimation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(12000);// 设置动画的执行时间
		animation.setRepeatCount(Animation.INFINITE);// 设置重复次数
		animation.setRepeatMode(RotateAnimation.RESTART);
		// START_ON_FIRST_FRAME makes each rotation begin timing on the first frame drawn after
		// startAnimation.
		animation.setStartTime(Animation.START_ON_FIRST_FRAME);
		animation.setInterpolator(lir);
		// Going from 360 to 0 makes this ring turn opposite to the other two.
		RotateAnimation animation2 = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation2.setDuration(8000);// 设置动画的执行时间
		animation2.setRepeatCount(Animation.INFINITE);// 设置重复次数
		animation2.setRepeatMode(RotateAnimation.RESTART);
		animation2.setStartTime(Animation.START_ON_FIRST_FRAME);
		animation2.setInterpolator(lir);

		RotateAnimation animation3 = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation3.setDuration(6000);// 设置动画的执行时间
		animation3.setRepeatCount(Animation.INFINITE);// 设置重复次数
		animation3.setRepeatMode(RotateAnimation.RESTART);
		animation3.setStartTime(Animation.START_ON_FIRST_FRAME);
		animation3.setInterpolator(lir);
		
		ringView1.startAnimation(animation);
		ringView2.startAnimation(animation2);
		ringView3.startAnimation(animation3);
		
	}

	/**
	 * time is in milliseconds. RandomUtils.getRandomString gets time/100, so time 3000 gives 30.
	 * The text fades in during 0–1 s and fades out during 2–3 s, while it rises one parent height
	 * over 5 s. The light and button parameters are not used here.
	 */
	public void startScreat(final TextView screat,final TextView light,MyPositiveButton faceMeasureSubmitbtn,final int time){
		screat.setText(RandomUtils.getRandomString(time/100));
		
		AnimationSet set = new AnimationSet(true);
		
		AlphaAnimation fadein = new AlphaAnimation(0f, 1f);
		fadein.setDuration(1000);
		set.addAnimation(fadein);
		
		AlphaAnimation fadeout = new AlphaAnimation(1f, 0f);
		fadeout.setDuration(1000);
		// Starting the fade-out 1000 ms before time makes it finish exactly at time.
		fadeout.setStartOffset(time -1000 );
		fadeout.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		set.addAnimation(fadeout);
		
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT,0f,Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(time+2000);
		// Fill-after leaves the text at its raised position when the rise ends, until the end
		// listener hides it.
		ta.setFillAfter(true);
		ta.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the text once the rise, the longest child at time+2000 ms, has finished.
				screat.setVisibility(View.GONE);
			}
		});
		set.addAnimation(ta);
		screat.startAnimation(set);
	}
}
