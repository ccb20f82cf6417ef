/*
 * Binds the title image, toolbar, MapLineView, picture and explanation text of an AcMate screen to
 * its fields. ButterKnife's required lookups throw when an id is absent or of the wrong type.
 * unbind may run only once: it clears the activity reference and all five fields, and a repeat
 * call throws.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.MapLineView;

public class AcMate_ViewBinding implements Unbinder {
  private AcMate target;

  public AcMate_ViewBinding(AcMate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcMate_ViewBinding(AcMate target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field mapLineView is found under the id maplv_lp, so renaming either one means updating
    // this line as well.
    target.mapLineView = Utils.findRequiredViewAsType(source, R.id.maplv_lp, "field 'mapLineView'", MapLineView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  public void unbind() {
    AcMate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.toolbar = null;
    target.mapLineView = null;
    target.iv_image = null;
    target.tv_explain = null;
  }
}
