/*
 * Wires the five TextViews of a BaZiMingPanAdapter.ViewHolder to their ids in a row view and later
 * clears them. The constructor looks each id up in the given view; unbind drops the holder
 * reference and nulls the fields, and can run only once per binding.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class BaZiMingPanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaZiMingPanAdapter.ViewHolder target;

  @UiThread
  public BaZiMingPanAdapter$ViewHolder_ViewBinding(BaZiMingPanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every row layout the adapter inflates, the head row included, must contain all five ids,
    // since this lookup fails with a message naming the field when a view is absent or not a
    // TextView.
    target.tvEightDataYears = Utils.findRequiredViewAsType(source, R.id.tv_eight_data_years, "field 'tvEightDataYears'", TextView.class);
    target.tvEightDataMonths = Utils.findRequiredViewAsType(source, R.id.tv_eight_data_months, "field 'tvEightDataMonths'", TextView.class);
    target.tvEightDataDays = Utils.findRequiredViewAsType(source, R.id.tv_eight_data_days, "field 'tvEightDataDays'", TextView.class);
    target.tvEightDataHours = Utils.findRequiredViewAsType(source, R.id.tv_eight_data_hours, "field 'tvEightDataHours'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaZiMingPanAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.tvEightDataYears = null;
    target.tvEightDataMonths = null;
    target.tvEightDataDays = null;
    target.tvEightDataHours = null;
    target.tvTitle = null;
  }
}
