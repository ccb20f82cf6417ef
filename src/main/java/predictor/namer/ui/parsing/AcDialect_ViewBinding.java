/*
 * Binds AcDialect's six view fields to views looked up by id, ButterKnife style, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument form searches any given root.
 */
package predictor.namer.ui.parsing;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcDialect_ViewBinding implements Unbinder {
  private AcDialect target;

  public AcDialect_ViewBinding(AcDialect target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcDialect_ViewBinding(AcDialect target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDialectSummary = Utils.findRequiredViewAsType(source, R.id.tv_dialect_summary, "field 'tvDialectSummary'", TextView.class);
    target.tvUseScopeAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_use_scope_analysis, "field 'tvUseScopeAnalysis'", TextView.class);
    target.tvDialectHistoryAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_dialect_history_analysis, "field 'tvDialectHistoryAnalysis'", TextView.class);
    target.tvDialectEffectAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_dialect_effect_analysis, "field 'tvDialectEffectAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    AcDialect target = this.target;
    // Clearing target before the fields makes a second unbind call fail fast instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvDialectSummary = null;
    target.tvUseScopeAnalysis = null;
    target.tvDialectHistoryAnalysis = null;
    target.tvDialectEffectAnalysis = null;
  }
}
