/*
 * Binds the crop screen's views and click handlers onto an AcPictureCutClass instance, the role
 * ButterKnife.bind in that activity's onCreate relies on. The constructor looks up each required
 * view under a root view and stores it in the activity's package-visible fields. It gives every
 * clickable view a debouncing listener that forwards to onViewClicked, which tells the views apart
 * by id. It keeps those clickable views in its own fields so that unbind can detach their
 * listeners and null everything, and a second unbind throws.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.custom.SeniorCropImageView;

public class AcPictureCutClass_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then serves as the marker that bindings were already cleared.
   */
  private AcPictureCutClass target;

  /**
   * Kept only so that unbind can remove the click listener from each view; none of these are read
   * elsewhere.
   */
  private View rb916View;
  private View rb34View;
  private View rb11View;
  private View rb43View;
  private View rb169View;
  private View rotationView;
  private View horizontalView;
  private View verticalView;
  private View cancelView;
  private View saveView;

  public AcPictureCutClass_ViewBinding(AcPictureCutClass target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AcPictureCutClass_ViewBinding(final AcPictureCutClass target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // error message includes the quoted field description.
    target.myCrop = Utils.findRequiredViewAsType(source, R.id.my_crop, "field 'myCrop'", SeniorCropImageView.class);
    // Each radio button is both a field and a click source, so the same view is cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rb_916, "field 'rb916' and method 'onViewClicked'");
    target.rb916 = Utils.castView(view, R.id.rb_916, "field 'rb916'", RadioButton.class);
    rb916View = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished posting, so double taps do not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_34, "field 'rb34' and method 'onViewClicked'");
    target.rb34 = Utils.castView(view, R.id.rb_34, "field 'rb34'", RadioButton.class);
    rb34View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_11, "field 'rb11' and method 'onViewClicked'");
    target.rb11 = Utils.castView(view, R.id.rb_11, "field 'rb11'", RadioButton.class);
    rb11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_43, "field 'rb43' and method 'onViewClicked'");
    target.rb43 = Utils.castView(view, R.id.rb_43, "field 'rb43'", RadioButton.class);
    rb43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_169, "field 'rb169' and method 'onViewClicked'");
    target.rb169 = Utils.castView(view, R.id.rb_169, "field 'rb169'", RadioButton.class);
    rb169View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a LinearLayout with no listener; the activity only toggles its visibility.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", LinearLayout.class);
    target.img_oval = Utils.findRequiredViewAsType(source, R.id.img_oval, "field 'img_oval'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The five action buttons get no activity field, only a listener and a saved reference here.
    view = Utils.findRequiredView(source, R.id.button_rotation, "method 'onViewClicked'");
    rotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_horizontal, "method 'onViewClicked'");
    horizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_vertical, "method 'onViewClicked'");
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_cut_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_cut_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcPictureCutClass target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call fails here
    // instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the views after unbinding.
    target.myCrop = null;
    target.rb916 = null;
    target.rb34 = null;
    target.rb11 = null;
    target.rb43 = null;
    target.rb169 = null;
    target.rg = null;
    target.img_oval = null;
    target.tv_tips = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listeners.
    rb916View.setOnClickListener(null);
    rb916View = null;
    rb34View.setOnClickListener(null);
    rb34View = null;
    rb11View.setOnClickListener(null);
    rb11View = null;
    rb43View.setOnClickListener(null);
    rb43View = null;
    rb169View.setOnClickListener(null);
    rb169View = null;
    rotationView.setOnClickListener(null);
    rotationView = null;
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
