/*
 * Attaches the views of a YuYiNeiHanFragment layout to the fragment's fields and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view id in the
 * given root view and assigns it to the matching field. unbind() drops the fragment reference
 * first, so a second call fails, and then nulls every field.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class YuYiNeiHanFragment_ViewBinding implements Unbinder {
  private YuYiNeiHanFragment target;

  public YuYiNeiHanFragment_ViewBinding(YuYiNeiHanFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the source view or
    // the view is not of the requested class, so the layout and the fields must stay in step.
    target.tvYuyi = Utils.findRequiredViewAsType(source, R.id.tv_yuyi, "field 'tvYuyi'", TextView.class);
    target.txWordExplain = Utils.findRequiredViewAsType(source, R.id.tx_word_explain, "field 'txWordExplain'", TextView.class);
    target.tvFromFrist = Utils.findRequiredViewAsType(source, R.id.tv_from_frist, "field 'tvFromFrist'", TextView.class);
    target.tvFromSecond = Utils.findRequiredViewAsType(source, R.id.tv_from_second, "field 'tvFromSecond'", TextView.class);
    target.every_container = Utils.findRequiredViewAsType(source, R.id.every_container, "field 'every_container'", FrameLayout.class);
    target.tvSurnameSource = Utils.findRequiredViewAsType(source, R.id.tv_surname_source, "field 'tvSurnameSource'", TextView.class);
    target.tvFamousPeople = Utils.findRequiredViewAsType(source, R.id.tv_famous_people, "field 'tvFamousPeople'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.imgPayButton = Utils.findRequiredViewAsType(source, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    YuYiNeiHanFragment target = this.target;
    // A null target means unbind already ran, so reusing this binder is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYuyi = null;
    target.txWordExplain = null;
    target.tvFromFrist = null;
    target.tvFromSecond = null;
    target.every_container = null;
    target.tvSurnameSource = null;
    target.tvFamousPeople = null;
    target.tvIndex = null;
    target.imgPayButton = null;
  }
}
