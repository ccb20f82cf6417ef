/*
 * Binds the icon, label and clickable container of a settings row into SetupAdatper.ViewHolder,
 * and routes clicks on the container to its onViewClicked. The container is kept in itemSetupView
 * so that unbind can remove the listener set here.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class SetupAdatper$ViewHolder_ViewBinding implements Unbinder {
  private SetupAdatper.ViewHolder target;

  private View itemSetupView;

  public SetupAdatper$ViewHolder_ViewBinding(final SetupAdatper.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", TextView.class);
    // A single lookup serves both the field and the click listener; castView throws if the view is
    // not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.item_setup, "field 'itemSetup' and method 'onViewClicked'");
    target.itemSetup = Utils.castView(view, R.id.item_setup, "field 'itemSetup'", RelativeLayout.class);
    itemSetupView = view;
    // The debouncing listener passes clicks on to the holder and filters out rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetupAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSetup = null;
    target.itemSetup = null;

    // Removing the listener means the view no longer points back at the unbound holder.
    itemSetupView.setOnClickListener(null);
    itemSetupView = null;
  }
}
