/*
 * Runs a photo-based face analysis. The user sets a birth date and gender, takes or picks a photo,
 * and a pay dialog reports success through a broadcast that reaches MyHandler as RECHARGE_OK and
 * calls ClickStart. ClickStart starts MyThread, which uploads the image with those parameters and
 * posts FINISH_CODE or ERROR_CODE back to the main thread. Meanwhile a runnable posts a progress
 * tick every 800 ms; each tick checks whether measureBean has arrived, then finishes, times out or
 * reposts itself. When several faces are found, the user taps one face rectangle to zoom it and
 * confirms with choose_ok_btn, which runs a second upload of the cropped image through
 * GetFaceResult and updateProgress. measureBean, isManChoose, isBigImg, HasMorePerson and isFinish
 * are shared by the touch handler, the message handler and the worker thread.
 */
package predictor.namer.ui.expand.faceRecognition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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
import predictor.namer.util.DateUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.ListViewDialog;
import predictor.namer.widget.TitleBarView;
import predictor.user.UserInfo;

public class faceMarriageActivity extends BaseActivity implements View.OnClickListener {


    private static final String SKU_MARR = "face_love";
    /**
     * Overwritten with the sku passed to each payClick constructor.
     */
    private String ITEM_SKU = "android.test.purchased";
    /**
     * Starts true and is never reassigned in this class, so the startBtn case always opens the
     * result screen and its network check is skipped.
     */
    private boolean isPaySuccess = true;

    private TextView face_choose;
    private MyPositiveButton choose_ok_btn;
    private TextView get_camera;
    private TextView get_photo;
    private RelativeLayout date_layout;
    private TextView face_start_test;
    private TextView progress_tv;
    private TextView sex;
    private TextView dateTv;
    private TextView screat;
    private FaceLineView face_result_progress;

    private View viewHeight;
    private RelativeLayout progress_line;
    private MyPositiveButton startBtn;
    private ImageView scan_red;
    private ImageView scan_blue;
    private ImageView face_anim2;
    private ImageView face_anim3;
    private ImageView face_anim4;
    private FrameLayout anim_frame;
    private ImageView frameView;
    private FrameLayout trans_bmp;
    /**
     * Set when the analysis reports more than one face. It is sent to the result screen as
     * "hasMore" and, once isFinish is set, makes the touch handler ignore taps on the image.
     */
    private boolean HasMorePerson = false;
    private TextView face_first_two;
    private TextView face_first_one;
    private TextView man_infor;
    private MyScrollView scroll;

    /**
     * Formats the chosen birth date into currentTime, which goes into the request URL.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The selected index is what gets stored as the gender preference, so a saved "0" maps back to
     * the first label here.
     */
    private String[] genders = new String[]{"女", "男"};
    /**
     * Loaded from the saved preference in initData and replaced by the date dialog. currentTime
     * and currentHour are derived from it each time it changes.
     */
    private Date currentDate = null;
    private String currentTime = null;
    private String currentHour = null;

    /**
     * Message codes handled by MyHandler. For ERROR_CODE, the message's string obj chooses the
     * warning text shown by getWarrnDialog.
     */
    private static final int ERROR_CODE = 0x101;
    private static final int FINISH_CODE = 0x102;
    private static final int RECHARGE_OK = 2;
    private static final int RECHARGE_FAIL = 3;
    private static final int PROGRESS_CODE = 0x105;
    private static final int JAINCE_CODE = 0x107;
    private static final int PROGRESS_BIG = 0x108;
    private Dialog payStylePop;
    /**
     * Stays null until FINISH_CODE parses the server reply. It is cleared before every run, so the
     * progress ticks can tell whether an answer has come back yet.
     */
    private MeasureBean measureBean = null;
    /**
     * Created in onCreate on the main thread, so every message it handles runs on the UI thread,
     * including those posted by MyThread and the receiver.
     */
    private MyHandler mHandler;
    public static final String pay_broadcast_marriage="pay_broadcast_marriage";
    /**
     * A value of 0 means not measured yet. The first hit-test copies face_main_img's size here,
     * and the zoom-out reload reuses these numbers as its override size.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;
    private ImageView face_main_img;

    private int money = 0;

    /**
     * Stays true until a photo has been decoded in onActivityResult. While it is true, ClickStart
     * shows a warning and does not start.
     */
    private boolean is_img_null = true;


    /**
     * True while a single face is shown zoomed. The next tap restores the full image with all
     * faces marked.
     */
    private boolean isBigImg = false;
    /**
     * Calls StartGetData off the main thread. The weak reference lets a finished activity be
     * collected during the network call; the thread then exits without sending a request.
     */
    private static class MyThread extends Thread {
        WeakReference<faceMarriageActivity> mThreadActivityRef;

        public MyThread(faceMarriageActivity activity) {
            mThreadActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            super.run();
            if (null == mThreadActivityRef) {
                return;
            }
            if (mThreadActivityRef.get() != null) {
                mThreadActivityRef.get().StartGetData();
            }
        }

    }

    /**
     * Set when a result screen is reached. Combined with HasMorePerson it turns the image's touch
     * handler into a no-op.
     */
    private boolean isFinish = false;
    /**
     * Set once the user has tapped one face. It makes StartGetData upload the cropped Min image
     * instead of the full photo, and makes jianceFinish display that image.
     */
    private boolean isManChoose = false;
    private boolean isFirstResult=true;

    /**
     * Only an Intent whose "code" extra is 1 starts the analysis. A missing extra reads as -1 and,
     * like any other value, is ignored. The work is handed to mHandler as RECHARGE_OK.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", -1);
            if (code == 1) {
                Message msg = Message.obtain();
                msg.what = RECHARGE_OK;
                msg.obj = "";
                mHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Cleared in onDestroy. Every Glide load checks it, so results that arrive after destruction
     * do not start image loads on this activity.
     */
    private boolean isRuning=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recog_marriage_view);
        IntentFilter ifverify = new IntentFilter();
        ifverify.addAction(pay_broadcast_marriage);
        registerReceiver(receiver, ifverify);
        mHandler = new MyHandler(this);
        initView();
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
        mHandler.removeCallbacksAndMessages(null);
        isRuning=false;
        super.onDestroy();
    }

    private void initView() {
        getTitleBar().setTitle(R.drawable.nav_title_sldyy);
        getTitleBar().addRightButton(getTitleBar().getShareButton());
        face_first_two = (TextView) findViewById(R.id.face_first_two);
        face_first_one = (TextView) findViewById(R.id.face_first_one);
        man_infor = (TextView) findViewById(R.id.man_infor);
        scroll = (MyScrollView) findViewById(R.id.scroll);
        sex = (TextView) findViewById(R.id.sex);
        dateTv = (TextView) findViewById(R.id.date);
        face_choose = (TextView) findViewById(R.id.face_choose);
        choose_ok_btn = (MyPositiveButton) findViewById(R.id.choose_ok_btn);
        face_start_test = (TextView) findViewById(R.id.face_start_test);
        get_camera = (TextView) findViewById(R.id.get_camera);
        get_photo = (TextView) findViewById(R.id.get_photo);
        face_anim2 = (ImageView) findViewById(R.id.face_anim2);
        face_anim2 = (ImageView) findViewById(R.id.face_anim2);
        face_anim3 = (ImageView) findViewById(R.id.face_anim3);
        face_anim4 = (ImageView) findViewById(R.id.face_anim4);
        anim_frame = (FrameLayout) findViewById(R.id.anim_frame);
        scan_red = (ImageView) findViewById(R.id.scan_red);
        scan_blue = (ImageView) findViewById(R.id.scan_blue);
        face_main_img = (ImageView) findViewById(R.id.face_main_img);
        date_layout = (RelativeLayout) findViewById(R.id.date_layout);
        progress_tv = (TextView) findViewById(R.id.progress_tv);
        startBtn = (MyPositiveButton) findViewById(R.id.startBtn);
        viewHeight = findViewById(R.id.viewHeight);
        screat = (TextView) findViewById(R.id.screat);
        face_result_progress = (FaceLineView) findViewById(R.id.face_result_progress);

        choose_ok_btn.setText(this.getResources().getString(R.string.positive));
        progress_line = (RelativeLayout) findViewById(R.id.progress_line);
        trans_bmp = (FrameLayout) findViewById(R.id.trans_bmp);

        // All these views share the single onClick switch below.
        sex.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        get_photo.setOnClickListener(this);
        get_camera.setOnClickListener(this);
        face_start_test.setOnClickListener(this);
        startBtn.setOnClickListener(this);
        choose_ok_btn.setOnClickListener(this);
    }

    /**
     * Restores the last saved birth date (now, if none was saved) and gender, starts the idle face
     * animation, and builds the start button's label with the price.
     */
    private void initData() {
        AnimUtils.getInstance(this).StartAnim(face_anim2, face_anim3, face_anim4);
        Date date = getDate(getApplicationContext());
        currentDate = date;
        String lunarDate = DateUtils.getDesLunarDate(getApplicationContext(), currentDate);
        dateTv.setText(lunarDate + "(农历)");
        // Takes the hour of day as a string; for example, a saved time of 14:30 gives "14". This
        // value goes into the request URL.
        currentHour = "" + date.getHours();
        currentTime = sdf.format(date);
        String s = getSex(getApplicationContext());
        // Any stored value other than "0" shows the second label.
        sex.setText(s.equalsIgnoreCase("0") ? "女" : "男");
        face_start_test.setText(this.getResources().getString(R.string.face_jiance) + getTrStr("\n(20元)"));

    }

    /**
     * Returns the screen to its photo-picking state after an error dialog. It clears the result,
     * the face-choice flags and the pending jianceProgress ticks so the next run starts clean.
     */
    private void clearUI() {
        anim_frame.setVisibility(View.VISIBLE);
        face_main_img.setImageDrawable(null);
        get_camera.setVisibility(View.VISIBLE);
        get_photo.setVisibility(View.VISIBLE);
        date_layout.setVisibility(View.VISIBLE);
        face_first_one.setVisibility(View.VISIBLE);
        face_first_two.setVisibility(View.VISIBLE);
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        measureBean = null;
        is_img_null = true;
        isFirstResult=true;
        isManChoose = false;
        man_infor.setText(this.getResources().getString(R.string.sex_age));
        scroll.setValue(true);
        progress_line.setVisibility(View.VISIBLE);
        face_result_progress.setVisibility(View.GONE);
        progress_tv.setVisibility(View.GONE);
        face_choose.setVisibility(View.GONE);
        startBtn.setVisibility(View.GONE);
        choose_ok_btn.setVisibility(View.GONE);
        HasMorePerson = false;
        removeJianceRun();
    }

    /**
     * Queries the user's history on a new thread, with start and end both set to now. money is
     * written from that worker thread and stays unchanged when the query returns null.
     */
    private void getMoneyTotal(final UserInfo userInfo) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Date starttime = new Date();
                Date endtime = new Date();
                UserHistoryInfo userHistoryInfo = MoneyServer.GetUserHistoryInfo(0,
                        userInfo.User, false, 0, -1, starttime, endtime, context);
                if (userHistoryInfo != null) {
                    money = userHistoryInfo.money;
                }
            }
        }).start();
    }

    /**
     * Runs a string through MyUtil.TranslateChar with this activity as context.
     */
    private String getTrStr(String str) {
        return MyUtil.TranslateChar(str, this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.face_start_test:
                // A network type of 0 is treated as no connection throughout this class.
                if (NetworkDetectorUtil.getNetworkType(this) == 0) {
                    Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                    return;
                }
                NamePayUtil payUtil = new NamePayUtil();
                // Opens the pay dialog for the amount 20. Success does not come back as a return
                // value; it arrives later through the pay_broadcast_marriage broadcast.
                payUtil.showGoodNameDialog(this, "真爱检测", 20);

                break;
            case R.id.startBtn:
                // The network state only matters when isPaySuccess is false.
                int NET = NetworkDetectorUtil.getNetworkType(getApplicationContext());
                if (isPaySuccess == false) {
                    if (NET == 0) {
                        Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (isPaySuccess) {
                    // Passes the parsed result and the multi-face flag to faceMMResultActivity.
                    Intent intent_success = new Intent(this, faceMMResultActivity.class);
                    intent_success.putExtra("from", 0);
                    intent_success.putExtra("bean", measureBean);
                    intent_success.putExtra("hasMore", HasMorePerson);
                    startActivity(intent_success);
                }
                break;
            case R.id.sex:
                showGenderDialog();
                break;
            case R.id.date:
                showDateDialog();
                break;
            case R.id.get_camera:

                // IDUtils.getSD gates both photo sources, because the photo is written to and read
                // from the path IDUtils returns.
                if (!IDUtils.getInstance().getSD()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.face_nosd), Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                // 核心代码..意图
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // 设置图片地址...
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getInstance(this).CreateFile(
                        IDUtils.getInstance().getFilePath(this), IDClass.FaceMarriageImgName)));
                // The camera writes the full-size photo to the fixed FaceMarriageImgName file.
                // onActivityResult decodes it from there under request code 0x1001.
                startActivityForResult(intent, 0x1001); // 开始意图结果!...

                break;
            case R.id.get_photo:
                if (!IDUtils.getInstance().getSD()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.face_nosd), Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                // The gallery returns a content URI, which onActivityResult reads under request
                // code 0x1002.
                Intent intent_ = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent_, 0x1002);
                break;
            case R.id.choose_ok_btn:
                // The button's label acts as state. Only the face_analyse label, set by
                // jianceFinish for multi-face results, lets this branch run.
                if (choose_ok_btn.getText().toString().equalsIgnoreCase(this.getResources().getString(R.string.face_analyse))) {
                    // With several faces found, one of them must be tapped first, so that the
                    // second upload carries the cropped image.
                    if (!isManChoose && this.measureBean.getRows().getFace_num() > 1) {
                        Toast.makeText(this, this.getResources().getString(R.string.face_please_choose), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    NET = NetworkDetectorUtil.getNetworkType(getApplicationContext());
                    if (NET != 0) {
                        // Resets the progress line and then animates it to full before the second
                        // pass starts.
                        face_result_progress.setZero();
                        face_result_progress.updateLineProgress(100);
                        progress_line.setVisibility(View.VISIBLE);
                        face_first_two.setVisibility(View.GONE);
                        date_layout.setVisibility(View.GONE);
                        GetFaceResult();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }

    }


    /**
     * Runs on the main thread when a progress tick sees a result. No faces sends ERROR_CODE with
     * no obj, which shows the default warning. Several faces switches to face-choosing mode with
     * every face marked. One face, or the second pass after a choice, shows the sex/age text and
     * the check-result button.
     */
    private void jianceFinish(boolean is_select) {
        scroll.setValue(true);
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        AnimUtils.getInstance(this).StopScanAnim(scan_red, scan_blue);
        if (measureBean == null) {
            mHandler.obtainMessage(ERROR_CODE).sendToTarget();
            return;
        }
        if (measureBean.getRows().getFace_num() == 0) {
            mHandler.obtainMessage(ERROR_CODE).sendToTarget();
            return;
        }

        // Multi-face path: hides the progress line and shows the choose prompt and confirm button.
        // The image is redrawn with points for every face so the user can tap one.
        if (measureBean.getRows().getFace_num() > 1) {
            HasMorePerson = true;
            progress_tv.setText(this.getResources().getString(R.string.face_jianceed));
            date_layout.setVisibility(View.VISIBLE);
            face_first_two.setVisibility(View.VISIBLE);
            face_choose.setVisibility(View.VISIBLE);
            choose_ok_btn.setVisibility(View.VISIBLE);
            face_first_one.setVisibility(View.GONE);
            progress_line.setVisibility(View.GONE);
            progress_tv.setText(this.getResources().getString(R.string.face_jianceed));
            isManChoose = false;
            // This exact label is what the choose_ok_btn case compares against.
            choose_ok_btn.setText(this.getResources().getString(R.string.face_analyse));
            if (isRuning) {
                byte[] bmp = ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgName, true);
                Glide.with(this).load(bmp).into(face_main_img);

            }

        } else {
            // Setting isFinish here, together with HasMorePerson from an earlier pass, makes
            // further taps on the image do nothing.
            isFinish = true;
            progress_tv.setText(this.getResources().getString(R.string.face_pro0100));
            progress_line.setVisibility(View.VISIBLE);
            date_layout.setVisibility(View.GONE);
            face_first_one.setVisibility(View.GONE);
            face_first_two.setVisibility(View.GONE);
            choose_ok_btn.setVisibility(View.GONE);
            String tSex = DataUtils.getInstance(this).getSex_Age(measureBean, true, 0);
            man_infor.setText(MyUtil.TranslateChar(tSex, this));
            startBtn.setVisibility(View.VISIBLE);
            startBtn.setText(this.getResources().getString(R.string.face_check_result));
            // After a face was chosen, the cropped Min image is shown. Otherwise the full photo
            // with drawn points is shown.
            if (isManChoose) {
                if (isRuning) {
                    Glide.with(this).load(IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgNameMin).into(face_main_img);
                }
            } else {
                if (isRuning) {
                    byte[] bmp = ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgName, true);
                    Glide.with(this).load(bmp).into(face_main_img);
                }
            }
        }
    }

    /**
     * Runs on MyThread. It builds the request URL from the image size code, the gender label text,
     * the birth date and the hour, signs it with getMd5Url_Marr, and uploads either the full or
     * the cropped image. It never touches measureBean itself; the reply is handed to the main
     * thread as a message.
     */
    private void StartGetData() {
        int wh = DataUtils.getInstance(getApplicationContext()).getBitmapInt(0,isManChoose, false);
        String gender = sex.getText().toString().trim();
        String timedate = this.currentTime;
        String url = String.format(IDClass.MarriageUrlMore, wh, gender, timedate, currentHour);
        System.out.println("face_test"+url);
        String result = null;
        // A thrown exception leaves result null, which is reported the same way as an empty reply.
        try {
            result = HttpUtils.getInstance().FaceMarriage(IDUtils.getInstance().getMd5Url_Marr(getApplicationContext(), url),
                    IDUtils.getInstance().getFilePath(this) + (isManChoose ? IDClass.FaceMarriageImgNameMin : IDClass.FaceMarriageImgName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty reply gives ERROR_CODE whose obj does not parse, so getWarrnDialog falls
        // back to type 2, the generic no-face text.
        if (result == null || result.equalsIgnoreCase("")) {
            mHandler.obtainMessage(ERROR_CODE, result).sendToTarget();
        } else {
            mHandler.obtainMessage(FINISH_CODE, result).sendToTarget();
        }
    }

    /**
     * Public entry point reached from RECHARGE_OK after payment succeeds.
     */
    public void MoneyTime() {
        ClickStart();
    }

    /**
     * Starts the first analysis pass. It refuses to run without a photo, shows the scanning
     * animation, locks scrolling, starts the upload and begins the tick chain that decides when
     * the run finishes or times out.
     */
    private void ClickStart() {
        if (is_img_null) {
            Toast.makeText(this, R.string.face_warn_img, Toast.LENGTH_SHORT).show();
            return;
        }

        face_start_test.setVisibility(View.GONE);
        face_result_progress.setZero();
        face_result_progress.updateLineProgress(100);
        AnimUtils.getInstance(this).setBool();
        AnimUtils.getInstance(this).StartRed(scan_red, scan_blue);
        face_first_two.setVisibility(View.GONE);
        date_layout.setVisibility(View.GONE);
        startBtn.setVisibility(View.GONE);
        progress_line.setVisibility(View.VISIBLE);
        progress_tv.setVisibility(View.VISIBLE);
        face_result_progress.setVisibility(View.VISIBLE);
        // 24000 ms is passed to the text animation, close to the 30 ticks × 800 ms a timed-out run
        // takes.
        AnimUtils.getInstance(this).startScreat(screat, progress_tv, startBtn, 24000);
        scroll.setValue(false);
        // Cleared before the thread starts, so a result left over from a previous run cannot end
        // this one early.
        measureBean = null;
        new MyThread(this).start();
        // The first tick runs at once. MyHandler reposts each following tick 800 ms later.
        mHandler.post(jianceProgress);
    }

    /**
     * Second pass after the user picked a face. It uses updateProgress and PROGRESS_CODE instead
     * of jianceProgress, so its result goes through jianceFinish(true) and marks isFinish first.
     */
    private void GetFaceResult() {
        choose_ok_btn.setVisibility(View.GONE);
        face_choose.setVisibility(View.GONE);
        viewHeight.setVisibility(View.GONE);
        startBtn.setVisibility(View.GONE);
        progress_tv.setVisibility(View.VISIBLE);
        face_result_progress.setVisibility(View.VISIBLE);
        AnimUtils.getInstance(this).startScreat(screat, progress_tv, startBtn, 24000);
        scroll.setValue(false);
        measureBean = null;
        mHandler.post(updateProgress);
        new MyThread(this).start();

    }

    /**
     * Tick counter for jianceProgress. It is a field rather than a runnable local so that
     * removeJianceRun can reset it.
     */
    private int jianceProgressID = 0;

    /**
     * Sets a TextView's text from a string resource id.
     */
    private void Str(TextView tv, int id) {
        tv.setText(this.getResources().getString(id));
    }

    private void removeJianceRun() {
        mHandler.removeCallbacks(jianceProgress);
        jianceProgressID = 0;
    }

    /**
     * Each run adds 10 and sends PROGRESS_CODE with the new value. It does not reschedule itself;
     * MyHandler reposts it. At 300 the handler always takes a finish or error branch, so the chain
     * stops, and the counter is reset so the next pass starts again from 10.
     */
    Runnable updateProgress = new Runnable() {
        int progress = 0;

        @Override
        public void run() {
            progress += 10;
            if (progress <= 300) {
                mHandler.obtainMessage(PROGRESS_CODE, "" + progress).sendToTarget();
            }
            if (progress == 300) {
                mHandler.removeCallbacks(updateProgress);
                progress = 0;
            }
        }
    };
    /**
     * Same tick scheme as updateProgress, sending JAINCE_CODE. Values run 10, 20, … 300, so a run
     * can end at the earliest on the 11th tick (110, about 8 s in) and times out on the 30th (300,
     * about 23.2 s in).
     */
    Runnable jianceProgress = new Runnable() {

        @Override
        public void run() {
            jianceProgressID += 10;
            if (jianceProgressID <= 300) {
                mHandler.obtainMessage(JAINCE_CODE, "" + jianceProgressID).sendToTarget();
            }
            if (jianceProgressID == 300) {
                mHandler.removeCallbacks(jianceProgress);
                jianceProgressID = 0;
            }
        }
    };

    /**
     * Static handler holding the activity weakly. Messages that arrive after the activity has been
     * collected are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<faceMarriageActivity> mOuter;

        public MyHandler(faceMarriageActivity activity) {
            mOuter = new WeakReference<faceMarriageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final faceMarriageActivity outer = mOuter.get();
            if (null != outer) {

                switch (msg.what) {
                    case JAINCE_CODE:

                        // Below 100 the bar shows the counter plus a random 0–8; for example, a
                        // tick of 40 displays between 40 and 48.
                        Random rand = new Random();
                        int R = rand.nextInt(9);
                        if (Integer.parseInt((String) msg.obj) < 100) {
                            outer.face_result_progress.setProgress(Integer.parseInt((String) msg.obj) + R);
                        }
                        int code = Integer.parseInt((String) msg.obj);
                        System.out.println("test===============" + code);
                        // A result is only acted on after the counter passes 100, so even a fast
                        // server reply waits for the 11th tick.
                        if (code > 100 && outer.measureBean != null) {
                            if (outer.measureBean.getRows().getFace_num() == 0) {
                                outer.mHandler.obtainMessage(ERROR_CODE).sendToTarget();
                                return;
                            }
                            outer.jianceFinish(false);
                            outer.face_result_progress.setProgress(100);
                        } else if (code > 290 && outer.measureBean == null) {
                            outer.mHandler.obtainMessage(ERROR_CODE, "3").sendToTarget();
                        } else {
                            // Keeps the chain going, and for values under 100 picks a status
                            // string by name. For example, 20 looks up "face_pro020" and 40 looks
                            // up "face_pro040_success".
                            outer.mHandler.postDelayed(outer.jianceProgress, 800);
                            if (code < 100) {
                                int id = outer.getResources().getIdentifier(
                                        "face_pro0" + code + (code == 40 ? "_success" : ""), "string",
                                        outer.getPackageName());
                                outer.progress_tv.setText(id);

                            }
                        }
                        break;
                    case ERROR_CODE:
                        AnimUtils.getInstance(outer).StopScanAnim(outer.scan_red, outer.scan_blue);
                        // Defaults to 2 when obj is null or not a number; "3" chooses the network
                        // message.
                        int TYPE = 2;
                        try {
                            TYPE = Integer.parseInt((String) msg.obj);
                        } catch (Exception E) {
                        }

                        outer.getWarrnDialog(TYPE);
                        break;
                    case RECHARGE_OK:
                        // Payment confirmed; start the first analysis.
                        outer.MoneyTime();
                        break;

                    case FINISH_CODE:
                        String result = (String) msg.obj;
                        // Stores the parsed reply only. The next progress tick above 100 is what
                        // notices it and finishes the run.
                        outer.measureBean = DataUtils.getInstance(outer.getApplicationContext()).getBeanFromJson(result);
                        outer.measureBean.setType(0);
                        break;
                    case PROGRESS_CODE:
                        Random rand_ = new Random();
                        int R_ = rand_.nextInt(9);
                        if (Integer.parseInt((String) msg.obj) < 100) {
                            outer.face_result_progress.setProgress(Integer.parseInt((String) msg.obj) + R_);
                        }
                        int code_ = Integer.parseInt((String) msg.obj);
                        System.out.println("test===============" + code_);
                        if (code_ > 100 && outer.measureBean != null) {
                            if (outer.measureBean.getRows().getFace_num() == 0) {
                                outer.mHandler.obtainMessage(ERROR_CODE).sendToTarget();
                                return;
                            }
                            // Second pass: isFinish is set before jianceFinish(true) so that taps
                            // on the image are blocked from here on.
                            outer.isFinish = true;
                            outer.jianceFinish(true);
                            outer.face_result_progress.setProgress(100);
                        } else if (code_ > 290 && outer.measureBean == null) {
                            outer.mHandler.obtainMessage(ERROR_CODE, "3").sendToTarget();
                        } else {
                            outer.mHandler.postDelayed(outer.updateProgress, 800);
                            int id;
                            if (Integer.parseInt((String) msg.obj) < 100) {
                                id = outer.getResources().getIdentifier(
                                        "face_pro0" + code_ + (code_ == 40 ? "_success" : ""), "string",
                                        outer.getPackageName());
                                outer.progress_tv.setText(id);
                            }
                        }
                        break;
                    case PROGRESS_BIG:
                        // Overlays a frame for the face index carried in obj, sized to
                        // face_main_img, as a new ImageView added to trans_bmp, then plays the
                        // media from DataUtils.startMedia.
                        byte[] bt = ImageUtils.getInstance().getTrans_Point_Bmp(outer.getApplicationContext(), outer.measureBean, Integer.parseInt((String) msg.obj), outer.face_main_img.getWidth(), outer.face_main_img.getHeight(),false);
                        outer.frameView = new ImageView(outer);
                        outer.frameView.setScaleType(ImageView.ScaleType.FIT_XY);
                        outer.frameView.setAdjustViewBounds(true);
                        outer.frameView.setImageBitmap(BitmapFactory.decodeByteArray(bt, 0, bt.length));
                        outer.trans_bmp.addView(outer.frameView);
                        DataUtils.getInstance(outer.getApplicationContext()).startMedia();
                        break;
                }

            }
        }
    }

    /**
     * Both request codes hide the photo sources, show the start button, decode the image with
     * options from ImageUtils, rotate it by its stored orientation, display it, and write a
     * compressed copy with compressBmpToFile. A result other than RESULT_OK leaves the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x1002 && data != null) {
                get_camera.setVisibility(View.GONE);
                get_photo.setVisibility(View.GONE);
                anim_frame.setVisibility(View.GONE);
                face_start_test.setVisibility(View.VISIBLE);
                Uri targetUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(targetUri, proj, null, null, null);
                if (cursor != null)
                    cursor.moveToFirst();
                try {
                    // The URI is opened twice because the first stream is consumed while reading
                    // the bitmap options.
                    BitmapFactory.Options options = ImageUtils.getInstance().getBitmapOptions(getContentResolver().openInputStream(targetUri),false);
                    Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(targetUri), null,
                            options);
                    // If the real path or orientation can't be read, the gallery image is used
                    // without rotation.
                    try {
                        String path_ = FileUtils.getInstance(faceMarriageActivity.this).getRealFilePath(targetUri);
                        int degree = ImageUtils.getInstance().readPictureDegree(path_);
                        bmp = ImageUtils.getInstance().rotaingImageView(degree, bmp);
                    } catch (Exception e) {

                    }
                    if (isRuning) {
                        // Glide receives a byte copy of the bitmap, which is why recycling bmp a
                        // few lines later does not affect what is displayed.
                        Glide.with(this).load(ImageUtils.getInstance().Bitmap2Bytes(bmp)).asBitmap().override(1500, 1500).into(face_main_img);
                    }
                    is_img_null = false;
                    ImageUtils.getInstance().compressBmpToFile(getApplicationContext(), bmp, 0);
                    bmp.recycle();
                    if (cursor != null)
                        cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 0x1001) {
                get_camera.setVisibility(View.GONE);
                get_photo.setVisibility(View.GONE);
                anim_frame.setVisibility(View.GONE);
                face_start_test.setVisibility(View.VISIBLE);
                try {

                    // Reads the file the camera intent wrote to, opening it once for the options
                    // and once for decoding.
                    BitmapFactory.Options options = ImageUtils.getInstance().getBitmapOptions(new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgName)),false);
                    Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgName)), null,
                            options);
                    int degree = ImageUtils.getInstance().readPictureDegree(IDUtils.getInstance().getFilePath(this) + IDClass.FaceMarriageImgName);
                    bmp = ImageUtils.getInstance().rotaingImageView(degree, bmp);
                    if (isRuning) {
                        Glide.with(this).load(ImageUtils.getInstance().Bitmap2Bytes(bmp)).asBitmap().into(face_main_img);
                    }
                    is_img_null = false;
                    ImageUtils.getInstance().compressBmpToFile(getApplicationContext(), bmp, 0);

                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Opens the picker on the current date, or on now if none is set. A pick refreshes the lunar
     * label, hour and formatted date, and saves the time in milliseconds so initData restores it
     * next time.
     */
    private void showDateDialog() {
        DateSelectorTime dateDialog = new DateSelectorTime(this);
        dateDialog.show(dateTv.getId(), currentDate == null ? new Date() : currentDate, true);
        dateDialog.setTitle(MyUtil.TranslateChar("选择出生日期", this));
        dateDialog.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
            @Override
            public void onCalender(int groupId, Date date) {
                currentDate = date;
                String lunarDate = DateUtils.getDesLunarDate(context, currentDate);
                dateTv.setText(lunarDate + "(农历)");
                int hours = currentDate.getHours();
                currentHour = "" + hours;
                currentTime = sdf.format(currentDate);
                setDate(getApplicationContext(), currentDate.getTime());
            }
        });
    }


    /**
     * Returns the stored gender index as a string, "0" when nothing has been saved.
     */
    public static String getSex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("face_sex", Context.MODE_PRIVATE);
        String isShowSex = prefs.getString("isShowSex", "0");
        return isShowSex;
    }

    /**
     * commit() writes synchronously, so the value is on disk before this returns.
     */
    public static void setSex(Context context, String sex) {
        SharedPreferences prefs = context.getSharedPreferences("face_sex", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("isShowSex", sex);
        edit.commit();
    }

    /**
     * Returns the saved birth time, or the current time when none has been stored.
     */
    public static Date getDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("face_date",
                Context.MODE_PRIVATE);
        long time = prefs.getLong("isShowDate", new Date().getTime());
        return new Date(time);
    }

    public static void setDate(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("face_date",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("isShowDate", time);
        edit.commit();
    }

    private ListViewDialog dialog;

    /**
     * Closes any dialog still open before building a new one. The tapped position is saved as the
     * gender index string.
     */
    private void showGenderDialog() {
        if (dialog != null)
            dialog.dismiss();
        dialog = new ListViewDialog(this);
        dialog.setData(Arrays.asList(genders));
        dialog.show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                sex.setText(MyUtil.TranslateChar(genders[position].trim(), faceMarriageActivity.this));
                setSex(getApplicationContext(), position + "");
            }
        });
    }

    /**
     * Maps 3 to the network warning, 1 and 0 to the two gender-specific warnings, and anything
     * else, including 2, to the generic no-face text. The dialog can't be cancelled; its button
     * resets the screen through clearUI.
     */
    public void getWarrnDialog(int state) {
        String str = getResources().getString(R.string.warn_no_face);
        switch (state) {
            case 3:
                str = getResources().getString(R.string.warn_no_face_net);
                break;
            case 1:
                str = getResources().getString(R.string.warn_no_face_man);
                break;
            case 0:
                str = getResources().getString(R.string.warn_no_face_woman);
                break;
        }
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.warn))
                .setMessage(str).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearUI();
                    }
                }).show();

    }

    /**
     * Reacts only to ACTION_DOWN and always consumes the event. The order matters: a finished
     * multi-face run ignores taps, no result yet offers the photo sources, a zoomed view zooms
     * back out, and otherwise the tap is hit-tested against each face rectangle.
     */
    private void onTouchListener() {
        face_main_img.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isFinish) {
                        if (HasMorePerson) {
                            return true;
                        }
                    }
                    if (measureBean == null) {
                        showChooseDialog();
                        return true;
                    }

                    if (isBigImg) {
                        isBigImg = false;
                        isManChoose = false;
                        if (measureBean.getRows().getFace_num() > 1) {
                            man_infor.setText(getResources().getString(R.string.sex_age));
                        }
                        try {
                            frameView.setImageBitmap(null);
                        } catch (Exception e) {
                        }
                        DataUtils.getInstance(getApplicationContext()).startMedia();
                        if (isRuning) {
                            byte[] bmp = ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceMarriageActivity.this)
                                    + IDClass.FaceMarriageImgName, true);
                            Glide.with(faceMarriageActivity.this).load(bmp).override(imgWidth, imgHeight).into(face_main_img);
                        }
                        return true;
                    }
                    int FaceNum = measureBean.getRows().getFace_num();
                    // Raw screen coordinates. Adding the scroll offset puts y in the scrolled
                    // content's coordinates, so the face boxes below do not need to account for
                    // scrolling.
                    float x = event.getRawX();
                    float y = event.getRawY() + scroll.getScrollY();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(IDUtils.getInstance().getFilePath(faceMarriageActivity.this) + IDClass.FaceMarriageImgName);
                        float r_width = (float) bitmap.getWidth();
                        float r_height = (float) bitmap.getHeight();
                        // The assignment inside each ternary caches the view size on the first
                        // tap.
                        int img_width = imgWidth == 0 ? imgWidth = face_main_img.getWidth() : imgWidth;
                        int img_height = imgHeight == 0 ? imgHeight = face_main_img.getHeight() : imgHeight;
                        // Assumes the image is centred horizontally; for example, a 1080 px screen
                        // with a 900 px image gives 90.
                        int marginI = (getWindowManager().getDefaultDisplay().getWidth() - img_width) / 2;// 显示图像距离左侧的距离
                        // Vertical offset of the content: 59 dp plus the status bar height.
                        int hei = DisplayUtil.dip2px(faceMarriageActivity.this, 59) + DisplayUtil.getStatusHeight(faceMarriageActivity.this);
                        // Centres the image vertically inside a 352 dp area.
                        int half = (DisplayUtil.dip2px(faceMarriageActivity.this, 352) - img_height) / 2;
                        // Scale from the decoded photo's pixels to the view; for example, a 2000
                        // px wide photo in a 900 px view gives 0.45.
                        float w_s = ((float) img_width / (float) r_width);// 缩放比例
                        float h_s = ((float) img_height / (float) r_height);// 缩放比例

                        // face_rect holds four numbers per face: left, top, width and height. i
                        // steps by 4 through them.
                        for (int i = 0; i < FaceNum * 4; i += 4) {
                            float tmpR1;
                            float tmpR2;
                            if (w_s > 1) {
                                // Example: left 400, width 200, scale 0.45, margin 90 gives a box
                                // from 270 to 360 on screen.
                                tmpR1 = measureBean.getRows().getFace_rect().get(i).intValue() * w_s + marginI;// 面部框起x1
                                tmpR2 = measureBean.getRows().getFace_rect().get(i + 2).intValue() * w_s + tmpR1;// 面部框起x2
                            } else {
                                tmpR1 = measureBean.getRows().getFace_rect().get(i).intValue() * w_s + marginI;// 面部框起x1
                                tmpR2 = measureBean.getRows().getFace_rect().get(i + 2).intValue() * w_s + tmpR1;// 面部框起x2

                            }

                            float tmpH1;
                            float tmpH2;
                            if (h_s > 1) {
                                tmpH1 = measureBean.getRows().getFace_rect().get(i + 1).intValue() * h_s + hei + half;// 面部框起y1
                                tmpH2 = measureBean.getRows().getFace_rect().get(i + 3).intValue() * h_s + tmpH1;// 面部框起y2
                            } else {
                                tmpH1 = measureBean.getRows().getFace_rect().get(i + 1).intValue() * h_s + hei + half;// 面部框起y1
                                tmpH2 = measureBean.getRows().getFace_rect().get(i + 3).intValue() * h_s + tmpH1;// 面部框起y2
                            }
                            // The bounds are strict, and the break below means the first face in
                            // list order wins where boxes overlap.
                            if ((x > tmpR1) && (x < tmpR2) && (y > tmpH1) && (y < tmpH2)) {
                                int j = i / 4;
                                man_infor
                                        .setText(getTrStr(DataUtils.getInstance(faceMarriageActivity.this).getSex_Age_Position(measureBean, true,
                                                0, j)));
                                byte[] bt = null;
                                if (isRuning) {
                                    // The zoom is drawn from the rectangle offset i, while the
                                    // sex/age text above uses the face index j = i / 4.
                                    bt = ImageUtils.getInstance().drawPointBig_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceMarriageActivity.this)
                                            + IDClass.FaceMarriageImgName, i, false);
                                    Glide.with(faceMarriageActivity.this).load(bt).into(face_main_img);
                                }
                                // From here the next tap zooms back out, and isManChoose makes the
                                // next upload use FaceMarriageImgNameMin.
                                isBigImg = true;
                                isBigImg = true;
                                isManChoose = true;
                                ImageUtils.getInstance().BmpToFile(faceMarriageActivity.this, BitmapFactory.decodeByteArray(bt, 0, bt.length), 0);
                                Message msg = mHandler.obtainMessage();
                                msg.obj = j + "";
                                msg.what = PROGRESS_BIG;
                                // The frame overlay for face j follows 60 ms later through
                                // PROGRESS_BIG.
                                mHandler.sendMessageDelayed(msg, 60);
                                break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });
    }

    /**
     * Shows the two photo sources at 70% of the screen width on a transparent background. It
     * launches the same intents and request codes as the get_camera and get_photo clicks, so
     * onActivityResult handles both the same way.
     */
    public void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog;
        View v = LayoutInflater.from(this).inflate(R.layout.face_choose_photo_view, null);
        builder.setView(v);
        dialog = builder.show();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的0.7
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView camera = (TextView) v.findViewById(R.id.camera);
        TextView photo = (TextView) v.findViewById(R.id.photo);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getInstance(faceMarriageActivity.this).CreateFile(
                        IDUtils.getInstance().getFilePath(faceMarriageActivity.this), IDClass.FaceMarriageImgName)));
                startActivityForResult(intent, 0x1001); // 开始意图结果
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent_ = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent_, 0x1002);
            }
        });
    }

    private void initPopWindow(final int rechargeID, final int requestMoney,
                               String des, final int sumAppMoney, String sku) {
    }

    /**
     * Holds one pay option's values. The constructor also replaces the activity's ITEM_SKU, so the
     * most recently built payClick decides it.
     */
    public class payClick implements View.OnClickListener {

        private int rechargeID = 0;
        private int requestMoney = 0;
        private String des = "";
        private int sumAppMoney = 0;


        public payClick(int rechargeID, int requestMoney, String des,
                        int sumAppMoney, String sku) {
            this.rechargeID = rechargeID;
            this.requestMoney = requestMoney;
            this.des = des;
            this.sumAppMoney = sumAppMoney;
            ITEM_SKU = sku;
        }

        @Override
        public void onClick(View arg0) {
            payStylePop.dismiss();
            arg0.getId();
        }

        private void zfbPay() {
        }

    }

    /**
     * Each click calls initPopWindow with the stored values, then toggles payStylePop between
     * shown and hidden.
     */
    class OnclickOpenPayStyle implements View.OnClickListener {

        private int rechargeID = 0;
        private int requestMoney = 0;
        private String des = "";
        private int sumAppMoney = 0;
        private String sku = "";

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

}
