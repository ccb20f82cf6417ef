/*
 * Binds the twelve views of one grid row to the fields of a LingfuListAdapter.ViewHolder and later
 * clears them. The constructor looks up each view by id in the inflated row and fails if any is
 * missing or has the wrong type. unbind may run at most once, and after it the holder's view
 * fields are all null.
 */
package predictor.namer.ui.expand.lingfu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class LingfuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LingfuListAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is not of the given class; the quoted field
   * name only labels that error.
   */
  public LingfuListAdapter$ViewHolder_ViewBinding(LingfuListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lingfuName1 = Utils.findRequiredViewAsType(source, R.id.lingfu_name1, "field 'lingfuName1'", TextView.class);
    target.lingfuName2 = Utils.findRequiredViewAsType(source, R.id.lingfu_name2, "field 'lingfuName2'", TextView.class);
    target.lingfuName3 = Utils.findRequiredViewAsType(source, R.id.lingfu_name3, "field 'lingfuName3'", TextView.class);
    target.lingfuBox1 = Utils.findRequiredViewAsType(source, R.id.lingfu_box_1, "field 'lingfuBox1'", FrameLayout.class);
    target.lingfuBox2 = Utils.findRequiredViewAsType(source, R.id.lingfu_box_2, "field 'lingfuBox2'", FrameLayout.class);
    target.lingfuBox3 = Utils.findRequiredViewAsType(source, R.id.lingfu_box_3, "field 'lingfuBox3'", FrameLayout.class);
    target.imgNormal1 = Utils.findRequiredViewAsType(source, R.id.img_normal_1, "field 'imgNormal1'", ImageView.class);
    target.imgNormal2 = Utils.findRequiredViewAsType(source, R.id.img_normal_2, "field 'imgNormal2'", ImageView.class);
    target.imgNormal3 = Utils.findRequiredViewAsType(source, R.id.img_normal_3, "field 'imgNormal3'", ImageView.class);
    target.imgIsNew1 = Utils.findRequiredViewAsType(source, R.id.img_is_new_1, "field 'imgIsNew1'", ImageView.class);
    target.imgIsNew2 = Utils.findRequiredViewAsType(source, R.id.img_is_new_2, "field 'imgIsNew2'", ImageView.class);
    target.imgIsNew3 = Utils.findRequiredViewAsType(source, R.id.img_is_new_3, "field 'imgIsNew3'", ImageView.class);
  }

  @Override
  public void unbind() {
    LingfuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above rather
    // than touch the holder again.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.lingfuName1 = null;
    target.lingfuName2 = null;
    target.lingfuName3 = null;
    target.lingfuBox1 = null;
    target.lingfuBox2 = null;
    target.lingfuBox3 = null;
    target.imgNormal1 = null;
    target.imgNormal2 = null;
    target.imgNormal3 = null;
    target.imgIsNew1 = null;
    target.imgIsNew2 = null;
    target.imgIsNew3 = null;
  }
}
