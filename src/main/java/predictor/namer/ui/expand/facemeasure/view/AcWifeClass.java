/*
 * Lets the user pick two photos, one for the male side and one for the female side, from the
 * camera or the gallery, then uploads both and shows an animated analysis that ends in a paid
 * result view. Button clicks start the flow: a worker thread uploads the photos, a Timer posts
 * progress ticks, and background loaders post their results, all as messages to MyHandler on the
 * main thread. When progress reaches the end, MyHandler checks the face counts in the parsed
 * MeasureBean and either shows the finished layout or a warning dialog whose callback resets the
 * page. The shared state is bean, the two zoom flags and the two choose flags. When the activity
 * is opened with a stored bean, it skips uploading, downloads the saved images and reveals the
 * result at once.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import predictor.money.MoneyServer;
import predictor.money.UserHistoryInfo;
import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.control.OnAnimInterface;
import predictor.namer.ui.expand.facemeasure.control.OnCamera;
import predictor.namer.ui.expand.facemeasure.control.OnReqDataInterface;
import predictor.namer.ui.expand.facemeasure.control.OnTouchInterface;
import predictor.namer.ui.expand.facemeasure.control.OnWarnInterface;
import predictor.namer.ui.expand.facemeasure.control.custom.CustomHorizontalProgres;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.db.FaceDao;
import predictor.namer.ui.expand.facemeasure.model.db.faceDbBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceDialogUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceHttpUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceShareUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.ui.silkbag.util.ObAnimtor;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

public class AcWifeClass extends BaseActivity {

    private static String[] permissions = {"android.permission.CAMERA"};

    @BindView(R.id.ellipse_bg)
    ImageView ellipseBg;
    @BindView(R.id.male_img)
    ImageView maleImg;
    @BindView(R.id.male_result)
    TextView maleResult;
    @BindView(R.id.female_img)
    ImageView femaleImg;
    @BindView(R.id.wife_content_tv)
    TextView wifeContentTv;
    @BindView(R.id.male_tv_frame)
    FrameLayout maleTvFrame;
    @BindView(R.id.female_result)
    TextView femaleResult;
    @BindView(R.id.female_tv_frame)
    FrameLayout femaleTvFrame;
    @BindView(R.id.shape_layout)
    LinearLayout shapeLayout;
    @BindView(R.id.face_shape_layout)
    RelativeLayout faceShapeLayout;
    @BindView(R.id.ac_face_main_text)
    ImageView acFaceMainText;
    @BindView(R.id.ac_face_main_title_layout)
    RelativeLayout acFaceMainTitleLayout;
    @BindView(R.id.face_button_circle)
    ImageView faceButtonCircle;
    @BindView(R.id.wife_percent)
    TextView wifePercent;
    @BindView(R.id.top_data_layout)
    LinearLayout topDataLayout;
    @BindView(R.id.tipman)
    TextView tipman;
    @BindView(R.id.tipwoman)
    TextView tipwoman;
    @BindView(R.id.screat)
    TextView screat;
    @BindView(R.id.screat_scrollView)
    ScrollView screatScrollView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.gif_view)
    ImageView gifView;
    @BindView(R.id.finish_anim_layout)
    FrameLayout finishAnimLayout;
    @BindView(R.id.post_anim_layout)
    FrameLayout postAnimLayout;
    @BindView(R.id.ac_face_progress)
    CustomHorizontalProgres acFaceProgress;
    @BindView(R.id.ac_face_progress_tv)
    TextView acFaceProgressTv;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.tips_)
    TextView tips;
    @BindView(R.id.child)
    LinearLayout child;
    @BindView(R.id.bottom_button_layout_)
    LinearLayout bottomButtonLayout;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.face_measure_post)
    Button post;
    @BindView(R.id.face_get_result_btn)
    Button faceGetResultBtn;

    /**
     * Set by the download thread in DownloadBitmap and read on the main thread only after message
     * 100 arrives; bitWoman pairs the same way with message 200.
     */
    private Bitmap bitMan;
    private Bitmap bitWoman;
    private String fileName;
    /**
     * Holds the analysis result. It comes from the "bean" intent extra for a stored result or from
     * the server JSON in message 4353, and is set back to null when a new upload starts, which
     * also slows the progress timer past 40.
     */
    private MeasureBean bean = null;
    /**
     * Whether the male image currently shows the zoomed rendering. It also picks the big or normal
     * file name that setHttp uploads and that the end-of-progress handler redraws.
     */
    private boolean isBigPic = false;
    /**
     * Same role as isBigPic for the female image and its file names.
     */
    private boolean isWifeBigPic = false;
    /**
     * Which side the next chosen photo belongs to. A tap on male_img or female_img sets it before
     * the chooser opens, and onActivityResult reads it to route the bitmap, the file name and the
     * compress index.
     */
    private boolean isMan = true;
    /**
     * chooseMan and chooseWoman become true once a photo is taken or picked for that side, and the
     * post button refuses to upload until both are set.
     */
    private boolean chooseMan = false;
    private boolean chooseWoman = false;
    /**
     * Set by paySucces; once true, the result button reveals the result directly instead of
     * opening the payment dialog.
     */
    private boolean isPaySuccess=false;
    FaceDao faceDao;
    /**
     * Written from the background thread in getMoneyTotal, with any fraction dropped by the int
     * cast.
     */
    private int money = 0;
    private boolean isMoreMoney = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_face_test_wife_layout);
        ButterKnife.bind(this);
        // A present extra means a saved result is being reopened; otherwise bean stays null and
        // the page waits for two photos.
        Serializable mes = getIntent().getSerializableExtra("bean");
        if (mes != null) {
            bean = (MeasureBean) mes;
        }
        // The handler must exist before loadDataBase starts the download threads, because they
        // post messages 100 and 200 to it.
        mHandler = new MyHandler(this);
        faceDao = new FaceDao(this);
        setTitleBar();
        initUI();
        loadDataBase();
    }

    @Override
    public void onResume() {
        // The balance is reloaded on every resume, but only for a logged-in user.
        super.onResume();
        if (UserLocal.IsLogin(this)) {
            getMoneyTotal(UserLocal.ReadUser(this));
        }
    }

    /**
     * 加载数据库数据
     */
    private void loadDataBase() {
        // Runs only with a bean from the intent. It shows loading text, fades out the upload
        // panel, fills the gender and age labels, moves the face shape down by 266dp and calls
        // setResult() with no payment check.
        if (bean != null) {
            DownloadBitmap();
            tipman.setText(MyUtil.TranslateChar("图片加载中", AcWifeClass.this));
            tipwoman.setText(MyUtil.TranslateChar("图片加载中", AcWifeClass.this));
            ObAnimtor.getInstance(this).MoreAnimator(postAnimLayout, 200, 10, "alpha", 1f, 0f);
            ObAnimtor.getInstance(this).MoreAnimator(maleResult, 200, 10, "alpha", 0f, 1f);
            ObAnimtor.getInstance(this).MoreAnimator(femaleResult, 200, 10, "alpha", 0f, 1f);
            // Both labels use the same mapping: gender code 0 shows 女 and any other value shows 男.
            // Only the first entry of each gender and age list is used.
            maleResult.setText(String.format(getResources().getString(R.string.face_wife_male_result), bean.getRows().getGender().get(0) == 0 ? "女" : "男", bean.getRows().getAge().get(0) + ""));
            femaleResult.setText(String.format(getResources().getString(R.string.face_wife_male_result), bean.getRows1().getGender().get(0) != 0 ? "男" : "女", bean.getRows1().getAge().get(0) + ""));
            ObAnimtor.getInstance(this).MoreAnimator(faceShapeLayout, 10, 0, "translationY", 0f, DisplayUtil.dip2px(this, 266));
            setResult();
        }
    }

    /**
     * 下载图片
     */
    private void DownloadBitmap() {
        // Two independent threads, so either image may arrive first. If a load throws, the
        // exception is only printed and no message is posted, so the loading tip for that side
        // stays visible; a null bitmap is posted but ignored by the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitMan = ImageUtil.loadImageSync(bean.getRows_img1());
                    mHandler.obtainMessage(100).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitWoman = ImageUtil.loadImageSync(bean.getRows_img2());
                    mHandler.obtainMessage(200).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 长图加载
     */
    public void setLongScreat() {
        // Called when the button animation finishes. It fades in the gif and the scrolling text,
        // plays facegif.gif from the app file path when that file exists, and hides the gif view
        // when the file is absent or loading throws.
        ObAnimtor.getInstance(context).MoreAnimator(gifView, 200, 0, "alpha", 0f, 1f);
        ObAnimtor.getInstance(context).MoreAnimator(screatScrollView, 200, 0, "alpha", 0f, 1f);
        File file = new File(FaceFileUtils.getInstance(this).getFilePath() + "/facegif.gif");
        if (file.exists()) {
            try {
                Glide.with(this.getApplicationContext())
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(gifView);
            } catch (Exception e) {
                gifView.setVisibility(View.GONE);
            }
        } else {
            gifView.setVisibility(View.GONE);
        }
        screatScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Moves the text from its own top to minus one full height of itself. At 1000*4*8
                // = 32000 ms that is a 32-second linear scroll, and fillAfter leaves the text at
                // its final offset.
                TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                mAnimation.setInterpolator(new LinearInterpolator()); // 匀速滚动
                mAnimation.setDuration(1000 * 4 * 8L);
                mAnimation.setFillAfter(true);
                screat.startAnimation(mAnimation);
            }
        });
        // The text comes from getScreat with the argument 50.
        screat.setText(FaceUIUtils.getInstance(this).getScreat(50));
    }

    private void initUI() {
        // The price from sku "face_couple" is cast to int before formatting, so a fractional price
        // such as 9.9 is shown as 9.
        post.setText(String.format(getString(R.string.face_measure_start), (int)FaceUIUtils.getInstance(this).getMoneyForSku("face_couple")));
        //初始化评价的font_color
        FaceUIUtils.getInstance(this).setComment(acFaceMainText, acFaceProgress, post, null,"wife");
        // The starting offset of 174dp is the same one showWarn's reset returns to; the result
        // state uses 266dp instead.
        ObAnimtor.getInstance(this).MoreAnimator(faceShapeLayout, 10, 0, "translationY", 0f, DisplayUtil.dip2px(this, 174));
        // setShape recolours the existing background drawable, so these views must have shape
        // (GradientDrawable) backgrounds.
        setShape(ellipseBg, getResources().getColor(R.color.face_shape_7f2bcc_color));
        setShape(shapeLayout, getResources().getColor(R.color.face_bg_aa36e2_color));
    }

    /**
     * 沉浸模式下按状态栏高度调整标题栏
     */
    private void setTitleBar() {
        // isImmersive comes from BaseActivity; only in that mode is the title layout height set to
        // the status bar height.
        if (isImmersive)
            FaceUIUtils.setLayoutParamsHeight("v", acFaceMainTitleLayout, DisplayUtil.getStatusHeight(this));
    }


    private void setFinishUI() {
        // Enables tap-to-zoom on both images before the labels and animations run; any exception
        // from the bean accessors is caught below and shown as a toast.
        onTouchListener();
        try {
            ObAnimtor.getInstance(this).MoreAnimator(finishAnimLayout, 400, 800, "translationY", 0f, DisplayUtil.dip2px(this, 294));
            maleResult.setText(String.format(getResources().getString(R.string.face_wife_male_result), bean.getRows().getGender().get(0) == 0 ? "女" : "男", bean.getRows().getAge().get(0) + ""));
            femaleResult.setText(String.format(getResources().getString(R.string.face_wife_male_result), bean.getRows1().getGender().get(0) != 0 ? "男" : "女", bean.getRows1().getAge().get(0) + ""));
            ObAnimtor.getInstance(this).MoreAnimator(finishAnimLayout, 400, 800, "translationY", 0f, DisplayUtil.dip2px(this, 294));
            ObAnimtor.getInstance(this).MoreAnimator(faceShapeLayout, 400, 800, "translationY", 0f, DisplayUtil.dip2px(this, 266));
            ObAnimtor.getInstance(this).MoreAnimator(maleResult, 400, 800, "alpha", 0f, 1f);
            ObAnimtor.getInstance(this).MoreAnimator(femaleResult, 400, 800, "alpha", 0f, 1f);
            // The result button is enabled here and grows from scale 0 to 1 so it appears last;
            // setResult() hides and disables it again.
            faceGetResultBtn.setEnabled(true);
            ObAnimtor.getInstance(this).MoreAnimator(faceGetResultBtn, 200, 1200, "alpha", 0f, 1f);
            ObAnimtor.getInstance(this).MoreAnimator(faceGetResultBtn, 400, 1200, "scaleX", 0f, 1f);
            ObAnimtor.getInstance(this).MoreAnimator(faceGetResultBtn, 400, 1200, "scaleY", 0f, 1f);
        } catch (Exception e) {
            FaceUIUtils.getInstance(this).showToast("数据异常！");
        }
    }

    /**
     * Shows the warning dialog for the given code (2, -1, 4 or 5 from the handler). Its finish
     * callback returns the page to the pre-upload state so the user can choose photos and post
     * again.
     */
    private void showWarn(int index) {
        FaceDialogUtils.getInstance().getWarrnDialog(this, index, new OnWarnInterface() {
            @Override
            public void finish() {
                // Re-enables posting, which onViewClicked disabled, and clears the progress so a
                // new run starts from 0.
                post.setEnabled(true);
                acFaceProgressTv.setText("");
                acFaceProgress.setProgress(0);
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(finishAnimLayout, 250, 120, "scaleX", 1f, 0f);
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(finishAnimLayout, 250, 120, "scaleY", 1f, 0f);
                ObAnimtor.getInstance(context).MoreAnimator(gifView, 150, 0, "alpha", 1f, 0f);
                ObAnimtor.getInstance(context).MoreAnimator(screatScrollView, 150, 0, "alpha", 1f, 0f);
                ObAnimtor.getInstance(context).MoreAnimator(acFaceProgress, 150, 0, "alpha", 1f, 0f);
                ObAnimtor.getInstance(context).MoreAnimator(acFaceProgressTv, 150, 0, "alpha", 1f, 0f);
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(postAnimLayout, 120, 0, "alpha", 0f, 1f);
                ObAnimtor.getInstance(context).MoreAnimator(postAnimLayout, 200, 0, "translationY", -DisplayUtil.dip2px(context, 226), 0f);
                // Puts the face shape back at its initial 174dp offset set in initUI.
                ObAnimtor.getInstance(context).MoreAnimator(faceShapeLayout, 400, 0, "translationY", 0f, DisplayUtil.dip2px(context, 174));
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(faceButtonCircle, 10, 0, "alpha", 1f, 0f);
                post.setText(String.format(getString(R.string.face_measure_start), 10));
                // Uses the button's current laid-out size: the corner radius animates from 24dp to
                // the full button height over 300 ms, while each frame of the paired int animator
                // reapplies the drawable bounds.
                final int w_capturescreen = post.getWidth();
                final int h_capturescreen = post.getHeight();
                final GradientDrawable mGrad = (GradientDrawable) post.getBackground();
                ValueAnimator anim = ValueAnimator.ofInt(w_capturescreen, h_capturescreen);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mGrad.setBounds(0, 0, w_capturescreen, h_capturescreen);
                    }
                });
                ObjectAnimator corner = ObjectAnimator.ofFloat(mGrad, "cornerRadius", DisplayUtil.dip2px(context, 24), h_capturescreen);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(300).setInterpolator(new LinearInterpolator());
                set.playTogether(anim, corner);
                set.start();
            }
        });
    }



    //设置size与http请求
    private String initHttpData() {
        // Builds "FQXYC#&wh=<n>", where n comes from getBitmapInt for the male image's current
        // zoom state; setHttp splits it on '#', so neither part may contain another '#'.
        String data = "FQXYC#&";
        String size = "wh=" + ProcessingUtils.getInstance(this).getBitmapInt(1, isBigPic, false);
        data += size;
        return data;
    }

    /**
     * 图片上传
     */
    private void setHttp() {
        // Runs on the sendHttp worker thread. The male file (big or normal by isBigPic) and the
        // female file (by isWifeBigPic) are uploaded together, and the response string is handed
        // to the main thread as message 4353.
        String mes = initHttpData();
        String[] mess = mes.split("#");
        // If the data has no '#', the query part becomes an empty string instead of an index
        // error.
        FaceHttpUtils.getInstance().SetHttpBody(FaceHttpUtils.getInstance().faceMeasureUrl(mess[0], mess.length > 1 ? mess[1] : ""), FaceFileUtils.getInstance(this).getFilePath() + (isBigPic ? FaceFileUtils.FaceMeasureImgBigName : FaceFileUtils.FaceMeasureImgName),FaceFileUtils.getInstance(this).getFilePath() +  (isWifeBigPic?FaceFileUtils.FaceWifeImgBigName: FaceFileUtils.FaceWifeImgName), new OnReqDataInterface() {
            @Override
            public void finish(String data) {
                mHandler.obtainMessage(4353, data).sendToTarget();
            }
        });
    }


    private MyHandler mHandler;

    /**
     * Holds the activity only weakly, so a pending upload thread does not keep a destroyed
     * activity alive; if the activity has been collected, the upload is skipped.
     */
    private static class sendHttp extends Thread {
        WeakReference<AcWifeClass> mThreadActivityRef;

        sendHttp(AcWifeClass activity) {
            mThreadActivityRef = new WeakReference<AcWifeClass>(activity);
        }

        @Override
        public void run() {
            super.run();
            if (mThreadActivityRef == null) {
                return;
            }
            if (mThreadActivityRef.get() != null) {
                mThreadActivityRef.get().setHttp();
            }
        }
    }

    /**
     * Main-thread dispatcher holding the activity weakly; messages are dropped once it is gone.
     * Codes: 100 and 200 are the downloaded male and female bitmaps, 4353 is the server response,
     * and 4357 is a progress tick.
     */
    static class MyHandler extends Handler {
        private WeakReference<AcWifeClass> mOuter;

        public MyHandler(AcWifeClass activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AcWifeClass activity = mOuter.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        if (activity.bitMan != null) {
                            activity.tipman.setVisibility(View.GONE);
                            activity.maleImg.setImageBitmap(activity.bitMan);
                        }
                        break;
                    case 200:
                        if (activity.bitWoman != null) {
                            activity.tipwoman.setVisibility(View.GONE);
                            activity.femaleImg.setImageBitmap(activity.bitWoman);
                        }
                        break;
                    case 4353:
                        if (msg.obj != null) {
                            // The parsed bean gets its type from updateBeanType("wife"). A null
                            // response leaves bean null, which ends in warning 2 when progress
                            // completes.
                            activity.bean = FaceUIUtils.getInstance(activity).getBeanFromJson((String) msg.obj);
                            activity.bean.setType(FaceUIUtils.getInstance(activity).updateBeanType("wife"));
                        }
                        break;
                    case 4357:
                        // The tick value is mapped by getPercent to a string resource named
                        // "face_pro0" + index; index 40 appends "_success", giving
                        // face_pro040_success, and index 10 gives face_pro010.
                        int index = FaceUIUtils.getPercent((Integer) msg.obj);
                        int id = activity.getResources().getIdentifier("face_pro0" + index + (index == 40 ? "_success" : ""), "string", activity.getPackageName());
                        // Up to 99 only the status text changes; above that, the run is finished
                        // and the face counts decide the outcome.
                        if (index <= 99) {
                            activity.acFaceProgressTv.setText(id);
                        } else {
                            ObAnimtor.getInstance(activity).MoreAnimator(activity.postAnimLayout, 120, 1, "alpha", 1f, 0f);
                            ObAnimtor.getInstance(activity).MoreAnimator(activity.finishAnimLayout, 250, 120, "scaleX", 0f, 1f);
                            ObAnimtor.getInstance(activity).MoreAnimator(activity.finishAnimLayout, 250, 120, "scaleY", 0f, 1f);
                            if (activity.bean != null) {
                                activity.acFaceProgressTv.setText(id);
                                // Both photos need at least one face, otherwise warning -1. Male
                                // count 1 and female count 1 finishes normally; male 1 with female
                                // 3 gives warning 5; male 2 gives warning 4 whatever the female
                                // count. In each non-error case the marked images are drawn first.
                                if (activity.bean.getRows().getFace_num() >= 1 && activity.bean.getRows1().getFace_num() >= 1) {
                                    if (activity.bean.getRows().getFace_num() == 1) {
                                        if (activity.bean.getRows1().getFace_num() != 1) {
                                            // drawPointBitmapToBytes gets false for the male file
                                            // and true for the female one; the zoom flags choose
                                            // which stored file it reads.
                                            Glide.with(activity)
                                                    .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isBigPic?FaceFileUtils.FaceMeasureImgBigName:FaceFileUtils.FaceMeasureImgName), false))
                                                    .into(activity.maleImg);
                                            Glide.with(activity)
                                                    .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isWifeBigPic?FaceFileUtils.FaceWifeImgBigName:FaceFileUtils.FaceWifeImgName), true))
                                                    .into(activity.femaleImg);
                                            // Tap-to-zoom is enabled even before the warning, so
                                            // the marked images can still be inspected.
                                            activity.onTouchListener();
                                            activity.showWarn(5);
                                        } else {
                                            Glide.with(activity)
                                                    .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isBigPic?FaceFileUtils.FaceMeasureImgBigName:FaceFileUtils.FaceMeasureImgName), false))
                                                    .into(activity.maleImg);
                                            Glide.with(activity)
                                                    .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isWifeBigPic?FaceFileUtils.FaceWifeImgBigName:FaceFileUtils.FaceWifeImgName), true))
                                                    .into(activity.femaleImg);
                                            activity.setFinishUI();
                                        }
                                    } else {
                                        Glide.with(activity)
                                                .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isBigPic?FaceFileUtils.FaceMeasureImgBigName:FaceFileUtils.FaceMeasureImgName), false))
                                                .into(activity.maleImg);
                                        Glide.with(activity)
                                                .load(ProcessingUtils.getInstance(activity).drawPointBitmapToBytes(activity.bean, FaceFileUtils.getInstance(activity).getFilePath() + (activity.isWifeBigPic?FaceFileUtils.FaceWifeImgBigName:FaceFileUtils.FaceWifeImgName), true))
                                                .into(activity.femaleImg);
                                        activity.onTouchListener();
                                        activity.showWarn(4);
                                    }
                                } else {
                                    activity.showWarn(-1);
                                }
                            } else {
                                activity.showWarn(2);
                            }
                        }
                        break;
                }
            }
        }
    }


    /**
     * 触摸事件
     */
    private void onTouchListener() {
        // Tapping either image toggles between the normal point-marked image and a zoomed
        // rendering centred on the touch y. Each toggle plays the sound from startMedia and flips
        // the side's flag, which also changes the file the next upload sends. Both listeners read
        // the normal-size file name.
        final String scrImg = FaceFileUtils.getInstance(this).getFilePath() + FaceFileUtils.FaceMeasureImgName;
        ProcessingUtils.getInstance(this).OnTouch(maleImg, bean, new OnTouchInterface() {
            @Override
            public void onTouch(int eventY) {
                if (isBigPic) {
                    FaceUIUtils.getInstance(getApplicationContext()).startMedia();
                    isBigPic = false;
                    Glide.with(AcWifeClass.this)
                            .load(ProcessingUtils.getInstance(AcWifeClass.this).drawPointBitmapToBytes(bean, scrImg, false))
                            .into(maleImg);
                } else {
                    FaceUIUtils.getInstance(getApplicationContext()).startMedia();
                    isBigPic = true;
                    // The zoomed bytes are built around eventY; the last flag is false for the
                    // male image and true for the female one.
                    byte[] data = ProcessingUtils.getInstance(AcWifeClass.this.context).drawPointBigToBytes(bean, scrImg, eventY, true, false);
                    Glide.with(AcWifeClass.this)
                            .load(data)
                            .into(maleImg);
                }
            }
        });

        final String wifeImg = FaceFileUtils.getInstance(this).getFilePath() + FaceFileUtils.FaceWifeImgName;
        ProcessingUtils.getInstance(this).OnTouchWife(femaleImg, bean, new OnTouchInterface() {
            @Override
            public void onTouch(int eventY) {
                if (isWifeBigPic) {
                    FaceUIUtils.getInstance(getApplicationContext()).startMedia();
                    isWifeBigPic = false;
                    Glide.with(AcWifeClass.this)
                            .load(ProcessingUtils.getInstance(AcWifeClass.this).drawPointBitmapToBytes(bean, wifeImg, true))
                            .into(femaleImg);
                } else {
                    FaceUIUtils.getInstance(getApplicationContext()).startMedia();
                    isWifeBigPic = true;
                    byte[] data = ProcessingUtils.getInstance(AcWifeClass.this.context).drawPointBigToBytes(bean, wifeImg, eventY, true, true);
                    Glide.with(AcWifeClass.this)
                            .load(data)
                            .into(femaleImg);
                }
            }
        });
    }



    //设置进度条进度
    private void startProgress() {
        // A one-element array lets the TimerTask change the counter while it stays a final
        // capture.
        final float[] pro ={0f};
        final Timer timer = new Timer();
        // Ticks start after 40 ms and repeat every 50 ms on the Timer thread. The counter grows by
        // 1 per tick, but by only 0.1 once past 40 while bean is still null. With the response in
        // hand, 100 ticks take about 5 s; without it, the last 59 points take about 590 ticks,
        // close to 30 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pro[0] += (pro[0]>40f && bean== null)?0.1f:1f;
                acFaceProgress.setProgress((int) pro[0]);
                // The timer stops at 100, but that final value is still posted so the handler sees
                // the completing tick.
                if (acFaceProgress.getProgress() >= 100) {
                    timer.cancel();
                }
                mHandler.obtainMessage(4357, acFaceProgress.getProgress()).sendToTarget();
            }
        }, 40, 50);
    }


    private void setShape(View view, int color) {
        // The cast throws ClassCastException unless the view's background is a GradientDrawable.
        GradientDrawable grad = (GradientDrawable) view.getBackground();
        grad.setColor(color);
    }

    /**
     * 调用照相机或相册
     */
    private void getCamera(final String fileName) {
        // The chooser dialog reports camera or gallery. The camera writes the full photo to the
        // app file path under fileName, which is the same name onActivityResult reads back, while
        // the gallery returns a content Uri.
        FaceDialogUtils.getInstance().showChooseDialog(this, new OnCamera() {
            @Override
            public void onCamera(boolean isCamera) {
                if (isCamera) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    // 指定调用相机拍照后照片的储存路径
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FaceFileUtils.getInstance(AcWifeClass.this).CreateFile(FaceFileUtils.getInstance(AcWifeClass.this).getFilePath(), fileName)));
                    startActivityForResult(intent, FaceUIUtils.SELECT_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, FaceUIUtils.SELECT_IMAGE);
                }
            }
        });
    }

    /**
     * Only RESULT_OK is handled, so a cancelled chooser leaves the previous image and choose flags
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == FaceUIUtils.SELECT_IMAGE && data != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                try {
                    Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null,
                            null, null);
                    cursor.moveToFirst();

                    // The Uri is opened twice because computing the options consumes the first
                    // stream; the second stream is the one decoded.
                    BitmapFactory.Options options = ProcessingUtils.getInstance(this).getBitmapOptions(getContentResolver().openInputStream(uri), false);
                    bitmap = BitmapFactory.decodeStream(
                            this.getContentResolver().openInputStream(uri), null, options);
                    // A failure to read the orientation is ignored, so the decoded bitmap is kept
                    // unrotated.
                    try {
                        String filePath = FaceFileUtils.getInstance(this).getRealFilePath(uri);
                        int degree = ProcessingUtils.getInstance(this).readPictureDegree(filePath);
                        bitmap = ProcessingUtils.getInstance(this).rotaPicture(degree, bitmap);
                    } catch (Exception e) {
                    }
                    // Index 0 is used for the male side and 1 for the female side.
                    ProcessingUtils.getInstance(this).compressBmpToFile(bitmap, !isMan ? 1 : 0);
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag and preview are set even if the block above failed, in which case the
                // preview receives a null bitmap.
                if (isMan) {
                    chooseMan = true;
                    tipman.setVisibility(View.GONE);
                    maleImg.setImageBitmap(bitmap);
                } else {
                    chooseWoman = true;
                    tipwoman.setVisibility(View.GONE);
                    femaleImg.setImageBitmap(bitmap);
                }
            } else if (requestCode == FaceUIUtils.SELECT_CAMERA) {
                // Reads the same file that getCamera told the camera to write: FaceMeasureImgName
                // for the male side and FaceWifeImgName for the female side.
                String fileSCRPath = FaceFileUtils.getInstance(AcWifeClass.this).getFilePath() + (isMan ? FaceFileUtils.FaceMeasureImgName : FaceFileUtils.FaceWifeImgName);
                try {
                    BitmapFactory.Options options = ProcessingUtils.getInstance(this).getBitmapOptions(new FileInputStream(new File(fileSCRPath)), false);
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(new File(fileSCRPath)), null, options);
                    int degree = ProcessingUtils.getInstance(this).readPictureDegree(fileSCRPath);
                    bitmap = ProcessingUtils.getInstance(this).rotaPicture(degree, bitmap);
                    ProcessingUtils.getInstance(this).compressBmpToFile(bitmap, !isMan ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isMan) {
                    chooseMan = true;
                    tipman.setVisibility(View.GONE);
                    maleImg.setImageBitmap(bitmap);
                } else {
                    chooseWoman = true;
                    tipwoman.setVisibility(View.GONE);
                    femaleImg.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * A result containing '#' shows only its first two parts, each on its own indented line, so
     * "A#B#C" shows A and B. Otherwise the whole text is one indented paragraph, and the text goes
     * through TranslateChar either way.
     */
    private void setResult(String result) {
        if (result.contains("#")) {
            String[] mess = result.split("#");
            wifeContentTv.setText(MyUtil.TranslateChar("　　" + mess[0] + "\n　　" + mess[1], AcWifeClass.this));
        } else {
            wifeContentTv.setText(MyUtil.TranslateChar("　　" + result, AcWifeClass.this));
        }
    }

    /**
     * Queries the user's history on a background thread with the same Date as both range bounds,
     * then stores the amount with any fraction dropped.
     */
    private void getMoneyTotal(final UserInfo userInfo) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        java.util.Date tdaybegin = new java.util.Date();
                        UserHistoryInfo info = MoneyServer.GetUserHistoryInfo(0, userInfo.User, false, 0, -1, tdaybegin, tdaybegin, context);
                        if (info != null) {
                            money = (int) info.money;
                        }
                    }
                }
        ).start();
    }

    @OnClick({R.id.ac_face_main_back, R.id.collect_, R.id.share_, R.id.face_get_result_btn, R.id.face_measure_post, R.id.male_img, R.id.female_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_face_main_back:
                // Clears the frame colours before leaving; finish(true) is BaseActivity's variant
                // of finish.
                setShape(maleTvFrame, getResources().getColor(R.color.transparent));
                setShape(femaleTvFrame, getResources().getColor(R.color.transparent));
                finish(true);
                break;
            case R.id.collect_:
                // collectDate marks that this bean was already saved, so a second tap only shows a
                // toast. The date is set before serialising, so the stored JSON carries it.
                if(bean.getCollectDate()!=null){
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_has));
                    return;
                }
                bean.setCollectDate(new Date().getTime()+"");
                Gson gson = new Gson();
                // Saves a millisecond timestamp string as the key, with 1 and the bean's JSON.
                faceDao.addFace(new faceDbBean(new Date().getTime()+"",1, gson.toJson(bean)));
                FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_suc));
                break;
            case R.id.share_:
                FaceShareUtils.getInstance(this).getScrollShareButton(this, view, "wife", R.color.face_shape_8b36e2_color, scrollView, acFaceMainTitleLayout);
                break;
            case R.id.face_get_result_btn:
                // Before payment this opens the payment dialog for "wife" at the face_couple
                // price; paySucces later reveals the result and marks it paid.
                if(isPaySuccess){
                    setResult();
                }else {
                    NamePayUtil util= new NamePayUtil();
                    util.showGoodNameDialog(this, FaceUIUtils.getInstance(this).getNameForFrom("wife"), FaceUIUtils.getInstance(this).getMoneyForSku("face_couple"));
                }
                break;
            case R.id.face_measure_post:
                // Checks run in order: network type 0 (no network), then a male photo, then a
                // female photo; the first failing check shows its toast and stops.
                if (NetworkDetectorUtil.getNetworkType(this) == 0) {
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.warn_no_face_net));
                    return;
                }
                if (!chooseMan) {
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.face_warn_man));
                    return;
                }
                if (!chooseWoman) {
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.face_warn_woman));
                    return;
                }
                // Disabling the button blocks a second concurrent run until showWarn re-enables
                // it. Clearing bean makes the progress timer slow past 40 and stops a previous
                // result from being used.
                post.setEnabled(false);
                bean = null;
                post.setText("");
                // The button animation and the upload run in parallel; only when the animation
                // ends do the scrolling text and the progress timer start, so the response may
                // arrive before or after progress reaches 40.
                FaceUIUtils.getInstance(this).startAnim("wife",post, faceButtonCircle, faceShapeLayout, postAnimLayout, null, acFaceProgress, acFaceProgressTv, new OnAnimInterface() {
                    @Override
                    public void buttonFinish() {
                        setLongScreat();
                        startProgress();
                    }
                });
                new sendHttp(this).start();
                break;
            case R.id.male_img:
                // isMan must be set before the chooser opens because onActivityResult reads it to
                // route the photo.
                isMan = true;
                getCamera(FaceFileUtils.FaceMeasureImgName);
                break;
            case R.id.female_img:
                isMan = false;
                getCamera(FaceFileUtils.FaceWifeImgName);
                break;
        }
    }

    /**
     * Reveals the result. It hides the result button, recolours the labels and frames, and fills
     * the percent and text. Content then fades in, and after that content and the top layout slide
     * up by 128dp. Last, child is shortened by the same amount and the bottom buttons and tips are
     * shown.
     */
    private void setResult(){
        faceGetResultBtn.setAlpha(0f);
        faceGetResultBtn.setEnabled(false);
        setShape(maleResult, getResources().getColor(R.color.face_shape_189d9e_color));
        setShape(femaleResult, getResources().getColor(R.color.face_shape_189d9e_color));
        setShape(maleTvFrame, getResources().getColor(R.color.face_shape_8520b5_color));
        setShape(femaleTvFrame, getResources().getColor(R.color.face_shape_8520b5_color));
        // The confidence gets a percent sign appended, so 85 is inserted into the format as "85%".
        wifePercent.setText(String.format(getResources().getString(R.string.face_measure_wife_percent), bean.getConfidence() + "%"));
        setResult(bean.getFamilyFace());
        ObAnimtor.getInstance(this).MoreAnimator(content, 200, 0, "alpha", 0f, 1f).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                content.setVisibility(View.VISIBLE);
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(bg, 200, 200, "alpha", 0f, 1f);
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(content, 400, 200, "translationY", 0f, -DisplayUtil.dip2px(AcWifeClass.this, 128));
                ObAnimtor.getInstance(AcWifeClass.this).MoreAnimator(topDataLayout, 400, 200, "translationY", 0f, -DisplayUtil.dip2px(AcWifeClass.this, 128)).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Queued with post so the height is read in a later main-thread pass,
                        // after the slide has ended.
                        AcWifeClass.this.child.post(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("face_test" + child.getHeight());
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(child.getLayoutParams());
                                // Shrinks child by the same 128dp the views moved up; for example,
                                // at density 3 a height of 1500px becomes 1500 - 384 = 1116px.
                                params.height = child.getHeight() - DisplayUtil.dip2px(AcWifeClass.this, 128);
                                System.out.println("face_test" + params.height);
                                child.setLayoutParams(params);
                                System.out.println("face_test" + child.getHeight());
                                bottomButtonLayout.setVisibility(View.VISIBLE);
                                tips.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Marks payment as done and reveals the result; later taps on the result button then call
     * setResult() directly.
     */
    public void paySucces(){
        isPaySuccess = true;
        setResult();
    }

}
