/*
 * Shows the age or beauty result for a single face. onCreate reads the intent extras, then initUI
 * binds the views and switches to the beauty panel if needed, and initData picks one of three
 * paths. The first shows the img, text and score passed in. The second downloads the photo on a
 * worker thread and hands it to the handler, which saves it to the local image file and then calls
 * loadAllData. The third reads the existing local file straight away. The collect buttons store
 * the bean as JSON through FaceDao, and the share buttons hand the scroll view and title bar to
 * ShareUtils.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.FaceDao;
import predictor.namer.ui.expand.faceRecognition.age_beauty.db.faceDbBean;
import predictor.namer.ui.expand.faceRecognition.model.MeasureBean;
import predictor.namer.ui.expand.faceRecognition.myview.MyPositiveButton;
import predictor.namer.ui.expand.faceRecognition.utils.IDClass;
import predictor.namer.ui.expand.faceRecognition.utils.IDUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ImageUtils;
import predictor.namer.ui.expand.faceRecognition.utils.ShareUtils;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.LoadingDialog;
import predictor.namer.widget.TitleBarView;

/**
 * Shows the result for one face. It is either passed in directly as img, text and score from the
 * list screen, or built from face 0 of "bean".
 */
public class FaceABOnePerson extends BaseActivity implements View.OnClickListener {
    /**
     * Non-null means the photo has to be fetched from getRows_img1 rather than read from the local
     * file.
     */
    private String from = null;
    private TitleBarView titleBarView;
    private LinearLayout beauty_view;
    private LinearLayout age_view;
    private ScrollView main_bg;
    private ImageView icon_user;
    private TextView beauty_score;
    private TextView beauty_more;
    private TextView beauty_per;

    private TextView age_score;
    private TextView age_beau_is;
    private TextView age_more;
    private TextView age_beau_tv;

    private MyPositiveButton beauty_share;
    private MyPositiveButton beauty_clllect;
    private MyPositiveButton age_share;
    private MyPositiveButton age_clllect;
    /**
     * Stays null when no "bean" extra is sent. Only the nonzero-score path in initData avoids
     * dereferencing it, and that path also hides the collect buttons that read it.
     */
    private MeasureBean measureBean;
    /**
     * These three come from the list screen's item click: the face crop bytes, its explanation and
     * its score.
     */
    private String text = null;
    private byte[] img = null;
    private int score = 0;
    private boolean isAge = true;
    /**
     * Cleared in onDestroy so showBmp stops calling Glide once the activity is finished.
     */
    private boolean isRuning = true;
    FaceDao faceDao;
    /**
     * Written by the download thread and read by the handler on the main thread after message 0
     * arrives.
     */
    Bitmap bit = null;
    private RelativeLayout noNetLayout;
    private TextView refreshBtn;
    private Dialog dialog;
    /**
     * Passed to the share helper on every share tap. It becomes false only on the download path.
     */
    private boolean isCollectV = true;
    /**
     * If the download returned null, the no-network toast is shown and the loading dialog is
     * closed.
     */
    private Handler handler = new Handler() {
        // Message 0 is sent after both success and failure of DownloadBitmap. The failure path
        // does not assign bit, so on a first attempt it is still null and lands in the else
        // branch.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (bit != null) {
                    LoadingDialog.closeDialog(dialog);
                    // The bitmap is written before loadAllData runs because loadAllData reads the
                    // image back from that same file.
                    ImageUtils.getInstance().BmpToFile(FaceABOnePerson.this, bit, 5);
                    loadAllData();
                } else {
                    LoadingDialog.closeDialog(dialog);
                    ShowToas(R.string.no_net);
                }
            }
        }
    };

    /**
     * A missing "score" extra gives 0, which sends initData down the load-from-bean path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_ab_one_view);
        // A missing "isage" extra means age mode. False switches the panels, title and labels in
        // refreshUI.
        isAge = this.getIntent().getBooleanExtra("isage", true);
        Object obj = this.getIntent().getSerializableExtra("bean");
        if (obj != null)
            measureBean = (MeasureBean) obj;
        from = this.getIntent().getStringExtra("from");
        text = this.getIntent().getStringExtra("text");
        img = this.getIntent().getByteArrayExtra("img");
        score = this.getIntent().getIntExtra("score", 0);
        faceDao = new FaceDao(this);
        // initTitle runs before initUI because refreshUI, called from initUI, overwrites the title
        // in beauty mode.
        initTitle();
        initUI();
        initData();
    }

    private void initTitle() {
        titleBarView = this.getTitleBar();
        titleBarView.setTitle(TV(R.string.home_facerecognition_title_nianling));
    }

    private void initUI() {
        beauty_view = (LinearLayout) this.findViewById(R.id.beauty_view);
        age_view = (LinearLayout) this.findViewById(R.id.age_view);
        main_bg = (ScrollView) this.findViewById(R.id.main_bg);
        icon_user = (ImageView) this.findViewById(R.id.icon_user);
        beauty_score = (TextView) this.findViewById(R.id.beauty_score);
        beauty_more = (TextView) this.findViewById(R.id.beauty_more);

        beauty_per = (TextView) this.findViewById(R.id.beauty_per);
        age_score = (TextView) this.findViewById(R.id.age_score);
        age_more = (TextView) this.findViewById(R.id.age_more);
        age_beau_tv = (TextView) this.findViewById(R.id.age_beau_tv);
        age_beau_is = (TextView) this.findViewById(R.id.age_beau_is);

        beauty_share = (MyPositiveButton) this.findViewById(R.id.beauty_share);
        beauty_clllect = (MyPositiveButton) this.findViewById(R.id.beauty_clllect);
        age_share = (MyPositiveButton) this.findViewById(R.id.age_share);
        age_clllect = (MyPositiveButton) this.findViewById(R.id.age_clllect);
        noNetLayout = (RelativeLayout) findViewById(R.id.noNetLayout);
        refreshBtn = (TextView) findViewById(R.id.refreshBtn);

        // Both collect buttons are set up, but only the one in the visible panel is seen after
        // refreshUI.
        age_clllect.setImg();
        beauty_clllect.setImg();
        age_clllect.setText(TV(R.string.share_collect));
        age_share.setText(TV(R.string.share_friend));
        beauty_clllect.setText(TV(R.string.share_collect));
        beauty_share.setText(TV(R.string.share_friend));

        age_clllect.setOnClickListener(this);
        age_share.setOnClickListener(this);
        beauty_clllect.setOnClickListener(this);
        beauty_share.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        // This has to come after every findViewById above, since in beauty mode it swaps the two
        // panel layouts and relabels age_beau_is and age_beau_tv.
        refreshUI();
        // initData is also called from onCreate right after initUI, so it runs twice. The second
        // run repeats the display, or starts a second download.
        initData();
    }

    private void initData() {
        // Any nonzero score means the data came from the list screen. The score is shown as is,
        // and the collect buttons are hidden because there is no bean to save. A real score of 0
        // cannot be told apart and falls through.
        if (score != 0) {
            age_clllect.setVisibility(View.GONE);
            beauty_clllect.setVisibility(View.GONE);
            // These bytes are the single face crop from the list screen, not the full photo file.
            showBmp(img);
            if (isAge) {
                age_score.setText(score + "");
                // The explanation passes through MyUtil.TranslateChar before it is shown, as the
                // fetched explanation does in loadAllData.
                age_more.setText(getTrStr(text));
            } else {
                beauty_score.setText(score + "");
                beauty_more.setText(getTrStr(text));
            }
            return;
        }
        if (from != null) {
            if (!NetworkDetectorUtil.isNetworkConnected(this)) {
                // Offline, only the retry layout shows. Nothing is loaded until refreshBtn
                // succeeds.
                noNetLayout.setVisibility(View.VISIBLE);
                ShowToas(R.string.no_net);
                return;
            }
            // The download thread is started before isCollectV is cleared. The handler always
            // posts later, so the flag is set before any share tap.
            DownloadBitmap();
            isCollectV = false;
            age_clllect.setVisibility(View.GONE);
            beauty_clllect.setVisibility(View.GONE);
        } else {
            loadAllData();
        }
    }

    private void DownloadBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Needs measureBean to be set. A null bean throws here, and the catch below
                    // still sends message 0.
                    bit = ImageUtil.loadImageSync(measureBean.getRows_img1());
                    handler.obtainMessage(0).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The same message as on success, so the handler is the single place where the
                    // loading dialog is closed.
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Reads only face index 0. In beauty mode the age explanation is still looked up, but it is
     * not displayed.
     */
    private void loadAllData() {
        byte[] bytes = ImageUtils.getInstance().getBitmapByte(getApplicationContext(),
                IDUtils.getInstance().getFilePath(getApplicationContext()) + IDClass.FaceAgeBeautyImg);
        showBmp(bytes);
        // Gender 0 is taken as female for the explanation lookup. The gender and age lists must
        // hold at least one entry, or get(0) fails.
        FaceAge.FaceAgeInfo info = FaceAge.getFaceAgeInfo((measureBean.getRows().getGender().get(0) == 0) ? true : false,
                measureBean.getRows().getAge().get(0), R.raw.face_age_explain, this);
        if (isAge) {
            // The age is taken again from the list, not from the explanation info.
            age_score.setText(String.valueOf(measureBean.getRows().getAge().get(0)));
            age_more.setText(getTrStr(info.explain));
        } else {
            // setText receives getConfidence directly as the text to show.
            beauty_score.setText(measureBean.getConfidence());
        }
    }

    private String getTrStr(String str) {
        return MyUtil.TranslateChar(str, this);
    }

    private void showBmp(final byte[] bit) {
        // The image is capped at 1500 × 1500 px. This call serves both the passed-in crop and the
        // file bytes.
        if (isRuning)
            Glide.with(this).load(bit).asBitmap().override(1500, 1500).into(icon_user);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy so that any later showBmp call skips Glide.
        isRuning = false;
        super.onDestroy();
    }

    private void refreshUI() {
        if (!isAge) {
            titleBarView.setTitle(TV(R.string.home_facerecognition_title_yanzhi));
            // Beauty mode shows beauty_view and hides age_view. In age mode the layout's default
            // visibility is left as it is.
            beauty_view.setVisibility(View.VISIBLE);
            age_view.setVisibility(View.GONE);
            main_bg.setBackgroundResource(R.drawable.face_bg_1);

            // These labels sit in age_view, which the line above hides, so in beauty mode they
            // change text without being shown.
            age_beau_is.setText(TV(R.string.face_tv_score));
            age_beau_tv.setText(TV(R.string.face_tv_yanzhi));
        }
    }

    private String TV(int v) {
        return this.getResources().getString(v);
    }

    private void ShowToas(final int ResourcesId) {
        Toast.makeText(FaceABOnePerson.this, TV(ResourcesId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshBtn:
                if (!NetworkDetectorUtil.isNetworkConnected(this)) {
                    ShowToas(R.string.no_net);
                    return;
                }
                noNetLayout.setVisibility(View.GONE);
                // The dialog created here is closed by the handler on both outcomes of the
                // download.
                dialog = LoadingDialog.createLoadingDialog(this, MyUtil.TranslateChar("加载中...", this));
                DownloadBitmap();
                break;
            case R.id.age_clllect:
                // A set collect date marks the bean as already saved, so a second tap shows
                // collect_has and adds no second row.
                if (measureBean.getCollectDate() != null) {
                    ShowToas(R.string.collect_has);
                    return;
                }
                measureBean.setCollectDate(new Date().getTime() + "");
                // The row key is a separate timestamp from the collect date set just above, so the
                // two values can differ by a millisecond.
                faceDao.addFace(new faceDbBean(new Date().getTime() + "", 0, JSON.toJSONString(measureBean)));
                ShowToas(R.string.collect_suc);
                break;
            case R.id.age_share:
                // Share type 3 is for age and 4 for beauty. The collect button passed in matches
                // the visible panel.
                ShareUtils.getInstance(this).getScrollShareButton(this, v, age_clllect, true, 3, main_bg, titleBarView, isCollectV);
                break;
            // This does the same as age_clllect, because both panels save the same bean.
            case R.id.beauty_clllect:
                if (measureBean.getCollectDate() != null) {
                    ShowToas(R.string.collect_has);
                    return;
                }
                measureBean.setCollectDate(new Date().getTime() + "");
                faceDao.addFace(new faceDbBean(new Date().getTime() + "", 0, JSON.toJSONString(measureBean)));
                ShowToas(R.string.collect_suc);
                break;
            case R.id.beauty_share:
                // The beauty share passes false for the age flag and the beauty collect button,
                // which mirrors the age case with type 4.
                ShareUtils.getInstance(this).getScrollShareButton(this, v, beauty_clllect, false, 4, main_bg, titleBarView, isCollectV);
                break;
            default:
                break;
        }
    }
}
