/*
 * Binds the views of an AcCheckResultClass screen to its fields and releases them again. The
 * two-argument constructor looks up each view by resource id under a root view, casts it to the
 * field's type, and stores it on the target. Three clickable views (back, collect, share) also get
 * debounced click listeners that all forward to the target's onViewClicked. Those three views are
 * kept in this object's own fields so that unbind can remove their listeners later. unbind may be
 * called once after construction; it nulls every bound field on the target and every view
 * reference held here.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

/**
 * Holds the target and the three click views between construction and unbind. A null target means
 * the bindings have already been cleared.
 */
public class AcCheckResultClass_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind call fails at once
   * instead of touching a screen that was already released.
   */
  private AcCheckResultClass target;

  /**
   * Kept only so that unbind can detach this view's click listener. The same holds for the two
   * fields below.
   */
  private View acFaceMainBackView;

  private View collectView;

  private View shareView;

  /**
   * Activity shortcut that uses the window's decor view as the root, so each id below is searched
   * across the whole window content. The content view must already be set, or the required lookups
   * throw.
   */
  public AcCheckResultClass_ViewBinding(AcCheckResultClass target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcCheckResultClass_ViewBinding(final AcCheckResultClass target, View source) {
    this.target = target;

    // Reused for each of the three click views in turn, so each view is copied to its own field
    // before the variable is overwritten.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or if the view is not of
    // the given class, and the quoted text names the field in that error. Binding runs in order
    // and stops at the first failure, so fields assigned before that point stay set.
    target.acFaceMainText = Utils.findRequiredViewAsType(source, R.id.ac_face_main_text, "field 'acFaceMainText'", ImageView.class);
    target.acFaceMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_main_title_layout, "field 'acFaceMainTitleLayout'", RelativeLayout.class);
    target.faceImg = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'faceImg'", ImageView.class);
    target.ellipseBg = Utils.findRequiredViewAsType(source, R.id.ellipse_bg, "field 'ellipseBg'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.marriagePercent = Utils.findRequiredViewAsType(source, R.id.marriage_percent, "field 'marriagePercent'", TextView.class);
    target.marriageContentTv = Utils.findRequiredViewAsType(source, R.id.marriage_content_tv, "field 'marriageContentTv'", TextView.class);
    target.faceMeasureAgeSexCenterShape = Utils.findRequiredViewAsType(source, R.id.face_measure_age_sex_center_shape, "field 'faceMeasureAgeSexCenterShape'", LinearLayout.class);
    target.faceMeasureAgeSexBgShape = Utils.findRequiredViewAsType(source, R.id.face_measure_age_sex_bg_shape, "field 'faceMeasureAgeSexBgShape'", LinearLayout.class);
    target.layoutMarriage = Utils.findRequiredViewAsType(source, R.id.layout_marriage, "field 'layoutMarriage'", LinearLayout.class);
    target.characterContentTv = Utils.findRequiredViewAsType(source, R.id.character_content_tv, "field 'characterContentTv'", TextView.class);
    target.layoutCharacter = Utils.findRequiredViewAsType(source, R.id.layout_character, "field 'layoutCharacter'", LinearLayout.class);
    target.causeContentTv = Utils.findRequiredViewAsType(source, R.id.cause_content_tv, "field 'causeContentTv'", TextView.class);
    target.layoutCause = Utils.findRequiredViewAsType(source, R.id.layout_cause, "field 'layoutCause'", LinearLayout.class);
    target.flowerContentTv = Utils.findRequiredViewAsType(source, R.id.flower_content_tv, "field 'flowerContentTv'", TextView.class);
    target.layoutFlower = Utils.findRequiredViewAsType(source, R.id.layout_flower, "field 'layoutFlower'", LinearLayout.class);
    target.moneyContentTv = Utils.findRequiredViewAsType(source, R.id.money_content_tv, "field 'moneyContentTv'", TextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.attentionContentTv = Utils.findRequiredViewAsType(source, R.id.attention_content_tv, "field 'attentionContentTv'", TextView.class);
    target.layoutAttention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutAttention'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.loveLifeContentTv = Utils.findRequiredViewAsType(source, R.id.love_life_content_tv, "field 'loveLifeContentTv'", TextView.class);
    target.layoutLoveLife = Utils.findRequiredViewAsType(source, R.id.layout_love_life, "field 'layoutLoveLife'", LinearLayout.class);
    target.loveMarryContentTv = Utils.findRequiredViewAsType(source, R.id.love_marry_content_tv, "field 'loveMarryContentTv'", TextView.class);
    target.layoutLoveMarry = Utils.findRequiredViewAsType(source, R.id.layout_love_marry, "field 'layoutLoveMarry'", LinearLayout.class);
    target.loveHusbandContentTv = Utils.findRequiredViewAsType(source, R.id.love_husband_content_tv, "field 'loveHusbandContentTv'", TextView.class);
    target.layoutLoveHusband = Utils.findRequiredViewAsType(source, R.id.layout_love_husband, "field 'layoutLoveHusband'", LinearLayout.class);
    target.loveManContentTv = Utils.findRequiredViewAsType(source, R.id.love_man_content_tv, "field 'loveManContentTv'", TextView.class);
    target.layoutLoveMan = Utils.findRequiredViewAsType(source, R.id.layout_love_man, "field 'layoutLoveMan'", LinearLayout.class);
    target.loveWayContentTv = Utils.findRequiredViewAsType(source, R.id.love_way_content_tv, "field 'loveWayContentTv'", TextView.class);
    target.layoutLoveWay = Utils.findRequiredViewAsType(source, R.id.layout_love_way, "field 'layoutLoveWay'", LinearLayout.class);
    target.careerLifeContentTv = Utils.findRequiredViewAsType(source, R.id.career_life_content_tv, "field 'careerLifeContentTv'", TextView.class);
    target.layoutCareerLife = Utils.findRequiredViewAsType(source, R.id.layout_career_life, "field 'layoutCareerLife'", LinearLayout.class);
    target.careerLevelContentTv = Utils.findRequiredViewAsType(source, R.id.career_level_content_tv, "field 'careerLevelContentTv'", TextView.class);
    target.layoutCareerLevel = Utils.findRequiredViewAsType(source, R.id.layout_career_level, "field 'layoutCareerLevel'", LinearLayout.class);
    target.careerJobContentTv = Utils.findRequiredViewAsType(source, R.id.career_job_content_tv, "field 'careerJobContentTv'", TextView.class);
    target.layoutCareerJob = Utils.findRequiredViewAsType(source, R.id.layout_career_job, "field 'layoutCareerJob'", LinearLayout.class);
    target.careerNoticeContentTv = Utils.findRequiredViewAsType(source, R.id.career_notice_content_tv, "field 'careerNoticeContentTv'", TextView.class);
    target.layoutCareerNotice = Utils.findRequiredViewAsType(source, R.id.layout_career_notice, "field 'layoutCareerNotice'", LinearLayout.class);
    target.moneyLifeContentTv = Utils.findRequiredViewAsType(source, R.id.money_life_content_tv, "field 'moneyLifeContentTv'", TextView.class);
    target.layoutMoneyLife = Utils.findRequiredViewAsType(source, R.id.layout_money_life, "field 'layoutMoneyLife'", LinearLayout.class);
    target.moneyInvesContentTv = Utils.findRequiredViewAsType(source, R.id.money_inves_content_tv, "field 'moneyInvesContentTv'", TextView.class);
    target.layoutMoneyInves = Utils.findRequiredViewAsType(source, R.id.layout_money_inves, "field 'layoutMoneyInves'", LinearLayout.class);
    target.moneyCarContentTv = Utils.findRequiredViewAsType(source, R.id.money_car_content_tv, "field 'moneyCarContentTv'", TextView.class);
    target.layoutMoneyCar = Utils.findRequiredViewAsType(source, R.id.layout_money_car, "field 'layoutMoneyCar'", LinearLayout.class);
    target.moneyChangeContentTv = Utils.findRequiredViewAsType(source, R.id.money_change_content_tv, "field 'moneyChangeContentTv'", TextView.class);
    target.layoutMoneyChange = Utils.findRequiredViewAsType(source, R.id.layout_money_change, "field 'layoutMoneyChange'", LinearLayout.class);
    target.moneySralryContentTv = Utils.findRequiredViewAsType(source, R.id.money_sralry_content_tv, "field 'moneySralryContentTv'", TextView.class);
    target.layoutMoneySralry = Utils.findRequiredViewAsType(source, R.id.layout_money_sralry, "field 'layoutMoneySralry'", LinearLayout.class);
    target.downPic = Utils.findRequiredViewAsType(source, R.id.down_pic, "field 'downPic'", TextView.class);
    // For click-only views only presence is required, not a type, because any View can take a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ac_face_main_back, "method 'onViewClicked'");
    acFaceMainBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // main-thread message has been handled. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target method and pass the clicked view, so the target
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach it.
    AcCheckResultClass target = this.target;
    // A second unbind, or any call after the target was cleared, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding no longer refers to the screen even if a
    // later step throws.
    this.target = null;

    // After these assignments the target no longer holds any of its bound views. Code in the
    // target that touches them after unbind will meet null.
    target.acFaceMainText = null;
    target.acFaceMainTitleLayout = null;
    target.faceImg = null;
    target.ellipseBg = null;
    target.sex = null;
    target.age = null;
    target.marriagePercent = null;
    target.marriageContentTv = null;
    target.faceMeasureAgeSexCenterShape = null;
    target.faceMeasureAgeSexBgShape = null;
    target.layoutMarriage = null;
    target.characterContentTv = null;
    target.layoutCharacter = null;
    target.causeContentTv = null;
    target.layoutCause = null;
    target.flowerContentTv = null;
    target.layoutFlower = null;
    target.moneyContentTv = null;
    target.layoutMoney = null;
    target.attentionContentTv = null;
    target.layoutAttention = null;
    target.content = null;
    target.bg = null;
    target.scrollView = null;
    target.loveLifeContentTv = null;
    target.layoutLoveLife = null;
    target.loveMarryContentTv = null;
    target.layoutLoveMarry = null;
    target.loveHusbandContentTv = null;
    target.layoutLoveHusband = null;
    target.loveManContentTv = null;
    target.layoutLoveMan = null;
    target.loveWayContentTv = null;
    target.layoutLoveWay = null;
    target.careerLifeContentTv = null;
    target.layoutCareerLife = null;
    target.careerLevelContentTv = null;
    target.layoutCareerLevel = null;
    target.careerJobContentTv = null;
    target.layoutCareerJob = null;
    target.careerNoticeContentTv = null;
    target.layoutCareerNotice = null;
    target.moneyLifeContentTv = null;
    target.layoutMoneyLife = null;
    target.moneyInvesContentTv = null;
    target.layoutMoneyInves = null;
    target.moneyCarContentTv = null;
    target.layoutMoneyCar = null;
    target.moneyChangeContentTv = null;
    target.layoutMoneyChange = null;
    target.moneySralryContentTv = null;
    target.layoutMoneySralry = null;
    target.downPic = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the constructor's final target parameter, so without this step a click after unbind would
    // still call into the target even though this.target is null.
    acFaceMainBackView.setOnClickListener(null);
    acFaceMainBackView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
