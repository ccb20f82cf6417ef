/*
 * Connects the views of AcPay2's layout to its fields and wires four clickable views to its
 * onViewClicked handler. The constructor looks up each id under a root view, by default the
 * activity's window decor view, and assigns the typed view to the matching field; click targets
 * are also kept in private fields. unbind may be called once: it nulls every field it set on the
 * target and removes the four listeners, so nothing here keeps the views after teardown.
 */
package predictor.namer.ui.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcPay2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; null marks the bindings as already
   * released.
   */
  private AcPay2 target;

  /**
   * Click-target views kept only so unbind can detach their listeners.
   */
  private View wxpayView;
  private View alipayView;
  private View phone1View;
  private View phone2View;

  public AcPay2_ViewBinding(AcPay2 target) {
    // Without an explicit root, ids are searched in the activity's whole window, so its content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AcPay2_ViewBinding(final AcPay2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when an id is absent or the
    // view has another type, so a layout that lacks one of these ids fails here rather than later
    // through a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_surname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tv_surname'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    View view;
    // For views that are both fields and click targets, findRequiredView then castView give the
    // field and the listener the same view.
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rl_wxpay' and method 'onViewClicked'");
    target.rl_wxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rl_wxpay'", RelativeLayout.class);
    wxpayView = view;
    // The debouncing listener drops repeat clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onViewClicked once; the clicked view is passed on so the handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay' and method 'onViewClicked'");
    target.rl_alipay = Utils.castView(view, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name_good = Utils.findRequiredViewAsType(source, R.id.tv_name_good, "field 'tv_name_good'", TextView.class);
    target.tv_explain_1 = Utils.findRequiredViewAsType(source, R.id.tv_explain_1, "field 'tv_explain_1'", TextView.class);
    target.tv_explain_2 = Utils.findRequiredViewAsType(source, R.id.tv_explain_2, "field 'tv_explain_2'", TextView.class);
    target.tv_explain_3 = Utils.findRequiredViewAsType(source, R.id.tv_explain_3, "field 'tv_explain_3'", TextView.class);
    target.tv_explain_4 = Utils.findRequiredViewAsType(source, R.id.tv_explain_4, "field 'tv_explain_4'", TextView.class);
    target.img_pay_p2 = Utils.findRequiredViewAsType(source, R.id.img_pay_p2, "field 'img_pay_p2'", ImageView.class);
    target.img_pay_p3 = Utils.findRequiredViewAsType(source, R.id.img_pay_p3, "field 'img_pay_p3'", ImageView.class);
    target.img_pay_p4 = Utils.findRequiredViewAsType(source, R.id.img_pay_p4, "field 'img_pay_p4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_1, "field 'tv_phone_1' and method 'onViewClicked'");
    target.tv_phone_1 = Utils.castView(view, R.id.tv_phone_1, "field 'tv_phone_1'", TextView.class);
    phone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_2, "field 'tv_phone_2' and method 'onViewClicked'");
    target.tv_phone_2 = Utils.castView(view, R.id.tv_phone_2, "field 'tv_phone_2'", TextView.class);
    phone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // fl_contain is bound only as a field, with no listener.
    target.fl_contain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'fl_contain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AcPay2 target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.tv_price = null;
    target.tv_broadcast = null;
    target.recyclerview = null;
    target.tv_surname = null;
    target.tv_level = null;
    target.rl_wxpay = null;
    target.rl_alipay = null;
    target.tv_name_good = null;
    target.tv_explain_1 = null;
    target.tv_explain_2 = null;
    target.tv_explain_3 = null;
    target.tv_explain_4 = null;
    target.img_pay_p2 = null;
    target.img_pay_p3 = null;
    target.img_pay_p4 = null;
    target.tv_phone_1 = null;
    target.tv_phone_2 = null;
    target.fl_contain = null;

    // Removing the listeners drops the references their anonymous classes hold to the target.
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    phone1View.setOnClickListener(null);
    phone1View = null;
    phone2View.setOnClickListener(null);
    phone2View = null;
  }
}
