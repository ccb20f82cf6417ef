/*
 * Collects two birthdays and a selected gender, then fades out the form and opens
 * AcThreeRelationResult1 with those values. onCreate styles the title bar, sizes the explain image
 * and wires the listeners. It seeds both birthdays with defaults, then swaps in the logged-in
 * user's solar birthday on the side matching their stored gender. Gender taps toggle the selection
 * circles and set the gender field, and birthday taps open a DateSelectorTime whose callback
 * stores the date and calendar mode. onRestart clears the fade so the form shows again when the
 * user comes back.
 */
package predictor.namer.ui.expand.threerelation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.DateSelectorTime;
import predictor.namer.widget.TitleBarView;
import predictor.user.UserInfo;
import predictor.user.UserLocal;

public class AcThreeRelation extends BaseActivity {
    private FrameLayout fl_anim;

    private FrameLayout fl_boy;
    private FrameLayout fl_gril;

    private ImageView boy_circle;
    private ImageView gril_circle;

    private TextView tv_boy_birthday;
    private TextView tv_girl_birthday;

    private ImageView btn_ok;
    /**
     * Holds 1 for the boy side and 0 for the girl side; onGenderClickListener only ever writes
     * these two values.
     */
    private int gender = 1;
    /**
     * Both flags start true in onCreate, so the first labels are lunar descriptions; only the date
     * selector callbacks change them afterwards.
     */
    private boolean isLunarBoy, isLunarGirl;
    private Date birthdayBoy, birthdayGirl;
    private ImageView iv_explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_three_relation);
        // The ARGB value has alpha 0x7f, so the colour is about half transparent; the status bar
        // and title bar share it.
        int bgColor = 0x7fce5f75;
        setWindowStatusBarColor(bgColor);
        TitleBarView titleBar = getTitleBar();
        titleBar.setBackgroundColor(bgColor);
        titleBar.setTitle(R.drawable.nav_title_sanshiyinyuan);
        titleBar.addRightButton(titleBar.getShareButton());

        iv_explain = (ImageView) findViewById(R.id.iv_explain);
        // Posting defers the resize until after layout, when getWidth returns the measured width
        // instead of 0.
        iv_explain.post(new Runnable() {
            @Override
            public void run() {
                // Height follows the width at the explain image's fixed aspect ratio
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_explain.getLayoutParams();
                // For example, a width of 1120 px gives a height of 205 px.
                params.height = (int) (iv_explain.getWidth() * 0.18303572F);
                iv_explain.setLayoutParams(params);
            }
        });

        fl_anim = (FrameLayout) findViewById(R.id.fl_anim);
        fl_boy = (FrameLayout) findViewById(R.id.fl_boy);
        fl_gril = (FrameLayout) findViewById(R.id.fl_gril);
        boy_circle = (ImageView) findViewById(R.id.boy_circle);
        gril_circle = (ImageView) findViewById(R.id.gril_circle);
        fl_boy.setOnClickListener(onGenderClickListener);
        fl_gril.setOnClickListener(onGenderClickListener);

        tv_boy_birthday = (TextView) findViewById(R.id.tv_boy_birthday);
        tv_girl_birthday = (TextView) findViewById(R.id.tv_girl_birthday);
        tv_boy_birthday.setOnClickListener(onBirthdayClickListener);
        tv_girl_birthday.setOnClickListener(onBirthdayClickListener);
        btn_ok = (ImageView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationSet set = new AnimationSet(false);
                // Fill-after keeps fl_anim at alpha 0 once the fade ends, so the form stays hidden
                // until onRestart clears the animation.
                set.setFillAfter(true);
                AlphaAnimation recallAnim1 = new AlphaAnimation(1f, 0f);
                recallAnim1.setInterpolator(new AccelerateInterpolator());
                recallAnim1.setDuration(800);
                set.addAnimation(recallAnim1);
                fl_anim.startAnimation(set);

                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent it = new Intent(AcThreeRelation.this, AcThreeRelationResult1.class);
                        // Date is Serializable, so it travels as a serializable extra; the lunar
                        // flags are not sent, only the dates and gender.
                        it.putExtra("birthdayBoy", birthdayBoy);
                        it.putExtra("birthdayGirl", birthdayGirl);
                        it.putExtra("gender", gender);
                        startActivity(it);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // The defaults are set before the login check so both dates are non-default-free only
        // where user data replaces them.
        isLunarBoy = isLunarGirl = true;
        birthdayBoy = DateUtils.getDefaultBirthday();
        birthdayGirl = DateUtils.getDefaultBirthday();
        // 读取用户信息
        if (UserLocal.IsLogin(this)) {
            UserInfo userInfo = UserLocal.ReadUser(this);
            if (userInfo != null) {
                gender = userInfo.Gender;
                // Only the birthday on the user's own side is replaced; the other side keeps the
                // default date.
                if (gender == 1) {
                    birthdayBoy = userInfo.solarBirthday;
                } else {
                    birthdayGirl = userInfo.solarBirthday;
                }
            }
        }
        // Calling the listener directly syncs the circles with the loaded gender and normalises
        // it. For example, a stored Gender of 2 picks fl_gril and sets gender to 0.
        onGenderClickListener.onClick(gender == 1 ? fl_boy : fl_gril);
        // The labels are filled after the user data is read, so they show the loaded birthdays
        // rather than the defaults.
        tv_boy_birthday.setText(isLunarBoy ? DateUtils.getDesLunarDate(this, birthdayBoy) : DateUtils.getDesDate(this, birthdayBoy));
        tv_girl_birthday.setText(isLunarGirl ? DateUtils.getDesLunarDate(this, birthdayGirl) : DateUtils.getDesDate(this, birthdayGirl));
    }

    private View.OnClickListener onBirthdayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_boy_birthday) {
                // Each tap builds a new selector; it is final so the callback can read its lunar
                // mode when a date is picked.
                final DateSelectorTime dateSelectorTime = new DateSelectorTime(AcThreeRelation.this);
                // The clicked view's id is passed as the selector id; the callback below ignores
                // the id it gets back.
                dateSelectorTime.show(v.getId(), birthdayBoy, isLunarBoy);
                dateSelectorTime.setTitle(MyUtil.TranslateChar("选择出生日期", AcThreeRelation.this));
                dateSelectorTime.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
                    @Override
                    public void onCalender(int id, Date date) {
                        // The lunar flag is read from the selector, so switching calendars in the
                        // dialog changes how the label is formatted afterwards.
                        isLunarBoy = dateSelectorTime.isLunar();
                        birthdayBoy = date;
                        tv_boy_birthday.setText(isLunarBoy ?
                                DateUtils.getDesLunarDate(AcThreeRelation.this, birthdayBoy) : DateUtils.getDesDate(AcThreeRelation.this, birthdayBoy));
                    }
                });
            } else if (id == R.id.tv_girl_birthday) {
                final DateSelectorTime dateSelectorTime = new DateSelectorTime(AcThreeRelation.this);
                dateSelectorTime.show(v.getId(), birthdayGirl, isLunarGirl);
                dateSelectorTime.setTitle(MyUtil.TranslateChar("选择出生日期", AcThreeRelation.this));
                dateSelectorTime.setOnCalenderListener(new DateSelectorTime.OnCalenderListener() {
                    @Override
                    public void onCalender(int id, Date date) {
                        isLunarGirl = dateSelectorTime.isLunar();
                        birthdayGirl = date;
                        tv_girl_birthday.setText(isLunarGirl ?
                                DateUtils.getDesLunarDate(AcThreeRelation.this, birthdayGirl) : DateUtils.getDesDate(AcThreeRelation.this, birthdayGirl));
                    }
                });
            }
        }
    };

    private View.OnClickListener onGenderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // View.equals is identity here, so only the two gender frames match and any other view
            // leaves the selection unchanged.
            if (v.equals(fl_boy)) {
                boy_circle.setVisibility(View.VISIBLE);
                gril_circle.setVisibility(View.GONE);
                gender = 1;
            } else if (v.equals(fl_gril)) {
                gril_circle.setVisibility(View.VISIBLE);
                boy_circle.setVisibility(View.GONE);
                gender = 0;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Clearing the animation drops the fill-after fade, making fl_anim visible again after
            // returning from the result screen; any exception is swallowed.
            fl_anim.clearAnimation();
        } catch (Exception e) {
        }
    }
}
