/*
 * Wires YinLvFragment's views from its inflated layout. Seventeen display-only fields are looked
 * up and typed. Fifteen more views are both stored in fields and given a debounced listener that
 * forwards every tap to the single onViewClicked(View). Each clickable view is also kept in a
 * private field of this binder, because unbind must reach the view itself to remove its listener
 * after the fragment's fields are nulled. Construct one binder per inflated view and call unbind
 * once.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;

/**
 * Set only between construction and unbind; a null target is how unbind detects a repeated call.
 */
public class YinLvFragment_ViewBinding implements Unbinder {
  private YinLvFragment target;

  /**
   * The play and favourite icons, kept so unbind can detach their listeners; while bound, each is
   * the same object as ivPlay or igvFavorite.
   */
  private View igvPlayView;
  private View igvFavoriteView;
  /**
   * Seven dialect rows, each paired below with an image view for the same dialect; rows and images
   * all forward to onViewClicked, so the fragment tells them apart only by view id.
   */
  private View rlShanghaineseView;
  private View rlSuzhouDialectView;
  private View rlWuxiDialectView;
  private View rlMinnanLanguageView;
  private View rlChaoshanLanguageView;
  private View rlHakkaDialectView;
  private View rlCantoneseView;
  /**
   * The seven dialect images, held so their listeners can be removed just like the rows'
   * listeners.
   */
  private View imgShanghaineseView;
  private View imgSuzhouDialectView;
  private View imgWuxiDialectView;
  private View imgMinnanLanguageView;
  private View imgChaoshanLanguageView;
  private View imgHakkaDialectView;
  private View imgCantoneseView;

  /**
   * Every lookup throws if the id is missing or the view has another type, so the layout must
   * contain all thirty-two ids; the first failure stops binding, and fields assigned before it
   * stay set.
   */
  public YinLvFragment_ViewBinding(final YinLvFragment target, View source) {
    this.target = target;

    View view;
    // Plain field bindings; the quoted description is used only in the exception message when the
    // view is absent.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvXingPinyin = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin, "field 'tvXingPinyin'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvXingPinyinBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin_backup, "field 'tvXingPinyinBackup'", TextView.class);
    target.tvXingBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_backup, "field 'tvXingBackup'", TextView.class);
    target.tvSecondNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_second_name_pinyin, "field 'tvSecondNamePinyin'", TextView.class);
    target.tvFirstNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_first_name_pinyin, "field 'tvFirstNamePinyin'", TextView.class);
    target.tvXingLabel = Utils.findRequiredViewAsType(source, R.id.tv_xing_label, "field 'tvXingLabel'", TextView.class);
    target.tvFristNameWx = Utils.findRequiredViewAsType(source, R.id.tv_frist_name_wx, "field 'tvFristNameWx'", TextView.class);
    target.tvSecondNameWx = Utils.findRequiredViewAsType(source, R.id.tv_second_name_wx, "field 'tvSecondNameWx'", TextView.class);
    target.rvWordInfo = Utils.findRequiredViewAsType(source, R.id.rv_word_info, "field 'rvWordInfo'", RecyclerView.class);
    target.tvYlAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_yl_analysis, "field 'tvYlAnalysis'", TextView.class);
    target.tvBihuaAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_bihua_analysis, "field 'tvBihuaAnalysis'", TextView.class);
    target.tvSpzAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_spz_analysis, "field 'tvSpzAnalysis'", TextView.class);
    // Typed as FrameLayout, so changing the layout to another container type fails here at bind
    // time.
    target.every_container = Utils.findRequiredViewAsType(source, R.id.every_container, "field 'every_container'", FrameLayout.class);
    // Views that are both fields and click targets are found once as a plain View, then castView
    // checks the type; that same object gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.igv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.igv_play, "field 'ivPlay'", ImageView.class);
    igvPlayView = view;
    // ButterKnife's debouncing ignores a tap while an earlier tap on any debounced view is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked has to branch on its id to handle all fifteen
        // sources.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_favorite, "field 'igvFavorite' and method 'onViewClicked'");
    target.igvFavorite = Utils.castView(view, R.id.igv_favorite, "field 'igvFavorite'", ImageView.class);
    igvFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialect rows are typed RelativeLayout, so a layout that turns a row into another
    // container fails at the cast.
    view = Utils.findRequiredView(source, R.id.rl_shanghainese, "field 'rllShanghainese' and method 'onViewClicked'");
    target.rllShanghainese = Utils.castView(view, R.id.rl_shanghainese, "field 'rllShanghainese'", RelativeLayout.class);
    rlShanghaineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every dialect row, this listener forwards the view and not a dialect value, so the
    // fragment maps the id to its dialect.
    view = Utils.findRequiredView(source, R.id.rl_suzhou_dialect, "field 'rllSuzhouDialect' and method 'onViewClicked'");
    target.rllSuzhouDialect = Utils.castView(view, R.id.rl_suzhou_dialect, "field 'rllSuzhouDialect'", RelativeLayout.class);
    rlSuzhouDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuxi_dialect, "field 'rllWuxiDialect' and method 'onViewClicked'");
    target.rllWuxiDialect = Utils.castView(view, R.id.rl_wuxi_dialect, "field 'rllWuxiDialect'", RelativeLayout.class);
    rlWuxiDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field uses the prefix rll and the binder's holder uses rl, but both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.rl_minnan_language, "field 'rllMinnanLanguage' and method 'onViewClicked'");
    target.rllMinnanLanguage = Utils.castView(view, R.id.rl_minnan_language, "field 'rllMinnanLanguage'", RelativeLayout.class);
    rlMinnanLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chaoshan_language, "field 'rllChaoshanLanguage' and method 'onViewClicked'");
    target.rllChaoshanLanguage = Utils.castView(view, R.id.rl_chaoshan_language, "field 'rllChaoshanLanguage'", RelativeLayout.class);
    rlChaoshanLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row gets its own listener instance, although every instance makes the same call.
    view = Utils.findRequiredView(source, R.id.rl_hakka_dialect, "field 'rllHakkaDialect' and method 'onViewClicked'");
    target.rllHakkaDialect = Utils.castView(view, R.id.rl_hakka_dialect, "field 'rllHakkaDialect'", RelativeLayout.class);
    rlHakkaDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cantonese, "field 'rllCantonese' and method 'onViewClicked'");
    target.rllCantonese = Utils.castView(view, R.id.rl_cantonese, "field 'rllCantonese'", RelativeLayout.class);
    rlCantoneseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialect images follow in the same order as the rows; a tap here reaches onViewClicked
    // with the image's id, not the row's, so handling keyed on the row id alone does not catch it.
    view = Utils.findRequiredView(source, R.id.img_shanghainese, "field 'imgShanghainese' and method 'onViewClicked'");
    target.imgShanghainese = Utils.castView(view, R.id.img_shanghainese, "field 'imgShanghainese'", ImageView.class);
    imgShanghaineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_suzhou_dialect, "field 'imgSuzhouDialect' and method 'onViewClicked'");
    target.imgSuzhouDialect = Utils.castView(view, R.id.img_suzhou_dialect, "field 'imgSuzhouDialect'", ImageView.class);
    imgSuzhouDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wuxi_dialect, "field 'imgWuxiDialect' and method 'onViewClicked'");
    target.imgWuxiDialect = Utils.castView(view, R.id.img_wuxi_dialect, "field 'imgWuxiDialect'", ImageView.class);
    imgWuxiDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minnan_language, "field 'imgMinnanLanguage' and method 'onViewClicked'");
    target.imgMinnanLanguage = Utils.castView(view, R.id.img_minnan_language, "field 'imgMinnanLanguage'", ImageView.class);
    imgMinnanLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chaoshan_language, "field 'imgChaoshanLanguage' and method 'onViewClicked'");
    target.imgChaoshanLanguage = Utils.castView(view, R.id.img_chaoshan_language, "field 'imgChaoshanLanguage'", ImageView.class);
    imgChaoshanLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hakka_dialect, "field 'imgHakkaDialect' and method 'onViewClicked'");
    target.imgHakkaDialect = Utils.castView(view, R.id.img_hakka_dialect, "field 'imgHakkaDialect'", ImageView.class);
    imgHakkaDialectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding; only once it completes are all fifteen listeners in place.
    view = Utils.findRequiredView(source, R.id.img_cantonese, "field 'imgCantonese' and method 'onViewClicked'");
    target.imgCantonese = Utils.castView(view, R.id.img_cantonese, "field 'imgCantonese'", ImageView.class);
    imgCantoneseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then removes each stored view's listener and drops the
   * binder's own references.
   */
  @Override
  public void unbind() {
    YinLvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder lets go of the fragment even though the fragment itself may
    // live on.
    this.target = null;

    // Every field set in the constructor is nulled here, the fifteen click fields included; a
    // field added to the constructor must be added here too, or the fragment keeps the old view.
    target.tvScore = null;
    target.tvXingPinyin = null;
    target.tvXing = null;
    target.tvFristName = null;
    target.tvSecondName = null;
    target.tvXingPinyinBackup = null;
    target.tvXingBackup = null;
    target.tvSecondNamePinyin = null;
    target.tvFirstNamePinyin = null;
    target.tvXingLabel = null;
    target.tvFristNameWx = null;
    target.tvSecondNameWx = null;
    target.rvWordInfo = null;
    target.tvYlAnalysis = null;
    target.tvBihuaAnalysis = null;
    target.tvSpzAnalysis = null;
    target.igvFavorite = null;
    target.ivPlay = null;
    target.rllShanghainese = null;
    target.rllSuzhouDialect = null;
    target.rllWuxiDialect = null;
    target.rllMinnanLanguage = null;
    target.rllChaoshanLanguage = null;
    target.rllHakkaDialect = null;
    target.rllCantonese = null;
    target.imgShanghainese = null;
    target.imgSuzhouDialect = null;
    target.imgWuxiDialect = null;
    target.imgMinnanLanguage = null;
    target.imgChaoshanLanguage = null;
    target.imgHakkaDialect = null;
    target.imgCantonese = null;
    target.every_container = null;

    // Each anonymous listener captured target, so detaching them stops the views from keeping the
    // fragment reachable.
    igvPlayView.setOnClickListener(null);
    igvPlayView = null;
    igvFavoriteView.setOnClickListener(null);
    igvFavoriteView = null;
    rlShanghaineseView.setOnClickListener(null);
    rlShanghaineseView = null;
    rlSuzhouDialectView.setOnClickListener(null);
    rlSuzhouDialectView = null;
    rlWuxiDialectView.setOnClickListener(null);
    rlWuxiDialectView = null;
    rlMinnanLanguageView.setOnClickListener(null);
    rlMinnanLanguageView = null;
    rlChaoshanLanguageView.setOnClickListener(null);
    rlChaoshanLanguageView = null;
    rlHakkaDialectView.setOnClickListener(null);
    rlHakkaDialectView = null;
    rlCantoneseView.setOnClickListener(null);
    rlCantoneseView = null;
    imgShanghaineseView.setOnClickListener(null);
    imgShanghaineseView = null;
    imgSuzhouDialectView.setOnClickListener(null);
    imgSuzhouDialectView = null;
    imgWuxiDialectView.setOnClickListener(null);
    imgWuxiDialectView = null;
    imgMinnanLanguageView.setOnClickListener(null);
    imgMinnanLanguageView = null;
    imgChaoshanLanguageView.setOnClickListener(null);
    imgChaoshanLanguageView = null;
    imgHakkaDialectView.setOnClickListener(null);
    imgHakkaDialectView = null;
    imgCantoneseView.setOnClickListener(null);
    imgCantoneseView = null;
  }
}
