/*
 * Runs a paid two-stage face check on one man's photo and one woman's photo, then shows a
 * couple-likeness score, annotated faces and a button that opens the report. Photos come in
 * through showChooseDialog and onActivityResult, which show each picture and write a compressed
 * copy for upload. The start button's label decides the stage. A broadcast after payment reaches
 * MyHandler as RECHARGE_OK and calls ClickStart, which posts a self-repeating progress runnable
 * and starts MyThread for the network call in StartGetData. The parsed reply lands in measureBean,
 * and Handler_Finish_Jiance uses it on a later tick to show results or an error dialog. When
 * opened with a "from" extra and a saved bean, the activity downloads the stored pictures and goes
 * straight to the results.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Random;

import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.FaceDao;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.faceDbBean;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.myview.FaceLineView;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.myview.MyScrollView;
import predictor.namer.ui.expand.faceRecognition.report.faceHusbandWifeReport;
import predictor.namer.ui.expand.faceRecognition.utils.AnimUtils;
import predictor.namer.ui.expand.faceRecognition.utils.DataUtils;
import predictor.namer.ui.expand.faceRecognition.utils.FileUtils;
import predictor.namer.ui.expand.faceRecognition.utils.HttpUtils;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.LoadingDialog;
import predictor.namer.widget.TitleBarView;

/**
 * Every clickable view registered in initUI is routed through onClick and picked apart by view id;
 * the two picture views use separate touch listeners instead.
 */
public class faceHusbandWifeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * setValue(false) is called while a progress run is active and setValue(true) once it
     * finishes, is cleared or reaches a result.
     */
    private MyScrollView scroll;

    private TextView face_choose;
    private TextView man_infor;
    private TextView woman_infor;
    /**
     * Filled by Handler_Finish_Jiance from the tick values; ClickStart zeroes it before every run.
     */
    private FaceLineView face_result_progress;
    /**
     * The label doubles as the stage marker: a face_jiance prefix means detection, a face_analyse
     * prefix means analysis, and anything else means the results are ready to show.
     */
    private MyPositiveButton startBtn;
    private MyPositiveButton result_btn;
    /**
     * Hidden when the screen is opened from a saved record (from != null), so a saved entry cannot
     * be collected again from here.
     */
    private MyPositiveButton hus_wife_clllect;
    private RelativeLayout noNetLayout;
    private TextView refreshBtn;
    /**
     * Hidden when the first run starts and never shown again in this class.
     */
    private View viewHeight;

    private TextView screat;//开始测试文字描述
    private TextView result_percent;//结果测试文字描述
    private TextView result;//测试结果
    private TextView progress_tv;//测试进度

    private RelativeLayout woman_layout;
    private RelativeLayout man_layout;
    private ImageView face_husband_wife_man;
    private ImageView face_husband_wife_woman;

    /**
     * Container that MyHandler adds a new overlay ImageView to each time a face is tapped on the
     * man's picture.
     */
    private FrameLayout trans_bmp_m;
    private FrameLayout trans_bmp_w;
    /**
     * Holds the most recently added overlay so that un-zooming can blank its bitmap; it stays null
     * until the first face tap, which is why clearing it is wrapped in a try.
     */
    private ImageView frameView_m;
    private ImageView frameView_w;

    private static final String SKU_HUS_WIFE = "face_couple";
    /**
     * Overwritten by the payClick constructor with the sku it is given.
     */
    private String ITEM_SKU = "android.test.purchased";

    /**
     * Starts true and is only read in the final-stage branch of onClick, so a tap there goes
     * straight to ClickCheckResult.
     */
    private boolean isPaySuccess = true;
    private Dialog payStylePop;//支付选择框
    /**
     * Set in JainceFinishUI when detection finds more than one face in the man's photo; it decides
     * which file StartGetData uploads and which picture FinishUI shows.
     */
    private boolean HasMorePerson = false;//男人图片是否有多于一个人存在
    private boolean HasMorePerson_W = false;//女人图片是否有多于一个人存在
    /**
     * Null until MyHandler parses a server reply or the launching intent supplies one; clearUI
     * resets it, and the touch listeners treat null as "no result yet".
     */
    private MeasureBean measureBean = null;//测试数据

    /**
     * Stays true until onActivityResult loads a picture for that side; it gates the picker in
     * onClick and the detection start.
     */
    private boolean isMan_img_null = true;
    private boolean isWoman_img_null = true;
    /**
     * Marks which side the pending picker result belongs to; it is set before showChooseDialog and
     * read in the camera file name and in onActivityResult, so it must not change while the picker
     * is open.
     */
    private boolean isMan = true;
    /**
     * Set only by FinishUI; after that, taps on a multi-face picture are ignored so the chosen
     * face stays fixed.
     */
    private boolean isFinish = false;
    /**
     * True while the man's picture is zoomed onto one tapped face; the next tap restores the full
     * picture.
     */
    private boolean isBigImg = false;
    /**
     * Captured the first time a hit test runs, so restoring the full picture keeps the view's
     * original size even after the zoomed image has been loaded into it.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;
    private boolean isBigImgWoman = false;
    private int imgWidthWoman = 0;
    private int imgHeightWoman = 0;
    /**
     * True once a face was tapped on the man's picture; StartGetData then uploads the cropped
     * file, and the flag is passed on to the report.
     */
    private boolean isManChoose = false;//是否选择男用户
    private boolean isWoManChoose = false;//是否选择女用户
    /**
     * Cleared in onDestroy so callbacks that arrive late skip Glide loads into a destroyed
     * activity.
     */
    private boolean isRuning = true;
    FaceDao faceDao;//收藏
    private int money = 0;
    private String from = null;
    /**
     * Message codes handled by MyHandler; the payment codes RECHARGE_OK and RECHARGE_FAIL come
     * through the same handler.
     */
    private final static int ERROR_CODE = 257;
    private final static int FINISH_CODE = 258;
    private final static int PROGRESS_CODE = 261;
    private final static int JAINCE_CODE = 262;
    private final static int PROGRESS_BIG = 263;
    private static final int PROGRESS_BIG_W = 264;
    /**
     * Handles ticks, network results, errors and face overlays on the main thread; onDestroy
     * clears its queue.
     */
    private MyHandler mHandler;
    /**
     * Written by the DownloadBitmap worker thread and read by the anonymous handler once message 0
     * arrives.
     */
    Bitmap bit = null;
    Bitmap bit_w = null;
    private final static int RECHARGE_OK = 2;
    private final static int RECHARGE_FAIL = 3;
    /**
     * Action the payment broadcast must carry; the receiver is registered for it in onCreate and
     * unregistered in onDestroy.
     */
    public static final String pay_broadcast_hus = "pay_broadcast_hus";

    /**
     * Loading dialog created by the refresh button and closed by the anonymous handler once the
     * downloads finish.
     */
    private Dialog dialog;

    /**
     * Besides removing the posted runnable, it resets the counter so the next detection run starts
     * again from 10 instead of carrying on from the old count.
     */
    private void removeJianceRun() {
        mHandler.removeCallbacks(jianceProgress);
        jianceProgressID = 0;
    }

    /**
     * Receives one tick (a string multiple of 10, from 10 to 300) and decides whether to keep
     * animating, finish or fail. Below 100 it shows the tick plus a random jitter of 0 to 8. From
     * 110 on it finishes as soon as measureBean is set. If the tick reaches 300 and still has no
     * data, it reports error 3. Each tick comes 800 ms after the last, so 110 arrives after about
     * 8.8 s and 300 after about 24 s, which matches the 24000 ms animation in ClickStart.
     */
    private void Handler_Finish_Jiance(Message msg, boolean isFenXi) {
        System.out.println("faceTest" + "\t\t\t" + msg.obj);
        // Integer.parseInt needs the tick's String form, which is why both runnables send the
        // count concatenated with "".
        int pro = Integer.parseInt((String) msg.obj);
        int r = new Random().nextInt(9);
        if (pro < 100)
            face_result_progress.setProgress(pro + r);
        // Rows holds the man's detection and Rows1 holds the woman's. A face count of 0 on a side
        // picks the error code that getWarrnDialog and clearUI use: 2 for both sides, 1 for the
        // man and 0 for the woman.
        if (pro > 100 && measureBean != null) {
            if (measureBean.getRows().getFace_num() == 0 && measureBean.getRows1().getFace_num() == 0) {
                mHandler.obtainMessage(ERROR_CODE, "2").sendToTarget();
                return;
            } else if (measureBean.getRows().getFace_num() == 0) {
                mHandler.obtainMessage(ERROR_CODE, "1").sendToTarget();
                return;
            } else if (measureBean.getRows1().getFace_num() == 0) {
                mHandler.obtainMessage(ERROR_CODE, "0").sendToTarget();
                return;
            } else {
                // Both sides have faces, so the run is complete: the analysis stage goes straight
                // to FinishUI, and the detection stage goes to JainceFinishUI, which may still ask
                // the user to choose a face.
                face_result_progress.setProgress(100);
                if (isFenXi)
                    FinishUI();
                else
                    JainceFinishUI(true);
            }

        } else if (pro > 290 && measureBean == null) {
            mHandler.obtainMessage(ERROR_CODE, "3").sendToTarget();
        } else {
            // The runnables never repost themselves, so this repost is the only thing that keeps
            // the progress going; returning from any branch above stops the ticks.
            if (isFenXi) {
                mHandler.postDelayed(updateProgress, 800);
            } else
                mHandler.postDelayed(jianceProgress, 800);
            if (pro < 100) {
                // Builds a string resource name from the tick: tick 20 gives face_pro020, and tick
                // 40 gives face_pro040_success. Ticks of 100 and above change no text here;
                // FinishUI sets face_pro0100 itself.
                int id = getResources().getIdentifier("face_pro0" + pro + (pro == 40 ? "_success" : ""), "string", getPackageName());
                progress_tv.setText(id);
            }
        }


    }

    /**
     * The extras are read before the views are set up, because the from path needs measureBean to
     * download the saved pictures. If there is no network on that path, the early return also
     * skips attaching the two touch listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_recog_husband_wife_view);
        from = getIntent().getStringExtra("from");
        Serializable serializable = getIntent().getSerializableExtra("bean");
        if (serializable != null) {
            measureBean = (MeasureBean) serializable;
        }
        faceDao = new FaceDao(this);
        mHandler = new MyHandler(this);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(pay_broadcast_hus);
        // The receiver has to be registered before the payment dialog can fire, because detection
        // only starts from its broadcast.
        registerReceiver(receiver, localIntentFilter);
        initTitle();
        initUI();

        // A non-null "from" means a saved result is being viewed, so the stored pictures are
        // downloaded instead of showing the priced start label.
        if (from != null) {
            boolean isNet = NetworkDetectorUtil.isNetworkConnected(this);
            hus_wife_clllect.setVisibility(View.GONE);
            if (!isNet) {
                noNetLayout.setVisibility(View.VISIBLE);
                ShowToas(R.string.no_net);
                return;
            } else {
                DownloadBitmap();
            }
        } else {
            initData();
        }
        onTouchListener();
        onWomanTouchListener();

    }

    /**
     * Loads both stored image URLs on a worker thread and then hands control to the main-thread
     * handler through message 0; if loading throws, no message is sent.
     */
    private void DownloadBitmap() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    bit = ImageUtil.loadImageSync(measureBean.getRows_img1());
                    bit_w = ImageUtil.loadImageSync(measureBean.getRows_img2());
                    handler.obtainMessage(0).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread. It saves the two downloaded bitmaps through BmpToFile slots 8 and 9
     * and then shows the finished result screen directly, skipping both progress stages. Only the
     * man's bitmap is checked before the results are shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                if (bit != null) {
                    LoadingDialog.closeDialog(dialog);
                    ImageUtils.getInstance().BmpToFile(faceHusbandWifeActivity.this, bit, 8);
                    ImageUtils.getInstance().BmpToFile(faceHusbandWifeActivity.this, bit_w, 9);
                    FinishUI();
                    ClickCheckResult();
                } else {
                    ShowToas(R.string.no_net);
                }
            }
        }
    };

    /**
     * Short helpers that load a string resource and show it as a toast.
     */
    private String TV(int id) {
        return getResources().getString(id);
    }

    private void ShowToas(int id) {
        Toast.makeText(this, TV(id), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The queue is cleared so pending ticks and face overlays stop touching the views, and
     * isRuning is turned off to block late Glide loads.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        mHandler.removeCallbacksAndMessages(null);
        isRuning = false;
        super.onDestroy();
    }

    private void initTitle() {
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_fqxcs);
        // Adds the title bar's share button on the right.
        titleBar.addRightButton(titleBar.getShareButton());

    }

    /**
     * Finds every view and sends the click events of the buttons and of both picture frames to
     * this activity.
     */
    private void initUI() {
        scroll = (MyScrollView) findViewById(R.id.scroll);
        face_choose = (TextView) findViewById(R.id.face_choose);
        man_infor = (TextView) findViewById(R.id.man_infor);
        woman_infor = (TextView) findViewById(R.id.woman_infor);
        face_result_progress = (FaceLineView) findViewById(R.id.face_result_progress);
        startBtn = (MyPositiveButton) findViewById(R.id.startBtn);
        result_btn = (MyPositiveButton) findViewById(R.id.result_btn);
        hus_wife_clllect = (MyPositiveButton) findViewById(R.id.hus_wife_clllect);
        noNetLayout = (RelativeLayout) findViewById(R.id.noNetLayout);
        refreshBtn = (TextView) findViewById(R.id.refreshBtn);
        viewHeight = findViewById(R.id.viewHeight);
        screat = (TextView) findViewById(R.id.screat);
        result_percent = (TextView) findViewById(R.id.result_percent);
        result = (TextView) findViewById(R.id.result);
        progress_tv = (TextView) findViewById(R.id.progress_tv);

        woman_layout = (RelativeLayout) findViewById(R.id.woman_layout);
        man_layout = (RelativeLayout) findViewById(R.id.man_layout);
        face_husband_wife_man = (ImageView) findViewById(R.id.face_husband_wife_man);
        face_husband_wife_woman = (ImageView) findViewById(R.id.face_husband_wife_woman);

        trans_bmp_m = (FrameLayout) findViewById(R.id.trans_bmp_m);
        trans_bmp_w = (FrameLayout) findViewById(R.id.trans_bmp_w);

        hus_wife_clllect.setImg();
        hus_wife_clllect.setText(TV(R.string.share_collect));

        startBtn.setOnClickListener(this);
        result_btn.setOnClickListener(this);
        man_layout.setOnClickListener(this);
        woman_layout.setOnClickListener(this);
        hus_wife_clllect.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);

    }

    /**
     * Sets the priced detection label; because TxtIsJiance matches with startsWith, the translated
     * price suffix does not stop the stage from being recognised.
     */
    private void initData() {
        String s = getResources().getString(R.string.face_jiance);
        startBtn.setText(s);
        face_result_progress.updateLineProgress(100);
        String jianCeMoney = "(10元)";
        startBtn.setText(s + getTrStr(jianCeMoney));
    }

    /**
     * Called from MyHandler on RECHARGE_OK, so the detection run starts only after the payment
     * broadcast, never directly from the button.
     */
    public void MoneyTime() {
        ClickStart(true);
    }


    /**
     * Takes the same codes as getWarrnDialog: 0 clears the woman's side, 1 the man's side and 2
     * both, while any other code clears neither picture but still resets the run.
     */
    private void clearUI(int wh_man) {
        scroll.setValue(true);
        switch (wh_man) {
            case 0:
                clearWoman();
                break;
            case 1:
                ClearMan();
                break;
            case 2:
                ClearMan();
                clearWoman();
                break;
        }
        // Stops any detection ticks still queued and resets their counter before the screen
        // returns to its start state.
        removeJianceRun();
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        startBtn.setVisibility(View.VISIBLE);
        // Resets the label without the price suffix; startsWith still recognises it as the
        // detection stage.
        startBtn.setText(getResources().getString(R.string.face_jiance));
        // With measureBean null, the touch listeners open the picker again instead of running a
        // hit test.
        measureBean = null;
        face_result_progress.setVisibility(View.GONE);
        progress_tv.setVisibility(View.GONE);

    }

    /**
     * Resets the woman's side so the picker opens again and the detection check asks for a new
     * photo.
     */
    private void clearWoman() {
        woman_infor.setText(getResources().getString(R.string.sex_age));
        face_husband_wife_woman.setImageDrawable(null);
        isWoman_img_null = true;
        isWoManChoose = false;
    }

    private void ClearMan() {
        man_infor.setText(getResources().getString(R.string.sex_age));
        face_husband_wife_man.setImageDrawable(null);
        isMan_img_null = true;
        isManChoose = false;
    }

    /**
     * Runs after detection. It moves the button to the analysis stage and, if either photo holds
     * several faces, asks the user to tap one on that side. Sides with a single face get their sex
     * and age text at once. If both sides hold one face, it calls FinishUI, which sets the label
     * again to face_check_result. Both pictures are then redrawn with their detection points.
     */
    private void JainceFinishUI(boolean man_woman) {
        scroll.setValue(true);
        startBtn.setVisibility(View.VISIBLE);
        startBtn.setText(getResources().getString(R.string.face_analyse));
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        if (measureBean.getRows().getFace_num() > 1 || measureBean.getRows1().getFace_num() > 1) {
            progress_tv.setText(getResources().getString(R.string.face_jianceed));
            face_choose.setVisibility(View.VISIBLE);
            if (measureBean.getRows().getFace_num() > 1) {
                isManChoose = false;
                HasMorePerson = true;

            }
            if (measureBean.getRows1().getFace_num() > 1) {
                HasMorePerson_W = true;
                isWoManChoose = false;

            }
            if (measureBean.getRows().getFace_num() == 1) {
                man_infor.setText(getTrStr(DataUtils.getInstance(this).getSex_Age(measureBean, true, 1)));
            }
            if (measureBean.getRows1().getFace_num() == 1) {
                woman_infor.setText(getTrStr(DataUtils.getInstance(this).getSex_Age(measureBean, false, 1)));
            }
        } else {
            FinishUI();
        }
        // isRuning guards each Glide load because this can run from a delayed tick after the
        // activity was destroyed.
        if (isRuning) {
            Glide.with(this).load(ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(this) + IDClass.FaceHusbandImgName, false))
                    .into(face_husband_wife_man);
        }
        if (isRuning) {
            Glide.with(this).load(ImageUtils.getInstance().drawPointBitmap_ForWife_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(this) + IDClass.FaceWifeImgName)).into(face_husband_wife_woman);
        }

    }

    /**
     * Puts each '#'-separated part on its own line, indented by four tabs; for example "a#b"
     * becomes "\t\t\t\ta\n\t\t\t\tb\n\t\t\t\t", and text without '#' gets only the leading indent.
     */
    private void setResult(TextView tv, String result) {
        if (result.contains("#")) {
            String[] result1 = result.split("#");
            int len = result1.length;
            StringBuffer buffer = new StringBuffer();
            buffer.append("\t\t\t\t");
            for (int i = 0; i < len; i++) {
                buffer.append(result1[i] + "\n" + "\t\t\t\t");
            }
            tv.setText(getTrStr(buffer.toString()));

        } else {
            tv.setText(getTrStr("\t\t\t\t" + result));
        }

    }

    /**
     * Fills in the final result from measureBean. If the confidence is 87, face_fuqixiang_result
     * is formatted with "87%". It also fills both sex and age lines and the multi-line result
     * text. The button is switched to the face_check_result stage, which is neither detection nor
     * analysis.
     */
    private void FinishUI() {
        isFinish = true;
        scroll.setValue(true);
        man_infor.setText(getTrStr(DataUtils.getInstance(this).getSex_Age(measureBean, true, 1)));
        woman_infor.setText(getTrStr(DataUtils.getInstance(this).getSex_Age(measureBean, false, 1)));
        String result_ = getResources().getString(R.string.face_fuqixiang_result);
        result_ = String.format(result_, measureBean.getConfidence() + "%");
        result_percent.setText(result_);
        setResult(result, measureBean.getFamilyFace());

        startBtn.setVisibility(View.VISIBLE);
        startBtn.setText(getResources().getString(R.string.face_check_result));
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        progress_tv.setText(getResources().getString(R.string.face_pro0100));

        // A side where the user chose among several faces shows the small cropped file; a
        // single-face side shows the large file with its points drawn.
        if (HasMorePerson) {
            GlideShow(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFuQiPathMin(getApplicationContext())), face_husband_wife_man);
        } else
            GlideShow(ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFuQiPathLarge(getApplicationContext()), true), face_husband_wife_man);

        if (HasMorePerson_W) {
            GlideShow(ImageUtils.getInstance().getBitmapByte(getApplicationContext(), IDUtils.getInstance().getFuQiPathMin_W(getApplicationContext())), face_husband_wife_woman);
        } else
            GlideShow(ImageUtils.getInstance().drawPointBitmap_ForWife_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFuQiPathLarge_W(getApplicationContext())), face_husband_wife_woman);

    }

    /**
     * Shared start for both stages: true posts the detection ticker and false the analysis ticker.
     * The ticker is posted before MyThread starts, and completion depends on whatever measureBean
     * holds when a tick goes past 100.
     */
    private void ClickStart(boolean jiance) {
        screat.setText("");
        screat.setVisibility(View.VISIBLE);
        face_choose.setVisibility(View.GONE);
        face_result_progress.setZero();
        face_result_progress.updateLineProgress(100);
        if (jiance)
            mHandler.post(jianceProgress);
        else
            mHandler.post(updateProgress);

        viewHeight.setVisibility(View.GONE);
        startBtn.setVisibility(View.GONE);
        progress_tv.setVisibility(View.VISIBLE);
        face_result_progress.setVisibility(View.VISIBLE);
        // The 24000 ms animation matches the 30 ticks at 800 ms that run before the timeout error.
        AnimUtils.getInstance(this).startScreat(screat, progress_tv, startBtn, 24000);
        scroll.setValue(false);
        // The network request runs on MyThread, so the UI thread keeps ticking while it waits.
        new MyThread(this).start();

    }

    /**
     * Runs on MyThread and not on the UI thread. It appends "&wh=" plus the value from
     * getBitmapInt to the signed URL. A side's cropped "Min" file is uploaded only when that photo
     * had several faces and the user tapped one of them.
     */
    public void StartGetData() {
        int wh = DataUtils.getInstance(getApplicationContext()).getBitmapInt(2, isBigImg, isBigImgWoman);
        String json = null;
        try {
            json = HttpUtils.getInstance().FaceHusband_Wife(
                    IDUtils.getInstance().getMd5Url_Hus(getApplicationContext(), "&" + "wh=" + wh),
                    IDUtils.getInstance().getFilePath(this) + (isManChoose && HasMorePerson ? IDClass.FaceHusbandImgNameMin : IDClass.FaceHusbandImgName),
                    IDUtils.getInstance().getFilePath(this) + (isWoManChoose && HasMorePerson_W ? IDClass.FaceWifeImgNameMin : IDClass.FaceWifeImgName)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty reply posts ERROR_CODE with a null or empty obj; parsing that fails in
        // MyHandler, so the code stays 2 and the "no face" dialog clears both sides.
        if (json == null || json.equalsIgnoreCase(""))
            mHandler.obtainMessage(ERROR_CODE, json).sendToTarget();
        else
            mHandler.obtainMessage(FINISH_CODE, json).sendToTarget();


    }

    /**
     * Static and holding only a weak reference, so a long request does not keep a finished
     * activity alive; if the activity is gone, the request is skipped.
     */
    private static class MyThread extends Thread {
        WeakReference<faceHusbandWifeActivity> mThreadActivityRef;

        public MyThread(faceHusbandWifeActivity activity) {
            mThreadActivityRef = new WeakReference<faceHusbandWifeActivity>(activity);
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

    /**
     * Static with a weak reference, so queued messages do nothing once the activity has been
     * collected.
     */
    static class MyHandler extends Handler {
        private WeakReference<faceHusbandWifeActivity> mOuter;

        public MyHandler(faceHusbandWifeActivity activity) {
            mOuter = new WeakReference<faceHusbandWifeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            faceHusbandWifeActivity out = mOuter.get();
            if (out != null) {
                switch (msg.what) {
                    case RECHARGE_OK:
                        out.MoneyTime();
                        break;
                    // Only stores the parsed bean and sets its type; the screen updates when the
                    // next tick reaches Handler_Finish_Jiance.
                    case FINISH_CODE:
                        String json = (String) msg.obj;
                        out.measureBean = DataUtils.getInstance(out.getApplicationContext()).getBeanFromJson(json);
                        out.measureBean.setType(2);
                        break;
                    case ERROR_CODE:
                        int wh = 2;
                        // The error code travels as a String; a null or non-numeric obj falls back
                        // to 2, the "no face on either side" case.
                        try {
                            wh = Integer.parseInt((String) msg.obj);
                        } catch (Exception e) {
                        }
                        out.getWarrnDialog(wh);
                        break;
                    case PROGRESS_CODE:
                        out.Handler_Finish_Jiance(msg, true);

                        break;
                    case JAINCE_CODE:
                        System.out.println("faceTest" + "\t\t\t" + msg.obj);
                        out.Handler_Finish_Jiance(msg, false);


                        break;
                    // obj holds the tapped face index. The overlay is drawn at the picture view's
                    // current size and added as a new child of trans_bmp_m, and frameView_m then
                    // points to it.
                    case PROGRESS_BIG:
                        byte[] bigBytes = ImageUtils.getInstance().getTrans_Point_Bmp(out.getApplicationContext(), out.measureBean, Integer.parseInt((String) msg.obj), out.face_husband_wife_man.getWidth(), out.face_husband_wife_man.getHeight(), false);
                        out.frameView_m = new ImageView(out);

                        out.frameView_m.setScaleType(ImageView.ScaleType.FIT_XY);
                        out.frameView_m.setAdjustViewBounds(true);
                        out.frameView_m.setImageBitmap(BitmapFactory.decodeByteArray(bigBytes, 0, bigBytes.length));
                        out.trans_bmp_m.addView(out.frameView_m);
                        DataUtils.getInstance(out.getApplicationContext()).startMedia();
                        break;
                    case PROGRESS_BIG_W:
                        byte[] bigBytes_w = ImageUtils.getInstance().getTrans_Point_Bmp(out.getApplicationContext(), out.measureBean, Integer.parseInt((String) msg.obj), out.face_husband_wife_woman.getWidth(), out.face_husband_wife_woman.getHeight(), true);
                        out.frameView_w = new ImageView(out);
                        out.frameView_w.setScaleType(ImageView.ScaleType.FIT_XY);
                        out.frameView_w.setAdjustViewBounds(true);
                        out.frameView_w.setImageBitmap(BitmapFactory.decodeByteArray(bigBytes_w, 0, bigBytes_w.length));
                        out.trans_bmp_w.addView(out.frameView_w);
                        DataUtils.getInstance(out.getApplicationContext()).startMedia();
                        break;
                }
            }
        }
    }

    /**
     * Stage checks use a prefix match so that the price suffix added in initData does not matter.
     */
    private boolean TxtIsJiance() {
        return startBtn.getText().startsWith((getResources().getString(R.string.face_jiance)));
    }

    private boolean TxtIsFenxi() {
        return startBtn.getText().startsWith((getResources().getString(R.string.face_analyse)));
    }

    /**
     * True while the man's photo has several faces and none has been tapped; it blocks the
     * analysis stage until the user chooses a face.
     */
    private boolean TxtIsMoreMan() {
        return !isManChoose && measureBean.getRows().getFace_num() > 1;
    }

    private boolean TxtIsMoreWoMan() {
        return !isWoManChoose && measureBean.getRows1().getFace_num() > 1;
    }

    /**
     * All text built at run time goes through MyUtil.TranslateChar with this activity as context
     * before it is shown.
     */
    private String getTrStr(String str) {
        return MyUtil.TranslateChar(str, this);
    }

    /**
     * Final screen: it hides the progress views and shows the result text, the score and the
     * report button. The collect button appears only when this is not a saved record.
     */
    private void ClickCheckResult() {
        startBtn.setVisibility(View.GONE);
        if (from == null)
            hus_wife_clllect.setVisibility(View.VISIBLE);
        progress_tv.setVisibility(View.GONE);
        face_result_progress.setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
        result_percent.setVisibility(View.VISIBLE);
        result_btn.setText(getResources().getString(R.string.face_get_report));
        result_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A set collect date marks the bean as already saved, which stops duplicate entries.
            // The date is set before serialising, so the stored JSON carries it too.
            case R.id.hus_wife_clllect:
                if (measureBean.getCollectDate() != null) {
                    ShowToas(R.string.collect_has);
                    return;
                }
                measureBean.setCollectDate("" + new Date().getTime());
                faceDao.addFace(new faceDbBean("" + new Date().getTime(), 0, JSON.toJSONString(measureBean)));
                ShowToas(R.string.collect_suc);
                return;
            // The frames open the picker only while their side is empty; once a picture is loaded,
            // taps go to the touch listener instead.
            case R.id.man_layout:
                if (isMan_img_null) {
                    isMan = true;
                    showChooseDialog();
                }
                break;
            case R.id.woman_layout:
                if (isWoman_img_null) {
                    isMan = false;
                    showChooseDialog();
                }
                break;
            case R.id.startBtn:
                // A network type of 0 is treated as offline in the detection branch.
                int neTtype = NetworkDetectorUtil.getNetworkType(this);

                if (TxtIsJiance()) {
                    if (neTtype == 0) {
                        show(R.string.no_net);
                        return;
                    }
                    if (isMan_img_null) {
                        show(R.string.face_warn_man);
                        return;
                    }
                    if (isWoman_img_null) {
                        show(R.string.face_warn_woman);
                        return;
                    }

                    // Only opens the payment dialog; detection starts later, when the receiver
                    // gets code 1 and MyHandler calls MoneyTime.
                    new NamePayUtil().showGoodNameDialog(faceHusbandWifeActivity.this, "夫妻相测试", 10.0F);

                } else if (TxtIsFenxi()) {
                    // Analysis needs one face per side, so a multi-face photo without a tapped
                    // face blocks the start here.
                    if (TxtIsMoreMan()) {
                        show(R.string.face_please_choose_man);
                        return;
                    } else if (TxtIsMoreWoMan()) {
                        show(R.string.face_please_choose_woman);
                        return;
                    }
                    ClickStart(false);
                } else {
                    //深入查看
                    if (!isPaySuccess && neTtype == 0) {
                        Toast.makeText(faceHusbandWifeActivity.this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Since isPaySuccess starts true and is never cleared in this class, this
                    // branch reveals the result section.
                    if (isPaySuccess) {
                        ClickCheckResult();
                        return;
                    } else {
                        return;
                    }
                }
                break;
            case R.id.result_btn:
                Intent intent = new Intent(faceHusbandWifeActivity.this,
                        faceHusbandWifeReport.class);
                // The report receives the bean and whether a face was tapped on each side, so it
                // can tell which face was analysed.
                intent.putExtra("bean", measureBean);
                intent.putExtra("isMan", isManChoose);
                intent.putExtra("isWoMan", isWoManChoose);
                startActivity(intent);
                return;

            // Retry for the saved-record path after the offline screen: it shows a loading dialog
            // and downloads the pictures again.
            case R.id.refreshBtn:
                boolean isNet = NetworkDetectorUtil.isNetworkConnected(this);
                if (!isNet) {
                    ShowToas(R.string.no_net);
                } else {
                    noNetLayout.setVisibility(View.GONE);
                    dialog = LoadingDialog.createLoadingDialog(this, getTrStr("加载中..."));
                    DownloadBitmap();
                }
                break;
        }

    }

    private void show(int id) {
        Toast.makeText(this, getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * The count lives in this runnable and goes up by 10 on each run, sending PROGRESS_CODE up to
     * 300 and resetting to 0 at 300. The runnable does not repost itself; Handler_Finish_Jiance
     * schedules the next run after 800 ms.
     */
    Runnable updateProgress = new Runnable() {
        int pro = 0;

        public void run() {
            pro += 10;
            if (pro <= 300) {
                Message msg = mHandler.obtainMessage(PROGRESS_CODE, pro + "");
                msg.sendToTarget();
            }
            if (pro == 300) {
                mHandler.removeCallbacks(updateProgress);
                pro = 0;
            }
        }
    };

    /**
     * Kept as a field rather than inside the runnable so removeJianceRun can reset it when clearUI
     * aborts a run.
     */
    private int jianceProgressID = 0;

    /**
     * Same tick pattern as updateProgress but sends JAINCE_CODE, so the handler treats the ticks
     * as the detection stage.
     */
    Runnable jianceProgress = new Runnable() {

        public void run() {
            jianceProgressID += 10;
            if (jianceProgressID <= 300) {
                Message msg = mHandler.obtainMessage(JAINCE_CODE, jianceProgressID + "");
                msg.sendToTarget();
            }
            if (jianceProgressID == 300) {
                mHandler.removeCallbacks(jianceProgress);
                jianceProgressID = 0;
            }
        }
    };


    /**
     * Used by FinishUI so that both result pictures are loaded only while the activity is alive.
     */
    private void GlideShow(byte[] bytes, ImageView iv) {
        if (isRuning) {
            Glide.with(this).load(bytes).into(iv);
        }
    }

    /**
     * 4098 is a gallery pick and 4097 a camera capture into the file chosen in showChooseDialog.
     * Both paths show the picture, mark its side as filled and save a compressed copy for upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4098 && data != null) {

                // Only the cursor is moved and closed here; the image itself is read through the
                // content URI.
                Uri photoUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(photoUri,
                        proj, null, null, null);
                if (cursor != null)
                    cursor.moveToFirst();

                face_husband_wife_man.refreshDrawableState();

                int bitmapDegree = 0;

                try {
                    // Decode options are worked out from one stream, and the bitmap is then
                    // decoded from a second stream opened on the same URI.
                    BitmapFactory.Options options_ = ImageUtils.getInstance().getBitmapOptions(getContentResolver().openInputStream(photoUri), false);

                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri), null, options_);
                    try {
                        // Turns the photo upright by its stored rotation; if the real path or the
                        // rotation cannot be read, the unrotated bitmap is kept.
                        bitmapDegree = ImageUtils.getInstance().readPictureDegree(FileUtils.getInstance(this).getRealFilePath(photoUri));

                        bitmap = ImageUtils.getInstance().rotaingImageView(bitmapDegree, bitmap);
                    } catch (Exception e) {
                    }
                    // Bitmap2Bytes runs before Glide.load, so Glide works from its own byte array
                    // and the bitmap can be recycled a few lines later.
                    if (isRuning)
                        Glide.with(this).load(ImageUtils.getInstance().Bitmap2Bytes(bitmap)).asBitmap().override(1500, 1500).into(isMan ? face_husband_wife_man : face_husband_wife_woman);
                    if (isMan) {
                        isMan_img_null = false;
                    } else {
                        isWoman_img_null = false;
                    }
                    // Slot 2 is the man and slot 3 the woman, the same slot numbers the touch
                    // listeners pass to BmpToFile when a face is chosen.
                    ImageUtils.getInstance().compressBmpToFile(getApplicationContext(), bitmap, isMan ? 2 : 3);
                    if (cursor != null)
                        cursor.close();
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == 4097) {
                try {
                    // The camera wrote to the side-specific file named in showChooseDialog, so the
                    // same isMan choice finds it again here.
                    FileInputStream fis_ = new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + (isMan ? IDClass.FaceHusbandImgName : IDClass.FaceWifeImgName)));
                    BitmapFactory.Options options = ImageUtils.getInstance().getBitmapOptions(fis_, false);
                    Bitmap bit = BitmapFactory.decodeStream(new FileInputStream(new File(IDUtils.getInstance().getFilePath(this) + (isMan ? IDClass.FaceHusbandImgName : IDClass.FaceWifeImgName))), null, options);
                    int bitmapDegree = ImageUtils.getInstance().readPictureDegree(IDUtils.getInstance().getFilePath(this) + (isMan ? IDClass.FaceHusbandImgName : IDClass.FaceWifeImgName));
                    bit = ImageUtils.getInstance().rotaingImageView(bitmapDegree, bit);
                    if (isRuning)
                        Glide.with(this).load(ImageUtils.getInstance().Bitmap2Bytes(bit)).asBitmap().into(isMan ? face_husband_wife_man : face_husband_wife_woman);
                    if (isMan) {
                        isMan_img_null = false;
                    } else {
                        isWoman_img_null = false;
                    }
                    ImageUtils.getInstance().compressBmpToFile(faceHusbandWifeActivity.this.getApplicationContext(), bit, isMan ? 2 : 3);
                    bit.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }

    }

    /**
     * Opens a picture-source dialog at 70% of the screen width, so a 1080-pixel-wide screen gives
     * a 756-pixel dialog. Both options require getSD to be true. The request codes 4097 and 4098
     * are the ones onActivityResult checks.
     */
    public void showChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(faceHusbandWifeActivity.this);
        LayoutInflater inflater = LayoutInflater.from(faceHusbandWifeActivity.this);
        View view = inflater.inflate(R.layout.face_choose_photo_view, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView camera = (TextView) view.findViewById(R.id.camera);
        TextView photo = (TextView) view.findViewById(R.id.photo);
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!IDUtils.getInstance().getSD()) {
                    Toast.makeText(faceHusbandWifeActivity.this.getApplicationContext(), getResources().getString(R.string.face_nosd), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE, null);
                    // The capture target is the side's fixed file name, so a new photo replaces
                    // the earlier one for that side.
                    Uri photoUri = Uri.fromFile(FileUtils.getInstance(faceHusbandWifeActivity.this).CreateFile(IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this), isMan ? IDClass.FaceHusbandImgName : IDClass.FaceWifeImgName));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 4097);
                }
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!IDUtils.getInstance().getSD()) {
                    Toast.makeText(faceHusbandWifeActivity.this.getApplicationContext(), getResources().getString(R.string.face_nosd), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 4098);

                }
            }
        });
    }

    private void initPopWindow(int rechargeID, final int requestMoney, String des, final int sumAppMoney, String sku) {

    }

    /**
     * The constructor copies the payment details and also writes the sku into the activity's
     * ITEM_SKU; a click dismisses payStylePop.
     */
    public class payClick implements View.OnClickListener {
        private int arechargeID;
        private int arequestMoney = 0;
        private String ades = "";
        private int asumAppMoney;

        public payClick(int rechargeID, int requestMoney, String des, int sumAppMoney, String sku) {
            this.arechargeID = rechargeID;
            this.arequestMoney = requestMoney;
            this.ades = des;
            this.asumAppMoney = sumAppMoney;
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

    /**
     * Calls initPopWindow with the stored details and then toggles payStylePop between shown and
     * dismissed.
     */
    class OnclickOpenPayStyle implements View.OnClickListener {
        private int requestMoney = 0;
        private String des = "";
        private int rechargeID;
        private int sumAppMoney;
        private String sku = "";

        public OnclickOpenPayStyle(int rechargeID, int requestMoney, String des, int sumAppMoney, String sku) {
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
            } else
                payStylePop.show();
        }

    }

    /**
     * Handles only ACTION_DOWN and always returns true, so the event is consumed. With no result
     * yet, a tap opens the picker. While a face is zoomed in, a tap restores the full picture.
     * Otherwise the tap position is tested against each detected face rectangle, and a hit zooms
     * onto that face and marks it as chosen.
     */
    private void onTouchListener() {
        face_husband_wife_man.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isFinish && HasMorePerson) {
                        return true;
                    }
                    if (measureBean == null) {
                        isMan = true;
                        showChooseDialog();
                        return true;
                    }
                    // Un-zooming clears the choice so StartGetData goes back to the full photo,
                    // resets the info text when there are several faces, and redraws at the size
                    // recorded on the first hit test.
                    if (isBigImg) {
                        isBigImg = false;
                        isManChoose = false;
                        if (measureBean.getRows().getFace_num() > 1)
                            man_infor.setText(getResources().getString(R.string.sex_age));
                        try {
                            frameView_m.setImageBitmap(null);
                        } catch (Exception e) {
                        }
                        DataUtils.getInstance(getApplicationContext()).startMedia();
                        if (isRuning)
                            Glide.with(faceHusbandWifeActivity.this).load(ImageUtils.getInstance().drawPointBitmap_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceHusbandImgName, false))
                                    .override(imgWidth, imgHeight)
                                    .into(face_husband_wife_man);

                    } else {
                        int fnum = measureBean.getRows().getFace_num();
                        int type = 1;
                        float x = event.getRawX();
                        float y = event.getRawY();
                        int scrollY = scroll.getScrollY();
                        try {
                            // Raw screen Y plus the scroll offset puts the tap in the same
                            // coordinates as the face rectangles placed below.
                            y = y + scrollY;
                            Bitmap bitmap = BitmapFactory.decodeFile(IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceHusbandImgName);
                            float width_ = bitmap.getWidth();
                            float height_ = bitmap.getHeight();
                            if (imgWidth == 0) {
                                imgWidth = face_husband_wife_man.getWidth();
                            }
                            if (imgHeight == 0) {
                                imgHeight = face_husband_wife_man.getHeight();
                            }
                            // 图片在屏幕上的偏移与缩放比例，用于判断点中的人脸
                            float PixW = (getWindowManager().getDefaultDisplay().getWidth() / 2 + DisplayUtil.dip2px(faceHusbandWifeActivity.this, 2) - imgWidth) / 2;
                            float PixH = DisplayUtil.dip2px(faceHusbandWifeActivity.this, 60) + DisplayUtil.getStatusHeight(faceHusbandWifeActivity.this);

                            float PixHH = (DisplayUtil.dip2px(faceHusbandWifeActivity.this, 206) - imgHeight) / 2;
                            float scaleX = imgWidth / width_;
                            float scaleY = imgHeight / height_;
                            // face_rect holds four values per face (x, y, width, height), so i
                            // steps by 4 and i / 4 is the face index.
                            for (int i = 0; i < fnum * 4; i += 4) {
                                float x_ = scaleX > 1 ? measureBean.getRows().getFace_rect().get(i) * scaleX + PixW : measureBean.getRows().getFace_rect().get(i) * scaleX + PixW;
                                float width = scaleX > 1 ? measureBean.getRows().getFace_rect().get(i + 2) * scaleX + x_ : measureBean.getRows().getFace_rect().get(i + 2) * scaleX + x_;
                                float y_ = scaleY > 1 ? (measureBean.getRows().getFace_rect().get(i + 1) * scaleY) + PixH + PixHH : measureBean.getRows().getFace_rect().get(i + 1) * scaleY + PixH + PixHH;
                                float height = scaleY > 1 ? measureBean.getRows().getFace_rect().get(i + 3) * scaleY + y_ : measureBean.getRows().getFace_rect().get(i + 3) * scaleY + y_;
                                if (x > x_ && x < width && y > y_ && y < height) {
                                    int pos = i / 4;

                                    man_infor.setText(getTrStr(DataUtils.getInstance(faceHusbandWifeActivity.this).getSex_Age_Position(measureBean, true, type, pos)));
                                    byte[] bigBytes = null;
                                    if (isRuning) {
                                        // The zoom drawing receives the rectangle offset i, while
                                        // the delayed PROGRESS_BIG message carries the face index
                                        // pos.
                                        bigBytes = ImageUtils.getInstance().drawPointBig_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceHusbandImgName, i, false);
                                        Glide.with(faceHusbandWifeActivity.this).load(bigBytes).into(face_husband_wife_man);
                                    }
                                    isBigImg = true;
                                    isManChoose = true;
                                    // Overwrites slot 2 with the zoomed face, the same slot
                                    // onActivityResult used for the man's compressed photo.
                                    ImageUtils.getInstance().BmpToFile(faceHusbandWifeActivity.this, BitmapFactory.decodeByteArray(bigBytes, 0, bigBytes.length), 2);
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = "" + pos;
                                    msg.what = PROGRESS_BIG;
                                    // The overlay is added 60 ms later through MyHandler, which
                                    // draws it at the picture view's size at that moment.
                                    mHandler.sendMessageDelayed(msg, 60);
                                    return true;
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
     * Same flow as onTouchListener for the woman's side, using Rows1, slot 3, PROGRESS_BIG_W and
     * her own recorded view size.
     */
    private void onWomanTouchListener() {
        face_husband_wife_woman.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isFinish && HasMorePerson_W) {
                        return true;
                    }
                    if (measureBean == null) {
                        isMan = false;
                        showChooseDialog();
                        return true;
                    }
                    if (isBigImgWoman) {
                        isWoManChoose = false;
                        isBigImgWoman = false;
                        if (measureBean.getRows1().getFace_num() > 1)
                            woman_infor.setText(getResources().getString(R.string.sex_age));
                        try {
                            frameView_w.setImageBitmap(null);
                        } catch (Exception e) {
                        }
                        DataUtils.getInstance(getApplicationContext()).startMedia();
                        if (isRuning)
                            Glide.with(faceHusbandWifeActivity.this).load(ImageUtils.getInstance().drawPointBitmap_ForWife_Bytes(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceWifeImgName))
                                    .override(imgWidthWoman, imgHeightWoman).into(face_husband_wife_woman);


                    } else {
                        int fnum = measureBean.getRows1().getFace_num();
                        int type = 1;
                        float x = event.getRawX();
                        float y = event.getRawY();
                        int scrollY = scroll.getScrollY();
                        try {
                            y = y + scrollY;
                            Bitmap bitmap = BitmapFactory.decodeFile(IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceWifeImgName);
                            float width_ = bitmap.getWidth();
                            float height_ = bitmap.getHeight();
                            if (imgWidthWoman == 0) {
                                imgWidthWoman = face_husband_wife_woman.getWidth();
                            }
                            if (imgHeightWoman == 0) {
                                imgHeightWoman = face_husband_wife_woman.getHeight();
                            }
                            // 图片在屏幕上的偏移与缩放比例，用于判断点中的人脸
                            float PixW = getWindowManager().getDefaultDisplay().getWidth() / 2 - DisplayUtil.dip2px(faceHusbandWifeActivity.this, 2) + (getWindowManager().getDefaultDisplay().getWidth() / 2 + DisplayUtil.dip2px(faceHusbandWifeActivity.this, 2) - imgWidthWoman) / 2;
                            float PixH = DisplayUtil.dip2px(faceHusbandWifeActivity.this, 60) + DisplayUtil.getStatusHeight(faceHusbandWifeActivity.this);

                            float PixHH = (DisplayUtil.dip2px(faceHusbandWifeActivity.this, 206) - imgHeightWoman) / 2;
                            float scaleX = imgWidthWoman / width_;
                            float scaleY = imgHeightWoman / height_;
                            for (int i = 0; i < fnum * 4; i += 4) {
                                float x_ = scaleX > 1 ? measureBean.getRows1().getFace_rect().get(i) * scaleX + PixW : measureBean.getRows1().getFace_rect().get(i) * scaleX + PixW;
                                float width = scaleX > 1 ? measureBean.getRows1().getFace_rect().get(i + 2) * scaleX + x_ : measureBean.getRows1().getFace_rect().get(i + 2) * scaleX + x_;
                                float y_ = scaleY > 1 ? (measureBean.getRows1().getFace_rect().get(i + 1) * scaleY) + PixH + PixHH : measureBean.getRows1().getFace_rect().get(i + 1) * scaleY + PixH + PixHH;
                                float height = scaleY > 1 ? measureBean.getRows1().getFace_rect().get(i + 3) * scaleY + y_ : measureBean.getRows1().getFace_rect().get(i + 3) * scaleY + y_;
                                if (x > x_ && x < width && y > y_ && y < height) {
                                    int pos = i / 4;
                                    //图片位置判定

                                    woman_infor.setText(getTrStr(DataUtils.getInstance(faceHusbandWifeActivity.this).getSex_Age_Position(measureBean, false, type, pos)));
                                    byte[] bigBytes = null;
                                    if (isRuning) {
                                        bigBytes = ImageUtils.getInstance().drawPointBig_Bytes_Wife(getApplicationContext(), measureBean, IDUtils.getInstance().getFilePath(faceHusbandWifeActivity.this) + IDClass.FaceWifeImgName, i, false);
                                        Glide.with(faceHusbandWifeActivity.this).load(bigBytes).into(face_husband_wife_woman);

                                    }
                                    isBigImgWoman = true;
                                    isWoManChoose = true;
                                    // Slot 3 now holds the zoomed face of the woman.
                                    ImageUtils.getInstance().BmpToFile(faceHusbandWifeActivity.this, BitmapFactory.decodeByteArray(bigBytes, 0, bigBytes.length), 3);
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = "" + pos;
                                    msg.what = PROGRESS_BIG_W;
                                    mHandler.sendMessageDelayed(msg, 60);
                                    return true;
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
     * Codes 0 to 3 choose the message, and any other code keeps the general warn_no_face text. The
     * dialog cannot be cancelled, so the user must confirm, and confirming calls clearUI with the
     * same code.
     */
    public void getWarrnDialog(int wh) {
        String content = getResources().getString(R.string.warn_no_face);
        switch (wh) {
            case 0:
                content = getResources().getString(R.string.warn_no_face_woman);
                break;
            case 1:
                content = getResources().getString(R.string.warn_no_face_man);
                break;
            case 2:
                content = getResources().getString(R.string.warn_no_face);
                break;
            case 3:
                content = getResources().getString(R.string.warn_no_face_net);
                break;
        }

        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.warn))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.positive),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                clearUI(wh);
                            }
                        })
                .show();
    }

    /**
     * Only code 1 counts; any other code or a missing extra (-1) is ignored. The success is
     * forwarded through mHandler, so MoneyTime runs on the main thread and is dropped once the
     * activity is gone.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("code", -1);
            if (code == 1) {
                //检查成功
                Message msg = Message.obtain();
                msg.what = RECHARGE_OK;
                msg.obj = "";
                mHandler.sendMessage(msg);
            }
        }
    };


}
