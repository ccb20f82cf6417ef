/*
 * Binds ImpressionWordsDialog's RecyclerView and all-toggle TextView fields from the inflated
 * view. Clicks on that toggle and on the OK button are routed to onViewClicked, and unbind undoes
 * all of it.
 */
package predictor.namer.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class ImpressionWordsDialog_ViewBinding implements Unbinder {
  private ImpressionWordsDialog target;

  private View view7f0907f2;

  private View view7f0900f7;

  public ImpressionWordsDialog_ViewBinding(final ImpressionWordsDialog target, View source) {
    this.target = target;

    View view;
    target.rvImpression = Utils.findRequiredViewAsType(source, R.id.rv_impression, "field 'rvImpression'", RecyclerView.class);
    // The toggle is looked up once and used both as a field and as a click source. A missing or
    // wrongly typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_impression_all, "field 'tvImpressionAll' and method 'onViewClicked'");
    target.tvImpressionAll = Utils.castView(view, R.id.tv_impression_all, "field 'tvImpressionAll'", TextView.class);
    view7f0907f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local so its fields can still be cleared after this.target is nulled.
    // The null field is what makes a second unbind throw.
    ImpressionWordsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImpression = null;
    target.tvImpressionAll = null;

    view7f0907f2.setOnClickListener(null);
    view7f0907f2 = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
  }
}
