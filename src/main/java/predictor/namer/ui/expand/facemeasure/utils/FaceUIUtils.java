/*
 * Static helpers and a process-wide singleton that serve the face-reading screens. They offer
 * request and message codes, layout tweaks posted to run after layout, parsing of server JSON into
 * a MeasureBean, and lookup tables keyed by a feature string such as "measure", "wife", "beauty",
 * "career", "age", "money" or "flower". For each feature there is a server type id, a display
 * name, a SKU with its amount, and a set of title, colour and background resources. The methods
 * setUIAndGetSKU, setComment and startAnim style the scan screen, then animate the check button
 * into a spinning circle, and call OnAnimInterface.buttonFinish once the slide-up animation ends.
 * Every instance method uses the application context captured by the first getInstance call.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import predictor.money.SkuUtils;
import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.OnAnimInterface;
import predictor.namer.ui.expand.facemeasure.control.custom.CustomHorizontalProgres;
import predictor.namer.ui.expand.facemeasure.model.bean.MeasureBean;
import predictor.namer.ui.expand.facemeasure.model.bean.ViewBean;
import predictor.namer.ui.silkbag.util.ObAnimtor;
import predictor.namer.util.DisplayUtil;

public class FaceUIUtils {
    /**
     * Message and request codes are kept distinct from one another so that a handler or result
     * callback can tell them apart by value alone.
     */
    public static final int MSG_FACE_PROGRESS_ID = 0x1101;
    public static final int SELECT_CAMERA = 0x1102;
    public static final int SELECT_IMAGE = 0x1103;   // SELECT_CAMERA 和 SELECT_IMAGE 不能相同
    public static final int CUT_IMAGE = 0x1104;
    public static final int REFRESH_UI = 0x1105;

    /**
     * Shared formatter for dashed year-month-day strings, built once with the default locale at
     * class load.
     */
    public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Lazily created by getInstance and never reset, so it lives for the whole process.
     */
    private static FaceUIUtils utils;
    private Context context;

    /**
     * Double-checked creation under the class lock. Only the first call's context is used; later
     * calls return the same instance and ignore their argument.
     */
    public static FaceUIUtils getInstance(Context context){
        if(utils == null){
            synchronized (FaceUIUtils.class){
                if(utils == null){
                    utils = new FaceUIUtils(context);
                }
            }
        }

        return utils;
    }

    private FaceUIUtils(Context poContext){
        context = poContext.getApplicationContext(); // 需要使用ApplicationContext ,不使用的话会内存泄漏
    }

    /**
     * Adds the status bar height to the view's current top margin once the view has been laid out.
     * Each call adds it again, so calling it twice shifts the view down by two status bar heights.
     */
    public static void setLayoutParamsTopMargin(final Activity poActivity, final View poView){
        poView.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the view's parent to be a RelativeLayout; any other parent
                // type throws ClassCastException inside the posted runnable.
                RelativeLayout.LayoutParams poParams = (RelativeLayout.LayoutParams) poView.getLayoutParams();
                poParams.topMargin = poParams.topMargin + DisplayUtil.getStatusHeight(poActivity); // 重新设置
                poView.setLayoutParams(poParams);
            }
        });

    }

    // 可根据 poView Params 设置相应的 Height
    public static void setLayoutParamsHeight(final String psType, final View poView, final int pnHeight){
        // Posting defers the change until the view is attached, so its layout params exist. Like
        // the margin helper, repeated calls keep adding pnHeight to the height.
        poView.post(new Runnable() {
            LinearLayout.LayoutParams lp;
            RelativeLayout.LayoutParams rp;
            ViewGroup.LayoutParams vp;
            @Override
            public void run() {
                // The type selects the params class to cast to: "l" for a LinearLayout parent, "r"
                // for a RelativeLayout parent, "v" for the generic params. Any other string does
                // nothing. The sum starts from the stored height, so the view needs a fixed pixel
                // height for the result to be a size.
                switch (psType){
                    case "l":
                        lp = (LinearLayout.LayoutParams) poView.getLayoutParams();
                        lp.height = lp.height + pnHeight;
                        poView.setLayoutParams(lp);
                        break;
                    case "r":
                        rp = (RelativeLayout.LayoutParams) poView.getLayoutParams();
                        rp.height = rp.height + pnHeight;
                        poView.setLayoutParams(rp);
                        break;
                    case "v":
                        vp = poView.getLayoutParams();
                        vp.height = vp.height + pnHeight;
                        poView.setLayoutParams(vp);
                        break;
                }
            }
        });
    }

    // 将从服务端获取的 JSON 解析成 Java Bean对象
    public MeasureBean getBeanFromJson(String psJSON) {
        // Returns null when parsing fails or psJSON is null, since the exception is logged and
        // swallowed, so callers must check for null.
        MeasureBean poBean = null;
        try {
            // Unwraps objects that the server sent as quoted strings, so that "data":"{...}"
            // becomes "data":{...} and Gson can map it to a nested field instead of a String.
            String ppsEd = psJSON.replace("\"{", "{").replace("}\"", "}");
            poBean = new Gson().fromJson(ppsEd, MeasureBean.class);
        } catch (Exception e) {
            Log.d("FACE", e.getMessage());
        }
        return poBean;
    }

    // 根据Type输出 服务端TypeID
    public int updateBeanType(String psOriginType) {
        // Maps the feature string to the numeric type id the server expects. The ids do not follow
        // case order (age is 4, career is 5), and any unlisted string yields 0.
        int pnTypeID = 0;
        switch (psOriginType) {
            case "measure":
                pnTypeID = 1;
                break;
            case "wife":
                pnTypeID = 2;
                break;
            case "beauty":
                pnTypeID = 3;
                break;
            case "career":
                pnTypeID = 5;
                break;
            case "age":
                pnTypeID = 4;
                break;
            case "money":
                pnTypeID = 7;
                break;
            case "flower":
                pnTypeID = 6;
                break;
        }

        return pnTypeID;
    }

    // 大于 99 的数 返回 100,
    // 其余的数 向下取整到十位 ( 数字不足10 则取 10 )
    public static int getPercent(int pnScore) {
        // Clamps and floors to a tens bucket. For example 100 or more gives 100, 57 gives 50, 99
        // gives 90, and 5 (or any negative) is first raised to 10 and stays 10.
        int selectNum = pnScore;
        if (pnScore > 99) {
            selectNum = 100;
        } else {
            if (pnScore < 10) {
                selectNum = 10;
            }

            selectNum = (selectNum / 10) * 10;
        }
        return selectNum;
    }

    /**
     * Looks up the SKU's price through SkuUtils and returns it negated as text, so a price of 20
     * comes back as "-20".
     */
    public String getProductPrice(String psSKU){
        int pnPrice = SkuUtils.GetPriceBySKU(psSKU,context);
        return String.valueOf(-pnPrice);
    }

    /**
     * Builds one ViewBean per face feature from three parallel resource arrays: icons, titles and
     * explanations.
     */
    public List<ViewBean> getFaceList() {
        List<ViewBean> poBeanList = new ArrayList<>();
        TypedArray types = context.getResources().obtainTypedArray(R.array.home_facerecognition_icon);
        // Reads exactly the first nine entries, so each of the three arrays must hold at least
        // nine items; otherwise getStringArray indexing throws.
        for (int i = 0; i < 9; i++) {
            poBeanList.add(new ViewBean(types.getResourceId(i, 0), context.getResources().getStringArray(R.array.home_facerecognition_title)[i],
                    context.getResources().getStringArray(R.array.home_facerecognition_explain)[i]));
        }
        // A TypedArray must be recycled after use. It is released here only after every resource
        // id has been read.
        types.recycle();
        return poBeanList;
    }

    // Toast
    public void showToast(String psMsg) {
        // Shows a short toast with a custom layout, inflated against the application context with
        // no parent.
        View poToastView = LayoutInflater.from(context).inflate(R.layout.ac_face_toast_view, null);
        TextView poTv = poToastView.findViewById(R.id.ac_face_toast);
        poTv.setText(psMsg);
        Toast poToast = new Toast(context);
        poToast.setView(poToastView);
        poToast.setDuration(Toast.LENGTH_SHORT);
        poToast.show();
    }

    /**
     * Plays the bundled scan sound with a new MediaPlayer on each call. If create fails and
     * returns null, the resulting exception is printed and not rethrown.
     */
    public void startMedia(){
        try {
            MediaPlayer mp=MediaPlayer.create(context, R.raw.face_music);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 生成代码矩阵
    public String getScreat(int pnSize) {
        // Produces 50 lines of pnSize random characters, each line ended by a newline, for a total
        // length of 50 × (pnSize + 1). If pnSize is 0 or less, the inner loop never runs and the
        // result is empty.
        String psString = "0123456789abcdefghijk0123456789lmnopqrstuvwxyz0123456789";
        Random poRandom = new Random();
        StringBuilder poStringBuilder = new StringBuilder();

        // Digits occur three times in the 56-character pool, so they are drawn more often than
        // letters.
        for (int i = 0; i < 50; i++) { // 打印五十行

            for (int j = 0; j < pnSize; j++) { // 每行 pnSize 个字符
                int index = poRandom.nextInt(psString.length()); // 从 psString 中随机取一个数（0~55）
                if (j == pnSize - 1) { // 最后
                    poStringBuilder.append(psString.charAt(index)).append("\n");
                } else {
                    poStringBuilder.append((j % 2 == 0) ? psString.charAt(index) : psString.charAt(index));
                }
            }
        }

        return poStringBuilder.toString();
    }

    // 创建旋转动画
    public Animation getRotation(){
        // A new instance on each call: one full turn about the view's centre every 440 ms, at
        // constant speed, repeating forever. Callers stop it with clearAnimation.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(440); // 旋转周期
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator()); // 匀速旋转
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        return rotateAnimation;
    }

    /**
     * @desc 根据类型设置标题图片
     */
    public void setTitle(ImageView measure_title,String from){
        // Sets only the navigation title image for the feature. An unknown string leaves the
        // current image unchanged.
        switch (from) {
            case "measure":
                measure_title.setImageResource(R.drawable.nav_title_slsm);
                break;
            case "wife":
                measure_title.setImageResource(R.drawable.nav_title_fqxcs);
                break;
            case "beauty":
                measure_title.setImageResource(R.drawable.nav_title_yanzhi);
                break;
            case "career":
                measure_title.setImageResource(R.drawable.nav_title_shiyefenxi);
                break;
            case "age":
                measure_title.setImageResource(R.drawable.nav_title_age);
                break;
            case "money":
                measure_title.setImageResource(R.drawable.nav_title_caiyunfenxi);
                break;
            case "flower":
                measure_title.setImageResource(R.drawable.nav_title_taohuafenxi);
                break;
        }
    }
    // 设置标题和PROGRESS颜色
    public void setComment(ImageView measure_title, CustomHorizontalProgres mProgerss,Button measure_check_result_btn,
                           Button checked_result_btn, String from){
        // Applies per-feature colours to the title, the progress bar and both result buttons; an
        // unknown string changes nothing.
        switch (from) {
            case "measure":
                measure_title.setImageResource(R.drawable.nav_title_slsm);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_light_blue_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_light_blue_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_light_blue_selector);
                break;
            // For "wife", checked_result_btn keeps whatever background it already has.
            case "wife":
                measure_title.setImageResource(R.drawable.nav_title_fqxcs);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_purple_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_purple_shape);
                break;
            case "beauty":
                measure_title.setImageResource(R.drawable.nav_title_yanzhi);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_pink_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_pink_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_pink_selector);
                break;
            case "career":
                measure_title.setImageResource(R.drawable.nav_title_shiyefenxi);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_green_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_green_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_green_selector);
                break;
            case "age":
                measure_title.setImageResource(R.drawable.nav_title_age);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_yellow_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_yellow_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_yellow_selector);
                break;
            case "money":
                measure_title.setImageResource(R.drawable.nav_title_caiyunfenxi);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_orange_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_orange_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_orange_selector);
                break;
            case "flower":
                measure_title.setImageResource(R.drawable.nav_title_taohuafenxi);
                mProgerss.setProgressColor(context.getResources().getColor(R.color.face_measure_red_color));
                measure_check_result_btn.setBackgroundResource(R.drawable.face_measure_btn_red_shape);
                checked_result_btn.setBackgroundResource(R.drawable.face_measure_btn_red_selector);
                break;
        }
    }

    /**
     * @desc 选择对应类型事件 设置图片和SKU
     */
    public String setUIAndGetSKU(String from, ImageView measure_title, Button measure_check_btn, Button measure_check_result_btn,
                               RelativeLayout measure_check_result_btn_top, ImageView animationInImage,ImageView measure_show_image){

        // Defaults that are returned unchanged for an unknown feature. "flower" replaces only the
        // demo image, so it also returns face_love, which matches getSku.
        String sku = "face_love";
        String demo_url = "http://static.example/images/facemeasure_img_introduction_zajc.png";
        switch (from){
            case "wife":
                setResources(R.drawable.nav_title_fqxcs,R.color.face_measure_wife_btn_tv_color,
                        R.drawable.face_measure_btn_purple_selector,R.drawable.face_wife_measure_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_fqxjc,R.drawable.face_ic_fuqixiang,
                        measure_title,measure_check_btn,measure_check_result_btn,
                        measure_check_result_btn_top,animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_fqxcs.png";
                sku = "face_couple";
                break;
            case "measure":
                setResources(R.drawable.nav_title_slsm,R.color.white,
                        R.drawable.face_measure_btn_light_blue_selector,R.drawable.face_measure_measure_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_slsm,R.drawable.face_ic_saomingyun,
                        measure_title,measure_check_btn,measure_check_result_btn,
                        measure_check_result_btn_top,animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_slsm.png";
                sku = "face_fate";
                break;
            case "beauty":
                setResources(R.drawable.nav_title_yanzhi,R.color.face_measure_beauty_btn_color,
                        R.drawable.face_measure_btn_pink_selector,R.drawable.face_beauty_measure_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_yzbyb,R.drawable.ic_yanzhiceshi,
                        measure_title,measure_check_btn,measure_check_result_btn,
                        measure_check_result_btn_top,animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_yzbyb.png";
                sku = "face_compare";
                break;
            case "age":
                setResources(R.drawable.nav_title_age, R.color.white,
                        R.drawable.face_measure_btn_yellow_selector, R.drawable.face_age_measure_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_nlzyj, R.drawable.ic_age,
                        measure_title, measure_check_btn, measure_check_result_btn,
                        measure_check_result_btn_top, animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_nlzyj.png";
                sku = "face_age";
                break;
            case "money":
                setResources(R.drawable.nav_title_caiyunfenxi,R.color.face_text_b62600_color,
                        R.drawable.face_measure_btn_orange_selector,R.drawable.face_measure_money_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_cyfx,R.drawable.face_ic_money,
                        measure_title,measure_check_btn,measure_check_result_btn,
                        measure_check_result_btn_top,animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_cyfx.png";
                sku = "face_money";
                break;
            // This case sets no sku, so the face_love default set above is kept.
            case "flower":
                setResources(R.drawable.nav_title_taohuafenxi,R.color.face_measure_red_color,
                        R.drawable.face_measure_btn_red_selector,R.drawable.face_measure_flower_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_thfx,R.drawable.face_ic_flower,
                        measure_title,measure_check_btn,measure_check_result_btn,
                        measure_check_result_btn_top,animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_thfx.png";
                break;
            case "career":
                setResources(R.drawable.nav_title_shiyefenxi, R.color.face_measure_purple_color,
                        R.drawable.face_measure_btn_green_selector, R.drawable.face_measure_career_choose_photo_btn_shape,
                        R.drawable.facemeasure_img_bg_syfx, R.drawable.face_ic_career,
                        measure_title, measure_check_btn, measure_check_result_btn,
                        measure_check_result_btn_top, animationInImage);
                demo_url = "http://static.example/images/facemeasure_img_introduction_syfx.png";
                sku = "face_career";
                break;
        }
        // The introduction image is loaded for every feature, the default one included, so
        // measure_show_image is always refreshed.
        Glide.with(context).load(demo_url).into(measure_show_image);
        return sku;
    }

    // 根据数据类型改变 SKU
    public String getSku(String from){
        // Must stay consistent with the sku chosen in setUIAndGetSKU. "flower" and unknown strings
        // fall to face_love.
        String sku = "face_love";
        switch (from) {
            case "wife":
                sku = "face_couple";
                break;
            case "measure":
                sku = "face_fate";
                break;
            case "beauty":
                sku = "face_compare";
                break;
            case "career":
                sku = "face_career";
                break;
            case "age":
                sku = "face_age";
                break;
            case "money":
                sku = "face_money";
                break;
        }
        return sku;
    }

    // 根据数据类型改变传递 from
    public String getNameForFrom(String from){
        // Returns the Chinese display name of the feature, or an empty string for an unknown
        // value.
        String name = "";
        switch (from) {
            case "wife":
                name = "夫妻相测试";
                break;
            case "measure":
                name = "扫脸算命";
                break;
            case "beauty":
                name = "颜值比一比";
                break;
            case "career":
                name = "事业分析";
                break;
            case "age":
                name = "年龄照妖镜";
                break;
            case "money":
                name = "财运分析";
                break;
            case "flower":
                name = "桃花分析";
                break;
        }
        return name;
    }

    /**
     * Amount per SKU, with the SKUs grouped into three price tiers; an unrecognised SKU yields 0.
     */
    public float getMoneyForSku(String sku){
        float amount = 0;
        switch (sku){
            case "face_love":
            case "face_career":
            case "face_money":
                amount = 20;
                break;
            case "face_age":
            case "face_couple":
                amount = 10;
                break;
            case "face_compare":
            case "face_fate":
                amount = 28;
                break;
        }
        return amount;
    }

    /**
     * Arguments are resource ids applied in a fixed order: the title image, the check button's
     * text colour and background, the result button's background, the background of the top result
     * area, and the icon in the animation image.
     */
    private void setResources(int nav_title, int btn_text_color, int result_btn_bg,
                              int check_btn_bg, int top_bg, int icon,
                              ImageView measure_title, Button measure_check_btn,
                              Button measure_check_result_btn, RelativeLayout measure_check_result_btn_top,
                              ImageView animationInImage) {
        measure_title.setImageResource(nav_title);
        measure_check_btn.setTextColor(context.getResources().getColor(btn_text_color));
        measure_check_result_btn.setBackgroundResource(result_btn_bg);
        measure_check_btn.setBackgroundResource(check_btn_bg);
        measure_check_result_btn_top.setBackgroundResource(top_bg);
        animationInImage.setImageResource(icon);
    }

    /**
     * @desc 开始动画
     */
    public void startAnim(String from,
                          Button measure_check_result_btn,
                          ImageView measure_in_animation,
                          RelativeLayout measure_check_result_btn_top,
                          FrameLayout measure_check_btn_layout,
                          FrameLayout measure_check_btns_layout,
                          CustomHorizontalProgres mProgerss,
                          TextView progress_number,
                          OnAnimInterface mOnAnimInterface){
        // A one-element holder cannot be reassigned from the listener below, so the current width
        // and inset live in this array. Slot 0 is the animated width and slot 1 is the horizontal
        // inset.
        final int[] ResultBtnWidthHeight = new int[2];
        final int width = measure_check_result_btn.getWidth();
        final int height = measure_check_result_btn.getHeight();
        // The cast requires the result button's background to be a GradientDrawable; a selector or
        // bitmap background throws ClassCastException here.
        final GradientDrawable btnToCircleAnim = (GradientDrawable) measure_check_result_btn.getBackground();

        // 按钮缩圆
        ValueAnimator scaleAnim = ValueAnimator.ofInt(width, height);
        // Shrinks the drawn width from the button's width to its height while keeping it centred,
        // so the background ends up as a square.
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ResultBtnWidthHeight[0] = (int) valueAnimator.getAnimatedValue();
                // For a 300×100 button, an animated width of 200 gives an inset of 50 and bounds
                // from 50 to 250. At the end the width is 100, the inset is 100 and the bounds run
                // from 100 to 200, a 100×100 square.
                ResultBtnWidthHeight[1] = (width - ResultBtnWidthHeight[0]) / 2;
                btnToCircleAnim.setBounds(ResultBtnWidthHeight[1], 0, width - ResultBtnWidthHeight[1], height);
            }
        });

        // 按钮圆角
        ObjectAnimator radiusAnim = ObjectAnimator.ofFloat(btnToCircleAnim, "cornerRadius", new float[]{DisplayUtil.dip2px(context, 24), height});
        // Raising the corner radius from 24dp to the full height while the width shrinks turns
        // that final square into a circle. Both animators share the set's 300 ms linear timing.
        AnimatorSet moreAnimSet = new AnimatorSet();
        moreAnimSet.setDuration(300).setInterpolator(new LinearInterpolator());
        moreAnimSet.playTogether(scaleAnim, radiusAnim);
        moreAnimSet.start();

        // The icon inside the button starts spinning with the endless rotation and fades in over
        // the circle.
        measure_in_animation.startAnimation(getInstance(context).getRotation());
        ObAnimtor.getInstance(context).MoreAnimator(measure_in_animation, 1, 300, "alpha", 0f, 1f);

        // 隐藏按钮布局 并且外层布局上移
        if(from.equalsIgnoreCase("marriage")){
            // For "marriage", the button row fades out; for every other feature, the top result
            // area slides up into place instead, as the next branch shows.
            ObAnimtor.getInstance(context).MoreAnimator(measure_check_btns_layout, 150, 0, "alpha", 1f, 0f);
        }
        // Keeps the returned animator so that the rest of the sequence can start when this
        // slide-up of the button layout ends.
        ObjectAnimator measure_check_result_anim = ObAnimtor.getInstance(context)
                .MoreAnimator(measure_check_btn_layout, 600, 740, "translationY", 0, -DisplayUtil.dip2px(context, 224));

        // Slides the top result area from 174dp below its position back to its laid-out place.
        if(!from.equalsIgnoreCase("marriage")){
            ObAnimtor.getInstance(context)
                    .MoreAnimator(measure_check_result_btn_top, 600, 740, "translationY", DisplayUtil.dip2px(context, 174), 0);
        }
        measure_check_result_anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Fades in the progress bar and its number only after the layout has finished
                // moving. It then notifies the optional callback, which is skipped when it is
                // null.
                ObAnimtor.getInstance(context).MoreAnimator(mProgerss, 150, 0, "alpha", 0f, 1f);
                ObAnimtor.getInstance(context).MoreAnimator(progress_number, 150, 0, "alpha", 0f, 1f);
                if (mOnAnimInterface != null) {
                    mOnAnimInterface.buttonFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
