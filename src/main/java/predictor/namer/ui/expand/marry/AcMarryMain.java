/*
 * Runs a pairing screen: a list of five rows either opens AcMarry or switches the page into one of
 * four matching modes held in TouchType (blood type, star sign, zodiac animal, or two names).
 * Choosing a mode animates the card shape_bg_layout up. When that animation ends, the screen shows
 * either the two picture slots or, in name mode, the two name fields, along with the start button.
 * Dialog picks fill target1 and target2, and the start button passes them with raw resource ids to
 * Matcher, whose attraction and explain values fill the result area and rating bar. The back
 * button or key returns to the list through setGone, or finishes when the list is already showing,
 * and scrolling fades the floating title bar in and out.
 */
package predictor.namer.ui.expand.marry;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import predictor.match.AnimalInfo;
import predictor.match.BloodInfo;
import predictor.match.Matcher;
import predictor.match.NameInfo;
import predictor.match.StarInfo;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.marry.adapter.MyAdapter;
import predictor.namer.ui.expand.marry.model.acMarryMainListBean;
import predictor.namer.ui.expand.marry.utils.InputMethodUtils;
import predictor.namer.ui.expand.marry.utils.MarryAnimationUtils;
import predictor.namer.ui.expand.marry.utils.MarryChooseItemDialogUtil;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.RatingBar;
import predictor.namer.widget.observableScrollable.ObservableScrollView;
import predictor.namer.widget.observableScrollable.OnScrollChangedCallback;

public class AcMarryMain extends BaseActivity {
    ImageView ac_marry_main_back;
    MyListView ac_marry_main_listview;
    ObservableScrollView observableScrollView;
    ImageView ac_marry_main_img;

    ImageView ac_marry_main_text;
    private int TouchType = 0;//0blood,1constellation,2animal,3cjl
    RelativeLayout ac_marry_main_title_layout; //浮动的Title
    View bg_view;//透明背景
    /**
     * Chosen keys for the left and right side. An empty string means that side has not been picked
     * yet, which the start button checks in the three dialog modes. setGone resets both to empty.
     */
    private  String target1 = "", target2 = "";
    /**
     * Zero-length animation that currently pins bg_view's alpha; it is cancelled before a new one
     * replaces it.
     */
    private AlphaAnimation alphaAnimation;
    /**
     * Last alpha applied to the title background. It starts at -1, outside the 0..1 range, so the
     * first setTitleAlpha call is never skipped.
     */
    private float alphaOld = -1;
    /**
     * Assigned in initView, which onCreate calls before initData; initDataArray reads string
     * arrays through it, so swapping those two calls would dereference null.
     */
    private Resources res;



    RatingBar marry_ratingbar;
    TextView data_result ,data_percent;

    CardView shape_bg_layout;//背景view，用于动画需要
    RelativeLayout   parentLayout,  result_layout;
    CardView check_layout;


    private List<acMarryMainListBean> list_data; // 创建list列表 {图片,内容}
    private MyAdapter adapter;

    /**
     * m默认showSingleListDialog 可设置匹配项目 吉凶配图
     **/
    ImageView marry_check_img_left, marry_check_img_right;//默认点击文字及背景提示 ，12属相，12星座，4血型
    TextView marry_check_left_text, marry_check_right_text;
    ImageView marry_check_img_love;

    EditText marry_name_left,marry_name_right;

    TextView startBtn;

    /**
     * Replaced on every forward and return animation; only the most recent set is referenced.
     */
    private AnimationSet animationSet;


    /**
     * Result of the last match in each mode; only its attraction and explain values are read.
     */
    private BloodInfo bloodInfo = null;
    private AnimalInfo animalInfo = null;
    private NameInfo nameIfo = null;
    private StarInfo starInfo = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or the platform throws, which is why this
        // block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Fade());
        }
        setContentView(R.layout.ac_marry_main);
        ac_marry_main_back = (ImageView) findViewById(R.id.ac_marry_main_back);
        ac_marry_main_text = (ImageView) findViewById(R.id.ac_marry_main_text);
        ac_marry_main_img = (ImageView) findViewById(R.id.ac_marry_main_img);
        marry_check_img_left = (ImageView) findViewById(R.id.marry_check_img_left);
        marry_check_img_right = (ImageView) findViewById(R.id.marry_check_img_right);
        marry_check_left_text = (TextView) findViewById(R.id.marry_check_left_text);
        marry_check_right_text = (TextView) findViewById(R.id.marry_check_right_text);
        ac_marry_main_title_layout = (RelativeLayout) findViewById(R.id.ac_marry_main_title_layout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        shape_bg_layout = (CardView) findViewById(R.id.shape_bg_layout);
        result_layout = (RelativeLayout) findViewById(R.id.result_layout);
        check_layout=(CardView) findViewById(R.id.check_layout);
        ac_marry_main_listview = (MyListView) findViewById(R.id.ac_marry_main_listview);
        observableScrollView = (ObservableScrollView) findViewById(R.id.observableScrollView);
        bg_view = findViewById(R.id.bg_view);
        marry_ratingbar = (RatingBar) findViewById(R.id.marry_ratingbar);
        marry_check_img_love = (ImageView) findViewById(R.id.marry_check_img_love);
        data_result = (TextView)findViewById(R.id.data_result);
        data_percent =(TextView)findViewById(R.id.data_percent);
        startBtn = (TextView) findViewById(R.id.startBtn);

        marry_name_left = (EditText)findViewById(R.id.marry_name_left);
        marry_name_right = (EditText)findViewById(R.id.marry_name_right);
        // A single onclick class serves all four views and dispatches on the clicked view's id.
        ac_marry_main_back.setOnClickListener(new onclick());
        marry_check_img_right.setOnClickListener(new onclick());
        marry_check_img_left.setOnClickListener(new onclick());
        startBtn.setOnClickListener(new onclick());

        ac_marry_main_listview.setOnItemClickListener(new onitenClick());
        // initView must run before initData because it assigns res, which initDataArray needs.
        initView();
        initData();

    }

    private void initData() {

        // Fills the per-mode icon and label arrays before the list rows are built.
        initDataArray();
        list_data = new ArrayList<acMarryMainListBean>();
        int[] data_image = new int[]{ R.drawable.love_ic_1,
                R.drawable.love_ic_2,
                R.drawable.love_ic_3,
                R.drawable.love_ic_4,
                R.drawable.love_ic_5
        };
        String[] data_name = getResources().getStringArray(R.array.ac_marry_array);

        // Builds exactly five rows, so ac_marry_array needs at least five entries or data_name[i]
        // throws. Row positions map to modes in onitenClick.
        for (int i = 0;i < 5;i++){
            list_data.add(new acMarryMainListBean(data_image[i], data_name[i]));
        }
        adapter = new MyAdapter(list_data,this);
        ac_marry_main_listview.setAdapter(adapter);
    }

    /**
     * 设置匹配种类对应需要的列表，
     */
    private int[] items_blood;
    private String[] item_more_blood;
    private int[] items_constellation;
    private String[] item_more_constellation;
    private int[] items_anim;
    private String[] item_more_anim;
    /**
     * Each icon array and its label array are indexed together by the dialog's chosen index, so
     * they must line up entry by entry: four blood types, and twelve star signs and twelve
     * animals.
     */
    private void initDataArray() {
        items_blood = new int[]{R.drawable.love_ic_a,
                R.drawable.love_ic_b,
                R.drawable.love_ic_ab,
                R.drawable.love_ic_o};
        // showSingleListDialog cuts these labels to a prefix: index 2 ("AB型") keeps two
        // characters, and the others keep one.
        item_more_blood = new String[]{"A型","B型","AB型","O型"};

        items_constellation = new int[]{R.drawable.love_ic_aries,
                R.drawable.love_ic_taurus,
                R.drawable.love_ic_gemin,
                R.drawable.love_ic_cancer,
                R.drawable.love_ic_leo,
                R.drawable.love_ic_virgo,
                R.drawable.love_ic_libra,
                R.drawable.love_ic_scorpio,
                R.drawable.love_ic_sagittarius,
                R.drawable.love_ic_capricornus,
                R.drawable.love_ic_aquarius,
                R.drawable.love_ic_pisces};
        item_more_constellation=res.getStringArray(R.array.ac_marry_constellation);

        items_anim = new int[]{R.drawable.love_ic_rat,
                R.drawable.love_ic_ox,
                R.drawable.love_ic_tiger,
                R.drawable.love_ic_rabbit,
                R.drawable.love_ic_dragon,
                R.drawable.love_ic_snake,
                R.drawable.love_ic_horse,
                R.drawable.love_ic_goat,
                R.drawable.love_ic_monkey,
                R.drawable.love_ic_rooster,
                R.drawable.love_ic_dog,
                R.drawable.love_ic_pig};
        item_more_anim=res.getStringArray(R.array.ac_marry_animal);
    }

    private void initView() {
        res=getResources();
        // initTitleBar sets the title bar's starting state; setScrollview then updates it on each
        // scroll event.
        initTitleBar();
        setScrollview();
    }

    /**
     *出现输入框，切图片，切文字
     */
    private void setVisiable() {
        // Labels the two slots for the current mode; a TouchType outside 0..3 leaves the labels
        // unchanged.
        switch (TouchType) {
            case 0://血型
                marry_check_left_text.setText("男血型");
                marry_check_right_text.setText("女血型");
                break;
            case 1://星座
                marry_check_left_text.setText("星座");
                marry_check_right_text.setText("星座");
                break;
            case 2://属相
                marry_check_left_text.setText("男生肖");
                marry_check_right_text.setText("女生肖");
                break;
            case 3://次吉凶
                marry_check_left_text.setText("男姓名");
                marry_check_right_text.setText("女姓名");
                break;
        }
        // The card that just animated up is hidden here. Its forward animation has no fill-after,
        // so if it stayed visible it would be drawn back at its resting place.
        shape_bg_layout.setVisibility(View.GONE);
        //输入框
        if(TouchType==3){
            // Name mode swaps the picture slots for the two text fields and opens the keyboard;
            // the other modes do the reverse.
            marry_check_img_left.setVisibility(View.GONE);
            marry_check_img_right.setVisibility(View.GONE);

            MarryAnimationUtils.showAnimation_view(marry_name_left);
            MarryAnimationUtils.showAnimation_view(marry_name_right);
            InputMethodUtils.showKeyboard(AcMarryMain.this);
        }else {
            MarryAnimationUtils.showAnimation_view(marry_check_img_left);
            MarryAnimationUtils.showAnimation_view(marry_check_img_right);

            marry_name_left.setVisibility(View.GONE);
            marry_name_right.setVisibility(View.GONE);

        }
        MarryAnimationUtils.showAnimation_view(marry_check_img_love);
        MarryAnimationUtils.showAnimation_view(marry_check_left_text);
        MarryAnimationUtils.showAnimation_view(marry_check_right_text);
        MarryAnimationUtils.showAnimation_view(check_layout);

        /**
         * startBtn动画
         */
        MarryAnimationUtils.StartBntshowscaleAnimation(startBtn);
    }
    /**
     * 返回到列表页面，消失，置空
     */
    private void setGone() {
        // Receives the current mode and runs before the fields below are cleared.
        InputMethodUtils.hintKeyBoard(TouchType,this,this);
        // With both targets cleared, pressing start in a dialog mode shows the incomplete-info
        // toast until both sides are picked again.
        target1 = "";
        target2 = "";

        marry_name_left.setText("");
        marry_name_right.setText("");

        data_result.setText("");
        data_percent.setText("");

        // The slots go back to the add icon, so the next mode starts from a blank pair.
        marry_check_img_left.setImageResource(R.drawable.love_ic_add);
        marry_check_img_right.setImageResource(R.drawable.love_ic_add);
        marry_ratingbar.setVisibility(View.INVISIBLE);

        MarryAnimationUtils.hiddenAnimation_view_invisiable(check_layout);
        MarryAnimationUtils.StartBnthiddenscaleAnimation(startBtn);
        MarryAnimationUtils.hiddenAnimation_view_gone(result_layout);
        MarryAnimationUtils.showAnimation_view(shape_bg_layout);
        // Shows the list again and brings shape_bg_layout back down; this is the only call that
        // makes the list visible again after a mode is opened.
        animationReView();
    }

    // ScrollView滾動隨之改變Title背景透明度
    private void initTitleBar() {
        // When immersive, the title bar grows by the status bar height so its content sits below
        // the status bar. It then starts fully transparent with a primary-colour icon.
        if (isImmersive) {  //沉浸式時，Title留給狀態欄的高度
            int statusHeight = DisplayUtil.getStatusHeight(this);
            ViewGroup.LayoutParams layoutParams = ac_marry_main_title_layout.getLayoutParams();
            layoutParams.height += statusHeight;
            ac_marry_main_title_layout.setLayoutParams(layoutParams);
            ac_marry_main_text.setColorFilter(getResources().getColor(R.color.colorPrimary));
            setTitleAlpha(0);
        }
    }

    /**
     * Position 0 opens AcMarry; positions 1 to 4 set TouchType to 0 to 3 and start the forward
     * animation. Any other position does nothing.
     */
    private class onitenClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    startActivity(new Intent(AcMarryMain.this, AcMarry.class));
                    break;
                case 1:
                    TouchType = 0;
                    animation();
                    break;
                case 2:
                    TouchType = 1;
                    animation();
                    break;
                case 3:
                    TouchType = 2;
                    animation();
                    break;
                case 4:
                    TouchType = 3;
                    animation();
                    break;
            }
        }
    }

    /**
     * 点击动画
     */
    private void animation() {
        // The list hides while the card moves, and both back handlers test the list's visibility
        // to choose between finishing and returning.
        MarryAnimationUtils.hiddenAnimation_view_invisiable(ac_marry_main_listview);
        //---------进行匹配动画---------------------------------------
        animationSet = new AnimationSet(true);
        animationSet.setDuration(400);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // The upward shift combines the two pivots, a 16 px gap and a quarter of the card height.
        // For example, pivotY 200, checkPivotY 100 and height 400 give -(200 - 100 + 16 + 100) =
        // -216 px. The height/4 uses integer division.
        float pivotY = shape_bg_layout.getPivotY();
        float checkPivotY = check_layout.getPivotY();
        TranslateAnimation trans = new TranslateAnimation(
                0,
                0,
                0,
                -(pivotY - checkPivotY + 16 + shape_bg_layout.getHeight() / 4));
        animationSet.addAnimation(trans);

        AlphaAnimation alpha = new AlphaAnimation(
                1f,
                0.2f);
        animationSet.addAnimation(alpha);

        // With the six-argument float form, the pivot values are absolute pixels, so the height
        // shrinks from 1 to 0.5 around a point near the card's top-left corner.
        ScaleAnimation scale = new ScaleAnimation(
                1f, 1f,
                1f, 0.5f,
                0.5f,
                0.5f);
        animationSet.addAnimation(scale);

        shape_bg_layout.startAnimation(animationSet);
        // setVisiable waits for onAnimationEnd, so the slots and start button appear only after
        // the 400 ms move is over.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisiable();//显示匹配项目
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * 反回动画
     */
    private void animationReView() {
        MarryAnimationUtils.showAnimation_view(ac_marry_main_listview);
        animationSet = new AnimationSet(true);
        animationSet.setDuration(400);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // The start offset uses only check_layout's pivot. For example, pivotY 100 and a card
        // height of 400 start the card -(100 + 16 + 100) = -216 px up, and it slides down to 0.
        float pivotY = check_layout.getPivotY();

        TranslateAnimation trans = new TranslateAnimation(
                0,
                0,
                -(pivotY + 16 + shape_bg_layout.getHeight() / 4),
                0);
        animationSet.addAnimation(trans);

        AlphaAnimation alpha = new AlphaAnimation(
                0f,
                1f);
        animationSet.addAnimation(alpha);

        // The four-argument form pivots at the view's top-left, so the height grows from 0.5 back
        // to 1 downward from the top edge.
        ScaleAnimation scale = new ScaleAnimation(
                1f, 1f,
                0.5f, 1f);
        animationSet.addAnimation(scale);
        // Fill-after keeps the card at its final frame, which matches its layout position.
        animationSet.setFillAfter(true);
        shape_bg_layout.startAnimation(animationSet);
    }

    private void setTitleAlpha(float alpha) {
        // An unchanged alpha returns early, so repeated scroll events at the clamped ends (0 or 1)
        // do not restart the animation.
        if (alpha == alphaOld)
            return;
        //------ 白色字----白色图标
        if (alpha > 0.4) {
            ac_marry_main_text.setColorFilter(getResources().getColor(R.color.white));
        } else {
            ac_marry_main_text.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }
        alphaOld = alpha;
        // The posted runnable captures alpha, which is allowed because the parameter is never
        // reassigned; it runs later from bg_view's message queue.
        bg_view.post(new Runnable() {
            @Override
            public void run() {
                //----开启渐变，使用动画
                if (alphaAnimation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    alphaAnimation.cancel();
                }
                // A zero-duration animation from alpha to alpha, with fill-after, holds the view's
                // drawn transparency at that value until the next call replaces it.
                alphaAnimation = new AlphaAnimation(
                        alpha, alpha);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                bg_view.startAnimation(alphaAnimation);
            }
        });
    }

    /**
     *展示匹配的提示，显示或选择弹窗，
     * @param side 哪边的信息
     * @param type 匹配种类;除姓名外
     * @param imgs ImageView id数组
     * @param names 文字数组
     */
    private void showSingleListDialog(int side, final ImageView img, final int type, int[] imgs, String[] names) {

        final MarryChooseItemDialogUtil.Builder builder =
                new MarryChooseItemDialogUtil.Builder(context);
                         // The dialog opens with index 0 checked; the listener uses the picked
                         // index, which, in the mode's arrays.
                         builder.setSingleChoiceItems(type,imgs,names,0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (type) {
                            case 0:

                                img.setImageResource(items_blood[which]);//设置顶部背景文字图片
                                String a = "";
                                // Blood example: which 2 gives "AB", so the left side becomes
                                // "男AB" and shows "男AB型血"; which 0 gives "男A" and "男A型血".
                                if (which == 2) a = item_more_blood[which].substring(0, 2);
                                else a = item_more_blood[which].substring(0, 1);
                                //设置目标串显示
                                if (side == 0) {
                                    target1 = "男" + a;
                                    marry_check_left_text.setText(target1+"型血");
                                } else {
                                    target2 = "女" + a;
                                    marry_check_right_text.setText(target2+"型血");
                                }
                                break;

                            case 1:
                                img.setImageResource(items_constellation[which]);//设置顶部背景文字图片
                                // Keeps the first three characters of the resource label, so each
                                // star sign label needs at least three characters. No side prefix
                                // is added.
                                String b = item_more_constellation[which].substring(0, 3);
                                //设置目标串显示 和type
                                if (side == 0) {
                                    target1 = b;
                                    marry_check_left_text.setText(target1);
                                } else {
                                    target2 = b;
                                    marry_check_right_text.setText(target2);
                                }
                                break;

                            case 2://3动物属相
                                img.setImageResource(items_anim[which]);//设置顶部背景文字图片
                                // Keeps the first character of the animal label and prefixes it
                                // with the side's gender character, as in blood mode.
                                String c = item_more_anim[which].substring(0, 1);
                                //设置目标串显示
                                if (side == 0) {
                                    target1 = "男" + c ;
                                    marry_check_left_text.setText(target1);
                                } else {
                                    target2 = "女" + c ;
                                    marry_check_right_text.setText(target2);
                                }
                                break;
                        }
                        // The dialog closes after every pick, whatever the mode.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    private void SetDataResult(int value, String r) {
        // The leading spaces indent the explanation. For example, a value of 75 shows "约会指数:75%".
        data_result.setText("        "+r);
        data_percent.setText("约会指数:"+value+"%");

        marry_ratingbar.setVisibility(View.VISIBLE);

        // Dividing by 10.0 maps the percentage onto the rating scale as a double, so 75 gives 7.5
        // rather than the integer-division result 7.
        marry_ratingbar.setRating((float) (value / 10.0));
    }

    private void setScrollview() {
        observableScrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            public void onScroll(int l, int t) {
                // off is the scroll distance over which the title fades in. For example, an image
                // height of 600 and a title height of 150 give off = 450.
                int off = ac_marry_main_img.getHeight() - ac_marry_main_title_layout.getHeight();
                if (t > off) {
                    setTitleAlpha(1);
                } else {
                    // Below off, alpha grows linearly, so t = 225 with off = 450 gives 0.5. The
                    // clamps keep negative offsets at 0.
                    float alpha = Float.valueOf(t) / Float.valueOf(ac_marry_main_img.getHeight() - ac_marry_main_title_layout.getHeight());
                    alpha = alpha < 0 ? 0 : alpha;
                    alpha = alpha > 1 ? 1 : alpha;
                    setTitleAlpha(alpha);
                }
            }
        });
    }

    private class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ac_marry_main_back:
                    // The list's visibility shows whether a mode is open.
                    if (ac_marry_main_listview.isShown()) {
                        finish();
                    } else {
                        setGone();
                    }
                    break;
                case R.id.marry_check_img_left:
                    setItemForSwitch(0,marry_check_img_left);
                    break;

                case R.id.marry_check_img_right:
                    setItemForSwitch(1, marry_check_img_right);
                    break;

                case R.id.startBtn:
                    // Dialog modes need both targets set; name mode checks its own input further
                    // below.
                    if(TouchType!= 3){//除姓名外
                    if (!target1.equalsIgnoreCase("") && !target2.equalsIgnoreCase("")) {
                        //进行匹配
                    } else {
                        Toast.makeText(AcMarryMain.this, "信息未填写完整!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                    switch (TouchType) {
                        case 0://血型
                            bloodInfo = Matcher.GetBloodResult(target1, target2, R.raw.blood_list,AcMarryMain.this);
                            SetDataResult(bloodInfo.attraction, bloodInfo.explain);
                            break;

                        case 1://星座
                            starInfo = Matcher.GetStarResult(target1,target2, R.raw.star_list,AcMarryMain.this);
                            SetDataResult(starInfo.attraction, starInfo.explain);
                            break;

                        case 2://生肖
                            animalInfo = Matcher.GetAnimalResult(target1,target2,R.raw.animal_list, AcMarryMain.this);
                            SetDataResult(animalInfo.attraction, animalInfo.explain);
                            break;

                        case 3://次吉凶
                            // Name mode reads the fields when start is pressed, trims them, and
                            // requires at least two characters in each.
                            target1 = marry_name_left.getText().toString().trim();
                            target2 =marry_name_right.getText().toString().trim();
                            if(target1.length()<2|| target2.length()<2){
                                Toast.makeText(AcMarryMain.this, "信息未填写完整!", Toast.LENGTH_SHORT).show();
                                                 return;
                            }
                            //隐藏键盘
                            InputMethodUtils.hintKeyBoard(TouchType,AcMarryMain.this,AcMarryMain.this);
                            // Besides the pair list, the name match takes two more raw resources,
                            // and this activity is passed as the context.
                            nameIfo = Matcher.GetNameResult(target1, target2, R.raw.fan, R.raw.jian, R.raw.name_list,AcMarryMain.this);
                            SetDataResult(nameIfo.attraction, nameIfo.explain);
                            break;
                    }
                    // 显示匹配结果
                    MarryAnimationUtils.showAnimation_view(result_layout);
                    break;
            }

        }
    }

    /**
     *展示匹配的提示
     * @param side 哪边的信息
     * @param img img
     */
    private void setItemForSwitch(int side,final ImageView img){
        // Only modes 0 to 2 open a dialog. In mode 3 the image slots are gone and the switch does
        // nothing.
        switch (TouchType) {
            case 0://血型
                showSingleListDialog(side,img, TouchType,items_blood,item_more_blood);
                break;

            case 1://      星座
                showSingleListDialog(side,img, TouchType, items_constellation,item_more_constellation);
                break;

            case 2://生肖
                showSingleListDialog(side,img, TouchType, items_anim,item_more_anim);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button and is always consumed, so the default back
        // handling never runs for it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ac_marry_main_listview.isShown()) {
                    finish();
                } else {
                    setGone();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onItemClick(int position) {
    }

}
