package predictor.namer.ui.setup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcSetup_ViewBinding implements Unbinder {
  private AcSetup target;

  @UiThread
  public AcSetup_ViewBinding(AcSetup target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcSetup_ViewBinding(AcSetup target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted field
    // name is used in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSetup = Utils.findRequiredViewAsType(source, R.id.rv_setup, "field 'rvSetup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcSetup target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvSetup = null;
  }
}
