/*
 * Connects an AcFaceTestClass activity to its inflated layout. The constructor finds each required
 * view by id, checks its type and assigns the activity's field. Five of these views also get click
 * listeners that forward to the activity's single onViewClicked, which tells them apart by the
 * clicked view. Those five views are also held in this object, so unbind can remove their
 * listeners after it has nulled the activity's fields. Construction needs the content view to be
 * set already, and unbind may run only once.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.custom.CustomHorizontalProgres;

/**
 * Binds the views of AcFaceTestClass and routes its clicks to onViewClicked, as Butter Knife generates it.
 */
public class AcFaceTestClass_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null after unbind, which is how a repeated unbind is detected.
   */
  private AcFaceTestClass target;

  /**
   * Held only so unbind can clear the listener. The activity keeps its own typed field for the
   * same view.
   */
  private View faceGetResultBtnView;
  private View faceMarriageDateView;
  private View faceMarriageSexView;
  /**
   * The back view is bound for clicks only and has no activity field, so this is the only
   * reference to it.
   */
  private View acFaceMainBackView;
  private View faceMeasurePostView;

  public AcFaceTestClass_ViewBinding(AcFaceTestClass target) {
    // The views are found under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AcFaceTestClass_ViewBinding(final AcFaceTestClass target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. Each view is copied into its own field right after
    // the lookup, before the variable is overwritten.
    View view;
    // These plain field bindings throw when the id is absent or the view has another type. None of
    // them gets a listener.
    target.acFaceMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_main_title_layout, "field 'acFaceMainTitleLayout'", RelativeLayout.class);
    target.acFaceMainText = Utils.findRequiredViewAsType(source, R.id.ac_face_main_text, "field 'acFaceMainText'", ImageView.class);
    // The custom CustomHorizontalProgres type is checked the same way as the platform widgets.
    target.acFaceProgress = Utils.findRequiredViewAsType(source, R.id.ac_face_progress, "field 'acFaceProgress'", CustomHorizontalProgres.class);
    target.acFaceProgressTv = Utils.findRequiredViewAsType(source, R.id.ac_face_progress_tv, "field 'acFaceProgressTv'", TextView.class);
    target.faceImg = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'faceImg'", ImageView.class);
    target.faceButtonCircle = Utils.findRequiredViewAsType(source, R.id.face_button_circle, "field 'faceButtonCircle'", ImageView.class);
    target.faceAge = Utils.findRequiredViewAsType(source, R.id.face_age, "field 'faceAge'", TextView.class);
    target.faceSex = Utils.findRequiredViewAsType(source, R.id.face_sex, "field 'faceSex'", TextView.class);
    target.faceShapeLayout = Utils.findRequiredViewAsType(source, R.id.face_shape_layout, "field 'faceShapeLayout'", RelativeLayout.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.screat = Utils.findRequiredViewAsType(source, R.id.screat, "field 'screat'", TextView.class);
    target.screatScrollView = Utils.findRequiredViewAsType(source, R.id.screat_scrollView, "field 'screatScrollView'", ScrollView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_result_layout, "field 'resultLayout'", LinearLayout.class);
    target.postAnimLayout = Utils.findRequiredViewAsType(source, R.id.post_anim_layout, "field 'postAnimLayout'", FrameLayout.class);
    target.finishAnimLayout = Utils.findRequiredViewAsType(source, R.id.finish_anim_layout, "field 'finishAnimLayout'", FrameLayout.class);
    target.inputDateLayout = Utils.findRequiredViewAsType(source, R.id.inputDateLayout, "field 'inputDateLayout'", FrameLayout.class);
    // The description names both the field and the method, so a missing view's error says what
    // required it.
    view = Utils.findRequiredView(source, R.id.face_marriage_date, "field 'faceMarriageDate' and method 'onViewClicked'");
    target.faceMarriageDate = Utils.castView(view, R.id.face_marriage_date, "field 'faceMarriageDate'", TextView.class);
    faceMarriageDateView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_marriage_sex, "field 'faceMarriageSex' and method 'onViewClicked'");
    target.faceMarriageSex = Utils.castView(view, R.id.face_marriage_sex, "field 'faceMarriageSex'", TextView.class);
    faceMarriageSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the two views above, this one is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.face_get_result_btn, "field 'faceGetResultBtn' and method 'onViewClicked'");
    target.faceGetResultBtn = Utils.castView(view, R.id.face_get_result_btn, "field 'faceGetResultBtn'", Button.class);
    faceGetResultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The post button uses the same two-part pattern of field assignment followed by a listener.
    view = Utils.findRequiredView(source, R.id.face_measure_post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.face_measure_post, "field 'post'", Button.class);
    faceMeasurePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: only the listener is set and no activity field is assigned.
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
    AcFaceTestClass target = this.target;
    // Nulling target before any other work makes a second unbind fail here rather than dereference
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields are released, including the five that also have listeners.
    target.acFaceMainTitleLayout = null;
    target.acFaceMainText = null;
    target.acFaceProgress = null;
    target.acFaceProgressTv = null;
    target.faceImg = null;
    target.faceButtonCircle = null;
    target.faceAge = null;
    target.faceSex = null;
    target.faceShapeLayout = null;
    target.gifView = null;
    target.screat = null;
    target.screatScrollView = null;
    target.resultLayout = null;
    target.postAnimLayout = null;
    target.finishAnimLayout = null;
    target.inputDateLayout = null;
    target.faceMarriageDate = null;
    target.faceMarriageSex = null;
    target.faceGetResultBtn = null;
    target.post = null;

    // The listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    faceGetResultBtnView.setOnClickListener(null);
    faceGetResultBtnView = null;
    faceMarriageDateView.setOnClickListener(null);
    faceMarriageDateView = null;
    faceMarriageSexView.setOnClickListener(null);
    faceMarriageSexView = null;
    acFaceMainBackView.setOnClickListener(null);
    acFaceMainBackView = null;
    faceMeasurePostView.setOnClickListener(null);
    faceMeasurePostView = null;
  }
}
