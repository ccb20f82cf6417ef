/*
 * Connects AcAgeBeautyClass's bound fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. For the back, sort, share and collect views, it attaches a debouncing listener that
 * forwards the click to onViewClicked, and it keeps each of those views so unbind can detach the
 * listener. unbind clears the fields and listeners, and it may be called only once.
 */
package predictor.namer.ui.expand.facemeasure.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.ui.expand.facemeasure.control.custom.WithScrollViewListView;

public class AcAgeBeautyClass_ViewBinding implements Unbinder {
  private AcAgeBeautyClass target;

  /**
   * Holds the back view so unbind can clear its listener. There is no field for it on the target.
   */
  private View view2131296280;

  private View view2131297898;

  private View view2131297267;

  private View view2131296599;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's content.
   */
  public AcAgeBeautyClass_ViewBinding(AcAgeBeautyClass target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcAgeBeautyClass_ViewBinding(final AcAgeBeautyClass target, View source) {
    this.target = target;

    View view;
    target.acFaceMainText = Utils.findRequiredViewAsType(source, R.id.ac_face_main_text, "field 'acFaceMainText'", ImageView.class);
    target.acFaceMainTitleLayout = Utils.findRequiredViewAsType(source, R.id.ac_face_main_title_layout, "field 'acFaceMainTitleLayout'", RelativeLayout.class);
    target.ageFaceImg = Utils.findRequiredViewAsType(source, R.id.age_face_img, "field 'ageFaceImg'", ImageView.class);
    target.ageEllipseBg = Utils.findRequiredViewAsType(source, R.id.age_ellipse_bg, "field 'ageEllipseBg'", ImageView.class);
    target.faceOneDescription = Utils.findRequiredViewAsType(source, R.id.face_one_description, "field 'faceOneDescription'", TextView.class);
    target.faceOneScore = Utils.findRequiredViewAsType(source, R.id.face_one_score, "field 'faceOneScore'", TextView.class);
    target.ageContent = Utils.findRequiredViewAsType(source, R.id.age_content, "field 'ageContent'", LinearLayout.class);
    target.ageResultBg = Utils.findRequiredViewAsType(source, R.id.age_result_bg, "field 'ageResultBg'", RelativeLayout.class);
    target.faceOneScoreDes = Utils.findRequiredViewAsType(source, R.id.face_one_score_des, "field 'faceOneScoreDes'", TextView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", ImageView.class);
    target.champImg = Utils.findRequiredViewAsType(source, R.id.champ_img, "field 'champImg'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", WithScrollViewListView.class);
    target.onePerson = Utils.findRequiredViewAsType(source, R.id.one_person, "field 'onePerson'", LinearLayout.class);
    // listTv is both a field and a click source, so it is looked up once, then cast and stored
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.list_tv, "field 'listTv' and method 'onViewClicked'");
    target.listTv = Utils.castView(view, R.id.list_tv, "field 'listTv'", TextView.class);
    view2131297267 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still pending, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", Button.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the target; only its listener is wired here.
    view = Utils.findRequiredView(source, R.id.ac_face_main_back, "method 'onViewClicked'");
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcAgeBeautyClass target = this.target;
    // A second call fails fast here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acFaceMainText = null;
    target.acFaceMainTitleLayout = null;
    target.ageFaceImg = null;
    target.ageEllipseBg = null;
    target.faceOneDescription = null;
    target.faceOneScore = null;
    target.ageContent = null;
    target.ageResultBg = null;
    target.faceOneScoreDes = null;
    target.resultTitle = null;
    target.champImg = null;
    target.listView = null;
    target.onePerson = null;
    target.listTv = null;
    target.scrollView = null;
    target.share = null;
    target.collect = null;

    // Listeners are removed as well as references so the views no longer call into a finished
    // activity.
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
