/*
 * Connects the four views of an AcHealthAnalyze screen (title image, toolbar, pie chart and
 * explanation text) to the activity's fields. It uses ButterKnife's required lookups, which throw
 * if an id is missing or has another type. unbind clears the activity reference and the four
 * fields, and a second call throws IllegalStateException.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import predictor.namer.R;

public class AcHealthAnalyze_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what the guard in unbind checks.
   */
  private AcHealthAnalyze target;

  public AcHealthAnalyze_ViewBinding(AcHealthAnalyze target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcHealthAnalyze_ViewBinding(AcHealthAnalyze target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pc_health = Utils.findRequiredViewAsType(source, R.id.pc_health, "field 'pc_health'", PieChart.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  public void unbind() {
    AcHealthAnalyze target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.toolbar = null;
    target.pc_health = null;
    target.tv_explain = null;
  }
}
