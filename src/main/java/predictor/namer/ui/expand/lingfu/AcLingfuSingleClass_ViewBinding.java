/*
 * Connects the views of the lingfu screen's layout to fields of the AcLingfuSingleClass activity
 * and routes their clicks to the activity's onImgClicked or onDialogClicked handlers. The
 * constructor looks up every view by id in one pass and fails fast if any view is missing or has
 * the wrong type. It also keeps its own reference to each clickable view so that view's listener
 * can be removed later. unbind must be called exactly once, and afterwards both the activity's
 * view fields and the held click views are null. The activity must therefore not touch these
 * fields before construction or after unbind.
 */
package predictor.namer.ui.expand.lingfu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jetradarmobile.snowfall.SnowfallView;

import predictor.namer.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and click
 * listener through a single unbind call.
 */
public class AcLingfuSingleClass_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private AcLingfuSingleClass target;

  /**
   * Each of the view fields below holds one clickable view only so that unbind can detach its
   * listener; views without a click handler get no such field.
   */
  private View view7f0903dc;

  private View view7f0903e8;

  private View view7f0903db;

  private View view7f0903ea;

  private View view7f0903e4;

  private View view7f0903e6;

  private View view7f0903e3;

  private View view7f0903e7;

  private View view7f0903de;

  private View view7f0903dd;

  private View view7f0903e5;

  /**
   * Binds against the activity's whole window decor view, so the activity's content must already
   * be set, or the required lookups below fail.
   */
  public AcLingfuSingleClass_ViewBinding(AcLingfuSingleClass target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. All lookups are required, so a layout that lacks any
   * of these ids, or uses a different view class for one, makes this constructor throw
   * IllegalStateException naming the field from the description string.
   */
  public AcLingfuSingleClass_ViewBinding(final AcLingfuSingleClass target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, for views that only need a
    // field and no listener.
    target.lingfuHintText = Utils.findRequiredViewAsType(source, R.id.lingfu_hint_text, "field 'lingfuHintText'", ImageView.class);
    target.lingfuAnimCenter = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_center, "field 'lingfuAnimCenter'", ImageView.class);
    target.lingfuAnimLeft = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_left, "field 'lingfuAnimLeft'", ImageView.class);
    target.lingfuAnimRight = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_right, "field 'lingfuAnimRight'", ImageView.class);
    target.lingfuAnimRightCenter = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_right_center, "field 'lingfuAnimRightCenter'", ImageView.class);
    target.lingfuAnimLeftCenter = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_left_center, "field 'lingfuAnimLeftCenter'", ImageView.class);
    target.lingfuAnimFinalText = Utils.findRequiredViewAsType(source, R.id.lingfu_anim_final_text, "field 'lingfuAnimFinalText'", ImageView.class);
    // Clickable views are looked up untyped first because the same view object is used three
    // times: cast into the field, held in a view field, and given the listener.
    view = Utils.findRequiredView(source, R.id.lingfu_use_back, "field 'lingfuUseBack' and method 'onImgClicked'");
    target.lingfuUseBack = Utils.castView(view, R.id.lingfu_use_back, "field 'lingfuUseBack'", ImageView.class);
    view7f0903dc = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once; the clicked view is passed on so the shared handler can tell which
    // button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    // The setting, way and gongxiao buttons go to onDialogClicked; every other clickable view here
    // goes to onImgClicked.
    view = Utils.findRequiredView(source, R.id.lingfu_use_setting, "field 'lingfuUseSetting' and method 'onDialogClicked'");
    target.lingfuUseSetting = Utils.castView(view, R.id.lingfu_use_setting, "field 'lingfuUseSetting'", ImageView.class);
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_ask, "field 'lingfuUseAsk' and method 'onImgClicked'");
    target.lingfuUseAsk = Utils.castView(view, R.id.lingfu_use_ask, "field 'lingfuUseAsk'", ImageView.class);
    view7f0903db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_way, "field 'lingfuUseWay' and method 'onDialogClicked'");
    target.lingfuUseWay = Utils.castView(view, R.id.lingfu_use_way, "field 'lingfuUseWay'", ImageView.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_gongxiao, "field 'lingfuUseGongxiao' and method 'onDialogClicked'");
    target.lingfuUseGongxiao = Utils.castView(view, R.id.lingfu_use_gongxiao, "field 'lingfuUseGongxiao'", ImageView.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_hint, "field 'lingfuUseHint' and method 'onImgClicked'");
    target.lingfuUseHint = Utils.castView(view, R.id.lingfu_use_hint, "field 'lingfuUseHint'", ImageView.class);
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_cancel, "field 'lingfuUseCancel' and method 'onImgClicked'");
    target.lingfuUseCancel = Utils.castView(view, R.id.lingfu_use_cancel, "field 'lingfuUseCancel'", ImageView.class);
    view7f0903e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingfu_use_lingfu, "field 'lingfuUseLingfu' and method 'onImgClicked'");
    target.lingfuUseLingfu = Utils.castView(view, R.id.lingfu_use_lingfu, "field 'lingfuUseLingfu'", ImageView.class);
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    // lingfuNumberFromNet and tvPrice are the only TextView fields; the other plain lookups are
    // ImageViews, the RelativeLayout background and the two SnowfallViews.
    target.lingfuNumberFromNet = Utils.findRequiredViewAsType(source, R.id.lingfu_number_from_net, "field 'lingfuNumberFromNet'", TextView.class);
    target.lingfuUseText = Utils.findRequiredViewAsType(source, R.id.lingfu_use_text, "field 'lingfuUseText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lingfu_use_box, "field 'lingfuUseBox' and method 'onImgClicked'");
    target.lingfuUseBox = Utils.castView(view, R.id.lingfu_use_box, "field 'lingfuUseBox'", ImageView.class);
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    target.rlLingfuBg = Utils.findRequiredViewAsType(source, R.id.rl_lingfu_bg, "field 'rlLingfuBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lingfu_use_birthday, "field 'lingfuUseBirthday' and method 'onImgClicked'");
    target.lingfuUseBirthday = Utils.castView(view, R.id.lingfu_use_birthday, "field 'lingfuUseBirthday'", ImageView.class);
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    target.lingfuUseBtnText = Utils.findRequiredViewAsType(source, R.id.lingfu_use_btn_text, "field 'lingfuUseBtnText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lingfu_use_good, "field 'lingfuUseGood' and method 'onImgClicked'");
    // lingfuUseGood is cast to FrameLayout rather than ImageView, so changing its type in the
    // layout requires changing the activity field as well.
    target.lingfuUseGood = Utils.castView(view, R.id.lingfu_use_good, "field 'lingfuUseGood'", FrameLayout.class);
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClicked(p0);
      }
    });
    target.imgLingfuShine = Utils.findRequiredViewAsType(source, R.id.img_lingfu_shine, "field 'imgLingfuShine'", ImageView.class);
    target.lingfuUseBtnBgGood = Utils.findRequiredViewAsType(source, R.id.lingfu_use_btn_bg_good, "field 'lingfuUseBtnBgGood'", ImageView.class);
    target.imgLingfuBaguaBg = Utils.findRequiredViewAsType(source, R.id.img_lingfu_bagua_bg, "field 'imgLingfuBaguaBg'", ImageView.class);
    target.snowfallView = Utils.findRequiredViewAsType(source, R.id.snowfallView, "field 'snowfallView'", SnowfallView.class);
    target.snowfallViewGood = Utils.findRequiredViewAsType(source, R.id.snowfallView_good, "field 'snowfallViewGood'", SnowfallView.class);
    target.lingfuUseBoxGood = Utils.findRequiredViewAsType(source, R.id.lingfu_use_box_good, "field 'lingfuUseBoxGood'", ImageView.class);
    target.lingfuUseBoxGoodShine = Utils.findRequiredViewAsType(source, R.id.lingfu_use_box_good_shine, "field 'lingfuUseBoxGoodShine'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  /**
   * Clears the activity's view fields and detaches every click listener. The anonymous listeners
   * capture target, so leaving them attached would keep the activity reachable from its views.
   */
  @Override
  public void unbind() {
    AcLingfuSingleClass target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    target.lingfuHintText = null;
    target.lingfuAnimCenter = null;
    target.lingfuAnimLeft = null;
    target.lingfuAnimRight = null;
    target.lingfuAnimRightCenter = null;
    target.lingfuAnimLeftCenter = null;
    target.lingfuAnimFinalText = null;
    target.lingfuUseBack = null;
    target.lingfuUseSetting = null;
    target.lingfuUseAsk = null;
    target.lingfuUseWay = null;
    target.lingfuUseGongxiao = null;
    target.lingfuUseHint = null;
    target.lingfuUseCancel = null;
    target.lingfuUseLingfu = null;
    target.lingfuNumberFromNet = null;
    target.lingfuUseText = null;
    target.lingfuUseBox = null;
    target.rlLingfuBg = null;
    target.lingfuUseBirthday = null;
    target.lingfuUseBtnText = null;
    target.lingfuUseGood = null;
    target.imgLingfuShine = null;
    target.lingfuUseBtnBgGood = null;
    target.imgLingfuBaguaBg = null;
    target.snowfallView = null;
    target.snowfallViewGood = null;
    target.lingfuUseBoxGood = null;
    target.lingfuUseBoxGoodShine = null;
    target.tvPrice = null;

    // Listener removal uses the held view fields rather than the activity fields, which were
    // nulled just above.
    view7f0903dc.setOnClickListener(null);
    view7f0903dc = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
    view7f0903db.setOnClickListener(null);
    view7f0903db = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
    view7f0903e3.setOnClickListener(null);
    view7f0903e3 = null;
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
