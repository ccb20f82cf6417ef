/*
 * Shows the result page of one face-reading category, picked by the "from" intent extra, for a
 * MeasureBean passed in the intent. onCreate reads the extras, then setTitleBar, setEllipseUI and
 * setData fill the screen. setEllipseUI picks the colors and shows the sections for the category,
 * and setData loads the face image from a local file or over the network. The network path runs a
 * background thread that stores the bitmap in the shared field bit and posts message 100 to
 * MyHandler, which shows it on the main thread. Clicks go back, share the scroll view with a
 * category color, or save the bean as JSON to the local database.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.db.FaceDao;
import predictor.namer.ui.expand.facemeasure.model.db.faceDbBean;
import predictor.namer.ui.expand.facemeasure.utils.FaceFileUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceShareUtils;
import predictor.namer.ui.expand.facemeasure.utils.FaceUIUtils;
import predictor.namer.ui.expand.facemeasure.utils.ProcessingUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImageUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;

/**
 * desc   : 其他面测项目的结果页面
 */
public class AcCheckResultClass extends BaseActivity {
    /**
     * Category key read from the intent, "marriage" when absent; setTitleBar, setEllipseUI and the
     * share branch of onViewClicked all switch on it.
     */
    private String from;
    private boolean isPicBig = false;//图片是大图模式还是小图模式
    private boolean isLocal = false;//是否使用本地图片
    /**
     * Created in onCreate on the main thread, so its messages are handled there; the download
     * thread posts through it.
     */
    private MyHandler handler;
    /**
     * Written by the download thread and read by MyHandler on the main thread once message 100
     * arrives; stays null if the download fails.
     */
    private Bitmap bit;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.face_measure_age_sex_bg_shape)
    LinearLayout faceMeasureAgeSexBgShape;
    @BindView(R.id.face_img)
    ImageView faceImg;
    @BindView(R.id.down_pic)
    TextView downPic;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.marriage_percent)
    TextView marriagePercent;
    @BindView(R.id.face_measure_age_sex_center_shape)
    LinearLayout faceMeasureAgeSexCenterShape;
    @BindView(R.id.ac_face_main_text)
    ImageView acFaceMainText;
    @BindView(R.id.ac_face_main_title_layout)
    RelativeLayout acFaceMainTitleLayout;
    @BindView(R.id.ellipse_bg)
    ImageView ellipseBg;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.marriage_content_tv)
    TextView marriageContentTv;
    @BindView(R.id.layout_marriage)
    LinearLayout layoutMarriage;
    @BindView(R.id.layout_character)
    LinearLayout layoutCharacter;
    @BindView(R.id.character_content_tv)
    TextView characterContentTv;
    @BindView(R.id.cause_content_tv)
    TextView causeContentTv;
    @BindView(R.id.flower_content_tv)
    TextView flowerContentTv;
    @BindView(R.id.money_content_tv)
    TextView moneyContentTv;
    @BindView(R.id.layout_cause)
    LinearLayout layoutCause;
    @BindView(R.id.layout_flower)
    LinearLayout layoutFlower;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.attention_content_tv)
    TextView attentionContentTv;
    @BindView(R.id.layout_attention)
    LinearLayout layoutAttention;
    @BindView(R.id.layout_career_life)
    LinearLayout layoutCareerLife;
    @BindView(R.id.career_life_content_tv)
    TextView careerLifeContentTv;
    @BindView(R.id.layout_career_level)
    LinearLayout layoutCareerLevel;
    @BindView(R.id.career_level_content_tv)
    TextView careerLevelContentTv;
    @BindView(R.id.layout_career_job)
    LinearLayout layoutCareerJob;
    @BindView(R.id.career_job_content_tv)
    TextView careerJobContentTv;
    @BindView(R.id.layout_career_notice)
    LinearLayout layoutCareerNotice;
    @BindView(R.id.career_notice_content_tv)
    TextView careerNoticeContentTv;
    @BindView(R.id.layout_love_life)
    LinearLayout layoutLoveLife;
    @BindView(R.id.love_life_content_tv)
    TextView loveLifeContentTv;
    @BindView(R.id.layout_love_man)
    LinearLayout layoutLoveMan;
    @BindView(R.id.love_man_content_tv)
    TextView loveManContentTv;
    @BindView(R.id.layout_love_marry)
    LinearLayout layoutLoveMarry;
    @BindView(R.id.love_marry_content_tv)
    TextView loveMarryContentTv;
    @BindView(R.id.layout_love_husband)
    LinearLayout layoutLoveHusband;
    @BindView(R.id.love_husband_content_tv)
    TextView loveHusbandContentTv;
    @BindView(R.id.layout_love_way)
    LinearLayout layoutLoveWay;
    @BindView(R.id.love_way_content_tv)
    TextView loveWayContentTv;
    @BindView(R.id.layout_money_sralry)
    LinearLayout layoutMoneySralry;
    @BindView(R.id.money_sralry_content_tv)
    TextView moneySralryContentTv;
    @BindView(R.id.layout_money_life)
    LinearLayout layoutMoneyLife;
    @BindView(R.id.money_life_content_tv)
    TextView moneyLifeContentTv;
    @BindView(R.id.layout_money_inves)
    LinearLayout layoutMoneyInves;
    @BindView(R.id.money_inves_content_tv)
    TextView moneyInvesContentTv;
    @BindView(R.id.layout_money_car)
    LinearLayout layoutMoneyCar;
    @BindView(R.id.money_car_content_tv)
    TextView moneyCarContentTv;
    @BindView(R.id.layout_money_change)
    LinearLayout layoutMoneyChange;
    @BindView(R.id.money_change_content_tv)
    TextView moneyChangeContentTv;
    /**
     * Result data shown on this page; replaced in onCreate by the intent's "bean" extra or by an
     * empty MeasureBean, and its collect date is set when the user saves it.
     */
    private MeasureBean bean = null;
    /**
     * Local database access, used only by the collect button to store the bean.
     */
    FaceDao faceDao;
    /**
     * The order matters: views must be bound before any setter touches them, and handler must
     * exist before setData, since setData may start the download thread that posts to it. from and
     * bean must be set before setEllipseUI reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_face_check_result_layout);
        ButterKnife.bind(this);
        handler=new MyHandler(this);
        faceDao=new FaceDao(this);
        // A missing extra gives an empty MeasureBean instead of null, so later getters are called
        // on a real object.
        Serializable serializable = getIntent().getSerializableExtra("bean");
        if (serializable != null) {
            bean = (MeasureBean) serializable;
        } else {
            bean = new MeasureBean();
        }
        from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "marriage";
        }
        // "pic" picks between the big and the small local image file; "local" picks between the
        // local file and the network image.
        isPicBig = getIntent().getBooleanExtra("pic", false);
        isLocal = getIntent().getBooleanExtra("local", false);
        setTitleBar();
        setEllipseUI();
        setData();
    }


    /**
     * Loads bean's image URL synchronously off the main thread, then posts message 100. If loading
     * throws, nothing is posted and the status text stays visible. If it returns null, the message
     * is still sent, but MyHandler skips the update because bit is null.
     */
    private void DownloadBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bit = ImageUtil.loadImageSync(bean.getRows_img1());
                    handler.obtainMessage(100).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fills the image and the sex and age lines. The local path decodes the saved file to bytes,
     * joining the face directory with the big or small file name chosen by isPicBig, and hands
     * them to Glide. The remote path shows a status text and starts the download.
     */
    private void setData() {
        if (isLocal) {            //直接拿本地图片
            byte[] bytes = ProcessingUtils.getInstance(this).getBitmapByte(this, FaceFileUtils.getInstance(context).getFilePath() + (isPicBig ? FaceFileUtils.FaceMeasureImgBigName : FaceFileUtils.FaceMeasureImgName));
            Glide.with(this).load(bytes).into(faceImg);
            downPic.setVisibility(View.GONE);
        } else {                    //去服务端请求图片
            downPic.setVisibility(View.VISIBLE);
            // Network type 0 only changes the message; the download is started in either case, so
            // with no connection the failure path in DownloadBitmap leaves this text shown.
            if(NetworkDetectorUtil.getNetworkType(this)==0){
                downPic.setText(MyUtil.TranslateChar("网络未连接，请检查网络！", this));
            }else{
                downPic.setText(MyUtil.TranslateChar("图片加载中！", this));
            }
            DownloadBitmap();
        }
        // Only the first entries of the gender and age lists are shown; gender 0 maps to the
        // female label and any other value to the male one.
        sex.setText(String.format(getResources().getString(R.string.face_measure_sex), bean.getRows().getGender().get(0) == 0 ? "女" : "男"));
        age.setText(String.format(getResources().getString(R.string.face_measure_age), "" + bean.getRows().getAge().get(0)));
    }

    /**
     * In immersive mode the title layout is given the status bar height. The title image is then
     * picked by from.
     */
    private void setTitleBar() {
        if (BaseActivity.isImmersive) {
            FaceUIUtils.setLayoutParamsHeight("v", acFaceMainTitleLayout, DisplayUtil.getStatusHeight(this));
        }
        FaceUIUtils.getInstance(this).setTitle(acFaceMainText, from);
    }

    /**
     * Each known category sets the page background, colors the three shapes through setShapeColor,
     * makes its own section layouts visible and fills their texts. Each text is prefixed with two
     * full-width spaces as a paragraph indent. An unknown from matches no case, so no section
     * visibility or color is changed here.
     */
    private void setEllipseUI() {
        switch (from) {
            case "measure":
                bg.setBackgroundResource(R.color.face_measure_result_measure_bg_color);
                setShapeColor(getResources().getColor(R.color.face_measure_0085a8_color), getResources().getColor(R.color.face_shape_00a6b1_color), getResources().getColor(R.color.face_shape_e26d40_color));
                layoutCharacter.setVisibility(View.VISIBLE);
                layoutCause.setVisibility(View.VISIBLE);
                layoutFlower.setVisibility(View.VISIBLE);
                layoutMoney.setVisibility(View.VISIBLE);
                layoutAttention.setVisibility(View.VISIBLE);
                characterContentTv.setText(MyUtil.TranslateChar("　　" + bean.getCharacter(), context));
                causeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getCareer(), context));
                flowerContentTv.setText(MyUtil.TranslateChar("　　" + bean.getLove(), context));
                moneyContentTv.setText(MyUtil.TranslateChar("　　" + bean.getMoney(), context));
                attentionContentTv.setText(MyUtil.TranslateChar("　　" + bean.getAttention(), context));
                break;
            case "career":
                bg.setBackgroundResource(R.color.face_shape_009970_color);
                setShapeColor(getResources().getColor(R.color.face_shape_13b1c9_color), getResources().getColor(R.color.face_shape_008a6d_color), getResources().getColor(R.color.face_shape_e26d40_color));
                layoutCareerLife.setVisibility(View.VISIBLE);
                layoutCareerLevel.setVisibility(View.VISIBLE);
                layoutCareerJob.setVisibility(View.VISIBLE);
                layoutCareerNotice.setVisibility(View.VISIBLE);
                careerLifeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPlifeCareer(), context));
                careerLevelContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPlevel(), context));
                careerJobContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPgoodJob(), context));
                careerNoticeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPnotice(), context));
                break;
            // Only this category also recolors the age and sex background shape; the other
            // categories keep its layout color.
            case "flower":
                ((GradientDrawable) faceMeasureAgeSexBgShape.getBackground()).setColor(getResources().getColor(R.color.face_shape_ac426d_color));
                bg.setBackgroundResource(R.color.face_shape_fc748d_color);
                setShapeColor(getResources().getColor(R.color.face_shape_da4d85_color), getResources().getColor(R.color.face_shape_ac426d_color), getResources().getColor(R.color.face_shape_0299d2_color));
                layoutLoveLife.setVisibility(View.VISIBLE);
                layoutLoveMan.setVisibility(View.VISIBLE);
                layoutLoveMarry.setVisibility(View.VISIBLE);
                layoutLoveHusband.setVisibility(View.VISIBLE);
                layoutLoveWay.setVisibility(View.VISIBLE);
                loveLifeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPlifeLove(), context));
                loveManContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPrightMan(), context));
                loveMarryContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPmarryTime(), context));
                loveHusbandContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPhusband(), context));
                loveWayContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPsearchWay(), context));
                break;
            case "money":
                bg.setBackgroundResource(R.color.face_shape_e7983b_color);
                setShapeColor(getResources().getColor(R.color.face_shape_448aca_color), getResources().getColor(R.color.face_shape_b98943_color), getResources().getColor(R.color.face_shape_e26d40_color));
                layoutMoneyLife.setVisibility(View.VISIBLE);
                layoutMoneyInves.setVisibility(View.VISIBLE);
                layoutMoneyCar.setVisibility(View.VISIBLE);
                layoutMoneyChange.setVisibility(View.VISIBLE);
                layoutMoneySralry.setVisibility(View.VISIBLE);
                moneySralryContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPsalary(), context));
                moneyLifeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPlifeMoney(), context));
                moneyInvesContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPinvestment(), context));
                moneyCarContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPcarHouse(), context));
                moneyChangeContentTv.setText(MyUtil.TranslateChar("　　" + bean.getPchange(), context));
                break;
            // The marriage case leaves bg's background as the layout sets it and fills the
            // confidence line with a pronoun picked by the same gender rule as setData.
            case "marriage":
                setShapeColor(getResources().getColor(R.color.face_shape_0083db_color), getResources().getColor(R.color.face_measure_ellipse_marriage_color), getResources().getColor(R.color.face_shape_eb6877_color));
                layoutMarriage.setVisibility(View.VISIBLE);
                marriagePercent.setText(String.format(getResources().getString(R.string.face_measure_marriage_percent), bean.getRows().getGender().get(0) == 0 ? "她" : "他", bean.getConfidence() + "%"));
                String familyFace = bean.getFamilyFace();
                // With a "#", the text is shown as two indented paragraphs. split with limit -1
                // keeps trailing empty parts, so arr always has at least two entries here. For
                // "a#" it gives ["a", ""], and for "a#b#c" only a and b are shown.
                if (familyFace.contains("#")) {
                    String[] arr = familyFace.split("#", -1);
                    marriageContentTv.setText(MyUtil.TranslateChar("　　" + arr[0] + "\n　　" + arr[1], this));
                } else {
                    marriageContentTv.setText(MyUtil.TranslateChar("　　" + familyFace, this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Casts each background to GradientDrawable, so the three views' layout backgrounds must be
     * shape drawables or a ClassCastException is thrown. Setting the color recolors the shape and
     * keeps its outline.
     */
    private void setShapeColor(int backColor, int ellipseBgColor, int faceMeasureAgeSexShapeColor) {
        ((GradientDrawable) content.getBackground()).setColor(backColor);
        ((GradientDrawable) ellipseBg.getBackground()).setColor(ellipseBgColor);
        ((GradientDrawable) faceMeasureAgeSexCenterShape.getBackground()).setColor(faceMeasureAgeSexShapeColor);
    }


    /**
     * One handler for the back, share and collect buttons, dispatched by view id.
     */
    @OnClick({R.id.share, R.id.collect, R.id.ac_face_main_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_face_main_back:
                finish(true);
                break;
            case R.id.share:
                int bgColor;
                // Maps the category to the same background color setEllipseUI used, so the shared
                // image matches the screen. "marriage" and any unknown value fall to the default
                // color.
                switch (from) {
                    case "measure":
                        bgColor = R.color.face_measure_result_measure_bg_color;
                        break;
                    case "career":
                        bgColor = R.color.face_shape_009970_color;
                        break;
                    case "flower":
                        bgColor = R.color.face_shape_fc748d_color;
                        break;
                    case "money":
                        bgColor = R.color.face_shape_e7983b_color;
                        break;
                    default:
                        bgColor = R.color.face_measure_result_marriage_bg_color;
                        break;
                }
                FaceShareUtils.getInstance(this).getScrollShareButton(this, view, from, bgColor, scrollView, acFaceMainTitleLayout);
                break;
            case R.id.collect:
                // A non-null collect date marks the bean as already saved, so a second tap only
                // shows the "already collected" toast. A bean that arrives with a collect date set
                // never gets saved again from this page.
                if(bean.getCollectDate()!=null){
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_has));
                }else{
                    // The date is set before serialising, so the stored JSON carries it. The
                    // record key is a second current-millis string taken separately, so it may
                    // differ slightly from the stored date.
                    bean.setCollectDate(""+new Date().getTime());
                    Gson gson=new Gson();
                    faceDao.addFace(new faceDbBean(""+new Date().getTime(),1,gson.toJson(bean)));//将json保存到本地数据库中
                    FaceUIUtils.getInstance(this).showToast(getResources().getString(R.string.collect_suc));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Static with a weak reference, so a pending message does not keep a finished activity from
     * being collected. When the activity is gone, the message is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<AcCheckResultClass> mOuter;

        public MyHandler(AcCheckResultClass activity) {
            mOuter = new WeakReference<AcCheckResultClass>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AcCheckResultClass activity = mOuter.get();
            // Acts only on message 100 with a loaded bitmap; it then shows the image and hides the
            // status text.
            if (activity != null && msg.what == 100 && activity.bit != null) {
                activity.faceImg.setImageBitmap(activity.bit);
                activity.downPic.setVisibility(View.GONE);
            }
        }
    }
}
