/*
 * Binds views of an AcBasicInformation2 layout to the activity's fields through ButterKnife's
 * Unbinder contract and routes clicks on eleven views to the activity's onViewClicked. Each
 * required lookup throws if its id is missing from the layout, naming the field in the message,
 * and castView throws if the view has a different type. The view behind every clickable item is
 * kept in a field of this binder so that unbind can remove its listener. unbind then clears the
 * activity's fields and may run only once.
 */
package predictor.namer.ui.get;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import predictor.namer.widget.SlowScrollView;

import predictor.namer.R;

public class AcBasicInformation2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks this binder as spent.
   */
  private AcBasicInformation2 target;

  /**
   * A reference is kept for each clickable view so its listener can be removed later. This
   * includes the previous-page and next-page buttons, which have no field in the activity.
   */
  private View btnPageOneView;
  private View btnPageTwoView;
  private View btnPageThreeView;
  private View btnPageFourView;
  private View btnPageFiveView;
  private View toolbarRightBtnView;
  private View imgMoreImpressionView;
  private View btnNextPageView;
  private View btnPreviousPageView;
  private View btnMorePraiseView;
  private View btnShowMoreGoodNameView;

  public AcBasicInformation2_ViewBinding(AcBasicInformation2 target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AcBasicInformation2_ViewBinding(final AcBasicInformation2 target, View source) {
    this.target = target;

    View view;
    // Plain fields come first. Each is found in source and cast to its declared type, and a
    // failure throws rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth'", TextView.class);
    target.rvImpressionWords = Utils.findRequiredViewAsType(source, R.id.rv_impression_words, "field 'rvImpressionWords'", RecyclerView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_img_title, "field 'imgTitle'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tablayout2, "field 'tabLayout2'", SlidingTabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SlowScrollView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.llNameListType2 = Utils.findRequiredViewAsType(source, R.id.ll_name_list_type2, "field 'llNameListType2'", LinearLayout.class);
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.paging = Utils.findRequiredViewAsType(source, R.id.ll_paging, "field 'paging'", LinearLayout.class);
    target.guidePs = Utils.findRequiredViewAsType(source, R.id.guide_ps, "field 'guidePs'", TextView.class);
    target.rlNameListFoot = Utils.findRequiredViewAsType(source, R.id.rl_name_list_foot, "field 'rlNameListFoot'", RelativeLayout.class);
    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", RelativeLayout.class);
    // Each clickable view is looked up once as a View, cast for its field, stored here and given a
    // debouncing listener. Every one forwards to the same onViewClicked, which tells them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_page_one, "field 'btnPageOne' and method 'onViewClicked'");
    target.btnPageOne = Utils.castView(view, R.id.btn_page_one, "field 'btnPageOne'", Button.class);
    btnPageOneView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page_two, "field 'btnPageTwo' and method 'onViewClicked'");
    target.btnPageTwo = Utils.castView(view, R.id.btn_page_two, "field 'btnPageTwo'", Button.class);
    btnPageTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page_three, "field 'btnPageThree' and method 'onViewClicked'");
    target.btnPageThree = Utils.castView(view, R.id.btn_page_three, "field 'btnPageThree'", Button.class);
    btnPageThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page_four, "field 'btnPageFour' and method 'onViewClicked'");
    target.btnPageFour = Utils.castView(view, R.id.btn_page_four, "field 'btnPageFour'", Button.class);
    btnPageFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page_five, "field 'btnPageFive' and method 'onViewClicked'");
    target.btnPageFive = Utils.castView(view, R.id.btn_page_five, "field 'btnPageFive'", Button.class);
    btnPageFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn' and method 'onViewClicked'");
    target.toolbarRightBtn = Utils.castView(view, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", TextView.class);
    toolbarRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_impression, "field 'imgMoreImpression' and method 'onViewClicked'");
    target.imgMoreImpression = Utils.castView(view, R.id.img_more_impression, "field 'imgMoreImpression'", ImageView.class);
    imgMoreImpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous-page and next-page buttons have only a click binding, so they reach the
    // activity solely through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_next_page, "method 'onViewClicked'");
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous_page, "method 'onViewClicked'");
    btnPreviousPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_praise, "field 'btnMorePraise' and method 'onViewClicked'");
    target.btnMorePraise = Utils.castView(view, R.id.btn_more_praise, "field 'btnMorePraise'", Button.class);
    btnMorePraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_more_good_name, "field 'btnShowMoreGoodName' and method 'onViewClicked'");
    target.btnShowMoreGoodName = Utils.castView(view, R.id.btn_show_more_good_name, "field 'btnShowMoreGoodName'", Button.class);
    btnShowMoreGoodNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcBasicInformation2 target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder counts as used even if a later step throws.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views after
    // unbinding.
    target.toolbar = null;
    target.toolbarRightBtn = null;
    target.tvGender = null;
    target.tvDateOfBirth = null;
    target.rvImpressionWords = null;
    target.btnPageOne = null;
    target.btnPageTwo = null;
    target.btnPageThree = null;
    target.btnPageFour = null;
    target.btnPageFive = null;
    target.btnMorePraise = null;
    target.btnShowMoreGoodName = null;
    target.imgTitle = null;
    target.tabLayout = null;
    target.tabLayout2 = null;
    target.scrollView = null;
    target.rlHead = null;
    target.llNameListType2 = null;
    target.tvSurname = null;
    target.toolbarTitle = null;
    target.paging = null;
    target.imgMoreImpression = null;
    target.guidePs = null;
    target.rlNameListFoot = null;
    target.guideTitle = null;

    // Removing the listeners and dropping the stored views releases the anonymous listeners, each
    // of which captures target.
    btnPageOneView.setOnClickListener(null);
    btnPageOneView = null;
    btnPageTwoView.setOnClickListener(null);
    btnPageTwoView = null;
    btnPageThreeView.setOnClickListener(null);
    btnPageThreeView = null;
    btnPageFourView.setOnClickListener(null);
    btnPageFourView = null;
    btnPageFiveView.setOnClickListener(null);
    btnPageFiveView = null;
    toolbarRightBtnView.setOnClickListener(null);
    toolbarRightBtnView = null;
    imgMoreImpressionView.setOnClickListener(null);
    imgMoreImpressionView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
    btnPreviousPageView.setOnClickListener(null);
    btnPreviousPageView = null;
    btnMorePraiseView.setOnClickListener(null);
    btnMorePraiseView = null;
    btnShowMoreGoodNameView.setOnClickListener(null);
    btnShowMoreGoodNameView = null;
  }
}
