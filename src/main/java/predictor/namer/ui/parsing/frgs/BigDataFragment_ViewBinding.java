/*
 * Connects BigDataFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up 25 views under source by resource id, casts each one to the
 * field's declared class and stores it directly in the fragment; unbind reverses this by nulling
 * the same fields. The only state is the stored target, which is set in the constructor and
 * emptied by the first unbind, so each binding can be unbound once. No click listeners are
 * attached, so binding and unbinding affect only the fragment's fields.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import predictor.namer.R;
import predictor.namer.widget.FashionProgress;
import predictor.namer.widget.MapLineView;

public class BigDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is non-null from construction until unbind, and unbind
   * checks for null to detect a repeated call.
   */
  private BigDataFragment target;

  /**
   * Each lookup searches the views under source by id. If an id is absent, or the view found is
   * not of the requested class, Butter Knife throws IllegalStateException with the quoted field
   * description in the message. A layout missing any one of these views therefore fails the bind,
   * and the fields assigned before the failure stay set.
   */
  public BigDataFragment_ViewBinding(BigDataFragment target, View source) {
    this.target = target;

    // tvCover and mapCover both receive FrameLayout containers, so code that uses tvCover must
    // treat it as a layout rather than a text view.
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.textview_cover, "field 'tvCover'", FrameLayout.class);
    target.mapCover = Utils.findRequiredViewAsType(source, R.id.map_cover, "field 'mapCover'", FrameLayout.class);
    target.mPieChartGender = Utils.findRequiredViewAsType(source, R.id.piechart_wealth_ratio, "field 'mPieChartGender'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart_times, "field 'barChart'", BarChart.class);
    target.mapLvCharacter = Utils.findRequiredViewAsType(source, R.id.map_lv_character, "field 'mapLvCharacter'", MapLineView.class);
    target.tvFashionTitle = Utils.findRequiredViewAsType(source, R.id.tv_fashion_title, "field 'tvFashionTitle'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'tvLocationTitle'", TextView.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.tvCharacterTitle = Utils.findRequiredViewAsType(source, R.id.tv_character_title, "field 'tvCharacterTitle'", TextView.class);
    target.fashionProgress = Utils.findRequiredViewAsType(source, R.id.fashion_progress, "field 'fashionProgress'", FashionProgress.class);
    target.tvDataYear = Utils.findRequiredViewAsType(source, R.id.tv_data_year, "field 'tvDataYear'", TextView.class);
    target.mapLvProvinceTop = Utils.findRequiredViewAsType(source, R.id.map_lv_province, "field 'mapLvProvinceTop'", MapLineView.class);
    target.tvProfessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_profession_title, "field 'tvProfessionTitle'", TextView.class);
    target.mapLvProfession = Utils.findRequiredViewAsType(source, R.id.map_lv_profession, "field 'mapLvProfession'", MapLineView.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.piechartMoney = Utils.findRequiredViewAsType(source, R.id.piechart_money, "field 'piechartMoney'", PieChart.class);
    target.tvZodiacTitle = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_title, "field 'tvZodiacTitle'", TextView.class);
    target.mapLvZodiac = Utils.findRequiredViewAsType(source, R.id.map_lv_zodiac, "field 'mapLvZodiac'", MapLineView.class);
    target.mapLvStar = Utils.findRequiredViewAsType(source, R.id.map_lv_star, "field 'mapLvStar'", MapLineView.class);
    target.tvStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_title, "field 'tvStudyTitle'", TextView.class);
    target.piechartStudy = Utils.findRequiredViewAsType(source, R.id.piechart_study, "field 'piechartStudy'", PieChart.class);
    target.piechartBeauty = Utils.findRequiredViewAsType(source, R.id.piechart_beauty, "field 'piechartBeauty'", PieChart.class);
    target.tvStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'tvStarTitle'", TextView.class);
    target.imgPayButton = Utils.findRequiredViewAsType(source, R.id.img_pay_button, "field 'imgPayButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the fragment into a local before this.target is cleared, so the fields below can
    // still be reached afterwards.
    BigDataFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the fragment's references to its views, so the view tree can be
    // collected while the fragment object stays alive. After this, fragment code that reads these
    // fields gets null.
    target.tvCover = null;
    target.mapCover = null;
    target.mPieChartGender = null;
    target.barChart = null;
    target.mapLvCharacter = null;
    target.tvFashionTitle = null;
    target.tvLocationTitle = null;
    target.tvGenderTitle = null;
    target.tvAgeTitle = null;
    target.tvCharacterTitle = null;
    target.fashionProgress = null;
    target.tvDataYear = null;
    target.mapLvProvinceTop = null;
    target.tvProfessionTitle = null;
    target.mapLvProfession = null;
    target.tvMoneyTitle = null;
    target.piechartMoney = null;
    target.tvZodiacTitle = null;
    target.mapLvZodiac = null;
    target.mapLvStar = null;
    target.tvStudyTitle = null;
    target.piechartStudy = null;
    target.piechartBeauty = null;
    target.tvStarTitle = null;
    target.imgPayButton = null;
  }
}
