/*
 * Binds fifteen views of an AcFateTimeResult screen into the activity's fields and later clears
 * them. The one-argument constructor searches from the window's decor view, so the lookups only
 * succeed once the activity's content view has been set. The two-argument form accepts any root,
 * so the same lookups can run against another view tree. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws and names the field when the id is absent or the view
 * has a different type.
 */
package predictor.namer.ui.expand.fate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.RatingBar;

public class AcFateTimeResult_ViewBinding implements Unbinder {
  private AcFateTimeResult target;

  public AcFateTimeResult_ViewBinding(AcFateTimeResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcFateTimeResult_ViewBinding(AcFateTimeResult target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each text and rating id must exist in the layout; ll_more is required here as well, even
    // though initViews may hide it later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
    target.tv_career = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tv_career'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rb_character = Utils.findRequiredViewAsType(source, R.id.rb_character, "field 'rb_character'", RatingBar.class);
    target.rb_money = Utils.findRequiredViewAsType(source, R.id.rb_money, "field 'rb_money'", RatingBar.class);
    target.rb_love = Utils.findRequiredViewAsType(source, R.id.rb_love, "field 'rb_love'", RatingBar.class);
    target.rb_career = Utils.findRequiredViewAsType(source, R.id.rb_career, "field 'rb_career'", RatingBar.class);
    target.rb_position = Utils.findRequiredViewAsType(source, R.id.rb_position, "field 'rb_position'", RatingBar.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AcFateTimeResult target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still
    // referenced; any later use of them sees null.
    target.ivTitle = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tv_character = null;
    target.tv_money = null;
    target.tv_love = null;
    target.tv_career = null;
    target.tv_position = null;
    target.tv_more = null;
    target.rb_character = null;
    target.rb_money = null;
    target.rb_love = null;
    target.rb_career = null;
    target.rb_position = null;
    target.ll_more = null;
  }
}
