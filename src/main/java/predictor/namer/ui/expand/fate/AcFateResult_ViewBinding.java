/*
 * Connects the result screen's views to fields of an AcFateResult and routes clicks on ten of them
 * to that screen's onViewClicked. The constructor looks up each view by id in the given root,
 * casts it to the field's type and stores it on the target. The ten clickable views are also kept
 * here so unbind can later detach their listeners. unbind clears the target's view fields and
 * those listeners, and may run only once per binding; a second call throws.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcFateResult_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private AcFateResult target;

  /**
   * The clickable views are held apart from the target's fields so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View btnPayView;
  private View btnExampleView;
  private View btnLoveMoreView;
  private View btnFateAnalyzeView;
  private View btnLoveAnalyzeView;
  private View btnMoneyAnalyzeView;
  private View btnCareerAnalyzeView;
  private View btnChildrenAnalyzeView;
  private View btnHealthAnalyzeView;
  private View btnHouseAnalyzeView;

  /**
   * Binds against the activity window's decor view, so every id is searched for in the whole
   * window's view tree.
   */
  public AcFateResult_ViewBinding(AcFateResult target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception naming the field when the id is missing from
   * source, so a layout lacking one of these views stops binding at that view instead of leaving a
   * null field.
   */
  public AcFateResult_ViewBinding(final AcFateResult target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tv_conclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tv_conclusion'", TextView.class);
    // The view is first fetched as a plain View because one reference serves three uses: the cast
    // field, the stored listener view and the listener owner. The message names both the field and
    // the method, so an error for a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on pay reaches onViewClicked once. The clicked view is passed on so
    // one handler can serve all ten views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tv_explain_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain_explain, "field 'tv_explain_explain'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", TextView.class);
    target.tv_career = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tv_career'", TextView.class);
    target.tv_descendant = Utils.findRequiredViewAsType(source, R.id.tv_descendant, "field 'tv_descendant'", TextView.class);
    target.tv_health = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tv_health'", TextView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_example, "field 'btn_example' and method 'onViewClicked'");
    target.btn_example = Utils.castView(view, R.id.btn_example, "field 'btn_example'", Button.class);
    btnExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loveMore, "field 'btn_loveMore' and method 'onViewClicked'");
    target.btn_loveMore = Utils.castView(view, R.id.btn_loveMore, "field 'btn_loveMore'", Button.class);
    btnLoveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fateAnalyze, "field 'btn_fateAnalyze' and method 'onViewClicked'");
    // Unlike the three Buttons above, the analyze entries are LinearLayouts, so the cast and the
    // field type must stay LinearLayout or castView throws.
    target.btn_fateAnalyze = Utils.castView(view, R.id.btn_fateAnalyze, "field 'btn_fateAnalyze'", LinearLayout.class);
    btnFateAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loveAnalyze, "field 'btn_loveAnalyze' and method 'onViewClicked'");
    target.btn_loveAnalyze = Utils.castView(view, R.id.btn_loveAnalyze, "field 'btn_loveAnalyze'", LinearLayout.class);
    btnLoveAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_moneyAnalyze, "field 'btn_moneyAnalyze' and method 'onViewClicked'");
    target.btn_moneyAnalyze = Utils.castView(view, R.id.btn_moneyAnalyze, "field 'btn_moneyAnalyze'", LinearLayout.class);
    btnMoneyAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_careerAnalyze, "field 'btn_careerAnalyze' and method 'onViewClicked'");
    target.btn_careerAnalyze = Utils.castView(view, R.id.btn_careerAnalyze, "field 'btn_careerAnalyze'", LinearLayout.class);
    btnCareerAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_childrenAnalyze, "field 'btn_childrenAnalyze' and method 'onViewClicked'");
    target.btn_childrenAnalyze = Utils.castView(view, R.id.btn_childrenAnalyze, "field 'btn_childrenAnalyze'", LinearLayout.class);
    btnChildrenAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_healthAnalyze, "field 'btn_healthAnalyze' and method 'onViewClicked'");
    target.btn_healthAnalyze = Utils.castView(view, R.id.btn_healthAnalyze, "field 'btn_healthAnalyze'", LinearLayout.class);
    btnHealthAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_houseAnalyze, "field 'btn_houseAnalyze' and method 'onViewClicked'");
    target.btn_houseAnalyze = Utils.castView(view, R.id.btn_houseAnalyze, "field 'btn_houseAnalyze'", LinearLayout.class);
    btnHouseAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // screen to work on after this.target is gone.
    AcFateResult target = this.target;
    // Guards against a double unbind. The check must come before any field is touched, because a
    // second pass would fail on the nulled target and the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the view tree, so the screen cannot
    // reach these views after unbind.
    target.toolbar = null;
    target.ivTitle = null;
    target.tv_conclusion = null;
    target.btn_pay = null;
    target.tv_explain = null;
    target.tv_explain_explain = null;
    target.tv_money = null;
    target.tv_marriage = null;
    target.tv_career = null;
    target.tv_descendant = null;
    target.tv_health = null;
    target.tv_house = null;
    target.btn_example = null;
    target.btn_loveMore = null;
    target.btn_fateAnalyze = null;
    target.btn_loveAnalyze = null;
    target.btn_moneyAnalyze = null;
    target.btn_careerAnalyze = null;
    target.btn_childrenAnalyze = null;
    target.btn_healthAnalyze = null;
    target.btn_houseAnalyze = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target, and then the stored view is dropped too.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnExampleView.setOnClickListener(null);
    btnExampleView = null;
    btnLoveMoreView.setOnClickListener(null);
    btnLoveMoreView = null;
    btnFateAnalyzeView.setOnClickListener(null);
    btnFateAnalyzeView = null;
    btnLoveAnalyzeView.setOnClickListener(null);
    btnLoveAnalyzeView = null;
    btnMoneyAnalyzeView.setOnClickListener(null);
    btnMoneyAnalyzeView = null;
    btnCareerAnalyzeView.setOnClickListener(null);
    btnCareerAnalyzeView = null;
    btnChildrenAnalyzeView.setOnClickListener(null);
    btnChildrenAnalyzeView = null;
    btnHealthAnalyzeView.setOnClickListener(null);
    btnHealthAnalyzeView = null;
    btnHouseAnalyzeView.setOnClickListener(null);
    btnHouseAnalyzeView = null;
  }
}
