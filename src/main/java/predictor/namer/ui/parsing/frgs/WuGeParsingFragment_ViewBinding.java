/*
 * Connects WuGeParsingFragment's fifteen annotated view fields to views found by id under a source
 * view. The constructor looks up each id and casts it to the field's type. unbind sets every one
 * of those fields back to null and drops the target. The fragment's null checks on every_container
 * and imgPayButton rely on these nulls once the view is gone.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class WuGeParsingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; set to null by the first unbind.
   */
  private WuGeParsingFragment target;

  /**
   * Each lookup requires the view to exist and to have the stated type. The string argument names
   * the field in the error raised when it does not.
   */
  public WuGeParsingFragment_ViewBinding(WuGeParsingFragment target, View source) {
    this.target = target;

    target.tvFrameXing = Utils.findRequiredViewAsType(source, R.id.tv_frame_xing, "field 'tvFrameXing'", TextView.class);
    target.tvMing1 = Utils.findRequiredViewAsType(source, R.id.tv_ming1, "field 'tvMing1'", TextView.class);
    target.tvMing2 = Utils.findRequiredViewAsType(source, R.id.tv_ming2, "field 'tvMing2'", TextView.class);
    target.tvWg = Utils.findRequiredViewAsType(source, R.id.tv_wg, "field 'tvWg'", TextView.class);
    target.tvTg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tvTg'", TextView.class);
    target.tvRg = Utils.findRequiredViewAsType(source, R.id.tv_rg, "field 'tvRg'", TextView.class);
    target.tvDg = Utils.findRequiredViewAsType(source, R.id.tv_dg, "field 'tvDg'", TextView.class);
    target.tvZg = Utils.findRequiredViewAsType(source, R.id.tv_zg, "field 'tvZg'", TextView.class);
    target.rightGe = Utils.findRequiredViewAsType(source, R.id.right_ge, "field 'rightGe'", LinearLayout.class);
    target.every_container = Utils.findRequiredViewAsType(source, R.id.every_container, "field 'every_container'", FrameLayout.class);
    target.rccvWuge = Utils.findRequiredViewAsType(source, R.id.rccv_wuge, "field 'rccvWuge'", RecyclerView.class);
    target.tvXingTian = Utils.findRequiredViewAsType(source, R.id.tv_xing_tian, "field 'tvXingTian'", TextView.class);
    target.tvMing1Ren = Utils.findRequiredViewAsType(source, R.id.tv_ming1_ren, "field 'tvMing1Ren'", TextView.class);
    target.tvMing2Di = Utils.findRequiredViewAsType(source, R.id.tv_ming2_di, "field 'tvMing2Di'", TextView.class);
    target.imgPayButton = Utils.findRequiredViewAsType(source, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    WuGeParsingFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrameXing = null;
    target.tvMing1 = null;
    target.tvMing2 = null;
    target.tvWg = null;
    target.tvTg = null;
    target.tvRg = null;
    target.tvDg = null;
    target.tvZg = null;
    target.rightGe = null;
    // After this, onADLoaded and onADClosed see a null container and skip their view work.
    target.every_container = null;
    target.rccvWuge = null;
    target.tvXingTian = null;
    target.tvMing1Ren = null;
    target.tvMing2Di = null;
    // imgPayButton becomes null here, so hidePayButton, onResume and setUserVisibleHint skip the
    // button until it is bound again.
    target.imgPayButton = null;
  }
}
