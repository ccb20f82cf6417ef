/*
 * Shows a health reading for a birthday as a two-slice pie chart with an explanatory paragraph.
 * initViews takes the Date from the birthday intent extra and styles the chart once in
 * initPieChart. setIllInfo then asks IllUtils for the leading illness and its share, builds the
 * slices and hands them to setData, which attaches colours, a value formatter and an animation.
 * initPieChart has to run before setData so that its settings are in place when the data is first
 * drawn.
 */
package predictor.namer.ui.expand.fate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.fate.IllUtils;
import predictor.fate.ParseIllList;
import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;

public class AcHealthAnalyze extends BaseActivity {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pc_health)
    PieChart pc_health;

    @BindView(R.id.tv_explain)
    TextView tv_explain;

    /**
     * Read once from the intent and passed straight to IllUtils, both for the share and for the
     * description text.
     */
    private Date birthday;

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivTitle.setImageResource(R.drawable.nav_title_bazisuanming);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        birthday = (Date) getIntent().getSerializableExtra("birthday");
        initPieChart();
        setIllInfo(birthday);
    }

    /*设置疾病显示*/
    private void setIllInfo(Date date) {
        // The three raw resources are read through this context; illInfo.top is used as a share
        // out of 100.
        ParseIllList.IllInfo illInfo = IllUtils.getIllInfo(date, R.raw.ill_list, R.raw.age_ill, R.raw.age_ill_table,this);
        tv_explain.setText("　　"+MyUtil.TranslateChar(IllUtils.getTopDes(date,R.raw.ill_list,this),this));
        ArrayList<PieEntry> list=new ArrayList<>();
        String top= MyUtil.TranslateChar(illInfo.detail+"疾病",this);
        String other=MyUtil.TranslateChar("其他疾病",this);
        // The order matters: the first entry is the remainder and gets the first colour in
        // setData, and the second is the named illness. With top = 30 the slices are 70 for other
        // illnesses and 30 for the named one.
        list.add(new PieEntry((float) (100-illInfo.top), other,other));
        list.add(new PieEntry((float) illInfo.top,top, top));
        setData(list,illInfo.detail);

    }

    /*为饼图设置数据*/
    private void setData(List<PieEntry> entries, String centerText)
    {
        pc_health.setCenterText("");
        PieDataSet dataSet =new PieDataSet(entries, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors =new ArrayList<Integer>();
        colors.add(0xff00b0ff);
        colors.add(0xffe14441);
        dataSet.setColors(colors);
        PieData data =new PieData(dataSet);
        // The label shows the raw entry value, not the converted percentage. Because the two
        // slices add up to 100, both are the same, so the 30 slice reads 30.0%.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return entry.getY()+"%";
            }
        });
        data.setValueTextSize(14f);
        data.setValueTextColor(getResources().getColor(android.R.color.black));
        pc_health.setData(data);
        pc_health.setEntryLabelTextSize(14f);
        pc_health.setEntryLabelColor(getResources().getColor(android.R.color.black));

        // invalidate redraws the chart with the new data, and animateX then replays it over 1400
        // ms.
        pc_health.invalidate();
        pc_health.animateX(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /*初始化饼图*/
    private void initPieChart() {
        pc_health.setDescription("");
        pc_health.setExtraOffsets(0,0,0,0);
        pc_health.setDrawHoleEnabled(true);
        // The hole colour is fully transparent, so the background shows through the centre. The
        // transparent circle at radius 38 sits just outside the 35 hole and forms a faint white
        // ring at alpha 110.
        pc_health.setHoleColor(0x00ffffff);
        pc_health.setHoleRadius(35f);
        pc_health.setDragDecelerationFrictionCoef(0.95f);
        pc_health.setCenterTextColor(0xffce3d3a);
        pc_health.setCenterTextSize(14f);
        pc_health.setTransparentCircleColor(getResources().getColor(android.R.color.white));
        pc_health.setTransparentCircleAlpha(110);

        pc_health.setTransparentCircleRadius(38f);
        pc_health.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }
            @Override
            public void onNothingSelected() {
            }
        });
        pc_health.setDrawCenterText(true);
        pc_health.setNoDataText("没有数据");
        // Percent mode makes the chart scale slice values to percentages, while the formatter in
        // setData reads the entry values directly.
        pc_health.setUsePercentValues(true);

        pc_health.setRotationAngle(60f);
        pc_health.setRotationEnabled(true);
        pc_health.setHighlightPerTapEnabled(true);

        Legend l = pc_health.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setFormSize(12f);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(2f);
        l.setWordWrapEnabled(true);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setTextColor(getResources().getColor(android.R.color.black));
        l.setForm(Legend.LegendForm.SQUARE);
        // The legend is styled and then disabled, so slice names appear only as entry labels on
        // the chart itself.
        l.setEnabled(false);
        pc_health.invalidate();
    }

    @Override
    public int getLayoutId() {return R.layout.ac_health_analyze;}
}
