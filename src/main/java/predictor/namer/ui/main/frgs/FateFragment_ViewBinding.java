/*
 * Connects FateFragment to its layout. The constructor looks up each required view by id in
 * source, casts it to the field's type and assigns it directly to the fragment's fields. It also
 * installs listeners that forward right-button clicks to onViewCliced and item clicks from all
 * four grids to the shared onItemClick. The views that carry listeners are kept in fields so
 * unbind can detach them. unbind also nulls the fragment's fields and drops the target reference,
 * which makes a second call fail.
 */
package predictor.namer.ui.main.frgs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

public class FateFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have been
   * released.
   */
  private FateFragment target;

  /**
   * Each of these fields holds a view that got a listener, so unbind can remove that listener
   * later.
   */
  private View rightBtnView;
  private View adverGridView;
  private View webGridOneView;
  private View webGridTwoView;
  private View toolGridView;

  /**
   * A missing id in source makes the lookup fail with a message quoting the given description
   * string. The layout must therefore contain every view listed here.
   */
  public FateFragment_ViewBinding(final FateFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_btn, "field 'tvRbt' and method 'onViewCliced'");
    target.tvRbt = Utils.castView(view, R.id.toolbar_right_btn, "field 'tvRbt'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap opens settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
    // All four grids forward to the same onItemClick, passing the grid itself as p0 so the
    // fragment can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.adverGrid, "field 'adverGrid' and method 'onItemClick'");
    target.adverGrid = Utils.castView(view, R.id.adverGrid, "field 'adverGrid'", GridView.class);
    adverGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.webGridOne, "field 'webGridOne' and method 'onItemClick'");
    target.webGridOne = Utils.castView(view, R.id.webGridOne, "field 'webGridOne'", GridView.class);
    webGridOneView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.webGridTwo, "field 'webGridTwo' and method 'onItemClick'");
    target.webGridTwo = Utils.castView(view, R.id.webGridTwo, "field 'webGridTwo'", GridView.class);
    webGridTwoView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolGrid, "field 'toolGrid' and method 'onItemClick'");
    target.toolGrid = Utils.castView(view, R.id.toolGrid, "field 'toolGrid'", GridView.class);
    toolGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.hitFroGoogle = Utils.findRequiredViewAsType(source, R.id.hint_for_google, "field 'hitFroGoogle'", RelativeLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_img_title, "field 'imgTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    FateFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRbt = null;
    target.adverGrid = null;
    target.webGridOne = null;
    target.webGridTwo = null;
    target.toolGrid = null;
    target.hitFroGoogle = null;
    target.imgTitle = null;

    // Listeners are removed through the views kept by the constructor, since the fragment's own
    // fields were nulled just above.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ((AdapterView<?>) adverGridView).setOnItemClickListener(null);
    adverGridView = null;
    ((AdapterView<?>) webGridOneView).setOnItemClickListener(null);
    webGridOneView = null;
    ((AdapterView<?>) webGridTwoView).setOnItemClickListener(null);
    webGridTwoView = null;
    ((AdapterView<?>) toolGridView).setOnItemClickListener(null);
    toolGridView = null;
  }
}
