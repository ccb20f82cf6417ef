/*
 * Binds the six views of one dialect row (two cells, each with a background layout, a type icon
 * and a play icon) to the matching fields of DialectListAdapter.ViewHolder, and clears them again
 * on unbind. The constructor looks each view up by id inside the row view. unbind drops the holder
 * reference before nulling the fields, so a second unbind throws.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class DialectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialectListAdapter.ViewHolder target;

  public DialectListAdapter$ViewHolder_ViewBinding(DialectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is absent from the row
    // or the view has another type.
    target.rlDialectItem = Utils.findRequiredViewAsType(source, R.id.rl_dialect_item, "field 'rlDialectItem'", RelativeLayout.class);
    target.imgDialectType = Utils.findRequiredViewAsType(source, R.id.img_dialect_type, "field 'imgDialectType'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.rlDialectItem2 = Utils.findRequiredViewAsType(source, R.id.rl_dialect_item2, "field 'rlDialectItem2'", RelativeLayout.class);
    target.imgDialectType2 = Utils.findRequiredViewAsType(source, R.id.img_dialect_type2, "field 'imgDialectType2'", ImageView.class);
    target.imgPlay2 = Utils.findRequiredViewAsType(source, R.id.img_play2, "field 'imgPlay2'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialectItem = null;
    target.imgDialectType = null;
    target.imgPlay = null;
    target.rlDialectItem2 = null;
    target.imgDialectType2 = null;
    target.imgPlay2 = null;
  }
}
