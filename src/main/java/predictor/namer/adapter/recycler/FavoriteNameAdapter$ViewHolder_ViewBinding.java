/*
 * Binds the views of one favorite-name cell to FavoriteNameAdapter.ViewHolder fields by id and
 * routes taps on the cell's root frame to the holder's onViewClick. unbind nulls the fields,
 * detaches that listener and makes any later unbind throw.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class FavoriteNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteNameAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0901eb;

  public FavoriteNameAdapter$ViewHolder_ViewBinding(final FavoriteNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.viewRedAdd = Utils.findRequiredView(source, R.id.view_red_add, "field 'viewRedAdd'");
    target.tvFavoriteName = Utils.findRequiredViewAsType(source, R.id.tv_favorite_name, "field 'tvFavoriteName'", TextView.class);
    target.igvSine = Utils.findRequiredViewAsType(source, R.id.igv_since, "field 'igvSine'", ImageView.class);
    target.imgVote = Utils.findRequiredViewAsType(source, R.id.igv_vote, "field 'imgVote'", ImageView.class);
    // One lookup serves both the item field and the click handler; castView then checks that the
    // view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.favorite_fullname_itemview, "field 'item' and method 'onViewClick'");
    target.item = Utils.castView(view, R.id.favorite_fullname_itemview, "field 'item'", FrameLayout.class);
    view7f0901eb = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled, so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRedAdd = null;
    target.tvFavoriteName = null;
    target.igvSine = null;
    target.imgVote = null;
    target.item = null;

    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
  }
}
