/*
 * Connects a GetSimilarNamesDialog to its inflated views: the cancel and OK buttons both forward
 * clicks to the dialog's onViewClicked, and unbind detaches them again.
 */
package predictor.namer.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class GetSimilarNamesDialog_ViewBinding implements Unbinder {
  private GetSimilarNamesDialog target;

  private View view7f0900dd;

  private View view7f0900f7;

  public GetSimilarNamesDialog_ViewBinding(GetSimilarNamesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f0900dd = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // main thread has finished with the current one. A quick double tap therefore runs
    // onViewClicked once.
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
    // A second unbind throws because target is cleared on the first. Removing the listeners stops
    // the views from holding the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
  }
}
