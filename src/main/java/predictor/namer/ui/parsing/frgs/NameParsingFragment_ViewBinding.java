/*
 * Connects NameParsingFragment's 18 view fields to an inflated layout and sends clicks on the
 * similar-name row to the fragment's onViewClick. The constructor fills the fields and keeps the
 * clickable row in rlSimilarNameClickView. unbind first nulls the fields, then removes the row's
 * listener through that kept reference. target is cleared on the first unbind, so a second call
 * throws.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.SixStarsView;

public class NameParsingFragment_ViewBinding implements Unbinder {
  private NameParsingFragment target;

  /**
   * Kept separately from the fragment's field so that unbind can still remove the click listener
   * after target.rlSimilarName has been set to null.
   */
  private View rlSimilarNameClickView;

  /**
   * target is final because the anonymous listener below captures it. The listener calls the
   * fragment directly rather than through this.target, so it keeps working, and keeps the fragment
   * reachable from the view, until unbind removes it.
   */
  public NameParsingFragment_ViewBinding(final NameParsingFragment target, View source) {
    this.target = target;

    target.sixStarsView = Utils.findRequiredViewAsType(source, R.id.sixstarsview, "field 'sixStarsView'", SixStarsView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstNameExplain = Utils.findRequiredViewAsType(source, R.id.tv_first_name_explain, "field 'tvFirstNameExplain'", TextView.class);
    target.tvSecondNameExplain = Utils.findRequiredViewAsType(source, R.id.tv_second_name_explain, "field 'tvSecondNameExplain'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.llSecondName = Utils.findRequiredViewAsType(source, R.id.ll_second_name, "field 'llSecondName'", LinearLayout.class);
    target.rvImpression = Utils.findRequiredViewAsType(source, R.id.rv_impression, "field 'rvImpression'", RecyclerView.class);
    target.rvWordInfo = Utils.findRequiredViewAsType(source, R.id.rv_word_info, "field 'rvWordInfo'", RecyclerView.class);
    target.rvDialect = Utils.findRequiredViewAsType(source, R.id.rv_dialect, "field 'rvDialect'", RecyclerView.class);
    target.tvFirstNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_first_name_pinyin, "field 'tvFirstNamePinyin'", TextView.class);
    target.tvFirstNameBihua = Utils.findRequiredViewAsType(source, R.id.tv_first_name_bihua, "field 'tvFirstNameBihua'", TextView.class);
    target.tvSecondNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_second_name_pinyin, "field 'tvSecondNamePinyin'", TextView.class);
    target.tvSecondNameBihua = Utils.findRequiredViewAsType(source, R.id.tv_second_name_bihua, "field 'tvSecondNameBihua'", TextView.class);
    target.imgPayButton = Utils.findRequiredViewAsType(source, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
    target.rccvSimilarName = Utils.findRequiredViewAsType(source, R.id.rccv_similar_name, "field 'rccvSimilarName'", RecyclerView.class);
    // Looked up as a plain View first because the same view is both a typed field and the click
    // source. The description names both uses, so the error message for a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.rl_similar_name, "field 'rlSimilarName' and method 'onViewClick'");
    // castView throws IllegalStateException if the view found under this id is not a
    // RelativeLayout.
    target.rlSimilarName = Utils.castView(view, R.id.rl_similar_name, "field 'rlSimilarName'", RelativeLayout.class);
    rlSimilarNameClickView = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, and sets
    // the flag again through a message posted to the main thread. A burst of taps before that
    // message runs therefore triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'tvLoadingName'", TextView.class);
    target.llSimilarTitle = Utils.findRequiredViewAsType(source, R.id.ll_similar_title, "field 'llSimilarTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameParsingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sixStarsView = null;
    target.tvFirstName = null;
    target.tvFirstNameExplain = null;
    target.tvSecondNameExplain = null;
    target.tvSecondName = null;
    target.llSecondName = null;
    target.rvImpression = null;
    target.rvWordInfo = null;
    target.rvDialect = null;
    target.tvFirstNamePinyin = null;
    target.tvFirstNameBihua = null;
    target.tvSecondNamePinyin = null;
    target.tvSecondNameBihua = null;
    target.imgPayButton = null;
    target.rccvSimilarName = null;
    target.rlSimilarName = null;
    target.tvLoadingName = null;
    target.llSimilarTitle = null;

    // Removing the listener breaks the reference from the view to the fragment held by the
    // anonymous class above.
    rlSimilarNameClickView.setOnClickListener(null);
    rlSimilarNameClickView = null;
  }
}
