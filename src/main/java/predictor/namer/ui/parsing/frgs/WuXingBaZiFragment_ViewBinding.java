/*
 * Connects WuXingBaZiFragment to its inflated layout. Eighteen views are looked up by id and typed
 * into the fragment's fields. The tv_jump_baziparsing view, kept here but not in a fragment field,
 * gets a debounced listener that forwards taps to onViewClicked. unbind reverses all of this once;
 * calling it again throws.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import predictor.namer.widget.MapLineView;

import predictor.namer.R;

public class WuXingBaZiFragment_ViewBinding implements Unbinder {
  private WuXingBaZiFragment target;

  /**
   * The only click source, held only here because the fragment has no field for it, and unbind
   * must still remove its listener.
   */
  private View tvJumpBaziparsingView;

  public WuXingBaZiFragment_ViewBinding(final WuXingBaZiFragment target, View source) {
    this.target = target;

    View view;
    // mapLvWX must be a MapLineView; a layout that swaps in another view type fails here with the
    // quoted field name.
    target.mapLvWX = Utils.findRequiredViewAsType(source, R.id.map_lv_wx, "field 'mapLvWX'", MapLineView.class);
    target.tvMlpw = Utils.findRequiredViewAsType(source, R.id.tv_mlpw, "field 'tvMlpw'", TextView.class);
    target.rvBzmp = Utils.findRequiredViewAsType(source, R.id.rv_bzmp, "field 'rvBzmp'", RecyclerView.class);
    target.tvTimeOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_time_of_birth, "field 'tvTimeOfBirth'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvBzParsing = Utils.findRequiredViewAsType(source, R.id.tv_bz_parsing, "field 'tvBzParsing'", TextView.class);
    target.tv_bazifenxi_d = Utils.findRequiredViewAsType(source, R.id.tv_bazifenxi_d, "field 'tv_bazifenxi_d'", TextView.class);
    target.tv_bazifenxi_y = Utils.findRequiredViewAsType(source, R.id.tv_bazifenxi_y, "field 'tv_bazifenxi_y'", TextView.class);
    target.tv_bazifenxi_h = Utils.findRequiredViewAsType(source, R.id.tv_bazifenxi_h, "field 'tv_bazifenxi_h'", TextView.class);
    target.tv_bazifenxi_m = Utils.findRequiredViewAsType(source, R.id.tv_bazifenxi_m, "field 'tv_bazifenxi_m'", TextView.class);
    target.tvBuddha = Utils.findRequiredViewAsType(source, R.id.tv_buddha, "field 'tvBuddha'", TextView.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tv_animal, "field 'tvAnimal'", TextView.class);
    target.tvLuckyColor = Utils.findRequiredViewAsType(source, R.id.tv_luckycolor, "field 'tvLuckyColor'", TextView.class);
    target.tvLuckyNumber = Utils.findRequiredViewAsType(source, R.id.tv_luckynumber, "field 'tvLuckyNumber'", TextView.class);
    target.tvZodiacParsing = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_parsing, "field 'tvZodiacParsing'", TextView.class);
    target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tvConclusion'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // imgPayButton is only a field and gets no listener here, so any tap handling for it lies with
    // the fragment.
    target.imgPayButton = Utils.findRequiredViewAsType(source, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
    // The description names the method rather than a field, because this view is bound only for
    // the click.
    view = Utils.findRequiredView(source, R.id.tv_jump_baziparsing, "method 'onViewClicked'");
    tvJumpBaziparsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view; when the call comes from this binder, its id is
        // tv_jump_baziparsing.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WuXingBaZiFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.mapLvWX = null;
    target.tvMlpw = null;
    target.rvBzmp = null;
    target.tvTimeOfBirth = null;
    target.tvBz = null;
    target.tvBzParsing = null;
    target.tv_bazifenxi_d = null;
    target.tv_bazifenxi_y = null;
    target.tv_bazifenxi_h = null;
    target.tv_bazifenxi_m = null;
    target.tvBuddha = null;
    target.tvAnimal = null;
    target.tvLuckyColor = null;
    target.tvLuckyNumber = null;
    target.tvZodiacParsing = null;
    target.tvConclusion = null;
    target.tvExplain = null;
    target.imgPayButton = null;

    // The listener captured target, so it is removed to drop that last reference.
    tvJumpBaziparsingView.setOnClickListener(null);
    tvJumpBaziparsingView = null;
  }
}
