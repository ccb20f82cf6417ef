/*
 * Binds AcTotalParsing's view fields by id and wires four clickable views (play, favorite, pay
 * button and baby image) to the activity's single onViewClick(View) handler, which must tell them
 * apart by the clicked view. Each clickable view is also kept in a private field so unbind can
 * detach its listener. The one-argument constructor searches the window's decor view, and lookups
 * throw when an id is missing or the view has an unexpected type. unbind may run once; later calls
 * throw.
 */
package predictor.namer.ui.parsing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import predictor.namer.R;
import predictor.namer.widget.SlowScrollView;
import predictor.namer.widget.ViewPagerForScrollView;

public class AcTotalParsing_ViewBinding implements Unbinder {
  private AcTotalParsing target;

  /**
   * References held only for unbind, which removes their click listeners and drops them; they stay
   * set for the binding's lifetime.
   */
  private View igvPlayView;
  private View igvFavoriteView;
  private View imgPayButtonView;
  private View imgBabyView;

  public AcTotalParsing_ViewBinding(AcTotalParsing target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they keep calling that activity
   * until unbind removes them.
   */
  public AcTotalParsing_ViewBinding(final AcTotalParsing target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvXingPinyinBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin_backup, "field 'tvXingPinyinBackup'", TextView.class);
    target.tvXingPinyin = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin, "field 'tvXingPinyin'", TextView.class);
    target.tvFirstNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_first_name_pinyin, "field 'tvFirstNamePinyin'", TextView.class);
    target.tvSecondNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_second_name_pinyin, "field 'tvSecondNamePinyin'", TextView.class);
    target.tvXingBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_backup, "field 'tvXingBackup'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvXingLabel = Utils.findRequiredViewAsType(source, R.id.tv_xing_label, "field 'tvXingLabel'", TextView.class);
    target.tvFristNameWx = Utils.findRequiredViewAsType(source, R.id.tv_frist_name_wx, "field 'tvFristNameWx'", TextView.class);
    target.tvSecondNameWx = Utils.findRequiredViewAsType(source, R.id.tv_second_name_wx, "field 'tvSecondNameWx'", TextView.class);
    target.llSecondName = Utils.findRequiredViewAsType(source, R.id.ll_second_name, "field 'llSecondName'", LinearLayout.class);
    // Found once with findRequiredView and then cast, so the same View instance becomes the field,
    // the saved reference and the listener owner; the description names both field and method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.igv_play, "field 'ivPlay' and method 'onViewClick'");
    target.ivPlay = Utils.castView(view, R.id.igv_play, "field 'ivPlay'", ImageView.class);
    igvPlayView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the re-enable post queued
    // by the first click has run, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_favorite, "field 'igvFavorite' and method 'onViewClick'");
    target.igvFavorite = Utils.castView(view, R.id.igv_favorite, "field 'igvFavorite'", ImageView.class);
    igvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Fields without click handling are bound with a single typed lookup.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tablayout2, "field 'tabLayout2'", SlidingTabLayout.class);
    target.rlTablayout2 = Utils.findRequiredViewAsType(source, R.id.rl_tablayout2, "field 'rlTablayout2'", RelativeLayout.class);
    // ViewPagerForScrollView and SlowScrollView are the project's own widget classes; the typed
    // lookup fails if the layout declares a different view class at these ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.llXingBackup = Utils.findRequiredViewAsType(source, R.id.ll_xing_backup, "field 'llXingBackup'", LinearLayout.class);
    target.imgTitleBg = Utils.findRequiredViewAsType(source, R.id.img_title_bg, "field 'imgTitleBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SlowScrollView.class);
    target.guideTop = Utils.findRequiredViewAsType(source, R.id.guide_top, "field 'guideTop'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_head_bg, "field 'imgHeadBg'", ImageView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pay_button, "field 'imgPayButton' and method 'onViewClick'");
    target.imgPayButton = Utils.castView(view, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
    imgPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_baby, "field 'imgBaby' and method 'onViewClick'");
    target.imgBaby = Utils.castView(view, R.id.img_baby, "field 'imgBaby'", ImageView.class);
    imgBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcTotalParsing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of dereferencing the view
    // references already nulled below.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvXingPinyinBackup = null;
    target.tvXingPinyin = null;
    target.tvFirstNamePinyin = null;
    target.tvSecondNamePinyin = null;
    target.tvXingBackup = null;
    target.tvXing = null;
    target.tvFristName = null;
    target.tvSecondName = null;
    target.tvXingLabel = null;
    target.tvFristNameWx = null;
    target.tvSecondNameWx = null;
    target.llSecondName = null;
    target.ivPlay = null;
    target.igvFavorite = null;
    target.tabLayout = null;
    target.tabLayout2 = null;
    target.rlTablayout2 = null;
    target.viewPager = null;
    target.llXingBackup = null;
    target.imgTitleBg = null;
    target.scrollView = null;
    target.guideTop = null;
    target.rlHead = null;
    target.imgHeadBg = null;
    target.tvFavorite = null;
    target.imgPayButton = null;
    target.imgBaby = null;

    // Listeners are removed after the fields are nulled; detaching them stops these views from
    // holding the captured activity through the anonymous listeners.
    igvPlayView.setOnClickListener(null);
    igvPlayView = null;
    igvFavoriteView.setOnClickListener(null);
    igvFavoriteView = null;
    imgPayButtonView.setOnClickListener(null);
    imgPayButtonView = null;
    imgBabyView.setOnClickListener(null);
    imgBabyView = null;
  }
}
