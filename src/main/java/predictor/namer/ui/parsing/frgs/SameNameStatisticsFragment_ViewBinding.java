/*
 * Connects SameNameStatisticsFragment's 21 view fields to an inflated layout and sends clicks from
 * twelve views to the fragment's single onViewClick, which receives the clicked view. Eleven of
 * those views, the rbtn_ ids and igv_play, are looked up only for their clicks and are never
 * stored in the fragment; igvFavorite is both a field and a click source. Each clickable view is
 * kept in a private field of this class so that unbind can remove its listener after clearing the
 * fragment's fields. target is set once in the constructor and cleared by the first unbind, and a
 * second unbind throws.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import predictor.namer.R;
import predictor.namer.widget.MapLineView;

public class SameNameStatisticsFragment_ViewBinding implements Unbinder {
  private SameNameStatisticsFragment target;

  /**
   * One reference per view that has a listener. These are unbind's only link to those views, since
   * eleven of them have no matching field in the fragment.
   */
  private View igvFavoriteClickView;
  private View rbtnSexView;
  private View rbtnWealthView;
  private View rbtnStudyView;
  private View rbtnFriendlyView;
  private View rbtnBeautyView;
  private View rbtnZodiacView;
  private View rbtnStarView;
  private View rbtnCharacterView;
  private View rbtnIndustryView;
  private View rbtnYearsView;
  private View igvPlayView;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field or method, and the fields and listeners set
   * before that point stay in place.
   */
  public SameNameStatisticsFragment_ViewBinding(final SameNameStatisticsFragment target,
      View source) {
    this.target = target;

    target.tvXingPinyinBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin_backup, "field 'tvXingPinyinBackup'", TextView.class);
    target.tvXingPinyin = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin, "field 'tvXingPinyin'", TextView.class);
    target.tvFirstNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_first_name_pinyin, "field 'tvFirstNamePinyin'", TextView.class);
    target.tvSecondNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_second_name_pinyin, "field 'tvSecondNamePinyin'", TextView.class);
    target.tvXingBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_backup, "field 'tvXingBackup'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvXingLabel = Utils.findRequiredViewAsType(source, R.id.tv_xing_label, "field 'tvXingLabel'", TextView.class);
    target.tvFristNameWx = Utils.findRequiredViewAsType(source, R.id.tv_frist_name_wx, "field 'tvFristNameWx'", TextView.class);
    target.tvSecondNameWx = Utils.findRequiredViewAsType(source, R.id.tv_second_name_wx, "field 'tvSecondNameWx'", TextView.class);
    target.tvSameNameChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_same_name_chart_title, "field 'tvSameNameChartTitle'", TextView.class);
    target.tvPieChartIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_pie_chart_introduce, "field 'tvPieChartIntroduce'", TextView.class);
    target.tvMapLvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_lv_top_title, "field 'tvMapLvTopTitle'", TextView.class);
    // mPieChart is bound from the piechart_wealth_ratio id, the same id BigDataFragment uses for
    // its gender pie chart field.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart_wealth_ratio, "field 'mPieChart'", PieChart.class);
    target.mapLvTop = Utils.findRequiredViewAsType(source, R.id.map_lv_top_five, "field 'mapLvTop'", MapLineView.class);
    target.mapLvProvinceTop = Utils.findRequiredViewAsType(source, R.id.map_lv_province, "field 'mapLvProvinceTop'", MapLineView.class);
    target.mapCover = Utils.findRequiredViewAsType(source, R.id.map_cover, "field 'mapCover'", FrameLayout.class);
    // tvCover receives a FrameLayout, so it is a container rather than a text view.
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.textview_cover, "field 'tvCover'", FrameLayout.class);
    // Found as a plain View so it can be cast for the field and also given a listener. The
    // description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.igv_favorite, "field 'igvFavorite' and method 'onViewClick'");
    target.igvFavorite = Utils.castView(view, R.id.igv_favorite, "field 'igvFavorite'", ImageView.class);
    igvFavoriteClickView = view;
    // The listener calls the captured final target rather than this.target, so it reaches the
    // fragment for as long as it stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.every_container = Utils.findRequiredViewAsType(source, R.id.every_container, "field 'every_container'", FrameLayout.class);
    // The local view is reused for each of the following lookups. Only the per-view field assigned
    // right after each lookup keeps that view for unbind.
    view = Utils.findRequiredView(source, R.id.rbtn_sex, "method 'onViewClick'");
    rbtnSexView = view;
    // All twelve listeners call the same onViewClick and pass the clicked view, so the fragment
    // must tell them apart by that view. DebouncingOnClickListener shares one enabled flag across
    // instances, so a tap on one button also ignores taps on the others until the re-enable
    // message runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_wealth, "method 'onViewClick'");
    rbtnWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_study, "method 'onViewClick'");
    rbtnStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_friendly, "method 'onViewClick'");
    rbtnFriendlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_beauty, "method 'onViewClick'");
    rbtnBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_zodiac, "method 'onViewClick'");
    rbtnZodiacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_star, "method 'onViewClick'");
    rbtnStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_character, "method 'onViewClick'");
    rbtnCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_industry, "method 'onViewClick'");
    rbtnIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_years, "method 'onViewClick'");
    rbtnYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like the rbtn_ ids, igv_play is click-only: the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.igv_play, "method 'onViewClick'");
    igvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SameNameStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 21 fragment fields. The eleven click-only views have no fragment field and are
    // handled only through the listener references below.
    target.tvXingPinyinBackup = null;
    target.tvXingPinyin = null;
    target.tvFirstNamePinyin = null;
    target.tvSecondNamePinyin = null;
    target.tvXingBackup = null;
    target.tvXing = null;
    target.tvFristName = null;
    target.tvSecondName = null;
    target.tvXingLabel = null;
    target.tvFristNameWx = null;
    target.tvSecondNameWx = null;
    target.tvSameNameChartTitle = null;
    target.tvPieChartIntroduce = null;
    target.tvMapLvTopTitle = null;
    target.mPieChart = null;
    target.mapLvTop = null;
    target.mapLvProvinceTop = null;
    target.mapCover = null;
    target.tvCover = null;
    target.igvFavorite = null;
    target.every_container = null;

    // Each listener is removed and its reference dropped. After this the views no longer hold the
    // fragment through the captured target, and this binding no longer holds the views.
    igvFavoriteClickView.setOnClickListener(null);
    igvFavoriteClickView = null;
    rbtnSexView.setOnClickListener(null);
    rbtnSexView = null;
    rbtnWealthView.setOnClickListener(null);
    rbtnWealthView = null;
    rbtnStudyView.setOnClickListener(null);
    rbtnStudyView = null;
    rbtnFriendlyView.setOnClickListener(null);
    rbtnFriendlyView = null;
    rbtnBeautyView.setOnClickListener(null);
    rbtnBeautyView = null;
    rbtnZodiacView.setOnClickListener(null);
    rbtnZodiacView = null;
    rbtnStarView.setOnClickListener(null);
    rbtnStarView = null;
    rbtnCharacterView.setOnClickListener(null);
    rbtnCharacterView = null;
    rbtnIndustryView.setOnClickListener(null);
    rbtnIndustryView = null;
    rbtnYearsView.setOnClickListener(null);
    rbtnYearsView = null;
    igvPlayView.setOnClickListener(null);
    igvPlayView = null;
  }
}
