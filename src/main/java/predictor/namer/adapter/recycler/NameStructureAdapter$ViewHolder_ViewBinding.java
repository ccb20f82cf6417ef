/*
 * Binds the eight views of a name-structure row into the matching NameStructureAdapter.ViewHolder
 * fields, and clears them again later. The constructor looks up each view by id under the given
 * source view and stores it in the holder. unbind nulls the same fields and the stored target, so
 * it can run only once for each binding.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class NameStructureAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private NameStructureAdapter.ViewHolder target;

  public NameStructureAdapter$ViewHolder_ViewBinding(NameStructureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the quoted field description
    // in the message, so the row layout must contain all eight ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvXingBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_backup, "field 'tvXingBackup'", TextView.class);
    target.viewXingBackLine = Utils.findRequiredView(source, R.id.view_xing_back_line, "field 'viewXingBackLine'");
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
    target.viewSecondNameLine = Utils.findRequiredView(source, R.id.view_second_name_line, "field 'viewSecondNameLine'");
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  public void unbind() {
    NameStructureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the unbound holder no longer keeps the row's views
    // reachable.
    target.tvTitle = null;
    target.tvXingBackup = null;
    target.viewXingBackLine = null;
    target.tvXing = null;
    target.tvFristName = null;
    target.viewSecondNameLine = null;
    target.tvSecondName = null;
    target.topLine = null;
  }
}
