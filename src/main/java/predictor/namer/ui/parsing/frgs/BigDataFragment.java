/*
 * Fragment page that shows crowd statistics for one name: a popularity progress bar, a province
 * map with numbered markers, four two-slice pie charts, an age bar chart and ranked bar lists.
 * initView reads the name and score from the arguments, sets up the charts and titles, then waits
 * for layout to measure the map overlay before callSameNameAPI fetches the data. The response
 * handler fills every chart on the main thread, and on failure the pie and bar charts are hidden.
 * The isFirst flag is shared by initView and setUserVisibleHint so the progress animation starts
 * once. The isHidePay flag is re-applied on resume and on visibility changes.
 */
package predictor.namer.ui.parsing.frgs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.SameTopValue;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.SameNameAPI;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.MapPoint;
import predictor.namer.util.NameUiUtils;
import predictor.namer.widget.FashionProgress;
import predictor.namer.widget.MapLineView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BigDataFragment extends BaseFragment {
    @BindView(R.id.map_lv_province)
    MapLineView mapLvProvinceTop;
    @BindView(R.id.map_lv_profession)
    MapLineView mapLvProfession;
    @BindView(R.id.map_lv_zodiac)
    MapLineView mapLvZodiac;
    @BindView(R.id.map_lv_star)
    MapLineView mapLvStar;
    @BindView(R.id.map_lv_character)
    MapLineView mapLvCharacter;
    @BindView(R.id.piechart_wealth_ratio)
    PieChart mPieChartGender;
    @BindView(R.id.piechart_money)
    PieChart piechartMoney;
    @BindView(R.id.piechart_study)
    PieChart piechartStudy;
    @BindView(R.id.piechart_beauty)
    PieChart piechartBeauty;
    @BindView(R.id.fashion_progress)
    FashionProgress fashionProgress;
    @BindView(R.id.barchart_times)
    BarChart barChart;
    @BindView(R.id.img_pay_button)
    ImageView imgPayButton;
    @BindView(R.id.textview_cover)
    FrameLayout tvCover;
    @BindView(R.id.map_cover)
    FrameLayout mapCover;
    @BindView(R.id.tv_fashion_title)
    TextView tvFashionTitle;
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_character_title)
    TextView tvCharacterTitle;
    @BindView(R.id.tv_profession_title)
    TextView tvProfessionTitle;
    @BindView(R.id.tv_star_title)
    TextView tvStarTitle;
    @BindView(R.id.tv_zodiac_title)
    TextView tvZodiacTitle;
    @BindView(R.id.tv_location_title)
    TextView tvLocationTitle;
    @BindView(R.id.tv_study_title)
    TextView tvStudyTitle;
    @BindView(R.id.tv_data_year)
    TextView tvDataYear;

    private YAxis leftAxis;  //左侧Y轴
    private YAxis rightAxis; //右侧Y轴
    private XAxis xAxis;     //X轴
    private Legend legend;   //图例
    private LimitLine limitLine; //限制线

    private String name;
    private int fashionFraction;
    private boolean isFirst = true;
    /**
     * Holds the last successful response; it is only assigned in the request callback.
     */
    private SameTopValue sameTop = null;
    //缩放倍数
    private float widthPercent = 0;
    private float heightPercent = 0;
    private boolean isHidePay;

    /**
     * The two argument keys must match the ones read back in initView; the int is a percentage, so
     * 85 later drives the progress bar to 0.85.
     */
    public static BigDataFragment getInstance(String name,int value) {
        BigDataFragment sf = new BigDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", name);
        bundle.putInt("fashionFraction",value);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_big_data;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((AcTotalParsing) getActivity()).setViewPagerHeight(view, 1);
        Bundle bundle = getArguments();
        name = bundle.getString("NAME");
        fashionFraction = bundle.getInt("fashionFraction");
        // Covers the case where the page was already visible before the views were bound, so the
        // early setUserVisibleHint call could not animate the progress bar.
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            fashionProgress.setProgress(fashionFraction/100.0f);
        }

        //获取地图控件的宽高，计算缩放倍数后再请求数据
        tvCover.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the view delays this code until after layout, so the measured size is
                // not zero. Example: width 1020 gives 1020/680 = 1.5, which round(150)/100 keeps
                // at 1.5, and height 843 gives 843/562 = 1.5 as well.
                int width = tvCover.getWidth();
                int height = tvCover.getHeight();
                double div = width;
                div = div / 680;

                widthPercent = Math.round((float) div * 100);
                widthPercent = widthPercent / 100.0f;
                div = height;
                div = div / 562;
                heightPercent = Math.round((float) div * 100);
                heightPercent = heightPercent / 100.0f;

                // The request is sent only after both scale factors exist, because the response
                // handler multiplies marker coordinates by them.
                callSameNameAPI();
            }
        });

        // Charts are set up before any data arrives, so the response only has to supply entries.
        initPie(mPieChartGender);
        initPie(piechartMoney);
        initPie(piechartStudy);
        initPie(piechartBeauty);
        initBarChart();

        // Every ranked list view gets the same pair of color arrays, a foreground array and a
        // background array.
        mapLvProvinceTop.addLineProgressForBg(getResources().getIntArray(R.array.map_line_color_character),getResources().getIntArray(R.array.map_line_color_character_bg));
        mapLvProfession.addLineProgressForBg(getResources().getIntArray(R.array.map_line_color_character),getResources().getIntArray(R.array.map_line_color_character_bg));
        mapLvZodiac.addLineProgressForBg(getResources().getIntArray(R.array.map_line_color_character),getResources().getIntArray(R.array.map_line_color_character_bg));
        mapLvStar.addLineProgressForBg(getResources().getIntArray(R.array.map_line_color_character),getResources().getIntArray(R.array.map_line_color_character_bg));
        mapLvCharacter.addLineProgressForBg(getResources().getIntArray(R.array.map_line_color_character),getResources().getIntArray(R.array.map_line_color_character_bg));

        Calendar calendar = Calendar.getInstance();
        // The cut-off year is the device's current year minus one.
        tvDataYear.setText(String.format("以下统计数据截止时间为%s年",calendar.get(Calendar.YEAR) - 1));
        tvFashionTitle.setText(String.format("基于大数据分析，【%s】流行程度高达%s",name,fashionFraction+"%"));
        tvLocationTitle.setText(String.format("【%s】名字的地理位置分布图",name));
        tvGenderTitle.setText(String.format("【%s】男女比例",name));
        tvAgeTitle.setText(String.format("【%s】年代分布图",name));
        tvCharacterTitle.setText(String.format("【%s】性格分布图",name));
        tvProfessionTitle.setText(String.format("【%s】职业分布图",name));
        tvMoneyTitle.setText(String.format("【%s】土豪比例",name));
        tvZodiacTitle.setText(String.format("【%s】生肖分布图",name));
        tvStarTitle.setText(String.format("【%s】星座分布图",name));
        tvStudyTitle.setText(String.format("【%s】学霸颜值分布图",name));
    }

    /**
     * 设置非饼图的数据
     */
    private void setMapLv(MapLineView mapLineView, List<String> leftTextList, List<String> rightTextList, List<Float> progress) {
        mapLineView.setLeftText(leftTextList);
        mapLineView.setRightText(rightTextList);
        // Rescales the list in place so that its first value becomes 0.9 and the others keep their
        // ratio to it. Example: [0.45, 0.3, 0.15] gives a factor of 2 and becomes [0.9, 0.6, 0.3].
        // An empty list throws on get(0).
        float maxPercent = 0.9f / progress.get(0);
        for (int i = 0; i < progress.size(); i++) {
            progress.set(i, progress.get(i) * maxPercent);
        }
        mapLineView.setProgress(progress);
    }

    //==========================
    //初始化柱状图
    //==========================
    private void initBarChart() {
        //设置阻止滑动
        barChart.setTouchEnabled(false);
        //设置不允许拖拽
        barChart.setDragEnabled(false);
        //设置不允许缩放
        barChart.setScaleEnabled(false);
        // 背景颜色
        barChart.setBackgroundColor(Color.WHITE);
        // 不绘制网格背景
        barChart.setDrawGridBackground(false);
        // 不绘制柱状阴影
        barChart.setDrawBarShadow(false);
        // 对于整行栏高亮,默认关闭的突出的值
        barChart.setHighlightFullBarEnabled(false);
        // 是否绘制图表边框的线
        barChart.setDrawBorders(false);
        //去掉右下角的图表描述文字
        barChart.setDescription(null);

        // 设置X轴
        xAxis = barChart.getXAxis();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴上标签的间距
        xAxis.setGranularity(1f);
        //设置X轴上显示的标签个数
        xAxis.setLabelCount(5);
        //设置显示X轴的范围
        xAxis.setAxisMinimum(-0.5f);
        // A range from -0.5 to 4.5 puts five bars at x = 0 to 4 with half a unit of space at each
        // edge, which matches the five labels the formatter knows.
        xAxis.setAxisMaximum(4.5f);
        //改变字体大小
        xAxis.setTextSize(12);

        // 设置左侧Y轴
        leftAxis = barChart.getAxisLeft();
         // 设置右侧Y轴
         rightAxis = barChart.getAxisRight();

         //去掉X轴的轴线
         xAxis.setDrawAxisLine(false);
        //去掉Y轴的轴线
        leftAxis.setDrawAxisLine(false);
        //去掉左侧Y轴上显示网格线
        leftAxis.setDrawGridLines(false);
        //设置Y轴上显示的标签个数
        leftAxis.setLabelCount(4);
        //设置显示Y轴的最小值
        leftAxis.setAxisMinimum(0f);
        //改变字体大小
        leftAxis.setTextSize(12);

         //设置右侧Y轴不显示
         rightAxis.setDrawAxisLine(false);
         // Disabling the right axis leaves only the left axis labels drawn.
         rightAxis.setEnabled(false);
         //设置表格不显示网格背景
         barChart.setDrawGridBackground(false);
        //去掉X轴网格
        xAxis.setDrawGridLines(false);

        //设置X轴标签文字
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps the bar index to an age group label, 0 to 70后 through 4 to 10后. Any other
                // value, such as the edge ticks at -0.5, gets an empty label.
                return value == 0 ? "70后" : value == 1 ? "80后" : value == 2 ? "90后"
                        : value == 3 ? "00后" : value == 4 ? "10后" : "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        //设置Y轴标签文字
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds the tick value up to a whole number, so a tick at 2.3 is shown as 3.
                int newValue = (int) Math.ceil(value);
                return newValue + "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

    }

    /**
     * 初始化数据集合
     */
    private void initBarDataSet(BarDataSet barDataSet) {
        //设置浅蓝色
        barDataSet.setColor(Color.parseColor("#448aca"));
        // 设置form的宽度
        barDataSet.setFormLineWidth(0f);
        // A form size of zero, together with the empty data-set label, keeps the data set from
        // drawing a visible legend marker.
        barDataSet.setFormSize(0f);
        //设置柱状图上值的字体大小
        barDataSet.setValueTextSize(10f);
        //设置柱状图上是否显示值
        barDataSet.setDrawValues(true);
        //设置柱状图上的字体颜色
        barDataSet.setValueTextColor(Color.parseColor("#333333"));
        //设置柱状图上显示的值
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Truncates the bar value instead of rounding it, so 12.9 is shown as 12.
                return ((int) value) + "";
            }
        });
    }

    /**
     * 显示bar
     */
    public void showBarChart(List<Integer> dataList) {
        // Each value's list index becomes its x position, so the list order must match the age
        // labels, with index 0 mapped to 70后.
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            barEntries.add(new BarEntry(i, dataList.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        initBarDataSet(barDataSet);
        BarData barData = new BarData(barDataSet);
        //设置柱状图的宽度
        barData.setBarWidth(0.5f);
        //设置数据
        barChart.setData(barData);
        //刷新
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * 初始化饼图
     */
    private void initPie(PieChart pieChart) {
        //不绘制中间的空洞
        pieChart.setDrawHoleEnabled(false);
        //设置描述
        pieChart.setDescription("");
        //设置是否可以通过手势旋转
        pieChart.setRotationEnabled(true);
        //设置点击扇形后是否高亮
        pieChart.setHighlightPerTapEnabled(true);
        //设置饼图上的标签的字体颜色
        pieChart.setEntryLabelColor(Color.parseColor("#333333"));
        pieChart.setEntryLabelTextSize(16);
        //隐藏图例
        Legend legend = pieChart.getLegend();
        // With the legend hidden, the slice labels are the only way to tell the slices apart.
        legend.setEnabled(false);
    }

    /*
     * 设置饼图数据，只有2种
     * */
    private void SetPieData(PieChart pieChart, String label1, String label2, int value1, int value2, int pieColor1, int pieColor2) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // Both slices take their values as given, so the caller passes the pair already summing to
        // 100.
        entries.add(new PieEntry(value1, label1));
        entries.add(new PieEntry(value2, label2));
        setData(pieChart, entries, pieColor1, pieColor2);
    }

    /**
     * pieColor1 and pieColor2 are color resource IDs, not color values; they are resolved here
     * through getResources, in the same order as the entries.
     */
    private void setData(PieChart pieChart, ArrayList<PieEntry> entries, int pieColor1, int pieColor2) {

        PieDataSet dataSet = new PieDataSet(entries, "Label");

        dataSet.setSliceSpace(2f);//各扇形间隙
        dataSet.setSelectionShift(5f);//点击扇形后扇形弧度变大比例

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(getResources().getColor(pieColor1));
        colors.add(getResources().getColor(pieColor2));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to each slice value.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(16f);//值字体大小
        data.setValueTextColor(Color.parseColor("#333333"));
        pieChart.setData(data);

        //刷新
        pieChart.invalidate();

        // The animation starts after setData so that it plays over the new slices.
        pieChart.animateY(500, Easing.EasingOption.EaseInOutQuad);
    }

    //请求API
    private void callSameNameAPI() {
        // The API instance is built on every call, and its observable is tied to the fragment
        // lifecycle through bindToLifecycle. The network work runs on the io scheduler, and the
        // result is delivered on the main thread so the views can be changed.
        SameNameAPI api = RetrofitHelper.createApi(SameNameAPI.class, "http://samename.example:8065/");
        api.obtainSameName(name)
                .compose(this.<SameTopValue>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SameTopValue>() {
                    @Override
                    public void call(SameTopValue bean) {
                        // A null result leaves every chart empty, and the error handler does not
                        // run for it.
                        if (bean != null) {
                            sameTop = bean;
                            sameTop.getConclusionBean().getTotal();
                            List<String> provinceTopFiveList = sameTop.getProvincesBean().getProvinceTopFiveList();
                            List<Float> provinceTopPercent = sameTop.getProvincesBean().getProvinceTopPercent(sameTop.getConclusionBean().getTotal());
                            List<String> provincetopFivePeople = sameTop.getProvinceNumberOfPeople();

                            // For each of the first four provinces, a drawable named "map_" plus
                            // the province's pinyin is layered onto mapCover, and a rank number is
                            // placed on tvCover. The lists must hold at least four items, or get
                            // throws.
                            for (int i = 0; i < 4; i++) {
                                String provinceString = provinceTopFiveList.get(i);
                                ImageView imageView = new ImageView(getActivity());
                                imageView.setImageResource(getResources().getIdentifier("map_" + NameUiUtils.getPinyin(provinceString), "drawable",
                                        getActivity().getPackageName()));
                                mapCover.addView(imageView);


                                TextView text = new TextView(getActivity());
                                String pointString = MapPoint.GetMapPoint(NameUiUtils.getPinyin(provinceString));
                                // The coordinate string holds two integers separated by "#", x
                                // first and then y.
                                String[] arrayString = pointString.split("#");
                                text.setText((i + 1) + "");
                                text.setTextSize(15);
                                // Example: with both factors at 1.5 and a point of "340#281", the
                                // label goes to x = 1.5 × 340 − 8 = 502 and y = 1.5 × 281 − 20 =
                                // 401.5.
                                text.setX(widthPercent * Integer.parseInt(arrayString[0]) - 8);
                                text.setY(heightPercent * Integer.parseInt(arrayString[1]) - 20);
                                tvCover.addView(text);

                            }

                            //设置省份分布数据
                            mapLvProvinceTop.setLeftText(provinceTopFiveList);
                            // The province percentages go to the view as returned, without the
                            // setMapLv rescaling that the other ranked lists get.
                            mapLvProvinceTop.setProgress(provinceTopPercent);
                            mapLvProvinceTop.setRightText(provincetopFivePeople);


                            // Each pie shows one percentage and its complement to 100. For
                            // example, a male value of 60 gives slices of 60 and 40.
                            SetPieData(mPieChartGender, "男", "女", sameTop.getConclusionBean().getMale(), 100 - sameTop.getConclusionBean().getMale(), R.color.same_name_male, R.color.same_name_female);
                            SetPieData(piechartMoney, "土豪", "非土豪", sameTop.getConclusionBean().getRich(), 100 - sameTop.getConclusionBean().getRich(), R.color.same_name_yellow_dark, R.color.same_name_yellow);
                            SetPieData(piechartStudy, "学霸", "非学霸", sameTop.getConclusionBean().getStudy(), 100 - sameTop.getConclusionBean().getStudy(), R.color.same_name_green_dark, R.color.same_name_green);
                            SetPieData(piechartBeauty, "颜值爆表", "普通", sameTop.getConclusionBean().getFace(), 100 - sameTop.getConclusionBean().getFace(), R.color.same_name_pink_dark, R.color.same_name_pink);

                            //设置年代柱状图数据

                            showBarChart(sameTop.getAgesTopFiveValues());

                            // 设置性格占比数据
                            setMapLv(mapLvCharacter, sameTop.getCharacterBean().getCharacterTopFiveList(),
                                    sameTop.getCharacterBean().getCharacterTopFivePercentText(),
                                    sameTop.getCharacterBean().getCharacterTopFivePercent());

                            setMapLv(mapLvProfession, sameTop.getJobBean().getJobTopFiveList(),
                                    sameTop.getJobBean().getJobTopFivePercentText(),
                                    sameTop.getJobBean().getJobTopFivePercent());

                            setMapLv(mapLvZodiac, sameTop.getAnimalsBean().getZodiacTopFiveList(),
                                    sameTop.getAnimalsBean().getZodiacTopFivePercentText(),
                                    sameTop.getAnimalsBean().getZodiacTopFivePercent());

                            //设置star占比数据
                            setMapLv(mapLvStar, sameTop.getStarsBean().getStarTopFiveList(),
                                    sameTop.getStarsBean().getStarTopFivePercentText(),
                                    sameTop.getStarsBean().getStarTopFivePercent());

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("同名同姓", "请求失败");
                        // INVISIBLE hides the charts but keeps their space in the layout, so the
                        // page height does not change.
                        mPieChartGender.setVisibility(View.INVISIBLE);
                        piechartMoney.setVisibility(View.INVISIBLE);
                        piechartStudy.setVisibility(View.INVISIBLE);
                        piechartBeauty.setVisibility(View.INVISIBLE);
                        barChart.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the popularity animation only the first time the page becomes visible. This hint
        // can arrive before the views are bound; in that case initView runs the animation instead.
        if (isVisibleToUser && isFirst && fashionProgress != null) {
            isFirst = false;
            fashionProgress.setProgress(fashionFraction/100.0f);
        }

        // The pay button may be bound only after hidePayButton was called, so the flag is checked
        // again whenever the page becomes visible.
        if (isHidePay&&isVisibleToUser) {
            if (imgPayButton!=null)
                imgPayButton.setVisibility(View.GONE);
        }

    }
    /**
     * Stores the request in isHidePay and hides the button now if it is bound. Otherwise the flag
     * is applied later, in setUserVisibleHint or onResume.
     */
    public void hidePayButton(){
        isHidePay=true;
        if (imgPayButton!=null)
            imgPayButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the hidden state in case the views were re-bound after hidePayButton ran.
        if (isHidePay) {
            if (imgPayButton!=null)
                imgPayButton.setVisibility(View.GONE);
        }
    }
}
