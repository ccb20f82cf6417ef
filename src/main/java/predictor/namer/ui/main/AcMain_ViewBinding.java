/*
 * Binds an AcMain activity's views: the constructor looks up five tab TextViews and a
 * NoScrollViewPager under a root view and stores them in the activity's fields. It then sends
 * every tab click to tabClick and each page selection to onPageChange. The one-argument
 * constructor uses the activity window's decor view as that root. The binder keeps its own
 * references to the found views and to the page listener, so unbind can detach exactly those
 * listeners later. unbind may run only once, because it clears the target reference that marks the
 * binding as live.
 */
package predictor.namer.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.NoScrollViewPager;

public class AcMain_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it becomes null in unbind, and that null is how a second
   * unbind call is detected.
   */
  private AcMain target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the views to remove their
   * click listeners after it has nulled those fields.
   */
  private View tabGetNameView;
  private View tabParsingNameView;
  private View tabFavoriteView;
  private View tabFateView;
  private View tabHotView;

  /**
   * Held so that the very same listener instance can be passed to removeOnPageChangeListener in
   * unbind; a new instance would not match.
   */
  private ViewPager.OnPageChangeListener vpgMainPageChangeListener;
  private View vpgMainView;

  public AcMain_ViewBinding(AcMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcMain_ViewBinding(final AcMain target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // binding stops at the first missing view; the text argument names the field and method for
    // that failure message.
    view = Utils.findRequiredView(source, R.id.tab_get_name, "field 'tab_get_name' and method 'tabClick'");
    target.tab_get_name = Utils.castView(view, R.id.tab_get_name, "field 'tab_get_name'", TextView.class);
    tabGetNameView = view;
    // The debouncing listener drops clicks that arrive in quick succession; all five tabs share
    // tabClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_parsing_name, "field 'tab_parsing_name' and method 'tabClick'");
    target.tab_parsing_name = Utils.castView(view, R.id.tab_parsing_name, "field 'tab_parsing_name'", TextView.class);
    tabParsingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_favorite, "field 'tab_favorite' and method 'tabClick'");
    target.tab_favorite = Utils.castView(view, R.id.tab_favorite, "field 'tab_favorite'", TextView.class);
    tabFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fate, "field 'tab_fate' and method 'tabClick'");
    target.tab_fate = Utils.castView(view, R.id.tab_fate, "field 'tab_fate'", TextView.class);
    tabFateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hot, "field 'tab_hot' and method 'tabClick'");
    target.tab_hot = Utils.castView(view, R.id.tab_hot, "field 'tab_hot'", TextView.class);
    tabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vpg_main, "field 'vpg_main' and method 'onPageChange'");
    // The field is typed as NoScrollViewPager, while the listener code below treats the same view
    // as a plain ViewPager.
    target.vpg_main = Utils.castView(view, R.id.vpg_main, "field 'vpg_main'", NoScrollViewPager.class);
    vpgMainView = view;
    // Only onPageSelected is forwarded to the activity; scroll progress and scroll-state callbacks
    // are left empty.
    vpgMainPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(vpgMainPageChangeListener);
  }

  @Override
  public void unbind() {
    AcMain target = this.target;
    // Clearing target before any other step makes this check throw on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_get_name = null;
    target.tab_parsing_name = null;
    target.tab_favorite = null;
    target.tab_fate = null;
    target.tab_hot = null;
    target.vpg_main = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    tabGetNameView.setOnClickListener(null);
    tabGetNameView = null;
    tabParsingNameView.setOnClickListener(null);
    tabParsingNameView = null;
    tabFavoriteView.setOnClickListener(null);
    tabFavoriteView = null;
    tabFateView.setOnClickListener(null);
    tabFateView = null;
    tabHotView.setOnClickListener(null);
    tabHotView = null;
    ((ViewPager) vpgMainView).removeOnPageChangeListener(vpgMainPageChangeListener);
    vpgMainPageChangeListener = null;
    vpgMainView = null;
  }
}
