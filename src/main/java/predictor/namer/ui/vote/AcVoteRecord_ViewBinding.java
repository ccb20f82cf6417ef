/*
 * Fills the activity's toolbar title, toolbar and record list fields by looking up their ids in a
 * view tree, and clears them again on unbind.
 */
package predictor.namer.ui.vote;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;

public class AcVoteRecord_ViewBinding implements Unbinder {
  private AcVoteRecord target;

  public AcVoteRecord_ViewBinding(AcVoteRecord target) {
    // Uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public AcVoteRecord_ViewBinding(AcVoteRecord target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws rather than leaving
    // the field null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvVoteRecord = Utils.findRequiredViewAsType(source, R.id.rv_vote_record, "field 'rvVoteRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcVoteRecord target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvVoteRecord = null;
  }
}
