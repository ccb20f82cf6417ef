/*
 * Assigns the toolbar, pyramid view, explanation text, selection layout and title image of an
 * AcBigAnalyze activity from its layout. unbind sets those fields back to null. There is no click
 * wiring, so nothing else is kept beyond the target.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.PyramidView;

/**
 * Binds the five AcBigAnalyze views, each required to exist with the matching type.
 */
public class AcBigAnalyze_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AcBigAnalyze target;

  public AcBigAnalyze_ViewBinding(AcBigAnalyze target) {
    // Looks up views under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AcBigAnalyze_ViewBinding(AcBigAnalyze target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the expected type, so a layout missing
    // one of these views fails at construction.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pyramidView = Utils.findRequiredViewAsType(source, R.id.pyramidView, "field 'pyramidView'", PyramidView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  /**
   * A second call throws because target is nulled on the first.
   */
  @Override
  public void unbind() {
    AcBigAnalyze target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared, since no listeners were set.
    target.toolbar = null;
    target.pyramidView = null;
    target.tv_explain = null;
    target.ll_select = null;
    target.ivTitle = null;
  }
}
