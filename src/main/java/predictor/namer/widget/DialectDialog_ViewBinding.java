/*
 * Links a DialectDialog to its inflated view by finding the RecyclerView and count TextView by id
 * and assigning them to the dialog's fields. It also routes OK button clicks to onViewClicked
 * through a debouncing listener. unbind undoes all of this and may run only once.
 */
package predictor.namer.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class DialectDialog_ViewBinding implements Unbinder {
  private DialectDialog target;

  private View btnOk;

  @UiThread
  public DialectDialog_ViewBinding(DialectDialog target, View source) {
    this.target = target;

    target.rvDialect = Utils.findRequiredViewAsType(source, R.id.rv_dialect, "field 'rvDialect'", RecyclerView.class);
    target.tvSltDiaCount = Utils.findRequiredViewAsType(source, R.id.tv_slt_dialect_count, "field 'tvSltDiaCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOk = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so OK
    // cannot fire twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialectDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialect = null;
    target.tvSltDiaCount = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
