/*
 * Wires the views of an AcFateTimeList screen into that activity's fields and clears them again.
 * The one-argument constructor uses the activity window's decor view as the search root and defers
 * to the two-argument one. That constructor resolves each of the ten ids with ButterKnife's Utils,
 * which fails if a view is missing or has another type. unbind must come after construction and
 * only once; it drops the reference to the activity and sets the same ten fields back to null.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.TimeChartView;

public class AcFateTimeList_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as already cleared.
   */
  private AcFateTimeList target;

  public AcFateTimeList_ViewBinding(AcFateTimeList target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcFateTimeList_ViewBinding(AcFateTimeList target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_date_text = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tv_date_text'", TextView.class);
    target.tv_view_text = Utils.findRequiredViewAsType(source, R.id.tv_view_text, "field 'tv_view_text'", TextView.class);
    target.tv_type_text = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'tv_type_text'", TextView.class);
    target.cv_timeChart = Utils.findRequiredViewAsType(source, R.id.cv_timeChart, "field 'cv_timeChart'", TimeChartView.class);
  }

  @Override
  public void unbind() {
    AcFateTimeList target = this.target;
    // A second unbind finds a null target here and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.toolbar = null;
    target.ll_date = null;
    target.ll_view = null;
    target.ll_type = null;
    target.lv_list = null;
    target.tv_date_text = null;
    target.tv_view_text = null;
    target.tv_type_text = null;
    target.cv_timeChart = null;
  }
}
