/*
 * Connects an AcChooseClass activity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's field and sends clicks on three views to the
 * activity's onViewClicked. unbind reverses all of this. The three clickable views are also held
 * here, so their listeners can be removed even after the activity's fields are cleared. The
 * constructor must run after the activity's content view is set, and unbind may run only once.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

/**
 * Binds the views of AcChooseClass and routes its clicks to onViewClicked, as Butter Knife generates it.
 */
public class AcChooseClass_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run. Null is how a second unbind call is detected.
   */
  private AcChooseClass target;

  /**
   * Kept only so unbind can detach the listener. The back view has no field on the activity, so
   * this is its only reference here.
   */
  private View acFaceMainBackView;
  private View faceMeasurePostView;
  private View viewEmptyView;

  public AcChooseClass_ViewBinding(AcChooseClass target) {
    // The lookup goes through the window's decor view, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public AcChooseClass_ViewBinding(final AcChooseClass target, View source) {
    this.target = target;

    View view;
    target.acFaceMainText = Utils.findRequiredViewAsType(source, R.id.ac_face_main_text, "field 'acFaceMainText'", ImageView.class);
    target.acFaceMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_main_title_layout, "field 'acFaceMainTitleLayout'", RelativeLayout.class);
    target.bottomBg = Utils.findRequiredViewAsType(source, R.id.bottomBg, "field 'bottomBg'", ImageView.class);
    target.chooseMedia = Utils.findRequiredViewAsType(source, R.id.choose_media, "field 'chooseMedia'", Button.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.face_measure_post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.face_measure_post, "field 'post'", Button.class);
    faceMeasurePostView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceMeasureTopBg = Utils.findRequiredViewAsType(source, R.id.face_measure_top_bg, "field 'faceMeasureTopBg'", RelativeLayout.class);
    target.faceMeasureTopImg = Utils.findRequiredViewAsType(source, R.id.face_measure_top_img, "field 'faceMeasureTopImg'", ImageView.class);
    target.faceMeasureTopLayout = Utils.findRequiredViewAsType(source, R.id.face_measure_top_layout, "field 'faceMeasureTopLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onViewClicked'");
    target.viewEmpty = Utils.castView(view, R.id.view_empty, "field 'viewEmpty'", View.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a method binding only, so no activity field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.ac_face_main_back, "method 'onViewClicked'");
    acFaceMainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcChooseClass target = this.target;
    // Clearing target first makes any later call take this throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acFaceMainText = null;
    target.acFaceMainTitleLayout = null;
    target.bottomBg = null;
    target.chooseMedia = null;
    target.post = null;
    target.faceMeasureTopBg = null;
    target.faceMeasureTopImg = null;
    target.faceMeasureTopLayout = null;
    target.viewEmpty = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    acFaceMainBackView.setOnClickListener(null);
    acFaceMainBackView = null;
    faceMeasurePostView.setOnClickListener(null);
    faceMeasurePostView = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
