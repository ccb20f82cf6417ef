/*
 * Runs a paid face analysis screen in one of two modes chosen by the "isage" extra, age or beauty;
 * the modes differ in theme, price label, server URL and result type. The user first supplies a
 * photo from the gallery or camera, which onActivityResult shows and saves before marking the
 * image as present. Tapping start opens a payment dialog; a pay_broadcast_age broadcast with code
 * 1 reaches the handler as RECHARGE_OK and starts the test. During the test MyThread sends the
 * server JSON back through mHandler while the TestPro runnable ticks the progress every 500 ms.
 * The run finishes once a parsed MeasureBean exists after tick 100, or fails at tick 200 without
 * one; after that, taps on the photo hit-test the face rectangles to switch between an enlarged
 * face and the whole photo.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.Random;

import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.myview.FaceLineView;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.myview.MyScrollView;
import predictor.namer.ui.expand.faceRecognition.utils.AnimUtils;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.faceRecognition.utils.FaceAgeBeautyUtils;
import predictor.namer.ui.expand.faceRecognition.utils.FileUtils;
import predictor.namer.ui.expand.faceRecognition.utils.HttpUtils;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.TitleBarView;

/**
 * All UI changes run on the main thread: MyThread only calls StartGetData, which hands its result
 * to mHandler, and mHandler is created in onCreate.
 */
public class FaceAgeBeautActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBarView;
    private RelativeLayout photo_bg_layout;
    private MyScrollView scroll;

    private TextView get_photo;
    private TextView get_camera;
    private TextView remind_tv;
    private FrameLayout remind_lay;

    private TextView screat;
    private ImageView scan_red;
    private ImageView scan_blue;
    private ImageView face_a_b_img, face_anim2, face_anim3, face_anim4;

    private TextView progress_tv;
    private FaceLineView face_result_progress;
    private FrameLayout anim_frame;

    private MyPositiveButton startBtn;

    /**
     * Non-null while a warning is showing; getWarrnDialog returns early in that case, so at most
     * one dialog is shown, and the positive button clears it.
     */
    private Dialog warnDialog;
    private MyHandler mHandler;
    /**
     * isRuning turns false in onDestroy so that showBmp stops starting Glide loads once the
     * activity is gone.
     */
    private boolean isPaySuccess = true, isAge = true, isRuning = true;
    /**
     * is_img_null stays true until onActivityResult loads a photo, and turns true again after
     * VisiableView; the start button refuses to go on while it is true. isBigImg records whether
     * one enlarged face is shown, so the next tap either enlarges a face or restores the photo.
     */
    private boolean is_img_null = true, isBigImg = false;
    private ImageView frameView;
    /**
     * imgWidth and imgHeight cache the photo view's measured size on the first face tap, with 0
     * meaning not yet read; testProID is the TestPro tick counter, stepping by 10 up to 200.
     */
    private int imgWidth = 0, imgHeight = 0, testProID = 0;

    private static final int FACE_AGE_TEST = 0X101;
    private static final int FACE_AGE_ERROR = 0X102;
    private static final int FACE_AGE_FINISH = 0X103;
    private static final int FACE_AGE_BIG = 0X104;
    private FrameLayout trans_bmp;
    /**
     * Parsed server result: null until FACE_AGE_FINISH arrives, and set back to null by
     * VisiableView. Whether it is null decides the timeout in FACE_AGE_TEST and whether a photo
     * tap opens the source chooser or hit-tests faces.
     */
    private MeasureBean measureBean;
    private static final int RECHARGE_OK = 2;// 已经充值过
    private static final int RECHARGE_FAIL = 3;// 充值失败
    private static final String SKU_AGE = "face_age";
    private static final String SKU_BEAUTY = "face_compare";
    private int money = 0;

    public static final String pay_broadcast_age = "pay_broadcast_age";
    /**
     * Forwards only an intent whose "code" extra equals 1 (a missing extra reads as -1); the
     * handler then starts the test as RECHARGE_OK.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            int code = intent.getIntExtra("code", -1);
            if (code == 1) {
                Message message = Message.obtain();
                message.what = RECHARGE_OK;
                message.obj = "";
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * isAge must be read before initUI, because initUI and refreshUI pick texts and backgrounds
     * from it. The receiver is registered before mHandler is assigned; this works because
     * onReceive is dispatched on the main thread, which stays busy in onCreate until mHandler
     * exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_age_main_view);

        Intent intent = getIntent();

        isAge = intent.getBooleanExtra("isage", true);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(pay_broadcast_age);
        registerReceiver(receiver, intentFilter);
        mHandler = new MyHandler(this);
        initTitle();
        initUI();
        initData();
        onTouchListener();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Removing callbacks and messages stops the TestPro loop and drops pending results.
     */
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        mHandler.removeCallbacksAndMessages(null);
        isRuning = false;
    }

    private void initTitle() {
        titleBarView = getTitleBar();
        titleBarView.setTitle(R.drawable.nav_title_age);
        titleBarView.addRightButton(titleBarView.getShareButton());
    }

    private void initUI() {
        photo_bg_layout = (RelativeLayout) findViewById(R.id.photo_bg_layout);
        scroll = (MyScrollView) findViewById(R.id.scroll);
        get_photo = (TextView) findViewById(R.id.get_photo);
        get_camera = (TextView) findViewById(R.id.get_camera);

        remind_tv = (TextView) findViewById(R.id.remind_tv);
        remind_lay = (FrameLayout) findViewById(R.id.remind_lay);

        face_a_b_img = (ImageView) findViewById(R.id.face_a_b_img);

        progress_tv = (TextView) findViewById(R.id.progress_tv);
        face_result_progress = (FaceLineView) findViewById(R.id.face_result_progress);

        screat = (TextView) findViewById(R.id.screat);
        scan_red = (ImageView) findViewById(R.id.scan_red);
        scan_blue = (ImageView) findViewById(R.id.scan_blue);

        anim_frame = (FrameLayout) findViewById(R.id.anim_frame);
        face_anim2 = (ImageView) findViewById(R.id.face_anim2);
        face_anim3 = (ImageView) findViewById(R.id.face_anim3);
        face_anim4 = (ImageView) findViewById(R.id.face_anim4);

        startBtn = (MyPositiveButton) findViewById(R.id.startBtn);

        trans_bmp = (FrameLayout) findViewById(R.id.trans_bmp);

        AnimUtils.getInstance(this).StartAnim(face_anim2, face_anim3, face_anim4);
        startBtn.setText(getResources().getString(R.string.face_jiance));
        face_result_progress.updateLineProgress(100);
        refreshUI();
        startBtn.setOnClickListener(this);
        get_camera.setOnClickListener(this);
        get_photo.setOnClickListener(this);
        // The price suffix goes through getTrStr; later checks only look at the face_jiance
        // prefix, because isTvTest matches with startsWith.
        if (isAge) {
            startBtn.setText(getResources().getString(R.string.face_jiance) + getTrStr("(10元)"));
        } else {
            startBtn.setText(getResources().getString(R.string.face_jiance) + getTrStr("(28元)"));
        }
    }

    private String getTrStr(String chn) {
        return MyUtil.TranslateChar(chn, this);
    }

    /**
     * Age mode keeps the layout's own backgrounds; only beauty mode swaps the frame, background,
     * hint text and title image.
     */
    private void refreshUI() {
        if (!isAge) {
            photo_bg_layout.setBackgroundResource(R.drawable.face_img_frame_1);
            remind_lay.setBackgroundResource(R.drawable.face_img_frame_6);
            scroll.setBackgroundResource(R.drawable.face_bg_1);
            remind_tv.setText(TV(R.string.face_beauty_title));
            titleBarView.setTitle(R.drawable.nav_title_yanzhi);
        }
    }

    private String TV(int id) {
        return getResources().getString(id);
    }

    private void ShowToas(int id) {
        Toast.makeText(this, TV(id), Toast.LENGTH_SHORT).show();
    }

    private boolean isImgNull() {
        return is_img_null;
    }

    /**
     * The button text doubles as the state flag: a face_jiance prefix means not yet tested, and a
     * face_check_result prefix means a result is ready.
     */
    private boolean isTvTest() {
        return startBtn.getText().startsWith(TV(R.string.face_jiance));
    }

    private boolean isTvResult() {
        return startBtn.getText().startsWith(TV(R.string.face_check_result));
    }

    /**
     * Treats any network type other than 0 as connected.
     */
    private boolean isNetOk() {
        return NetworkDetectorUtil.getNetworkType(this) != 0;
    }

    /**
     * A positive width makes Glide decode at wid by hei (1500 by 1500 for fresh photos); 0 loads
     * the image at its own size.
     */
    private void showBmp(byte[] byteIcon, int wid, int hei) {
        if (isRuning) {
            if (wid > 0) {
                Glide.with(this).load(byteIcon).asBitmap().override(wid, hei).into(face_a_b_img);
            } else {
                Glide.with(this).load(byteIcon).asBitmap().into(face_a_b_img);
            }
        }
    }

    /**
     * Holds the activity weakly so that queued messages do not keep a destroyed activity alive;
     * every message returns early once it has been collected.
     */
    static class MyHandler extends Handler {
        private WeakReference<FaceAgeBeautActivity> mOuter;

        public MyHandler(FaceAgeBeautActivity activity) {
            this.mOuter = new WeakReference<FaceAgeBeautActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FaceAgeBeautActivity outer = mOuter.get();
            if (outer == null) {
                return;
            }
            switch (msg.what) {
            case FACE_AGE_TEST:
                // Jitter from 0 to 8 is added to the bar so the progress does not step in exact
                // tens.
                int random = new Random().nextInt(9);
                int id = Integer.parseInt((String) msg.obj);
                // Success path: any tick above 100 ends the run once the bean exists. If the
                // server found no faces, the run goes to FACE_AGE_ERROR with no obj, so the dialog
                // falls back to warn 2.
                if (id > 100 && outer.measureBean != null) {
                    if (outer.measureBean.getRows().getFace_num() == 0) {
                        outer.mHandler.obtainMessage(FACE_AGE_ERROR).sendToTarget();
                        return;
                    }
                    outer.face_result_progress.setProgress(100);
                    outer.progress_tv.setText(outer.getResources().getString(R.string.face_pro0100));
                    outer.TestFinish();
                    break;
                } else if (id > 190 && outer.measureBean == null) {
                    outer.mHandler.obtainMessage(FACE_AGE_ERROR, "3").sendToTarget();
                    break;
                }
                // Every other tick schedules the next one 500 ms later; the success and timeout
                // branches break before this line, which ends the loop.
                outer.mHandler.postDelayed(outer.TestPro, 500);
                // Below 100 the bar shows the tick plus jitter, and the text comes from a resource
                // named after the tick: tick 10 gives face_pro010 and tick 40 gives
                // face_pro040_success. Ticks 100 to 190 leave the display as it is while the
                // server answers.
                if (id < 100) {
                    outer.face_result_progress.setProgress(Integer.parseInt((String) msg.obj) + random);
                    int IDS = outer.getResources().getIdentifier("face_pro0" + id + (id == 40 ? "_success" : ""), "string", outer.getPackageName());
                    outer.progress_tv.setText(IDS);
                }
                break;
            case FACE_AGE_ERROR:
                outer.VisiableView();
                AnimUtils.getInstance(outer).StopScanAnim(outer.scan_red, outer.scan_blue);
                // warn stays 2 when obj is null or empty (no faces, or an empty response), because
                // parseInt throws; the timeout passes 3.
                int warn = 2;
                try {
                    warn = Integer.parseInt((String) msg.obj);
                } catch (Exception e) {
                }
                outer.getWarrnDialog(warn);
                break;
            // Only stores the bean; the next FACE_AGE_TEST tick above 100 sees it and finishes the
            // run. Type 4 marks age and type 3 marks beauty.
            case FACE_AGE_FINISH:
                String json = (String) msg.obj;
                outer.measureBean = DataUtils.getInstance(outer.getApplicationContext()).getBeanFromJson(json);
                outer.measureBean.setType(outer.isAge ? 4 : 3);
                break;
            // Sent 60 ms after a face tap, carrying the face number. The image returned is laid
            // over the photo as a new ImageView in trans_bmp; frameView keeps the latest one so
            // the restore tap can blank it.
            case FACE_AGE_BIG:
                int index = Integer.parseInt((String) msg.obj);
                byte[] bytes = ImageUtils.getInstance().getTrans_Point_Bmp(outer.getApplicationContext(), outer.measureBean, index, outer.face_a_b_img.getWidth(),
                        outer.face_a_b_img.getHeight(), false);
                outer.frameView = new ImageView(outer);
                outer.frameView.setScaleType(ImageView.ScaleType.FIT_XY);
                outer.frameView.setAdjustViewBounds(true);
                outer.frameView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                outer.trans_bmp.addView(outer.frameView);
                DataUtils.getInstance(outer.getApplicationContext()).startMedia();
                break;
            // Payment confirmed by the broadcast, so the test starts here and not from the button.
            case RECHARGE_OK:
                outer.MoneyTime();
                break;
            }
        }

    }

    /**
     * Resets the progress and starts a 20-second text animation and the scan animation; scrolling
     * is set false until TestFinish or VisiableView sets it back to true.
     */
    private void startScreat() {
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        face_result_progress.setZero();
        AnimUtils.getInstance(this).startScreat(screat, progress_tv, startBtn, 20 * 1000);
        AnimUtils.getInstance(this).setBool();
        AnimUtils.getInstance(this).StartRed(scan_red, scan_blue);
        scroll.setValue(false);
    }

    /**
     * Switches to the running layout: picker buttons and start button hidden, progress shown;
     * VisiableView does the reverse.
     */
    private void GoneFinish() {
        get_camera.setVisibility(View.GONE);
        get_photo.setVisibility(View.GONE);
        progress_tv.setVisibility(View.VISIBLE);
        face_result_progress.setVisibility(View.VISIBLE);
        startBtn.setVisibility(View.GONE);
    }

    /**
     * Returns to the first state after an error: clears the photo and bean so the user must pick a
     * picture again, drops the price suffix from the button text and stops any pending TestPro
     * ticks.
     */
    private void VisiableView() {
        get_camera.setVisibility(View.VISIBLE);
        get_photo.setVisibility(View.VISIBLE);
        progress_tv.setVisibility(View.GONE);
        face_result_progress.setVisibility(View.GONE);
        startBtn.setVisibility(View.VISIBLE);

        face_a_b_img.setImageDrawable(null);
        is_img_null = true;
        startBtn.setText(getResources().getString(R.string.face_jiance));
        anim_frame.setVisibility(View.VISIBLE);
        screat.setVisibility(View.GONE);
        measureBean = null;
        scroll.setValue(true);
        removeJianceRun();
    }

    /**
     * Runs on the main thread through mHandler, and each run reports the counter as a string
     * message. Example: successive runs give 10, 20, …, 200; at 200 the counter goes back to 0 and
     * pending posts are removed.
     */
    Runnable TestPro = new Runnable() {

        @Override
        public void run() {
            testProID += 10;
            if (testProID <= 200)
                mHandler.obtainMessage(FACE_AGE_TEST, testProID + "").sendToTarget();
            if (testProID == 200) {
                mHandler.removeCallbacks(TestPro);
                testProID = 0;
            }
        }
    };

    /**
     * Stops the tick loop and resets the counter so the next test starts from 10.
     */
    private void removeJianceRun() {
        mHandler.removeCallbacks(TestPro);
        testProID = 0;
    }

    /**
     * Runs on MyThread's background thread. It uploads the photo at getFilePath plus
     * FaceAgeBeautyImg to the age or beauty URL and reports back only through mHandler. Exceptions
     * are caught, so a failed request leaves json null and ends as FACE_AGE_ERROR.
     */
    private void StartGetData() {
        String json = null;
        try {
            if (isAge) {
                json = HttpUtils.getInstance().FaceMarriage(IDUtils.getInstance().getMd5Url_Age(getApplicationContext()),
                        IDUtils.getInstance().getFilePath(this) + IDClass.FaceAgeBeautyImg);
            } else {
                json = HttpUtils.getInstance().FaceMarriage(IDUtils.getInstance().getMd5Url_Beauty(getApplicationContext()),
                        IDUtils.getInstance().getFilePath(this) + IDClass.FaceAgeBeautyImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both null and empty results go to FACE_AGE_ERROR; their obj can't be parsed as a number,
        // so the warning uses code 2.
        if (json != null && !json.equalsIgnoreCase("")) {
            mHandler.obtainMessage(FACE_AGE_FINISH, json).sendToTarget();
        } else {
            mHandler.obtainMessage(FACE_AGE_ERROR, json).sendToTarget();
        }
    }

    /**
     * The request and the first tick start together; the first TestPro runs as soon as the main
     * thread is free.
     */
    private void startTest() {
        startScreat();
        GoneFinish();
        new MyThread(this).start();
        mHandler.post(TestPro);
    }

    /**
     * Static, holding a weak reference, so the running request does not keep the activity alive;
     * if the activity is collected before run starts, no request is made.
     */
    private static class MyThread extends Thread {
        WeakReference<FaceAgeBeautActivity> mThreadAcRef;

        public MyThread(FaceAgeBeautActivity activity) {
            mThreadAcRef = new WeakReference<FaceAgeBeautActivity>(activity);
        }

        @Override
        public void run() {
            super.run();
            if (mThreadAcRef == null) {
                return;
            }
            final FaceAgeBeautActivity parentActivity = mThreadAcRef.get();
            if (parentActivity != null) {
                parentActivity.StartGetData();
            }
        }
    }

    /**
     * Called only from the success branch of FACE_AGE_TEST. It shows the start button with the
     * result text, so the next tap opens the result screen, and redraws the photo with the
     * detected points.
     */
    private void TestFinish() {
        scroll.setValue(true);
        AnimUtils.getInstance(this).StopScanAnim(scan_red, scan_blue);
        startBtn.setVisibility(View.VISIBLE);
        screat.setVisibility(View.GONE);
        startBtn.setText(getResources().getString(R.string.face_check_result));
        byte[] bytes = ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(this)
                + IDClass.FaceAgeBeautyImg, true);
        showBmp(bytes, 1500, 1500);
    }

    /**
     * Code 2 shows the no-face text; any other code shows the text covering no face or no network.
     */
    public void getWarrnDialog(int warn) {
        String msg = getResources().getString(R.string.warn_no_face_net);
        if (warn == 2) {// face null
            msg = getResources().getString(R.string.warn_no_face);
        }
        if (warnDialog != null)
            return;
        warnDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.warn)).setMessage(msg).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.positive), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        warnDialog = null;
                    }
                }).show();
    }

    /**
     * Request code 4098 comes from the gallery button and 4097 from the camera button in onClick.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Gallery pick: the image comes from the returned Uri, so a null intent ends here,
            // before the animation frame is hidden.
            if (requestCode == 4098) {
                if (intent == null)
                    return;
                anim_frame.setVisibility(View.GONE);
                Uri uri = intent.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                android.database.Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null)
                    cursor.moveToFirst();
                try {
                    // The Uri stream is opened twice because computing the decode options reads
                    // the first stream; the second stream is decoded with those options.
                    BitmapFactory.Options op = ImageUtils.getInstance().getBitmapOptions(getContentResolver().openInputStream(uri), true);
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, op);
                    Bitmap bit = FaceAgeBeautyUtils.getInstance().getDegreeBit(getApplicationContext(), bitmap, FileUtils.getInstance(this).getRealFilePath(uri));
                    showBmp(ImageUtils.getInstance().Bitmap2Bytes(bit), 1500, 1500);
                    is_img_null = false;
                    // The bitmap is recycled only after Bitmap2Bytes and compressBmpToFile have
                    // used it; showBmp works from the byte copy, so the display is unaffected.
                    ImageUtils.getInstance().compressBmpToFile(getApplicationContext(), bit, 4);
                    bit.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4097) {
                anim_frame.setVisibility(View.GONE);
                try {
                    BitmapFactory.Options op = ImageUtils.getInstance().getBitmapOptions(new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + IDClass.FaceAgeBeautyImg)),
                            true);
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + IDClass.FaceAgeBeautyImg)), null, op);
                    Bitmap bit = FaceAgeBeautyUtils.getInstance().getDegreeBit(getApplicationContext(), bitmap,
                            IDUtils.getInstance().getFilePath(getApplicationContext()) + IDClass.FaceAgeBeautyImg);
                    showBmp(ImageUtils.getInstance().Bitmap2Bytes(bit), 1500, 1500);
                    is_img_null = false;
                    ImageUtils.getInstance().compressBmpToFile(getApplicationContext(), bit, 4);
                    bit.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void MoneyTime() {
        startTest();
    }

    /**
     * Checks run in order: photo present, network up, then button state. In the untested state
     * this only opens the payment dialog; the test itself starts when the payment broadcast
     * arrives.
     */
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.startBtn:
            if (isImgNull()) {
                ShowToas(R.string.face_warn_img);
                return;
            }
            if (!isNetOk()) {
                ShowToas(R.string.no_net);
                return;
            }
            if (isTvTest()) {
                if (isAge) {
                    new NamePayUtil().showGoodNameDialog(this, "年龄照妖镜", 10f);
                } else {
                    new NamePayUtil().showGoodNameDialog(this, "颜值比一比", 28f);
                }
            }
            // With a result ready, a bean whose face_num is exactly 1 opens FaceABOnePerson and
            // any other count opens FaceABMorePerson; both screens receive the bean and the mode.
            if (isTvResult() && isPaySuccess) {
                int personNum = measureBean.getRows().getFace_num();
                Intent intent = new Intent();
                intent.putExtra("bean", measureBean);
                if (personNum == 1) {
                    intent.setClass(this, FaceABOnePerson.class);
                    intent.putExtra("isage", isAge);
                } else {
                    intent.setClass(this, FaceABMorePerson.class);
                    intent.putExtra("isage", isAge);
                }
                startActivity(intent);
            }
            break;
        case R.id.get_photo:
            // Both photo sources need the storage check, because the picked or captured image is
            // handled through files under getFilePath.
            if (!IDUtils.getInstance().getSD()) {
                ShowToas(R.string.face_nosd);
                return;
            }
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(albumIntent, 4098);
            break;
        case R.id.get_camera:
            if (!IDUtils.getInstance().getSD()) {
                ShowToas(R.string.face_nosd);
                return;
            }
            // The output file is created first so the camera writes the full photo to the path the
            // 4097 branch reads.
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getInstance(this).CreateFile(IDUtils.getInstance().getFilePath(this),
                    IDClass.FaceAgeBeautyImg)));
            startActivityForResult(cameraIntent, 4097);
            break;
        }

    }

    /**
     * Reacts only to ACTION_DOWN and always consumes the event.
     */
    private void onTouchListener() {
        face_a_b_img.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    // Before a result exists, a tap offers the photo source chooser instead of
                    // hit-testing.
                    if (measureBean == null) {
                        FaceAgeBeautyUtils.getInstance().showChooseDialog(FaceAgeBeautActivity.this);
                        return true;
                    }
                    // Tap after an enlargement: blanks the overlay, starts media and redraws the
                    // whole annotated photo at the cached view size.
                    if (isBigImg) {
                        isBigImg = false;
                        try {
                            frameView.setImageBitmap(null);
                        } catch (Exception e) {
                        }
                        DataUtils.getInstance(getApplicationContext()).startMedia();
                        showBmp(ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(
                                FaceAgeBeautActivity.this)
                                + IDClass.FaceAgeBeautyImg, true), imgWidth, imgHeight);
                    } else {
                        int personNum = measureBean.getRows().getFace_num();
                        float width = 0, hei = 0, x = 0, y = 0, scaleX = 0, scaleY = 0, marginTop = 0, ravBit_width = 0, ravBit_height = 0;

                        // The touch gets the scroll offset added to its Y, so that it is compared
                        // in content coordinates with the layout margins below.
                        float screat_x = arg1.getRawX();
                        float screat_y = arg1.getRawY();
                        int tmpScrolleY = scroll.getScrollY();
                        try {
                            screat_y = screat_y + tmpScrolleY;
                            String path = IDUtils.getInstance().getFilePath(FaceAgeBeautActivity.this) + IDClass.FaceAgeBeautyImg;
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            ravBit_width = bitmap.getWidth();
                            ravBit_height = bitmap.getHeight();
                            if (imgWidth == 0)
                                imgWidth = face_a_b_img.getWidth();
                            if (imgHeight == 0)
                                imgHeight = face_a_b_img.getHeight();
                            // Maps face rectangles from bitmap pixels to screen pixels. The photo
                            // is taken to be centred across the screen width and centred
                            // vertically in a 352 dp area that starts marginTop from the top: 67
                            // dp plus the hint text and the status bar.
                            marginTop = DisplayUtil.dip2px(FaceAgeBeautActivity.this, 67) + remind_tv.getHeight() + DisplayUtil.getStatusHeight(FaceAgeBeautActivity.this);
                            // Integer division: a screen width of 1080 and an imgWidth of 900 give
                            // an offset of 90.
                            width = (getWindowManager().getDefaultDisplay().getWidth() - imgWidth) / 2;
                            hei = (DisplayUtil.dip2px(FaceAgeBeautActivity.this, 352) - imgHeight) / 2;
                            scaleX = (float) imgWidth / ravBit_width;
                            scaleY = (float) imgHeight / ravBit_height;
                            // face_rect holds four numbers per face: left, top, width and height
                            // in bitmap pixels. Example: a bitmap width of 1800 and an imgWidth of
                            // 900 give scaleX 0.5, so a face at left 400 with width 200 spans
                            // screen x 290 to 390 after the 90 offset, and a touch at x 300
                            // matches.
                            for (int i = 0; i < personNum * 4; i += 4) {
                                x = (measureBean.getRows().getFace_rect().get(i) * scaleX) + width;
                                float right = (measureBean.getRows().getFace_rect().get(i + 2) * scaleX) + x;
                                y = (measureBean.getRows().getFace_rect().get(i + 1) * scaleY) + marginTop + hei;
                                float bottom = (measureBean.getRows().getFace_rect().get(i + 3) * scaleY) + y;
                                if (screat_x > x && screat_x < right) {
                                    if (screat_y > y && screat_y < bottom) {
                                        int head_num = i / 4;
                                        // The first matching face ends the loop.
                                        // drawPointBig_Bytes gets the list offset i, while
                                        // FACE_AGE_BIG gets the face number head_num; the enlarged
                                        // image is shown at its own size (0, 0) and saved through
                                        // BmpToFile.
                                        showBmp(ImageUtils.getInstance().drawPointBig_Bytes(getApplicationContext(), measureBean,
                                                IDUtils.getInstance().getFilePath(FaceAgeBeautActivity.this) + IDClass.FaceAgeBeautyImg, i, false), 0, 0);
                                        isBigImg = true;
                                        byte[] big = ImageUtils.getInstance().drawPointBig_Bytes(getApplicationContext(), measureBean,
                                                IDUtils.getInstance().getFilePath(FaceAgeBeautActivity.this) + IDClass.FaceAgeBeautyImg, i, false);
                                        ImageUtils.getInstance().BmpToFile(FaceAgeBeautActivity.this, BitmapFactory.decodeByteArray(big, 0, big.length), 4);
                                        Message message = mHandler.obtainMessage();
                                        message.obj = head_num + "";
                                        message.what = FACE_AGE_BIG;
                                        mHandler.sendMessageDelayed(message, 60);
                                        return true;
                                    }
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

    private void initData() {

    }

}
