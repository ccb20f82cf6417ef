/*
 * Shows one item passed in as a PaperInfo and plays a use animation when the user taps it.
 * onCreate reads the intent extras, then initData picks the plain or "good" layout and
 * setImageViewData loads drawables found by name from paper.content. Tapping the box runs
 * useLingfu, which plays sound and starts startAnim; startAnim chains into startResultAnim, which
 * records the use through PaperUI and restores the controls. Good items first pass a one-time pay
 * tips dialog, an optional birth info prompt and CheckBalance. CheckBalance either continues
 * through onPaySuccess or opens the pay dialog, whose later paySuccess call resumes with the
 * hasHint field saved by the last click.
 */
package predictor.namer.ui.expand.lingfu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jetradarmobile.snowfall.SnowfallView;

import java.io.Serializable;

import predictor.namer.R;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.lingfu.dialog.LingfuAskWayDialog;
import predictor.namer.ui.expand.lingfu.dialog.LingfuBirthInfoDialog;
import predictor.namer.ui.expand.lingfu.dialog.LingfuBirthInfoTipsDialog;
import predictor.namer.ui.expand.paper.PaperUI;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.VibratorUtil;

public class AcLingfuSingleClass extends BaseActivity {
    /**
     * All bound views are filled by ButterKnife.bind in onCreate, so no method may touch them
     * before that call.
     */
    @BindView(R.id.lingfu_anim_center) ImageView lingfuAnimCenter;
    @BindView(R.id.lingfu_anim_left) ImageView lingfuAnimLeft;
    @BindView(R.id.lingfu_anim_right) ImageView lingfuAnimRight;

    @BindView(R.id.lingfu_use_back) ImageView lingfuUseBack;
    @BindView(R.id.lingfu_use_lingfu) ImageView lingfuUseLingfu;
    @BindView(R.id.lingfu_use_setting) ImageView lingfuUseSetting;

    @BindView(R.id.rl_lingfu_bg) RelativeLayout rlLingfuBg;
    @BindView(R.id.lingfu_use_box) ImageView lingfuUseBox;
    @BindView(R.id.lingfu_use_gongxiao) ImageView lingfuUseGongxiao;
    @BindView(R.id.lingfu_use_way) ImageView lingfuUseWay;
    @BindView(R.id.lingfu_use_ask) ImageView lingfuUseAsk;
    @BindView(R.id.lingfu_use_cancel) ImageView lingfuUseCancel;
    @BindView(R.id.lingfu_use_text) ImageView lingfuUseText;
    @BindView(R.id.lingfu_use_birthday) ImageView lingfuUseBirthday;
    @BindView(R.id.lingfu_anim_right_center) ImageView lingfuAnimRightCenter;
    @BindView(R.id.lingfu_anim_left_center) ImageView lingfuAnimLeftCenter;
    @BindView(R.id.lingfu_anim_final_text) ImageView lingfuAnimFinalText;
    @BindView(R.id.lingfu_number_from_net) TextView lingfuNumberFromNet;
    @BindView(R.id.snowfallView) SnowfallView snowfallView;
    @BindView(R.id.lingfu_use_hint) ImageView lingfuUseHint;
    @BindView(R.id.snowfallView_good) SnowfallView snowfallViewGood;
    @BindView(R.id.lingfu_use_box_good) ImageView lingfuUseBoxGood;
    @BindView(R.id.lingfu_use_good) FrameLayout lingfuUseGood;
    @BindView(R.id.img_lingfu_shine) ImageView imgLingfuShine;
    @BindView(R.id.lingfu_use_box_good_shine) ImageView lingfuUseBoxGoodShine;
    @BindView(R.id.lingfu_use_btn_text) ImageView lingfuUseBtnText;
    @BindView(R.id.img_lingfu_bagua_bg) ImageView imgLingfuBaguaBg;
    @BindView(R.id.lingfu_use_btn_bg_good) ImageView lingfuUseBtnBgGood;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.lingfu_hint_text) ImageView lingfuHintText;
    /**
     * Used in showDialog both as the number handed to the dialer and as the text copied to the
     * clipboard.
     */
    public static final String TEL = "13000000000";

    /**
     * Set only when the "paperInfo" extra is present, yet initData, onResume and every click
     * handler dereference it.
     */
    private PaperInfo paper;

    /**
     * Holds whichever player is current: the first sound, then the second one created in its
     * completion listener; stopPlayMedia releases it and sets it to null.
     */
    private MediaPlayer mp;

    /**
     * Makes useLingfuForNeedBirthInfo show the birth info tips dialog at most once per activity
     * instance, even if the user never fills the info in.
     */
    private boolean tipsBirthInfo;
    private boolean fromPush;
    /**
     * Remembers which button last started a purchase, because paySuccess takes no argument and
     * must resume the same path.
     */
    private boolean hasHint;
    /**
     * Set in onDestroy; breathAnimation checks it before scheduling the next fade.
     */
    private boolean breathStopped;
    //默认设置为30元
    private float price = 30;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lingfu_single_view);
        ButterKnife.bind(this);
        // Cast only when present; a missing extra leaves paper null.
        Serializable paperInfo = getIntent().getSerializableExtra("paperInfo");
        if (paperInfo != null) {
            paper = (PaperInfo) paperInfo;
        }
        fromPush = getIntent().getBooleanExtra("fromPush", false);
        // Must run after paper is assigned, since every step of initData reads it.
        initData();
    }

    @Override protected void onPause() {
        super.onPause();
        // Stops and releases the thunder sound whenever the screen leaves the foreground, so it
        // neither keeps playing nor holds the player.
        stopPlayMedia();
    }

    @Override protected void onDestroy() {
        // Set before super.onDestroy so that any breathing animator ending after this point does
        // not start another one.
        breathStopped = true;
        super.onDestroy();
    }

    private void initData() {
        // Plain items only pulse the hint text. Good items swap to the good background, box and
        // button, switch snowfall views and start the two breathing shine views.
        if (!paper.isGood) {
            ObjectAnimUtil.getInstance().alphaAnimation(lingfuHintText);
        } else {
            lingfuHintText.setVisibility(View.GONE);
            imgLingfuBaguaBg.setVisibility(View.GONE);
            lingfuUseBirthday.setVisibility(View.VISIBLE);
            lingfuUseBtnText.setVisibility(View.GONE);
            lingfuUseGood.setVisibility(View.VISIBLE);
            imgLingfuShine.setVisibility(View.VISIBLE);
            rlLingfuBg.setBackgroundResource(R.drawable.lingfu_use_bg_good);
            ObjectAnimUtil.getInstance().startRotate(lingfuUseBtnBgGood, 4000);
            snowfallView.stopFalling();
            snowfallView.setVisibility(View.GONE);
            snowfallViewGood.setVisibility(View.VISIBLE);
            lingfuUseBox.setVisibility(View.GONE);
            lingfuUseBoxGood.setVisibility(View.VISIBLE);
            lingfuUseBoxGoodShine.setVisibility(View.VISIBLE);
            // Both shines start with isUp true, fading in from 0 to 1 before the chain alternates.
            breathAnimation(imgLingfuShine, true);
            breathAnimation(lingfuUseBoxGoodShine, true);
        }
        setImageViewData();
    }

    /**
     * Fades the view between transparent and opaque over 4000 ms, then recursively starts the
     * opposite fade on end, so the breathing continues until the activity is destroyed.
     */
    public void breathAnimation(final View view, final boolean isUp) {
        // With isUp true the alpha goes 0 to 1. On end the call repeats with isUp false, giving 1
        // to 0, and so on, one 4000 ms fade per step.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", isUp ? 0f : 1f, isUp ? 1f : 0f);
        alphaAnimator.setDuration(4000);
        alphaAnimator.start();
        alphaAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override public void onAnimationStart(Animator animator) {

            }

            @Override public void onAnimationEnd(Animator animator) {
                // An ObjectAnimator also reports end after a cancel, so without this check a
                // cancelled fade would still start the next one.
                if (!breathStopped) {
                    breathAnimation(view, !isUp);
                }
            }

            @Override public void onAnimationCancel(Animator animator) {

            }

            @Override public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void setImageViewData() {
        // getIdentifier returns 0 when no drawable has that name; the same id feeds all five
        // copies of the image.
        int resId = getResources().getIdentifier(paper.content, "drawable", getPackageName());
        Glide.with(this).load(resId).into(lingfuAnimCenter);
        Glide.with(this).load(resId).into(lingfuAnimLeft);
        Glide.with(this).load(resId).into(lingfuAnimRight);
        Glide.with(this).load(resId).into(lingfuAnimRightCenter);
        Glide.with(this).load(resId).into(lingfuAnimLeftCenter);
        // For paper.id 12 and content "abc" the name looked up is "lingfu_use_paper_abc"; for any
        // other id it is "lingfu_use_abc".
        int resIdResult =
                getResources().getIdentifier("lingfu_use_" + (paper.id == 12 ? "paper_" : "") + paper.content, "drawable", getPackageName());
        // The error drawable is shown when this load fails, for example when no drawable matched
        // the built name.
        Glide.with(this).load(resIdResult).error(R.drawable.lingfu_use_paper_advoid_accident).into(lingfuUseText);
    }

    /**
     * With use true every control fades from 1 to 0 while the animation runs; with false the same
     * views fade back from 0 to 1.
     */
    private void setAlpha(boolean use) {
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseBack, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseSetting, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseAsk, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseWay, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseGongxiao, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseHint, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseCancel, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseLingfu, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuNumberFromNet, 200, use ? 1 : 0, use ? 0 : 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuUseBirthday, 200, use ? 1 : 0, use ? 0 : 1, 0);

    }

    /**
     * Fades and slides the centre copy into place, raises the two side copies from 160 dp below,
     * then moves all four other copies horizontally onto the centre copy before it grows and fades
     * out.
     */
    private void startAnim() {
        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimRightCenter, 800, 0, 1, 0);
        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimLeftCenter, 800, 0, 1, 0);

        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimCenter, 800, 0, 1, 0);
        // Reads the centre copy's current Y before animating, so the translation starts at that
        // value and ends at 0.
        ObjectAnimUtil.getInstance().startTransY(lingfuAnimCenter, (int) lingfuAnimCenter.getY(), 0, 800, 0);

        ObjectAnimUtil.getInstance().startScale(lingfuAnimCenter, (float) 0.6, 1.0f, 800, 0);

        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimRight, 600, 0, 1, 200);
        ObjectAnimUtil.getInstance().startTransY(lingfuAnimRight, DisplayUtil.dip2px(this, 160), 0, 800, 0);

        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimLeft, 600, 0, 1, 200);
        ObjectAnimUtil.getInstance().startTransY(lingfuAnimLeft, DisplayUtil.dip2px(this, 160), 0, 800, 0);

        // The target is the horizontal gap to the centre copy: with the centre at x 400 and this
        // copy at 700 it moves by -300, landing on top of the centre.
        ObjectAnimUtil.getInstance().startTransX(lingfuAnimRightCenter, 0, (int) (lingfuAnimCenter.getX() - lingfuAnimRightCenter.getX()), 200,
                1000, true);
        ObjectAnimUtil.getInstance().startTransX(lingfuAnimLeftCenter, 0, (int) (lingfuAnimCenter.getX() - lingfuAnimLeftCenter.getX()), 200,
                1000, true);
        ObjectAnimUtil.getInstance().startTransX(lingfuAnimRight, 0, (int) (lingfuAnimCenter.getX() - lingfuAnimRight.getX()), 200, 1000, true);
        ObjectAnimUtil.getInstance().startTransX(lingfuAnimLeft, 0, (int) (lingfuAnimCenter.getX() - lingfuAnimLeft.getX()), 200, 1000, true);

        ObjectAnimUtil.getInstance().startScale(lingfuAnimCenter, 1, 4, 600, 1200);
        // The fade-out of the centre copy is the last step of the sequence, so its end listener is
        // what hands over to the result animation.
        ObjectAnimUtil.getInstance().startAlpha(lingfuAnimCenter, 600, 1, 0, 1200).addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                startResultAnim();
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startResultAnim() {
        lingfuAnimFinalText.setVisibility(View.VISIBLE);
        // Alpha 0 to 1 and scale 0.1 to 1 about the view's centre run together for 800 ms; the
        // overshoot tension of 3 makes the image grow past full size before it settles.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new OvershootInterpolator(3));
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(800);
        Animation scaleAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                // Once the result has popped in, the device vibrates for 300 ms, the use is
                // recorded, the controls fade back in and the copies return.
                VibratorUtil.Vibrate(activity, 300);
                PaperUI.Write(paper.id, true, false, AcLingfuSingleClass.this);
                PaperUI.UsePaper(paper, true, false, AcLingfuSingleClass.this);
                setAlpha(false);

                // Re-enables both start buttons: the box is disabled in onImgClicked and the good
                // button in onPaySuccess, so another use is blocked until this point.
                lingfuUseBox.setEnabled(true);
                lingfuUseGood.setEnabled(true);

                // Reverses the earlier moves, from the same gap back to 0 over 100 ms, so the
                // copies return to their layout positions.
                ObjectAnimUtil.getInstance()
                        .startTransX(lingfuAnimRightCenter, (int) (lingfuAnimCenter.getX() - lingfuAnimRightCenter.getX()), 0, 100, 0, true);
                ObjectAnimUtil.getInstance()
                        .startTransX(lingfuAnimLeftCenter, (int) (lingfuAnimCenter.getX() - lingfuAnimLeftCenter.getX()), 0, 100, 0, true);
                ObjectAnimUtil.getInstance().startTransX(lingfuAnimRight, (int) (lingfuAnimCenter.getX() - lingfuAnimRight.getX()), 0, 100, 0, true);
                ObjectAnimUtil.getInstance().startTransX(lingfuAnimLeft, (int) (lingfuAnimCenter.getX() - lingfuAnimLeft.getX()), 0, 100, 0, true);
                lingfuAnimFinalText.setVisibility(View.GONE);

            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        lingfuAnimFinalText.startAnimation(animationSet);
    }

    /**
     * Puts the text on the clipboard as plain text with the same string as its label; any failure
     * is caught and shown as a toast with the exception message.
     */
    private void copy(Context context, String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData clipData = ClipData.newPlainText(content, content);
                cmb.setPrimaryClip(clipData);
            }
            if (!TextUtils.isEmpty("已复制微信号")) {
                Toast.makeText(context, "已复制微信号", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "复制失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Repeated calls do nothing once mp has been set to null, so onPause may call it whether or
     * not a sound was ever started.
     */
    public void stopPlayMedia() {
        // stop() throws IllegalStateException in some player states; in that case the player is
        // still released and nulled out below.
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mp.release();
            mp = null;
        }
    }

    /**
     * Maps the index reported by the dialog to an action: 0 opens the dialer with TEL, 1 copies
     * TEL and opens another app's launcher screen, 2 opens the item page in AcWebView.
     */
    private void showDialog(LingfuAskWayDialog newInstance) {
        newInstance.setOnClicked(new LingfuAskWayDialog.onWayInterface() {
            @Override public void setClicked(int index) {
                switch (index) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the number in the dialer; the user still has
                        // to place the call.
                        intent.setData(Uri.parse("tel:" + TEL));
                        startActivity(intent);
                        break;

                    case 1:
                        try {
                            // Copying first leaves the number on the clipboard even when the
                            // launch below throws.
                            copy(AcLingfuSingleClass.this, TEL);
                            Intent intent1 = new Intent();
                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent1.setAction(Intent.ACTION_MAIN);
                            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setComponent(comp);
                            startActivity(intent1);
                        } catch (Exception e) {
                            Toast.makeText(AcLingfuSingleClass.this, "请手动打开微信", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        break;

                    case 2:
                        // Falls back to a fixed address when the item has no item_url.
                        AcWebView.open(context, paper.item_url == null ? "https://shop.example" : paper.item_url);
                        break;
                }

            }
        });
        newInstance.show(this);
    }

    @OnClick({ R.id.lingfu_use_back, R.id.lingfu_use_ask, R.id.lingfu_use_birthday, R.id.lingfu_use_box, R.id.lingfu_use_cancel, R.id.lingfu_use_good, R.id.lingfu_use_hint, R.id.lingfu_use_lingfu }) public void onImgClicked(View view) {
        switch (view.getId()) {
            case R.id.lingfu_use_back:
                finish(true);
                break;
            case R.id.lingfu_use_birthday:
                showBirthInfoDialog();
                break;
            case R.id.lingfu_use_box:
                // The box path never pays; the button is disabled so repeated taps cannot restart
                // the animation, and startResultAnim enables it again.
                hasHint = false;
                view.setEnabled(false);
                useLingfu();
                break;
            case R.id.lingfu_use_cancel:
                // Cancels the item through PaperUI and records it with the flags false and false.
                PaperUI.CancelPaper(paper.id, 123, this);
                PaperUI.Write(paper.id, false, false, this);
                break;
            case R.id.lingfu_use_hint:
                // For plain items the hint path records the use at once with both flags true and
                // plays no animation; good items must pass the payment checks first.
                hasHint = true;
                if (paper.isGood) {
                    //提示支付
                    if (needShowPayTipsDialog()) {
                        showPayTipsDialog(true);
                    } else {
                        useLingfuForNeedBirthInfo(true);
                    }
                } else {
                    PaperUI.Write(paper.id, true, true, this);
                    PaperUI.UsePaper(paper, true, true, this);
                }
                break;

            case R.id.lingfu_use_good:
                // Marks this as the non-hint path so a later paySuccess runs the animation.
                hasHint = false;
                if (needShowPayTipsDialog()) {
                    showPayTipsDialog(false);
                } else {
                    useLingfuForNeedBirthInfo(false);
                }
                break;
            case R.id.lingfu_use_lingfu:
                AcWebView.open(context, paper.item_url == null ? "https://shop.example" : paper.item_url);
                break;
            default:
                break;

        }
    }

    /**
     * 使用灵符前检查是否需要填写生辰八字
     */
    private void useLingfuForNeedBirthInfo(final boolean hasHint) {
        // The tips appear only if the user has not opted out, no birth info is saved for this
        // paper id, and they have not yet been shown here. Pressing ok opens the birth info dialog
        // and stops there, so the user must tap again, and the tips are then skipped. Pressing
        // cancel goes on to CheckBalance.
        if (!noTips() && !hasBirthInfo() && !tipsBirthInfo) {
            tipsBirthInfo = true;
            final LingfuBirthInfoTipsDialog lingfuBirthInfoTipsDialog = new LingfuBirthInfoTipsDialog();
            lingfuBirthInfoTipsDialog.show(getSupportFragmentManager(), "LingfuBirthInfoTipsDialog");
            lingfuBirthInfoTipsDialog.setDialogListener(new LingfuBirthInfoTipsDialog.DialogListener() {
                @Override public void ok(boolean noMoreTips) {
                    // Ticking the box on either button saves "noTips", so noTips() suppresses the
                    // tips in later sessions as well.
                    if (noMoreTips) {
                        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = config.edit();
                        edit.putBoolean("noTips", true);
                        edit.commit();
                    }
                    lingfuBirthInfoTipsDialog.dismiss();
                    showBirthInfoDialog();
                }

                @Override public void cancel(boolean noMoreTips) {
                    if (noMoreTips) {
                        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = config.edit();
                        edit.putBoolean("noTips", true);
                        edit.commit();
                    }
                    CheckBalance(hasHint);
                }
            });
        } else {
            CheckBalance(hasHint);
        }
    }

    /**
     * 是否填了生辰八字信息
     */
    private boolean hasBirthInfo() {
        // Birth info lives in its own preferences file, keyed by the paper id as a string; a
        // missing or empty value counts as not filled.
        SharedPreferences lingfuBirthInfo = getSharedPreferences("lingfu_birth_info", MODE_PRIVATE);
        return !TextUtils.isEmpty(lingfuBirthInfo.getString(String.valueOf(paper.id), ""));
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the price label disappears once LingfuBuyUtils
        // reports this sku as paid.
        boolean checkPay = LingfuBuyUtils.checkPay(paper.sku);
        if (paper.isGood && !checkPay) {
            //没有支付
            tvPrice.setVisibility(View.VISIBLE);
            // With price 30 the text built is "(30.0元)", because a float is concatenated, before
            // MyUtil.TranslateChar converts it.
            tvPrice.setText(MyUtil.TranslateChar("(" + price + "元)", this));
        } else {
            tvPrice.setVisibility(View.GONE);
        }

    }

    public void showBirthInfoDialog() {
        // The dialog is created for this paper id, and its ok callback only dismisses it.
        final LingfuBirthInfoDialog lingfuBirthInfoDialog = LingfuBirthInfoDialog.getInstance(paper.id);
        lingfuBirthInfoDialog.show(getSupportFragmentManager(), "LingfuBirthInfoDialog");
        lingfuBirthInfoDialog.setDialogListener(new LingfuBirthInfoDialog.DialogListener() {
            @Override public void ok() {
                lingfuBirthInfoDialog.dismiss();
            }
        });
    }

    /**
     * An already paid sku continues at once; otherwise the pay dialog opens and the flow resumes
     * only through paySuccess.
     */
    public void CheckBalance(boolean hasHint) {
        if (LingfuBuyUtils.checkPay(paper.sku)) {
            onPaySuccess(hasHint);
        } else {
            new NamePayUtil().showGoodNameDialog(this, "灵占符阁", price);
        }
    }

    private void showPayTipsDialog(final boolean hasHint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MyUtil.TranslateChar("温馨提示", this));
        // String.valueOf(30f) gives "30.0", and that is the value placed into the message.
        builder.setMessage(MyUtil.TranslateChar(String.format("精品灵符需消耗%1$s元，敬请留意。", String.valueOf(price)), this));
        builder.setPositiveButton(MyUtil.TranslateChar("确定", this), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                useLingfuForNeedBirthInfo(hasHint);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The flag is cleared as soon as the dialog is shown, whichever button is pressed, so the
        // tips appear once per install; the cancel button does nothing further.
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = config.edit();
        edit.putBoolean("needShowPay", false);
        edit.commit();
    }

    private boolean needShowPayTipsDialog() {
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to true, so the first purchase attempt shows the pay tips.
        return config.getBoolean("needShowPay", true);
    }

    public void onPaySuccess(boolean hasHint) {
        tvPrice.setVisibility(View.GONE);
        // The hint path records the use with both flags true and plays no animation; the other
        // path disables the good button and plays the full sequence.
        if (hasHint) {
            PaperUI.Write(paper.id, true, true, AcLingfuSingleClass.this);
            PaperUI.UsePaper(paper, true, true, AcLingfuSingleClass.this);
        } else {
            lingfuUseGood.setEnabled(false);
            useLingfu();
        }
    }

    /**
     * The purchase is stored for the sku before resuming, so later checkPay calls, such as the one
     * in onResume, see it as paid.
     */
    public void paySuccess() {
        LingfuBuyUtils.paySuccess(paper.sku);
        onPaySuccess(hasHint);
    }

    /**
     * Plays the first thunder sound and chains the second when it completes; animations start
     * whether or not the sound could be set up.
     */
    private void useLingfu() {
        try {
            // MediaPlayer.create returns null when it cannot build the player, and the resulting
            // exception is caught below, so the animation still runs silently.
            mp = MediaPlayer.create(AcLingfuSingleClass.this, R.raw.thunder_sound);
            mp.setLooping(false);
            mp.setVolume(1, 1);
            mp.start();

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp1) {
                    // Replacing the field means stopPlayMedia acts on the second player, the one
                    // now playing.
                    AcLingfuSingleClass.this.mp = MediaPlayer.create(AcLingfuSingleClass.this.activity, R.raw.thunder_sound_2);
                    AcLingfuSingleClass.this.mp.setLooping(false);
                    AcLingfuSingleClass.this.mp.setVolume(1, 1);
                    AcLingfuSingleClass.this.mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        startAnim();
        setAlpha(true);
    }

    private boolean noTips() {
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to false, so the birth info tips are shown until the user opts out.
        return config.getBoolean("noTips", false);
    }

    /**
     * Each button opens the same dialog with its own index (way 0, gongxiao 1, setting 2); any
     * other view leaves newInstance null and nothing is shown.
     */
    @OnClick({ R.id.lingfu_use_gongxiao, R.id.lingfu_use_setting, R.id.lingfu_use_way }) public void onDialogClicked(View view) {
        LingfuAskWayDialog newInstance = null;
        switch (view.getId()) {
            case R.id.lingfu_use_gongxiao:
                newInstance = LingfuAskWayDialog.newInstance(paper, 1);
                break;
            case R.id.lingfu_use_way:
                newInstance = LingfuAskWayDialog.newInstance(paper, 0);
                break;
            case R.id.lingfu_use_setting:
                newInstance = LingfuAskWayDialog.newInstance(paper, 2);
                break;
            default:
                break;
        }
        if (newInstance != null) {
            showDialog(newInstance);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When opened from a push, back first starts the list screen carrying the same
                // flag and finishes this one; the key is still passed to super afterwards.
                if (fromPush) {
                    Intent intent = new Intent(this, AcLingfuListClass.class);
                    intent.putExtra("fromPush", fromPush);
                    startActivity(intent);
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
