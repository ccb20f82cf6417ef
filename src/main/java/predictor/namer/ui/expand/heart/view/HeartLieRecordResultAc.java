/*
 * Shows the outcome of one lie-detector recording handed over in the Intent and lets the user play
 * that recording back. onCreate reads a HeartLieInfo, and setData matches its ID against the
 * entries parsed from a raw XML resource to fill the verdict, gua image, name, message and heart
 * rating while the card slides in. Tapping the play button goes through handler1, which slides the
 * progress bar in and then calls PlayRecord to build a MediaPlayer via RecorderUtil. The Runnable
 * run refreshes the seek bar and time label, and the seek bar listener keeps re-posting it.
 * hasFinishAnimation blocks taps while the bar slides, and IsPlayRecord keeps PlayRecord from
 * building a second player; lifecycle callbacks and key presses pause, resume or release the
 * player.
 */
package predictor.namer.ui.expand.heart.view;

import android.graphics.Outline;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.heart.control.MediaControlInterface;
import predictor.namer.ui.expand.heart.control.ShapeImageView;
import predictor.namer.ui.expand.heart.model.CircleImageView;
import predictor.namer.ui.expand.heart.model.HeartInfo;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;
import predictor.namer.ui.expand.heart.model.MyPopupWindow;
import predictor.namer.ui.expand.heart.model.ParseHeart;
import predictor.namer.ui.expand.heart.utils.RecorderUtil;
import predictor.namer.util.MyUtil;

/**
 * 
 * @Description 测谎仪录音结果页面
 */
public class HeartLieRecordResultAc extends BaseActivity{
	/**
	 * Taken from the "HeartLieInfo" Intent extra; when it is null only the title bar is set up,
	 * and every player path stays idle because mediaPlayer is never created.
	 */
	private HeartLieInfo HeartLie;
	
	//音频播放时间
	private String TotalTime;
	
	//测谎图片
	private ShapeImageView result_img;
	
	//心脏指数
	private TextView heart_value;
	
	//卦象图片
	private ImageView heart_gua_img;
	
	//测谎结果（真、假）
	private TextView heart_gua_result;
	
	//测谎结果（命语）
	private TextView heart_gua_tv;
	
	//卦象名称
	private TextView heart_gua_name;
	
	//按钮返回上一页
	private ImageView heart_title_back;
	
	//页面标题
	private TextView heart_title;
	
	//命语卡
	private RelativeLayout CardLayout;
	
	//心脏指数的定位点
	private HeartRatingBar heart_ratingbar;
	
	//音频播放按钮
	private CircleImageView PlayButton;
	
	//音频总时长跟当前播放时间
	private TextView TotalTextTime,CurrentTextTime;
	
	//进度条跟音频播放组件
	private SeekBar seekBar;
	/**
	 * Null whenever nothing is loaded; stopping by button, completion, another key or onDestroy
	 * each stop, reset, release and null it, which is why every use checks for null first.
	 */
	private MediaPlayer mediaPlayer;
	private MyPopupWindow pop;
	//音频播放的当前时间
	private String CurrentTime;
	/**
	 * True from the moment PlayRecord hands a player to RecorderUtil until playback is stopped,
	 * completes, errors or throws; while it is true PlayRecord does nothing.
	 */
	private boolean IsPlayRecord;
	
	//进度条布局
	private RelativeLayout SeekBarGroup;
	
	//动画是否已结束
	private boolean hasFinishAnimation = true;
	/**
	 * 加载卦象列表
	 */
	private List<HeartInfo> LieList = new ArrayList<HeartInfo>();
	
	//音量键属性
	float leftVolume = 100;
	/**
	 * Both channels move together between 10 and 100 in steps of 10.
	 */
	float rightVolume = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this page is in the foreground, so playback is
		// not cut off by the screen timing out.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.heart_record_result_layout);
		getInfo();
		initTitle();
		// setData and initUI both read HeartLie, so neither runs without it.
		if(HeartLie != null){
			initUI();
			setData();
		}
	}
	/**
	 * 计时器 
	 * CountDownTimer 1000毫秒指的是弹窗弹出的时间
	 */
	CountDownTimer timer = new CountDownTimer(1000, 10) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// Fires one second after showPop starts the timer; the 10 ms ticks do nothing.
			pop.dismiss();
		}
	};

	/**
	 * Created on the thread that builds the activity, so run executes there and may touch the
	 * views.
	 */
	private Handler handler = new Handler();
	//更新进度条和当前播放时间
	private Runnable run = new Runnable() {
		// Each pass sets the seek bar to the player position in milliseconds; that change reaches
		// onProgressChanged, which posts run again, giving roughly one refresh every 500 ms while
		// the position keeps moving.
		public void run() {
			if(mediaPlayer != null){
				seekBar.setProgress(mediaPlayer.getCurrentPosition());
				int msecond = mediaPlayer.getCurrentPosition()/1000;
				// Shows minutes and seconds, with minutes taken mod 60: 125000 ms gives 125 s and
				// "02:05", and 3725 s gives 62 % 60 = 2 and "02:05" as well.
				CurrentTextTime.setText(String.format("%02d:%02d", msecond/60%60,msecond%60));
			}
		}
	};
	/**
	 * 加载数据
	 */
	private void setData() {
		// 加载卦象详细
		ParseHeart parseHeart = new ParseHeart(getResources().openRawResource(R.raw.heart_gua_xml));
		//赋值加载完成
		LieList = parseHeart.GetLieList();
		//遍历查询卦象资料
		String GuaName ="";
		HeartInfo info = null;
		// Linear search, case-insensitive on the ID; after the loop info holds the matching entry,
		// or the last entry read when none matches.
		for(int i=0;i<LieList.size();i++){
			info = LieList.get(i);
			if(info.getImgId().equalsIgnoreCase(HeartLie.getHeartLieID())){
				GuaName = info.getName();
				break;
			}
		}
		//是否是测谎（真、假）
		boolean IsTruth = HeartLie.isTrueth();
		//测谎结果图片
		result_img.setImageResource(!IsTruth? R.drawable.heart_lie_icon:R.drawable.heart_truth_icon);
		//测谎心理指数 (几次)
		heart_value.setText("："+HeartLie.getCheckHeartCount()+getR(R.string.heart_unit));
		//卦象图片加载
		heart_gua_img.setImageResource(getResources().getIdentifier("heart_gua_"+HeartLie.getHeartLieID(), "drawable", getPackageName()));
		//卦象名称
		heart_gua_name.setText(GuaName);
		//假/真
		heart_gua_result.setText(!IsTruth? getR(R.string.lie_states_lie):getR(R.string.lie_states_truth));
		// The message and rating come from the same info entry, using its lie fields for a lie and
		// its truth fields otherwise.
		heart_gua_tv.setText(!IsTruth?MyUtil.TranslateChar(info.getLie(),this):MyUtil.TranslateChar(info.getTruth(),this));
		// Lie values are divided by 10 and truth values by 20, so a lie value of 35 and a truth
		// value of 70 both give a rating of 3.5.
		heart_ratingbar.setRating((float) (!IsTruth? info.getLieV()/10.0:info.getTrueV()/20.0));
	}
	/**
	 * init 界面
	 */
	private void initUI() {
		// Built here so pop is never null; showPop replaces it with a fresh window each time.
		pop = new MyPopupWindow(this, this);
		//心脏背景
		heart_ratingbar = (HeartRatingBar) findViewById(R.id.record_heart_ratingbar);
		//卦图片
		heart_gua_img = (ImageView) findViewById(R.id.record_heart_gua_img);
		//卦图片结果（真/假）
		heart_gua_result = (TextView) findViewById(R.id.record_heart_gua_result);
		//卦图片结果（命语）
		heart_gua_tv = (TextView) findViewById(R.id.record_heart_gua_tv);
		//卦图片结果（名称）
		heart_gua_name = (TextView) findViewById(R.id.record_heart_gua_name);
		//心脏指数
		heart_value = (TextView)findViewById(R.id.record_heart_value);
		//测谎的结果图片（真/假）
		result_img = (ShapeImageView) findViewById(R.id.record_result_img);
		CardLayout = (RelativeLayout) findViewById(R.id.card_linear);
		// Passing true makes the set share one interpolator across both child animations.
		AnimationSet animationSet = new AnimationSet(true);
		// 由上方滑入
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, -0.5f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		// The card starts half its own height above its place and slides down over 800 ms while
		// fading from 0.2 to full opacity.
		translateAnimation.setDuration(800);
		// 渐变动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1);
		alphaAnimation.setDuration(800);
		// 动画效果变化：突出重点
		alphaAnimation
				.setInterpolator(new AccelerateDecelerateInterpolator());
		// 合并移动动画和渐变动画
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		//播放整个控件的动画
		CardLayout.startAnimation(animationSet);
		//语音播放按钮
		PlayButton = (CircleImageView)findViewById(R.id.check_lie_record_play_img_btn);
		//圆形轮廓
		ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setOval(0, 0, view.getWidth(), view.getHeight());
			}
		};
		// The oval outline matches the button bounds, so the framework draws its outline-based
		// shadow as a circle.
		PlayButton.setOutlineProvider(outlineProvider);
		PlayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap during a progress-bar slide is refused, so the bar cannot be shown and
				// hidden at once.
				if(!hasFinishAnimation){
					Toast.makeText(HeartLieRecordResultAc.this,
							getResources().getString(R.string.heart_click_quickly_tips), Toast.LENGTH_SHORT).show();
				}else{
					if(mediaPlayer != null){
						// A tap while playing means stop: the player is fully released here rather
						// than paused, so the next tap always starts from the beginning.
						if(mediaPlayer.isPlaying()){
							IsPlayRecord = false;
							seekBar.setProgress(0);
							CurrentTextTime.setText("00:00");
							mediaPlayer.stop();
							mediaPlayer.reset();
							mediaPlayer.release();
							mediaPlayer = null;
							// Locks the button until the slide-out below ends and its listener
							// sets the flag back.
							hasFinishAnimation = false;
							//测谎录音播放 下部进度条隐藏动画
							Animation upanim = AnimationUtils.loadAnimation(HeartLieRecordResultAc.this,
									R.anim.check_lie_view_down_out_anim);
							upanim.setAnimationListener(new AnimationListener() {
								@Override
								public void onAnimationStart(Animation arg0) {
									
								}
								
								@Override
								public void onAnimationRepeat(Animation arg0) {
									
								}
								
								@Override
								public void onAnimationEnd(Animation arg0) {
									SeekBarGroup.setVisibility(View.GONE);
									SeekBarGroup.clearAnimation();
									hasFinishAnimation = true;
								}
							});
							// Clearing first drops any slide still attached to the bar, so the new
							// animation starts from its own first frame.
							SeekBarGroup.clearAnimation();
							SeekBarGroup.startAnimation(upanim);
							PlayButton.setImageResource(R.drawable.ic_play);
							startCileImageAnimation();//结束播放
						}else{
							// Whether a non-playing player exists or none does, the same route
							// follows: handler1 slides the bar in and calls PlayRecord when the
							// slide ends.
							PlayButton.setImageResource(R.drawable.ic_pause);
							//开始播放
							handler1.sendEmptyMessage(0);
							seekBar.setEnabled(true);
							PlayButton.clearAnimation();
						}
					}else{
						PlayButton.setImageResource(R.drawable.ic_pause);
						//开始播放
						handler1.sendEmptyMessage(0);
						seekBar.setEnabled(true);
						PlayButton.clearAnimation();
					}
				}
			}
		});
		// The idle button spins until a tap starts playback, and that tap clears the animation.
		startCileImageAnimation();//播放按钮加动画
		seekBar = (SeekBar) findViewById(R.id.ckeck_lie_seek_bar);
		CurrentTextTime = (TextView) findViewById(R.id.current_time);
		TotalTextTime = (TextView) findViewById(R.id.total_time);
		//设置SeekBar点击事件来控制音乐
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress is in milliseconds, the same unit run writes, so it can go straight to
				// seekTo.
				int progress = seekBar.getProgress();
				if(progress != seekBar.getMax()){
					if(mediaPlayer != null){
						mediaPlayer.seekTo(seekBar.getProgress());
						handler.postDelayed(run,500); 
						seekBar.setEnabled(true);
					}
				}else{
					if(mediaPlayer != null){
						// A drag to the very end disables further dragging until the button is
						// tapped again.
						seekBar.setEnabled(false);
						mediaPlayer.seekTo(seekBar.getProgress());
						handler.postDelayed(run,500); 
					}
				}
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops the periodic refresh while the user drags, so run does not pull the thumb
				// back to the player position.
				handler.removeCallbacks(run);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Every progress change that run makes itself posts run again 500 ms later, and
				// that is what keeps the updates going.
				if(!fromUser){
					// Removing before posting keeps exactly one pending run, even when several
					// non-user changes arrive close together.
					handler.removeCallbacks(run);
					handler.postDelayed(run, 500);
				}
			}
		});
		SeekBarGroup = (RelativeLayout) findViewById(R.id.seek_bar_group);
	}
	
	/***
	 * 控制声音
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys still fall through to the superclass, so the system volume changes as well.
		switch(keyCode){
			case KeyEvent.KEYCODE_VOLUME_UP:
				if(mediaPlayer != null){
					// The volume in use is applied first and then stepped, so each key press takes
					// effect one step behind. The value stays between 10 and 100 in steps of 10 and
					// is applied as a hundredth.
					mediaPlayer.setVolume(leftVolume / 100f, rightVolume / 100f);
					if(leftVolume < 100){
						leftVolume += 10;
						rightVolume += 10;
					}
				}
				return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if(mediaPlayer != null){
					mediaPlayer.setVolume(leftVolume / 100f, rightVolume / 100f);
					if(leftVolume > 10){
						leftVolume -= 10;
						rightVolume -= 10;
					}
				}
				return super.onKeyDown(keyCode, event);
			// Mute is consumed here and never reaches the superclass.
			case KeyEvent.KEYCODE_VOLUME_MUTE:
				return true;
			default:
				//其他按键时释放播放器
				if(mediaPlayer != null){
					// Any other key, Back included, ends playback before the superclass handles
					// the key.
					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 弹出提示窗，计时结束后关闭
	 * @param max
	 */
	private void showPop(int max) {
		// Each call makes a new window, and the timer then dismisses it one second after it is
		// shown.
		pop = new MyPopupWindow(this,this);
		pop.showAsDropDown(heart_title, 0, 100);
		pop.setSeekBar(max);
		timer.start();
	}

	private void startCileImageAnimation() {
		Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
		PlayButton.clearAnimation();
		// A linear interpolator keeps the rotation at a steady speed with no easing at the start
		// or end of each turn.
		LinearInterpolator interpolator = new LinearInterpolator();
		circle_anim.setInterpolator(interpolator);
		PlayButton.startAnimation(circle_anim);
	}
	/**
	 * 播放录音
	 */
	private void PlayRecord() {
		try {
			// Prevents a second MediaPlayer from replacing one still held in mediaPlayer.
			if (!IsPlayRecord) {
				mediaPlayer = new MediaPlayer();
				File savepath = new File(HeartLie.getFilePath());
				// The total-time label and seek bar are passed in so RecorderUtil can fill them
				// for this file.
				RecorderUtil.getInstance().startPlay(mediaPlayer, savepath, TotalTextTime,seekBar);
				IsPlayRecord = true;
				//设置播放监听
				RecorderUtil.getInstance().setOnMediaListener(new MediaControlInterface() {
					@Override
					public void playError() {
						Toast.makeText(HeartLieRecordResultAc.this,
								getResources().getString(R.string.heart_no_read_permission), Toast.LENGTH_SHORT).show();
						// Unlike the other stop paths, the error path leaves hasFinishAnimation
						// and the player itself as they were.
						PlayButton.setImageResource(R.drawable.ic_play);
						IsPlayRecord = false;
						// 隐藏进度条动画
						Animation btev = AnimationUtils.loadAnimation(HeartLieRecordResultAc.this,
								R.anim.check_lie_view_down_out_anim);
						btev.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
								
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {
								
							}
							
							@Override
							public void onAnimationEnd(Animation arg0) {
								SeekBarGroup.setVisibility(View.GONE);
								SeekBarGroup.clearAnimation();
							}
						});
						SeekBarGroup.clearAnimation();
						SeekBarGroup.startAnimation(btev);
						startCileImageAnimation();
					}
					
					@Override
					public void playCompleted() {
						// Clearing the flag lets the next tap build a new player, since this path
						// also releases and nulls the current one.
						IsPlayRecord = false;
						PlayButton.setImageResource(R.drawable.ic_play);
						startCileImageAnimation();
						seekBar.setProgress(0);
						// 结束播放，隐藏进度条并释放播放器
						Animation btev = AnimationUtils.loadAnimation(HeartLieRecordResultAc.this,
								R.anim.check_lie_view_down_out_anim);
						SeekBarGroup.clearAnimation();
						SeekBarGroup.startAnimation(btev);
						btev.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}
							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationEnd(Animation animation) {
								SeekBarGroup.setVisibility(View.GONE);
								SeekBarGroup.clearAnimation();
							}
						});
						CurrentTextTime.setText("00:00");
						if(mediaPlayer != null){
							mediaPlayer.stop();
							mediaPlayer.reset();
							mediaPlayer.release();
							mediaPlayer = null;
						}
					}
				});
				// Starts the refresh loop after 500 ms; onProgressChanged keeps it going from then
				// on.
				handler.postDelayed(run,500); 
			}
		} catch (Exception e) {
			//出现异常
			IsPlayRecord = false;
			seekBar.setProgress(0);
			CurrentTextTime.setText("00:00");
		
			// Any exception from building or starting playback ends here; taps stay blocked until
			// the slide-out below finishes.
			hasFinishAnimation = false;
			Animation upanim = AnimationUtils.loadAnimation(HeartLieRecordResultAc.this,
					R.anim.check_lie_view_down_out_anim);
			upanim.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					SeekBarGroup.setVisibility(View.GONE);
					SeekBarGroup.clearAnimation();
					hasFinishAnimation = true;
				}
			});
			SeekBarGroup.clearAnimation();
			SeekBarGroup.startAnimation(upanim);
			PlayButton.setImageResource(R.drawable.ic_play);
			startCileImageAnimation();//播放完成
			Toast.makeText(this,getResources().getString(R.string.heart_no_read_permission), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing frees the native player, and removing run stops a pending refresh from running
		// after the activity is gone.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (handler != null) {
			handler.removeCallbacks(run);
		}
	}
	
	/**
	 * 显示进度条并开始播放录音
	 */
	private Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The bar is made visible before it slides in, and playback starts only in
			// onAnimationEnd, so the file never plays while the bar is still moving.
			SeekBarGroup.setVisibility(View.VISIBLE);
			hasFinishAnimation = false;
			Animation upanim = AnimationUtils.loadAnimation(HeartLieRecordResultAc.this,
					R.anim.check_lie_view_down_in_anim);
			upanim.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
					// Unblocks taps and then starts playback; PlayRecord returns at once if
					// IsPlayRecord is already true.
					hasFinishAnimation = true;
					PlayRecord();
				}
			});
			SeekBarGroup.clearAnimation();
			SeekBarGroup.startAnimation(upanim);
		}
	};
	/**
	 * 获取数据
	 */
	private void getInfo() {
		// Returns null when the extra is missing, which onCreate checks before building the result
		// views.
		HeartLie = (HeartLieInfo) getIntent().getSerializableExtra("HeartLieInfo");
	}
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		heart_title_back = (ImageView) findViewById(R.id.heart_title_back);
		heart_title = (TextView) findViewById(R.id.heart_title);
		heart_title.setText(R.string.heart_record);
		heart_title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 加载字符串
	 * @param id 字符串资源id
	 * @return 字符串
	 */
	private String getR(int id) {
		return getResources().getString(id);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps the player and its position, so onResume can continue from the same point.
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			handler.removeCallbacks(run);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts a held player that is not playing, such as one paused by onPause, and starts
		// the progress loop again.
		if(mediaPlayer != null&&!mediaPlayer.isPlaying()){
			mediaPlayer.start();
			handler.postDelayed(run,500);
		}
	}
}
