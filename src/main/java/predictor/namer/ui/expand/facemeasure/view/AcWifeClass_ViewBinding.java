/*
 * Binds a face-result screen's views and click handlers onto an AcWifeClass instance. The
 * constructor looks up each required view under a root view, assigns it to a package-visible field
 * on that activity, and gives seven clickable views a debouncing listener that forwards to the
 * single onViewClicked, which tells them apart by id. Those seven views are also held here so that
 * unbind can detach their listeners. unbind nulls the activity's fields and these references, and
 * it throws if called a second time.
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

public class AcWifeClass_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind and checked there to detect that bindings are already cleared.
   */
  private AcWifeClass target;

  /**
   * One entry per view that gets a click listener, kept only so that unbind can remove it later.
   */
  private View postView;
  private View maleImgView;
  private View femaleImgView;
  private View faceGetResultBtnView;
  private View backView;
  private View collectView;
  private View shareView;

  public AcWifeClass_ViewBinding(AcWifeClass target) {
    // The decor view is the root, so the lookups below search the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AcWifeClass_ViewBinding(final AcWifeClass target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description when the id is missing from
    // the layout or the view does not match the requested type.
    view = Utils.findRequiredView(source, R.id.face_measure_post, "field 'post' and method 'onViewClicked'");
    target.post = Utils.castView(view, R.id.face_measure_post, "field 'post'", Button.class);
    postView = view;
    // Ignores a repeat click that comes before the previous one has finished posting, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup-only fields: these get no listener here and are not touched again until unbind nulls
    // them.
    target.acFaceMainText = Utils.findRequiredViewAsType(source, R.id.ac_face_main_text, "field 'acFaceMainText'", ImageView.class);
    target.acFaceMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_main_title_layout, "field 'acFaceMainTitleLayout'", RelativeLayout.class);
    target.acFaceProgress = Utils.findRequiredViewAsType(source, R.id.ac_face_progress, "field 'acFaceProgress'", CustomHorizontalProgres.class);
    target.acFaceProgressTv = Utils.findRequiredViewAsType(source, R.id.ac_face_progress_tv, "field 'acFaceProgressTv'", TextView.class);
    target.faceButtonCircle = Utils.findRequiredViewAsType(source, R.id.face_button_circle, "field 'faceButtonCircle'", ImageView.class);
    target.postAnimLayout = Utils.findRequiredViewAsType(source, R.id.post_anim_layout, "field 'postAnimLayout'", FrameLayout.class);
    target.finishAnimLayout = Utils.findRequiredViewAsType(source, R.id.finish_anim_layout, "field 'finishAnimLayout'", FrameLayout.class);
    target.faceShapeLayout = Utils.findRequiredViewAsType(source, R.id.face_shape_layout, "field 'faceShapeLayout'", RelativeLayout.class);
    // maleImg and femaleImg are both fields and click sources, and they share the one
    // onViewClicked handler with every other clickable view.
    view = Utils.findRequiredView(source, R.id.male_img, "field 'maleImg' and method 'onViewClicked'");
    target.maleImg = Utils.castView(view, R.id.male_img, "field 'maleImg'", ImageView.class);
    maleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_img, "field 'femaleImg' and method 'onViewClicked'");
    target.femaleImg = Utils.castView(view, R.id.female_img, "field 'femaleImg'", ImageView.class);
    femaleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maleResult = Utils.findRequiredViewAsType(source, R.id.male_result, "field 'maleResult'", TextView.class);
    target.femaleResult = Utils.findRequiredViewAsType(source, R.id.female_result, "field 'femaleResult'", TextView.class);
    // The result button follows the same pattern of a typed field plus a forwarding listener, and
    // it is kept in faceGetResultBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.face_get_result_btn, "field 'faceGetResultBtn' and method 'onViewClicked'");
    target.faceGetResultBtn = Utils.castView(view, R.id.face_get_result_btn, "field 'faceGetResultBtn'", Button.class);
    faceGetResultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topDataLayout = Utils.findRequiredViewAsType(source, R.id.top_data_layout, "field 'topDataLayout'", LinearLayout.class);
    target.ellipseBg = Utils.findRequiredViewAsType(source, R.id.ellipse_bg, "field 'ellipseBg'", ImageView.class);
    target.wifePercent = Utils.findRequiredViewAsType(source, R.id.wife_percent, "field 'wifePercent'", TextView.class);
    target.wifeContentTv = Utils.findRequiredViewAsType(source, R.id.wife_content_tv, "field 'wifeContentTv'", TextView.class);
    target.shapeLayout = Utils.findRequiredViewAsType(source, R.id.shape_layout, "field 'shapeLayout'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.maleTvFrame = Utils.findRequiredViewAsType(source, R.id.male_tv_frame, "field 'maleTvFrame'", FrameLayout.class);
    target.femaleTvFrame = Utils.findRequiredViewAsType(source, R.id.female_tv_frame, "field 'femaleTvFrame'", FrameLayout.class);
    // Looked up without a type check, so any View subclass with this id is accepted for bg.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", LinearLayout.class);
    // Some ids end with an underscore that the field names lack, for example bottom_button_layout_
    // to bottomButtonLayout and tips_ to tips.
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout_, "field 'bottomButtonLayout'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips_, "field 'tips'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gifView'", ImageView.class);
    target.screatScrollView = Utils.findRequiredViewAsType(source, R.id.screat_scrollView, "field 'screatScrollView'", ScrollView.class);
    target.screat = Utils.findRequiredViewAsType(source, R.id.screat, "field 'screat'", TextView.class);
    target.tipman = Utils.findRequiredViewAsType(source, R.id.tipman, "field 'tipman'", TextView.class);
    target.tipwoman = Utils.findRequiredViewAsType(source, R.id.tipwoman, "field 'tipwoman'", TextView.class);
    // Back, collect and share get no activity field, only a listener and a saved reference held
    // here.
    view = Utils.findRequiredView(source, R.id.ac_face_main_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcWifeClass target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-two bound fields are nulled, including bg, which was bound as a plain View.
    target.post = null;
    target.acFaceMainText = null;
    target.acFaceMainTitleLayout = null;
    target.acFaceProgress = null;
    target.acFaceProgressTv = null;
    target.faceButtonCircle = null;
    target.postAnimLayout = null;
    target.finishAnimLayout = null;
    target.faceShapeLayout = null;
    target.maleImg = null;
    target.femaleImg = null;
    target.maleResult = null;
    target.femaleResult = null;
    target.faceGetResultBtn = null;
    target.topDataLayout = null;
    target.ellipseBg = null;
    target.wifePercent = null;
    target.wifeContentTv = null;
    target.shapeLayout = null;
    target.content = null;
    target.maleTvFrame = null;
    target.femaleTvFrame = null;
    target.bg = null;
    target.scrollView = null;
    target.child = null;
    target.bottomButtonLayout = null;
    target.tips = null;
    target.gifView = null;
    target.screatScrollView = null;
    target.screat = null;
    target.tipman = null;
    target.tipwoman = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the anonymous listener classes.
    postView.setOnClickListener(null);
    postView = null;
    maleImgView.setOnClickListener(null);
    maleImgView = null;
    femaleImgView.setOnClickListener(null);
    femaleImgView = null;
    faceGetResultBtnView.setOnClickListener(null);
    faceGetResultBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
