/*
 * Runs a share-to-enter lottery over a bitmap handed in through the static srcBitmap. One of three
 * panels is visible at a time: the share panel first, the lottery panel once the share dialog
 * returns RESULT_OK, and the finish panel after a winning draw. A draw saves the phone number,
 * copies it into the stored user record and asks a server on a background thread, reporting back
 * through a main-looper Handler. Static helpers keep the phone and the isOpen flag in one
 * preferences file, and initLotteryState refreshes that flag from the lottery server.
 */
package predictor.namer.ui.expand.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.IOUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;
import predictor.user.UserUtils;
import predictor.utilies.Internet;

public class AcShareLottery extends BaseActivity {
	/** The share lottery's server; a run points it at this machine with -Dlottery.url. */
	private static final String LOTTERY_URL = System.getProperty("lottery.url", "http://203.0.113.10:8015");
	/**
	 * Name of the SharedPreferences file shared by the "phone" and "isOpen" keys.
	 */
	private static final String file = "shareLottery";
	/**
	 * Set by AcShareImage before start and copied into bitmap in onCreate; onDestroy clears it.
	 */
	public static Bitmap srcBitmap;

	private LinearLayout ll_rule;
	private View background;
	private ImageView iv_close;
	private View all;
	private FrameLayout fl_share;
	private FrameLayout fl_lottery;
	private FrameLayout fl_lottery_finish;
	private ImageView iv_share;
	private EditText et_phone;
	private ImageView iv_lottery;
	private TextView btn_continue;
	private LinearLayout ll_startlotto_result;

	private final int requestCode_share = 1111;

	/**
	 * The image sent to the share dialog from the share panel.
	 */
	public Bitmap bitmap;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_close:
				// Close and background taps both play the exit animation and finish when it ends;
				// disabling the tapped view keeps a second tap from starting another exit.
				case R.id.background: {
					v.setEnabled(false);
					setAnim(false, new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
				break;
				case R.id.ll_rule:
				case R.id.ll_startlotto_result: {
					// Appending the current millisecond count makes every opened address distinct.
					AcWebView.open(AcShareLottery.this, LOTTERY_URL + "/?date=" + System.currentTimeMillis());
				}
				break;
				case R.id.iv_share: {
					Intent intent = new Intent("action_image");
					intent.setClass(AcShareLottery.this, AcShareDialog.class);
					AcShareDialog.srcBitmap = bitmap;
					intent.putExtra("intent_text", "");
					intent.putExtra("intent_title", "");
					// Hides three share platforms, named by their SHARE_MEDIA constants, from the
					// dialog.
					intent.putExtra("hide_platform", new String[]{SHARE_MEDIA.WEIXIN.name(), SHARE_MEDIA.QQ.name(), SHARE_MEDIA.MORE.name()});
					startActivityForResult(intent, requestCode_share);
				}
				break;
				case R.id.iv_lottery: {
					lottery();
				}
				break;
				case R.id.btn_continue: {
					show(fl_share);
				}
				break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_share_lottery);
		// No system transition, so the scale and fade from setAnim are the only visible entry
		// effect.
		overridePendingTransition(0, 0);

		if (srcBitmap == null) {
			finish();
			return;
		}
		bitmap = srcBitmap;

		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(onClickListener);
		background = findViewById(R.id.background);
		background.setOnClickListener(onClickListener);

		ll_rule = (LinearLayout) findViewById(R.id.ll_rule);
		ll_rule.setOnClickListener(onClickListener);

		fl_share = (FrameLayout) findViewById(R.id.fl_share);
		fl_lottery = (FrameLayout) findViewById(R.id.fl_lottery);
		fl_lottery_finish = (FrameLayout) findViewById(R.id.fl_lottery_finish);

		// The share panel shows first; the lottery panel is reached only through a confirmed
		// share.
		show(fl_share);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(onClickListener);

		et_phone = (EditText) findViewById(R.id.et_phone);
		setUserPhone();

		iv_lottery = (ImageView) findViewById(R.id.iv_lottery);
		iv_lottery.setOnClickListener(onClickListener);

		btn_continue = (TextView) findViewById(R.id.btn_continue);
		btn_continue.setOnClickListener(onClickListener);

		ll_startlotto_result = (LinearLayout) findViewById(R.id.ll_startlotto_result);
		ll_startlotto_result.setOnClickListener(onClickListener);

		all = findViewById(R.id.all);
		// Runs last because it needs both background and all already found.
		setAnim(true, null);
	}

	private void setAnim(boolean isEnter, final Runnable runnable) {
		AnimationSet animationSet = new AnimationSet(false);
		// Entering scales 0.75 to 1 and fades in; leaving does the reverse; both take 200 ms
		// around the centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(isEnter ? 0.75f : 1f, isEnter ? 1f : 0.75f, isEnter ? 0.75f : 1f, isEnter ? 1f : 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setInterpolator(new DecelerateInterpolator());
		scaleAnimation.setDuration(200);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);

		AlphaAnimation alphaAnimation = new AlphaAnimation(isEnter ? 0f : 1f, isEnter ? 1f : 0f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		alphaAnimation.setDuration(200);
		alphaAnimation.setFillAfter(true);
		animationSet.addAnimation(alphaAnimation);

		// The background only fades, while all gets the scale and the fade together.
		background.startAnimation(alphaAnimation);
		all.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The runnable, such as finish() on exit, runs only once the set has ended.
				if (runnable != null) {
					runnable.run();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void lottery() {
		final String phone = et_phone.getText().toString();
		// Only emptiness is checked; any non-empty text is saved by setPhone before the network
		// check, so it persists even when offline.
		if (phone == null || phone.length() <= 0) {
			Toast.makeText(this, MyUtil.TranslateChar("请输入正确的联系电话", this), Toast.LENGTH_LONG).show();
		} else {
			setPhone(AcShareLottery.this, phone);
			if (!NetworkDetectorUtil.isNetworkConnected(AcShareLottery.this)) {
				Toast.makeText(AcShareLottery.this, MyUtil.TranslateChar("网络连接失败", AcShareLottery.this), Toast.LENGTH_SHORT).show();
				return;
			}
			final ProgressDialog dialog = ProgressDialog.show(AcShareLottery.this, null, MyUtil.TranslateChar("正在抽奖...", AcShareLottery.this));
			// Cancelling only hides the dialog; the request keeps running and its result still
			// reaches the handler.
			dialog.setCancelable(true);
			new Thread(new Runnable() {
				// Bound to the main looper so dialog, sound, panel and toast updates run on the UI
				// thread while run() works on the background thread.
				private Handler handler = new Handler(getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (dialog != null) {
							dialog.dismiss();
						}
						switch (msg.what) {
							// A win plays the sound, ignoring any failure, so the finish panel is
							// shown either way.
							case 1: {
								try {
									MediaPlayer mediaPlayer = MediaPlayer.create(AcShareLottery.this, R.raw.cashrecivedrevised);
									mediaPlayer.setLooping(false);
									mediaPlayer.setVolume(1f, 1f);
									mediaPlayer.start();
								} catch (Exception e) {
								}
								show(fl_lottery_finish);
							}
							break;
							case 0:
								Toast.makeText(AcShareLottery.this, MyUtil.TranslateChar("抽奖失败", AcShareLottery.this), Toast.LENGTH_SHORT).show();
								break;
							default:
								break;
						}
					}
				};

				@Override
				public void run() {
					try {
						final UserInfo userInfo = UserLocal.ReadUser(AcShareLottery.this);

						// The user record is updated remotely and then locally only when the
						// entered phone differs from the stored one.
						if (!phone.equals(userInfo.Mobile)) {
							userInfo.Mobile = phone;
							UserUtils.ModifyUser(null, userInfo, AcShareLottery.this);
							UserLocal.WriteUser(userInfo, AcShareLottery.this);
						}

						// The reply is trimmed and parsed as an integer: " 1\n" becomes 1 and
						// counts as a win, while any other number, non-numeric text or exception
						// sends 0.
						String url = "http://users.example/WebXmlSources/ShareLottery.aspx?User=" + URLEncoder.encode(userInfo.User, "UTF-8");
						String string = Internet.GetStringFromServer(url, AcShareLottery.this).trim();
						int result = Integer.parseInt(string);
						if (result == 1) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(0);
					}
				}
			}).start();
		}
	}

	private void setUserPhone() {
		String phone = getPhone(AcShareLottery.this);
		if (phone != null && phone.length() > 0) {
			et_phone.setText(phone);
		}
	}

	/**
	 * Hides all three panels and then shows the given one, so only one stays visible.
	 */
	private void show(View view) {
		fl_share.setVisibility(View.GONE);
		fl_lottery.setVisibility(View.GONE);
		fl_lottery_finish.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A confirmed share unlocks the lottery panel.
		if (requestCode == requestCode_share && resultCode == RESULT_OK) {
			show(fl_lottery);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() to suppress the exit transition as well.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		srcBitmap = null;
	}

	private static void setPhone(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("phone", value);
		// commit writes synchronously, so getPhone sees the value right away.
		editor.commit();
	}

	private static String getPhone(Context context) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// Returns null when nothing was saved; setUserPhone then leaves the field empty.
		return sp.getString("phone", null);
	}

	public static void IsOpen(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isOpen", value);
		editor.commit();
	}

	public static boolean IsOpen(Context context) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// Defaults to false, so the lottery entry stays hidden until a fetch stores true.
		return sp.getBoolean("isOpen", false);
	}

	/**
	 * Fire-and-forget: the stuer.js body is decoded with the platform charset and only the exact
	 * text "1" stores true; "1\n", other content or any failure stores false.
	 */
	public static void initLotteryState(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean lottery = false;
				try {
					byte[] webFile = IOUtils.getWebFile(LOTTERY_URL + "/stuer.js");
					String content = new String(webFile);
					lottery = "1".equals(content);
				} catch (Exception e) {
				}
				IsOpen(context, lottery);
			}
		}).start();
	}

}
