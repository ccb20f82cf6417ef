/*
 * Lets the user take or pick a photo, then runs a paid, server-backed face reading in two stages,
 * detection and then analysis, before opening the result screen. The start button's text works as
 * the state: detection after payment, face choice and analysis when several faces are found, then
 * the result. Each stage starts a MyThread that uploads the photo through StartGetData and posts
 * the parsed result to MyHandler on the main thread. In parallel, a ticking Runnable
 * (jianceProgress or updateProgress) sends progress values from 10 to 200, and the handler
 * finishes the stage once measureBean is present. Flags such as measureBean, is_img_null,
 * isManChoose, isBigImg and isFinish are shared by the click, touch, activity-result and handler
 * code.
 */
package predictor.namer.ui.expand.faceRecognition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Random;

import predictor.money.MoneyServer;
import predictor.money.UserHistoryInfo;
import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.myview.FaceLineView;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.myview.MyScrollView;
import predictor.namer.ui.expand.faceRecognition.utils.AnimUtils;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.faceRecognition.utils.FileUtils;
import predictor.namer.ui.expand.faceRecognition.utils.HttpUtils;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.TitleBarView;
import predictor.user.UserInfo;

/**
 * The activity is itself the click listener for the camera, gallery and start buttons, so every
 * start-button state change passes through onClick below.
 */
public class faceMeasureActivity extends BaseActivity implements View.OnClickListener {
	/** 成功 */
	private static final int FINISH_CODE = 258;
	/** 失败 */
	private static final int ERROR_CODE = 257;
	/** 进度条 分数获取 */
	private static final int PROGRESS_CODE = 261;
	/** 面相请求成功代码 */
	private static final int FACE_FINISH_CODE = 262;
	/** 检测 */
	private static final int JAINCE_CODE = 263;
	/** 剪切显示 */
	private static final int PROGRESS_BIG = 264;
	/** 充值成功 */
	private static final int RECHARGE_OK = 2;
	/** 充值失败 */
	private static final int RECHARGE_FAIL = 3;
	/** 充值广播 */
	public static final String pay_broadcast_measure = "pay_broadcast_measure";
	/**
	 * All UI work from the upload thread, the progress tickers, the pay broadcast and the delayed
	 * face overlay reaches the views only through this main-thread handler.
	 */
	private MyHandler mHandler;
	private ImageView face_measure_img;
	/** 红框，蓝线 */
	private ImageView scan_red, scan_blue;
	/** 点切换 */
	private ImageView face_anim2, face_anim3, face_anim4;
	private FaceLineView face_result_progress;
	private TextView man_infor, progress_tv, screat, get_camera, get_photo,
			face_choose;
	private MyPositiveButton startBtn;
	private FrameLayout anim_frame, trans_bmp;
	private MyScrollView scroll;
	private View viewHeight;
	// ////////////pay-------------
	private Dialog payStylePop;
	private String ITEM_SKU = "android.test.purchased";
	private static final String SKU_MEA = "face_fate";
	private boolean isPaySuccess = true;
	private boolean HasMorePerson = false;// 标识是否有多个相貌
	/**
	 * The parsed server result. Null means no result yet: the progress handlers treat that as
	 * still waiting, and the image touch handler offers the photo chooser instead.
	 */
	private MeasureBean measureBean = null;// 解析的bean
	/**
	 * Stays true until onActivityResult decodes a photo. Both start paths refuse to run while it
	 * is set, and VisiableView sets it back to true.
	 */
	private boolean is_img_null = true;// 图像为null
	/**
	 * True while one face of a multi-face photo is shown enlarged. The next tap on the image then
	 * restores the full picture instead of hit-testing.
	 */
	private boolean isBigImg = false;// 是否被切换过
	/**
	 * Set once the final result is shown. Together with HasMorePerson, it makes the image ignore
	 * taps.
	 */
	private boolean isFinish = false;
	/**
	 * Display size of the photo view. It stays zero until the first hit-test tap captures it, and
	 * it is then reused as Glide's override size when the full picture is restored.
	 */
	private int imgWidth = 0, imgHeight = 0;// 图像显示宽高
	/**
	 * True once the user has tapped one face. StartGetData then uploads FaceMeasureImgNameMin, and
	 * FinishUI shows that file instead of the full photo with points.
	 */
	private boolean isManChoose = false;
	private int money = 0;
	/**
	 * Overlay built by the PROGRESS_BIG message and added to trans_bmp. It stays null until a face
	 * has been tapped.
	 */
	private ImageView frameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_recog_measure_view);
		// The handler must exist before registerReceiver, because the receiver posts to mHandler
		// as soon as a pay broadcast arrives.
		mHandler = new MyHandler(faceMeasureActivity.this);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(pay_broadcast_measure);
		// Registered here and unregistered in onDestroy, so pay broadcasts are heard for the whole
		// life of the activity, not only while it is visible.
		registerReceiver(receiver, intentfilter);
		initTitle();
		initUI();
		initData();
		onTouchListener();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// A null token removes every queued tick and the delayed PROGRESS_BIG, so none of them
		// touch views after destruction.
		mHandler.removeCallbacksAndMessages(null);
		// Makes results that arrive late skip their Glide loads.
		isRuning = false;
		super.onDestroy();

	}

	private void initTitle() {
		TitleBarView title = getTitleBar();
		title.setTitle(R.drawable.nav_title_slsm);
		title.addRightButton(title.getShareButton());////分享
	}

	private void initUI() {
		man_infor = (TextView) findViewById(R.id.man_infor);
		scroll = (MyScrollView) findViewById(R.id.scroll);
		face_choose = (TextView) findViewById(R.id.face_choose);
		progress_tv = (TextView) findViewById(R.id.progress_tv);
		scan_red = (ImageView) findViewById(R.id.scan_red);
		scan_blue = (ImageView) findViewById(R.id.scan_blue);
		face_anim2 = (ImageView) findViewById(R.id.face_anim2);
		face_anim3 = (ImageView) findViewById(R.id.face_anim3);
		face_anim4 = (ImageView) findViewById(R.id.face_anim4);
		get_camera = (TextView) findViewById(R.id.get_camera);
		get_photo = (TextView) findViewById(R.id.get_photo);
		face_measure_img = (ImageView) findViewById(R.id.face_measure_img);
		face_result_progress = (FaceLineView) findViewById(R.id.face_result_progress);
		startBtn = (MyPositiveButton) findViewById(R.id.startBtn);
		viewHeight = findViewById(R.id.viewHeight);
		screat = (TextView) findViewById(R.id.screat);
		anim_frame = (FrameLayout) findViewById(R.id.anim_frame);
		trans_bmp = (FrameLayout) findViewById(R.id.trans_bmp);
		get_photo.setOnClickListener(this);
		get_camera.setOnClickListener(this);
		startBtn.setOnClickListener(this);
	}

	private void initData() {
		// Starts the dot animation shown while no photo has been chosen.
		AnimUtils.getInstance(faceMeasureActivity.this).StartAnim(face_anim2,
				face_anim3, face_anim4);
		// 设置相关文字
		startBtn.setText(getResources().getString(R.string.face_jiance));
		// The result line starts drawn full; both start paths reset it with setZero.
		face_result_progress.updateLineProgress(100);
		// ////////支付////////
		startBtn.setText(getResources().getString(R.string.face_jiance)
				+ getTrStr("(28元)"));
	}

	class OnclickOpenPayStyle implements View.OnClickListener {
		private int rechargeID;
		private int requestMoney = 0;
		private String des = "";
		private String sku = "";
		private int sumAppMoney;

		// 金额: 的id ; 充值金额;充值描述; 实际兑换充值;

		public OnclickOpenPayStyle(int rechargeID, int requestMoney,
				String des, int sumAppMoney, String sku) {
			this.rechargeID = rechargeID;
			this.requestMoney = requestMoney;
			this.des = des;
			this.sumAppMoney = sumAppMoney;
			this.sku = sku;
		}

		@Override
		public void onClick(View v) {
			initPopWindow(rechargeID, requestMoney, des, sumAppMoney, sku);
			if (payStylePop.isShowing()) {
				payStylePop.dismiss();
			} else {
				payStylePop.show();
			}
		}

	}

	private void initPopWindow(int rechargeID, int requestMoney, String des,
			int sumAppMoney, String sku) {
	}

	public class payClick implements View.OnClickListener {
		private int rechargeID;
		private int requestMoney = 0;
		private String des = "";
		private int sumAppMoney;

		public payClick(int rechargeID, int requestMoney, String des,
				int sumAppMoney, String sku) {
			this.rechargeID = rechargeID;
			this.requestMoney = requestMoney;
			this.des = des;
			this.sumAppMoney = sumAppMoney;
			ITEM_SKU = sku;
		}

		@Override
		public void onClick(View v) {
			payStylePop.dismiss();
			v.getId();
		}

		private void zfbPay() {
		}

	}

	private String getTrStr(String string) {
		// Every user-visible string built in code goes through MyUtil.TranslateChar with this
		// activity as context.
		return MyUtil.TranslateChar(string, faceMeasureActivity.this);
	}

	private void getMoneyTotal(final UserInfo info) {
		// Queries the user's history on a new thread and stores its money in the field from that
		// thread. No UI is touched, and a null result leaves money unchanged.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Date date = new Date();
				UserHistoryInfo userHistoryInfo = MoneyServer
						.GetUserHistoryInfo(0, info.User, false, 0, -1, date,
								date, context);
				if (userHistoryInfo != null) {
					int money = userHistoryInfo.money;
					faceMeasureActivity.this.money = money;
				}
			}
		}).start();
	}

	/**
	 * Reached from the RECHARGE_OK message after a successful pay broadcast; it starts the
	 * detection stage directly.
	 */
	public void MoneyTime() {
		ClickGetFace();
	}

	/**
	 * Returns the screen to the photo-picking state after an error dialog. It clears the image,
	 * result and face choice, and cancels queued detection ticks so a new run counts from zero.
	 */
	private void VisiableView() {// ---------------------------------------
		man_infor.setText(getResources().getString(R.string.sex_age));
		get_camera.setVisibility(View.VISIBLE);
		get_photo.setVisibility(View.VISIBLE);
		progress_tv.setVisibility(View.GONE);
		face_result_progress.setVisibility(View.GONE);
		viewHeight.setVisibility(View.VISIBLE);
		startBtn.setVisibility(View.VISIBLE);
		face_measure_img.setImageDrawable(null);
		is_img_null = true;
		startBtn.setText(getResources().getString(R.string.face_jiance));
		anim_frame.setVisibility(View.VISIBLE);
		screat.setText("");
		screat.setVisibility(View.VISIBLE);
		measureBean = null;
		isManChoose = false;
		scroll.setValue(true);
		removeJianceRun();
	}

	/**
	 * Ends detection. With more than one face, the user must tap one, so the button becomes
	 * face_analyse and the photo is drawn with points and the last flag false. With a single face,
	 * control goes straight to FinishUI.
	 */
	private void JainceFinishUI(boolean is) {// ----------------------完成后测试进度
		scroll.setValue(true);
		startBtn.setVisibility(View.VISIBLE);
		startBtn.setText(getResources().getString(R.string.face_analyse));
		screat.setText("");
		screat.setVisibility(View.VISIBLE);
		if (measureBean.getRows().getFace_num() > 1) {// 当多余一个时
			HasMorePerson = true;
			face_choose.setVisibility(View.VISIBLE);
			progress_tv.setText(getResources()
					.getString(R.string.face_jianceed));
			if (measureBean.getRows().getFace_num() > 1) {
				isManChoose = false;
			}
		} else {
			FinishUI();
		}
		if (isRuning) {// 当切换到其他界面时则不刷新
			Glide.with(this).load(
					ImageUtils.getInstance().drawPointBitmap_Bytes(
							getApplicationContext(),
							measureBean,
							IDUtils.getInstance().getFilePath(this)
									+ IDClass.FaceMeasureImgName, false))
					.into(face_measure_img);
		}
		// The scan animation is stopped on both branches, including the one-face path that already
		// stopped it in FinishUI.
		AnimUtils.getInstance(faceMeasureActivity.this).StopScanAnim(scan_red,
				scan_blue);// 停止红线
	}

	/**
	 * Shows the final state: sex and age for face index 0, and a face_check_result button whose
	 * next click opens the result activity.
	 */
	private void FinishUI() {// ----------------------------------完成后显示结果
		isFinish = true;
		scroll.setValue(true);
		man_infor.setText(getTrStr(DataUtils.getInstance(this).getSex_Age(                
				measureBean, true, 0)));
		AnimUtils.getInstance(this).StopScanAnim(scan_red,scan_blue);
		startBtn.setVisibility(View.VISIBLE);
		startBtn.setText(getResources().getString(R.string.face_check_result));
		screat.setText("");
		screat.setVisibility(View.VISIBLE);
		progress_tv.setText(getResources().getString(R.string.face_pro0100));
		// A chosen face is shown from the cropped file written by the touch handler. Otherwise the
		// full photo is redrawn with points, passing true where JainceFinishUI passes false.
		if (isManChoose) {
			if (isRuning) {// 当切换到其他界面时则不刷新
				Glide.with(faceMeasureActivity.this)
						.load(new File(IDUtils.getInstance().getFilePath(
								faceMeasureActivity.this)+ IDClass.FaceMeasureImgNameMin))
						.into(face_measure_img);
			}
		} else {
			if (isRuning) {// 当切换到其他界面时则不刷新
				Glide.with(faceMeasureActivity.this).load(
						ImageUtils.getInstance().drawPointBitmap_Bytes(
								getApplicationContext(),
								measureBean,
								IDUtils.getInstance().getFilePath(
										faceMeasureActivity.this)
										+ IDClass.FaceMeasureImgName, true))
						.into(face_measure_img);
			}
		}
	}

	private void removeJianceRun() {
		// Only the queued detection tick is cancelled. The counter lives in the activity rather
		// than in the Runnable, so it is reset here as well.
		mHandler.removeCallbacks(jianceProgress);
		jianceProgressID = 0;
	}

	/**
	 * Counterpart of VisiableView: it hides the picking controls and the button while a stage is
	 * running.
	 */
	private void GoneFinish() {
		get_camera.setVisibility(View.GONE);
		get_photo.setVisibility(View.GONE);
		progress_tv.setVisibility(View.VISIBLE);
		face_result_progress.setVisibility(View.VISIBLE);
		viewHeight.setVisibility(View.GONE);
		startBtn.setVisibility(View.GONE);
	}

	/**
	 * Runs on MyThread because it performs the network upload. Any exception leaves result null. A
	 * null or empty result is posted as ERROR_CODE with an obj that does not parse as a number, so
	 * the dialog falls back to flag 2 and the generic warn_no_face text. Success posts the raw
	 * JSON as FINISH_CODE.
	 */
	private void StartGetData() {// -----------------------------开启线程获取数据
		// 数据图像
		String result = null;
		try {
			result = HttpUtils.getInstance().FaceMeasure(
					IDUtils.getInstance().getMd5Url_Mea(
							getApplicationContext(), "&wh=50"),
					IDUtils.getInstance().getFilePath(
							faceMeasureActivity.this)
							+ (isManChoose ? IDClass.FaceMeasureImgNameMin
									: IDClass.FaceMeasureImgName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null || result.equalsIgnoreCase("")) {
			mHandler.obtainMessage(ERROR_CODE, result).sendToTarget();
		} else {
			mHandler.obtainMessage(FINISH_CODE, result).sendToTarget();
		}
	}

	/**
	 * Analysis stage, started by the face_analyse button. It checks the network before the photo,
	 * starts the scan animation, spawns the upload thread and starts updateProgress, which ends in
	 * FinishUI.
	 */
	private void ClickStart() {// -----------------------------点击开始
		screat.setText("");
		screat.setVisibility(View.VISIBLE);
		int type = NetworkDetectorUtil.getNetworkType(this);
		if (type == 0) {
			Toast.makeText(this, getResources().getString(R.string.no_net),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (is_img_null) {
			Toast.makeText(this, R.string.face_warn_img, Toast.LENGTH_SHORT)
					.show();
		} else {
			GoneFinish();
			face_result_progress.setZero();
			AnimUtils.getInstance(faceMeasureActivity.this).setBool();// 是否需要滚动
			AnimUtils.getInstance(faceMeasureActivity.this).StartRed(scan_red,
					scan_blue);
			AnimUtils
					.getInstance(faceMeasureActivity.this)
					.startScreat(screat, progress_tv, startBtn,
							50000);

			// Scrolling is switched off for the run; JainceFinishUI, FinishUI and VisiableView
			// switch it back on.
			scroll.setValue(false);
			MyThread thread = new MyThread(faceMeasureActivity.this);
			thread.start();
			// The first tick is posted at once. Later ticks are rescheduled by the PROGRESS_CODE
			// handler, not by the Runnable itself.
			mHandler.post(updateProgress);
		}
	}

	/**
	 * Detection stage, reached only through MoneyTime after payment. The setup matches ClickStart,
	 * but it checks the photo before the network and drives jianceProgress, whose end goes through
	 * JainceFinishUI.
	 */
	private void ClickGetFace() {// -------------------------点击分析相貌
		if (is_img_null) {
			Toast.makeText(this, R.string.face_warn_img, Toast.LENGTH_SHORT)
					.show();
		} else {
			screat.setText("");
			screat.setVisibility(View.VISIBLE);
			int type = NetworkDetectorUtil.getNetworkType(this);
			if (type == 0) {
				Toast.makeText(this, getResources().getString(R.string.no_net),
						Toast.LENGTH_SHORT).show();
				return;
			}
			GoneFinish();
			face_result_progress.setZero();
			AnimUtils.getInstance(faceMeasureActivity.this).setBool();// 是否需要滚动
			AnimUtils.getInstance(faceMeasureActivity.this).StartRed(scan_red,
					scan_blue);
			scroll.setValue(false);
			AnimUtils
					.getInstance(faceMeasureActivity.this)
					.startScreat(screat, progress_tv, startBtn,
							50000);
			MyThread thread = new MyThread(faceMeasureActivity.this);
			thread.start();
			mHandler.post(jianceProgress);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_camera:
			if (!IDUtils.getInstance().getSD()) {// 无SD卡
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.face_nosd),
						Toast.LENGTH_LONG).show();
				return;
			}
			// The camera writes the full-size picture to FaceMeasureImgName through EXTRA_OUTPUT.
			// Request code 4097 routes the result to the camera branch of onActivityResult, which
			// reads that same file.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE",
					null);
			intent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(FileUtils.getInstance(faceMeasureActivity.this)
									.CreateFile(IDUtils.getInstance()
													.getFilePath(faceMeasureActivity.this),
											IDClass.FaceMeasureImgName)));
			startActivityForResult(// 跳转到相机Activity
					intent, 4097);
			break;
		case R.id.get_photo:
			if (!IDUtils.getInstance().getSD()) {// 无SD卡
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.face_nosd),
						Toast.LENGTH_LONG).show();
				return;
			}
			// Request code 4098 routes the result to the gallery branch, which reads the picked
			// content Uri.
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent1, 4098);
			break;
		case R.id.startBtn:
			int type = NetworkDetectorUtil.getNetworkType(this);
			// The button text selects the stage. The face_jiance prefix means detection, exact
			// face_analyse means analysis, and any other text means the result is ready.
			if (startBtn.getText().startsWith(
					getResources().getString(R.string.face_jiance))) {// 检测
				if (type == 0) {
					Toast.makeText(faceMeasureActivity.this,
							getResources().getString(R.string.no_net),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (is_img_null) {
					Toast.makeText(this, R.string.face_warn_img,
							Toast.LENGTH_SHORT).show();
				} else {
					// Detection is not started here. A later pay broadcast with code 1 starts it
					// through RECHARGE_OK and MoneyTime.
					new NamePayUtil().showGoodNameDialog(this,
							"扫脸算命", 28.0F);
				}
			} else if (startBtn.getText().equalsIgnoreCase(
					getResources().getString(R.string.face_analyse))) {
				// With several faces and none tapped, analysis would upload the whole photo, so
				// the user is asked to pick a face first.
				if (!isManChoose && measureBean.getRows().getFace_num() > 1) {// 多于1个且没有选择时
					Toast.makeText(this 
							,
							getResources().getString(R.string.face_please_choose),
							Toast.LENGTH_SHORT).show();
				} else if (type == 0) {
					Toast.makeText(faceMeasureActivity.this,
							getResources().getString(R.string.no_net),
							Toast.LENGTH_SHORT).show();
				} else {// 解析
					face_choose.setVisibility(View.GONE);
					ClickStart();
				}
			} else {// 剩下来的是点击检查结果
				if (!isPaySuccess) {// 本地支付是否开放
					if (type == 0) {
						Toast.makeText(faceMeasureActivity.this,
								getResources().getString(R.string.no_net), Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				if (isPaySuccess) {
					// Because MeasureBean is put into the Intent as an extra, it must be
					// Serializable or Parcelable. The extras from=1 and hasMore go to the result
					// screen along with it.
					Intent intent2 = new Intent(faceMeasureActivity.this,
							faceMMResultActivity.class);
					intent2.putExtra("from", 1);
					intent2.putExtra("bean", measureBean);
					intent2.putExtra("hasMore", HasMorePerson);
					startActivity(intent2);
				}
			}

			break;
		}

	}

	/**
	 * Set false only in onDestroy; every Glide load in this class is skipped after that.
	 */
	private boolean isRuning = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or gallery screen returns another result code and changes nothing.
		if (resultCode == RESULT_OK) {// 得到从跳转Activity的返回码判读是否成功
			if (requestCode == 4098 && data!=null) {
				// Hides the placeholder animation frame; VisiableView shows it again.
				anim_frame.setVisibility(View.GONE);
				Uri uri = data.getData();// 得到从相册返回的图片的路径
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = getContentResolver().query(uri, proj,
						null, null, null);
				if (actualimagecursor != null)
					actualimagecursor.moveToFirst();
				try {
					// The options come from one stream and the bitmap is decoded from a second
					// one, because reading the options consumes the first stream.
					BitmapFactory.Options options = null;
					options = ImageUtils.getInstance().getBitmapOptions(
							getContentResolver().openInputStream(uri), false);
					Bitmap bitmap = BitmapFactory.decodeStream(
							getContentResolver().openInputStream(uri), null,
							options);
					int digree = 0;
					// Reading the EXIF rotation needs a real file path. For a Uri without one, the
					// exception is swallowed and the bitmap is kept unrotated.
					try {
						String path = FileUtils.getInstance(
								faceMeasureActivity.this).getRealFilePath(uri);
						digree = ImageUtils.getInstance().readPictureDegree(
								path);
						bitmap = ImageUtils.getInstance().rotaingImageView(
								digree, bitmap);
					} catch (Exception e3) {
						// 读取不到角度认为是从第三方获取
					}

					byte[] bitmapBytes = null;
					if (isRuning) {// 当切换到其他界面时则不刷新
						bitmapBytes = ImageUtils.getInstance().Bitmap2Bytes(bitmap);
						// override limits the displayed decode to 1500 by 1500 pixels.
						Glide.with(faceMeasureActivity.this)
								.load(bitmapBytes).asBitmap()
								.override(1500, 1500)
								.into(face_measure_img);
					}
					is_img_null = false;
					// 剪切保存至本地
					ImageUtils.getInstance().compressBmpToFile(
							getApplicationContext(), bitmap,
							1);
					bitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 4097) {
				// No null check on data here, because the camera result is read from the file
				// named in EXTRA_OUTPUT, not from the Intent.
				anim_frame.setVisibility(View.GONE);
				try {
					// 相机不能设置图片大小.采用大图片读取
					BitmapFactory.Options options = null;
					String bitmapWay = IDUtils.getInstance().getFilePath(
							faceMeasureActivity.this)
							+ IDClass.FaceMeasureImgName;
					options = ImageUtils.getInstance().getBitmapOptions(
							new FileInputStream(new File(bitmapWay)), false);
					Bitmap bitmap = BitmapFactory.decodeStream(
							new FileInputStream(new File(bitmapWay)), null,
							options);

					int degree = 0;
					byte[] bitmapBytes = null;
					// The angle comes from the file the camera wrote, and it is applied before
					// both display and saving, so the uploaded image is upright.
					degree = ImageUtils.getInstance().readPictureDegree(
							IDUtils.getInstance().getFilePath(
									faceMeasureActivity.this)
									+ IDClass.FaceMeasureImgName);
					bitmap = ImageUtils.getInstance()
							.rotaingImageView(degree, bitmap);
					if (isRuning) {// 当切换到其他界面时则不刷新
						bitmapBytes = ImageUtils.getInstance()
								.Bitmap2Bytes(bitmap);
						Glide.with(faceMeasureActivity.this).load(
								bitmapBytes).asBitmap().into(face_measure_img);
					}
					is_img_null = false;
					ImageUtils.getInstance().compressBmpToFile(
							getApplicationContext(), bitmap,
							1);
					bitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// ///////////////dialog///////////
	public void getWarrnDialog(int type) {// 提示警告dialog
		// Type 0 and 1 select the woman and man messages, and 3 the network message. Any other
		// value, including the 2 used for unparsable error payloads, keeps the default
		// warn_no_face text.
		String message = getResources().getString(R.string.warn_no_face);
		switch (type) {
		case 0:
			message = getResources().getString(R.string.warn_no_face_woman);
			break;
		case 1:
			message = getResources().getString(R.string.warn_no_face_man);
			break;
		case 3:
			message = getResources().getString(R.string.warn_no_face_net);
			break;
		}
		// The dialog cannot be cancelled, so its positive button is the only way out, and that
		// button resets the screen through VisiableView.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.warn))
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.positive),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								VisiableView();
								dialog.dismiss();
							}
						}).show();
	}

	// ///////////////线程///////////
	private static class MyThread extends Thread {
		/**
		 * A weak reference keeps a finished activity from being held by the upload thread. If the
		 * activity has already been collected, nothing is uploaded and no message is posted.
		 */
		WeakReference<faceMeasureActivity> mThreadActivityRef;

		public MyThread(faceMeasureActivity activity) {
			mThreadActivityRef = new WeakReference<faceMeasureActivity>(
					activity);
		}

		@Override
		public void run() {
			super.run();
			if (mThreadActivityRef == null) {
				return;
			}
			if (mThreadActivityRef.get() != null) {
				mThreadActivityRef.get().StartGetData();
			}

		}

	}

	// ////////handler//////
	static class MyHandler extends Handler {
		/**
		 * The handler is static and holds the activity weakly. Messages arriving after the
		 * activity has been collected stop at the null check below.
		 */
		private WeakReference<faceMeasureActivity> mOuter;

		public MyHandler(faceMeasureActivity activity) {
			mOuter = new WeakReference<faceMeasureActivity>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			final faceMeasureActivity activity = mOuter.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			// Only the bean is stored here, marked with type 1. The running ticker sees it on its
			// next tick and finishes the UI.
			case FINISH_CODE:
				String result = (String) msg.obj;
				// 转换为json对象
				activity.measureBean = DataUtils.getInstance(
						activity.getApplicationContext()).getBeanFromJson(
						result);
				activity.measureBean.setType(1);
				break;
			case FACE_FINISH_CODE:// 请求成功后跳转到结果相貌
				String result2 = (String) msg.obj;
				// 转换为json对象
				activity.measureBean = DataUtils.getInstance(
						activity.getApplicationContext())
						.getBeanFromJson(result2);
				break;
			// Detection tick. Values 10 to 90 move the line to the value plus a random 0 to 8, and
			// 100 matches neither test and only reschedules. The first value above 100 with a bean
			// finishes the stage, at 110 at the earliest. Without a bean, ticks continue until
			// 200, which posts ERROR_CODE "3" and shows the network dialog.
			case JAINCE_CODE:
				Random random2 = new Random();
				int ran2 = random2.nextInt(9);
				if (Integer.parseInt((String) msg.obj) < 100) {// 这里最多是条形的长度,恰好100的时候会有个失败
					activity.face_result_progress.setProgress(Integer
							.parseInt((String) msg.obj) + ran2);
				}
				// A parsed bean with zero faces counts as failure: ERROR_CODE without obj shows
				// the generic warn_no_face dialog.
				if (Integer.parseInt((String) msg.obj) > 100
						&& activity.measureBean != null) {
					// 判断是否是成功状态
					if (activity.measureBean.getRows().getFace_num() == 0) {// 空向
						activity.mHandler.obtainMessage(ERROR_CODE).sendToTarget();
						break;
					}
					activity.face_result_progress.setProgress(100);
					activity.progress_tv.setText(activity.getResources()
							.getString(R.string.face_pro0100));
					// 结束时统一显示结果
					activity.JainceFinishUI(true);
				} else if (Integer.parseInt((String) msg.obj) > 190
						&& activity.measureBean == null) {// 算命结束前发生了错误
					activity.mHandler.obtainMessage(ERROR_CODE, "3").sendToTarget();
				} else {
					// While waiting for the server, ticks are 2500 ms apart; once the bean exists
					// they come every 500 ms. For example, a bean present at tick 50 finishes at
					// tick 110, six ticks or about three seconds later.
					if (activity.measureBean == null) {// 延迟以便于结果呈现
						activity.mHandler.postDelayed(activity.jianceProgress,
								2500L);
					} else {
						activity.mHandler.postDelayed(activity.jianceProgress,
								500L);// 面相结束后延迟后面的
					}
					int nn = Integer.parseInt((String) msg.obj);
					if (nn < 100) {
						// The status text resource is looked up by name. For example, nn 30 gives
						// face_pro030 and nn 40 gives face_pro040_success.
						int id = activity.getResources().getIdentifier(
								"face_pro0" + nn + (nn == 40 ? "_success" : ""),
								"string", activity.getPackageName());
						activity.progress_tv.setText(id);
					}
				}
				break;
			// Same scheme for the analysis stage, except that ticks stay 2500 ms apart. The end
			// goes through FinishUI and sets isFinish.
			case PROGRESS_CODE:
				Random random = new Random();
				int ran = random.nextInt(9);
				if (Integer.parseInt((String) msg.obj) < 100) {// 这里最多是条形的长度
					activity.face_result_progress.setProgress(Integer
							.parseInt((String) msg.obj) + ran);
				}
				if (Integer.parseInt((String) msg.obj) > 100
						&& activity.measureBean != null) {
					// 判断是否是成功状态
					if (activity.measureBean.getRows().getFace_num() == 0) {// 空向
						activity.mHandler.obtainMessage(ERROR_CODE).sendToTarget();
						break;
					}
					activity.isFinish = true;
					activity.face_result_progress.setProgress(100);
					activity.progress_tv.setText(activity.getResources()
							.getString(R.string.face_pro0100));
					// 结束时统一显示结果
					activity.FinishUI();
				} else if (Integer.parseInt((String) msg.obj) > 190
						&& activity.measureBean == null) {// 算命结束前发生了错误
					activity.mHandler.obtainMessage(ERROR_CODE, "3").sendToTarget();
				} else {
					activity.mHandler.postDelayed(activity.updateProgress,
							2500L);
					int nn = Integer.parseInt((String) msg.obj);
					if (nn < 100) {
						int id = activity.getResources().getIdentifier(
								"face_pro0" + nn + (nn == 40 ? "_success" : ""),
								"string", activity.getPackageName());
						activity.progress_tv.setText(id);
					}
				}
				break;
			case ERROR_CODE:
				AnimUtils.getInstance(activity).StopScanAnim(activity.scan_red,
						activity.scan_blue);
				// The flag defaults to 2 whenever obj is null or not numeric, which selects the
				// generic message in getWarrnDialog.
				int flag = 2;
				try {
					String text = (String) msg.obj;
					flag = Integer.parseInt(text);
				} catch (Exception e) {
				}
				activity.getWarrnDialog(flag);
				break;
			case RECHARGE_OK:
				activity.MoneyTime();
				break;
			case PROGRESS_BIG:
				// Sent 60 ms after a face tap. The index in obj selects the face whose overlay is
				// rendered at the photo view's current size and stacked on trans_bmp, followed by
				// the media cue.
				byte[] bytes = ImageUtils.getInstance().getTrans_Point_Bmp(
						activity.getApplicationContext(), activity.measureBean,
						Integer.parseInt((String) msg.obj),
						activity.face_measure_img.getWidth(),
						activity.face_measure_img.getHeight(), false);
				activity.frameView = new ImageView(activity);
				activity.frameView.setScaleType(ImageView.ScaleType.FIT_XY);
				activity.frameView.setAdjustViewBounds(true);
				activity.frameView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length));
				activity.trans_bmp.addView(activity.frameView);
				DataUtils.getInstance(activity.getApplicationContext())
						.startMedia();
				break;

			}
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Only code 1 counts; a missing extra reads as -1 and is ignored. Posting through the
			// handler runs MoneyTime on the main thread.
			int code = arg1.getIntExtra("code", -1);
			if (code == 1) {
				Message message = Message.obtain();
				message.what = RECHARGE_OK;
				message.obj = "";
				mHandler.sendMessage(message);
			}
		}

	};
	/**
	 * The counter lives inside the Runnable and carries over between runs. Each run adds 10 and
	 * posts the value while it is at most 200, and it resets to 0 only when it reaches exactly
	 * 200.
	 */
	Runnable updateProgress = new Runnable() {
		int progress = 0;

		@Override
		public void run() {
			progress += 10;
			if (progress <= 200) {
				mHandler.obtainMessage(PROGRESS_CODE, progress + "").sendToTarget();
			}
			if (progress == 200) {
				mHandler.removeCallbacks(updateProgress);
				progress = 0;
			}
		}
	};
	/**
	 * Kept in the activity rather than in the Runnable so that removeJianceRun can reset it.
	 */
	private int jianceProgressID = 0;
	Runnable jianceProgress = new Runnable() {
		@Override
		public void run() {
			jianceProgressID += 10;
			if (jianceProgressID <= 200) {
				mHandler.obtainMessage(JAINCE_CODE, jianceProgressID + "")
						.sendToTarget();
			}
			if (jianceProgressID == 200) {
				mHandler.removeCallbacks(jianceProgress);
				jianceProgressID = 0;
			}
		}
	};

	private void onTouchListener() {
		face_measure_img.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN acts, but the method returns true for every event, so the image
				// consumes all touches.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isFinish && HasMorePerson) {// 当完成后还原到纯色
						return true;
					}
					if (measureBean == null) {
						showChooseDialog();
						return true;
					}
					// Second tap after enlarging: the overlay is cleared and the full photo with
					// all points is reloaded at the cached view size.
					if (isBigImg) {
						isBigImg = false;
						isManChoose = false;
						if (measureBean.getRows().getFace_num() > 1) {
							man_infor.setText(getResources().getString(
									R.string.sex_age));
						}
						// frameView is still null if no overlay has been built yet; that exception
						// is swallowed.
						try {
							frameView.setImageBitmap(null);
						} catch (Exception e) {
						}
						DataUtils.getInstance(getApplicationContext())
								.startMedia();
						if (isRuning) {// 当切换到其他界面时则不刷新
							Glide.with(faceMeasureActivity.this)
									.load(ImageUtils.getInstance()
													.drawPointBitmap_Bytes(getApplicationContext(),
															measureBean,
															IDUtils.getInstance()
																	.getFilePath(faceMeasureActivity.this)
																	+ IDClass.FaceMeasureImgName,
															true))
									.override(imgWidth,imgHeight)
									.into(face_measure_img);
						}
					} else {// 得到触摸的点,判断是否触到图像上，触到指定数据
						int nums = measureBean.getRows().getFace_num();
						float x = event.getRawX();
						float y = event.getRawY();
						int scrollY = scroll.getScrollY();
						// Raw Y is relative to the screen; adding scrollY maps it into the scroll
						// content, where y0 is measured.
						y += scrollY;
						try {
							// 图片的虚拟比例和真实比例的差
							Bitmap bitmap = BitmapFactory
									.decodeFile(IDUtils.getInstance()
											.getFilePath(faceMeasureActivity.this)
											+ IDClass.FaceMeasureImgName);
							float imgWidthTr = bitmap.getWidth();
							float imgHeightTr = bitmap.getHeight();
							// 真实图像大小
							if (imgWidth == 0) {
								imgWidth = face_measure_img.getWidth();
							}
							if (imgHeight == 0) {
								imgHeight = face_measure_img.getHeight();
							}
							int screenWidth = getWindowManager()
									.getDefaultDisplay().getWidth();
							// Horizontal offset of the centred photo, computed with integer
							// division. For example, a 1080 px screen and a 900 px view give 90.
							float x0 = (screenWidth - imgWidth) / 2;
							// 此处为背景图片的高度
							float y0 = DisplayUtil.dip2px(faceMeasureActivity.this, 59)
									+ DisplayUtil.getStatusHeight(faceMeasureActivity.this);
							int scrollHeight = DisplayUtil
									.dip2px(faceMeasureActivity.this, 352);
							y0 += (scrollHeight - imgHeight) / 2;

							// Scale from photo pixels to view pixels; for example, an 1800 px wide
							// photo in a 900 px view gives 0.5.
							float sx = imgWidth / imgWidthTr;
							float sy = imgHeight / imgHeightTr;
							// face_rect is flat, with four values per face (left, top, width,
							// height) in photo pixels, so face k starts at index 4k.
							for (int i = 0; i < nums * 4; i += 4) {
								// 判断是否被触摸
								float leftX = 0, rightX = 0;
								if (sx > 1) {
									// With left 400, width 200, sx 0.5 and x0 90, the span is 290
									// to 390, so a tap at x 300 falls inside.
									leftX = measureBean.getRows()
											.getFace_rect().get(i) * sx + x0;
									rightX = leftX
											+ measureBean.getRows()
													.getFace_rect()
													.get(i + 2) * sx;
								} else {
									leftX = measureBean.getRows()
											.getFace_rect().get(i) * sx + x0;
									rightX = leftX
											+ measureBean.getRows()
													.getFace_rect()
													.get(i + 2) * sx;
								}
								float topY = 0, bottomY = 0;
								if (sy > 1) {
									topY = measureBean.getRows()
											.getFace_rect().get(i + 1)
											* sy + y0;
									bottomY = topY
											+ measureBean.getRows()
													.getFace_rect()
													.get(i + 3) * sy;
								} else {
									topY = measureBean.getRows()
											.getFace_rect().get(i + 1)
											* sy + y0;
									bottomY = topY
											+ measureBean.getRows()
													.getFace_rect()
													.get(i + 3) * sy;
								}
								// The comparisons are strict, so a tap exactly on an edge misses.
								// The first matching face wins because of the break below.
								if (x > leftX && x < rightX && y > topY
										&& y < bottomY) {// 触摸区域
									int index = i / 4;
									man_infor
											.setText(getTrStr(DataUtils
													.getInstance(
															faceMeasureActivity.this)
													.getSex_Age_Position(
															measureBean,
															true, 0, index)));
									byte[] bytes = null;
									if (isRuning) {
										bytes = ImageUtils.getInstance().drawPointBig_Bytes(
												getApplicationContext(),                                                                      //多人脸点切换，切掉人脸点
														measureBean,
														IDUtils.getInstance().getFilePath(faceMeasureActivity.this)+ IDClass.FaceMeasureImgName,
														i, false);
										Glide.with(faceMeasureActivity.this)
												.load(bytes)
												.into(face_measure_img);
									}
									isBigImg = true;
									isBigImg = true;
									isManChoose = true;
									// The enlarged image is also written through BmpToFile; this
									// runs after the Glide load above.
									Bitmap bt = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
									ImageUtils.getInstance().BmpToFile(faceMeasureActivity.this, bt, 1);
									Message message = mHandler.obtainMessage();
									message.obj = index + "";
									message.what = PROGRESS_BIG;
									// The overlay for the tapped face is built by the PROGRESS_BIG
									// case of MyHandler.
									mHandler.sendMessageDelayed(message, 60);
									break;
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return true;
			}
		});
	}

	/**
	 * Offered when the image is tapped before any result exists. Its two choices reuse request
	 * codes 4097 and 4098, so results go through the same onActivityResult branches.
	 */
	public void showChooseDialog() {
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		final View view = LayoutInflater.from(this).inflate(R.layout.face_choose_photo_view, null);
		builder.setView(view);
		// The width is changed after show(), once the dialog window exists. At 70 percent, a 1080
		// px screen gives 756 px.
		final AlertDialog dialog = builder.show();
		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.7); // 设置宽为屏幕宽的七成
		dialog.getWindow().setAttributes(p); // 设置生效
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 使dialog背景为透明或不是直角
		TextView camera = (TextView) view.findViewById(R.id.camera);
		TextView photo = (TextView) view.findViewById(R.id.photo);

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE",
						null);
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(FileUtils
										.getInstance(faceMeasureActivity.this)
										.CreateFile(IDUtils.getInstance()
														.getFilePath(faceMeasureActivity.this),
												IDClass.FaceMeasureImgName)));
				startActivityForResult(// 跳转到相机Activity
						intent, 4097);
			}
		});
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 4098);
			}
		});
	}
}
