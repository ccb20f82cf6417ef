/*
 * Links a MyVoteAdapter.ViewHolder to its row views for ButterKnife. The constructor finds the two
 * text views and the row layout inside the item view, stores them in the holder's fields and
 * routes row clicks to the holder's onViewClick. unbind undoes this by clearing those fields and
 * the click listener, and it may run only once per binding.
 */
package predictor.namer.adapter.recycler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class MyVoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyVoteAdapter.ViewHolder target;

  private View rlItemMyVoteView;

  @UiThread
  public MyVoteAdapter$ViewHolder_ViewBinding(final MyVoteAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, and for the row also the method, in the error raised when a
    // required view is missing.
    target.tvVoteFullname = Utils.findRequiredViewAsType(source, R.id.tv_vote_fullname, "field 'tvVoteFullname'", TextView.class);
    target.tvVoteTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_time, "field 'tvVoteTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_my_vote, "field 'rlItemMyVote' and method 'onViewClick'");
    target.rlItemMyVote = Utils.castView(view, R.id.rl_item_my_vote, "field 'rlItemMyVote'", RelativeLayout.class);
    // The raw view is kept so that unbind can still remove the listener after the holder's field
    // has been cleared.
    rlItemMyVoteView = view;
    // DebouncingOnClickListener drops repeat clicks that come too close together, then passes the
    // clicked view to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoteAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoteFullname = null;
    target.tvVoteTime = null;
    target.rlItemMyVote = null;

    rlItemMyVoteView.setOnClickListener(null);
    rlItemMyVoteView = null;
  }
}
