/*
 * Binds AcPay's toolbar, price labels, tier buttons and titles to its fields and routes clicks on
 * the two tier rows, the two pay buttons and the copy label to onViewClicked. The five click
 * targets have no fields in AcPay, so this class keeps them itself to detach their listeners in
 * unbind, which may run only once.
 */
package predictor.namer.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcPay_ViewBinding implements Unbinder {
  private AcPay target;

  private View rl38View;
  private View rl68View;
  private View wxpayView;
  private View alipayView;
  private View copyView;

  public AcPay_ViewBinding(AcPay target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public AcPay_ViewBinding(final AcPay target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type, so a finished constructor leaves none of these AcPay fields null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvOldPrice68 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_68, "field 'tvOldPrice68'", TextView.class);
    target.tvOldPrice118 = Utils.findRequiredViewAsType(source, R.id.tv_old_price_118, "field 'tvOldPrice118'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn38 = Utils.findRequiredViewAsType(source, R.id.btn_38, "field 'btn38'", Button.class);
    target.btn68 = Utils.findRequiredViewAsType(source, R.id.btn_68, "field 'btn68'", Button.class);
    target.tv_trait_title = Utils.findRequiredViewAsType(source, R.id.tv_trait_title, "field 'tv_trait_title'", TextView.class);
    target.tv_trait_title_all = Utils.findRequiredViewAsType(source, R.id.tv_trait_title_all, "field 'tv_trait_title_all'", TextView.class);
    View view;
    // The description names only the method because these views are not stored on AcPay.
    view = Utils.findRequiredView(source, R.id.rl_item_38, "method 'onViewClicked'");
    rl38View = view;
    // Debounced listeners keep a fast double tap on a pay button from reaching onViewClicked twice
    // and starting two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_68, "method 'onViewClicked'");
    rl68View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxpay, "method 'onViewClicked'");
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcPay target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvOldPrice68 = null;
    target.tvOldPrice118 = null;
    target.toolbar = null;
    target.btn38 = null;
    target.btn68 = null;
    target.tv_trait_title = null;
    target.tv_trait_title_all = null;

    // Listeners are removed so the views stop referring to the released activity.
    rl38View.setOnClickListener(null);
    rl38View = null;
    rl68View.setOnClickListener(null);
    rl68View = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
