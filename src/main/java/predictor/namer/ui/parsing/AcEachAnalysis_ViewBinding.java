/*
 * Binds AcEachAnalysis's title view, toolbar and fragment container by id and clears those three
 * fields in unbind; a missing or mistyped view throws while binding.
 */
package predictor.namer.ui.parsing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcEachAnalysis_ViewBinding implements Unbinder {
  private AcEachAnalysis target;

  public AcEachAnalysis_ViewBinding(AcEachAnalysis target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcEachAnalysis_ViewBinding(AcEachAnalysis target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AcEachAnalysis target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.layout = null;
  }
}
