/*
 * Connects the nine view fields of FaceAgeListAdapter.ViewHolder to views inside one row layout,
 * and later clears them. The constructor looks up each id within the given source view and stores
 * the result in the holder. unbind nulls the same fields. A binding can be unbound only once: its
 * target reference is dropped first, so a second call throws.
 */
package predictor.namer.ui.expand.facemeasure.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class FaceAgeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaceAgeListAdapter.ViewHolder target;

  public FaceAgeListAdapter$ViewHolder_ViewBinding(FaceAgeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source. It fails with an exception if the id is absent or
    // the view is not of the requested class, and the quoted field name appears in that error
    // message.
    target.champImg = Utils.findRequiredViewAsType(source, R.id.champ_img, "field 'champImg'", ImageView.class);
    target.itemChamp = Utils.findRequiredViewAsType(source, R.id.item_champ, "field 'itemChamp'", TextView.class);
    target.ageItemIcon = Utils.findRequiredViewAsType(source, R.id.age_item_icon, "field 'ageItemIcon'", ImageView.class);
    target.ageItemExplain = Utils.findRequiredViewAsType(source, R.id.age_item_explain, "field 'ageItemExplain'", TextView.class);
    target.ageItemAgeUnit = Utils.findRequiredViewAsType(source, R.id.age_item_age_unit, "field 'ageItemAgeUnit'", TextView.class);
    target.ageItemScore = Utils.findRequiredViewAsType(source, R.id.age_item_score, "field 'ageItemScore'", TextView.class);
    target.ageItemBeautyUnit = Utils.findRequiredViewAsType(source, R.id.age_item_beauty_unit, "field 'ageItemBeautyUnit'", TextView.class);
    target.ageItemSex = Utils.findRequiredViewAsType(source, R.id.age_item_sex, "field 'ageItemSex'", ImageView.class);
    target.ageItemBg = Utils.findRequiredViewAsType(source, R.id.age_item_bg, "field 'ageItemBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FaceAgeListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.champImg = null;
    target.itemChamp = null;
    target.ageItemIcon = null;
    target.ageItemExplain = null;
    target.ageItemAgeUnit = null;
    target.ageItemScore = null;
    target.ageItemBeautyUnit = null;
    target.ageItemSex = null;
    target.ageItemBg = null;
  }
}
