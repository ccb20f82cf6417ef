/*
 * Shows the element detail for a number. It reads the number, birth Date, total score and
 * conclusion from the Intent, then builds a NumberElement from the number and date. The element's
 * mark, explanation text, element list and yang count go into text views and a progress widget. A
 * pie chart splits the yang and yin counts into two percentage slices. The title background fades
 * with the scroll offset through setTitleAlpha, with no content-height check.
 */
package predictor.namer.ui.expand.number;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;
import predictor.namer.widget.WuXingYinYangProgress;
import predictor.namer.widget.observableScrollable.ObservableScrollView;
import predictor.namer.widget.observableScrollable.OnScrollChangedCallback;
import predictor.supernumber.NumberElement;

public class AcWuXing extends BaseActivity {
    private TitleBarView titleBarView;
    private ImageView shareButton;
    private String number;
    private Date birthday;
    private int total_score;

    private TextView tv_number,tv_score,tv_wuxing_total_parsing;
    private ImageView img_effect;
    private WuXingYinYangProgress prg_baziwuxing_parsing,prg_numberwuxing_parsing;
    private ImageView img_title_bg;

    /**
     * Starts at -1 so the first call, setTitleAlpha(0), is never skipped.
     */
    private float alphaOld = -1;
    private AlphaAnimation alphaAnimation;
    private String evaluate;

    private ObservableScrollView scrollView;
    private PieChart piechart_yinyang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wuxing);
        number = getIntent().getStringExtra("number");
        birthday = (Date) getIntent().getSerializableExtra("date");
        evaluate = getIntent().getStringExtra("evaluate");
        // total_score falls back to 0 when the extra is missing.
        total_score = getIntent().getIntExtra("total_score", 0);
        initView();
        loadData();

        titleBarView = (TitleBarView) findViewById(R.id.tb_titleBarView);
        titleBarView.setTitle(R.drawable.nav_title_measure);
        shareButton = titleBarView.getShareButton();
        titleBarView.addRightButton(shareButton);

        img_title_bg.setVisibility(View.INVISIBLE);
        scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int x,int y){
                if(y>img_title_bg.getHeight()){
                    setTitleAlpha(1);
                }else{
                    // Alpha is the scroll offset divided by the background height, clamped to
                    // 0..1. For example, y = 30 over a 120px background gives 0.25. The cast makes
                    // the division floating-point.
                    float alpha = (float) y / img_title_bg.getHeight();
                    if(alpha<0) alpha = 0;
                    if(alpha>1) alpha = 1;
                    setTitleAlpha(alpha);
                }
            }
        });
        // Starts transparent, and the posted runnable then makes the view visible.
        setTitleAlpha(0);
    }

    /**
     * Returns early on duplicate values. The new alpha is held by a zero-duration AlphaAnimation
     * with fillAfter, posted so it runs on the UI thread.
     */
    private void setTitleAlpha(float alpha){
        if(alpha == alphaOld) return;
        alphaOld = alpha;
        img_title_bg.post(new Runnable() {
            @Override
            public void run() {
                if(alphaAnimation != null) alphaAnimation.cancel();
                alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                img_title_bg.startAnimation(alphaAnimation);
                img_title_bg.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Needs initView to have run first, since it fills the views that initView looks up.
     */
    private void loadData(){
        tv_number.setText(getString(R.string.number) + number);
        NumberElement element = new NumberElement(birthday, number, R.raw.number_element, this);
        List<NumberElement.ElementInfo> elementInfoList = element.getElementList();
        int num_wuxing = element.getCodesMark();
        tv_score.setText(""+num_wuxing);
        tv_wuxing_total_parsing.setText(element.getExplain());
        prg_baziwuxing_parsing.setElementInfo(elementInfoList);

        // The yang count goes to the element progress widget along with the element list.
        prg_baziwuxing_parsing.setYangCount(element.getYangCount());


        // Sets up the chart with raw values instead of percentages, a full pie with no hole, and
        // no description, centre text or legend. Labels are drawn on the slices, and tapping
        // highlights a slice.
        piechart_yinyang.setUsePercentValues(false);
        piechart_yinyang.setDrawHoleEnabled(false);
        piechart_yinyang.setDescription("");
        piechart_yinyang.setDrawEntryLabels(true);
        piechart_yinyang.setCenterText("");
        Legend mLegend = piechart_yinyang.getLegend();
        piechart_yinyang.setHighlightPerTapEnabled(true);
        mLegend.setEnabled(false);


        // Each slice is the integer percent of its count in the total. For example, 3 yang and 5
        // yin give 300/8 = 37 and 500/8 = 62, so the slices can sum to less than 100.
        int totalCount = element.getYangCount() + element.getYinCount();
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        String s_yang = "",s_yin= "";
        // A zero count leaves that side's label empty.
        if(element.getYangCount() != 0 ) s_yang = "阳气";
        if(element.getYinCount() != 0) s_yin = "阴气";
        PieEntry f = new PieEntry(100*element.getYangCount()/totalCount,s_yang);
        yvalues.add(f);
        f = new PieEntry(100*element.getYinCount()/totalCount,s_yin);
        yvalues.add(f);
        PieDataSet dataSet = new PieDataSet(yvalues, "");
        // Slices are spaced by 10 and shift outward by 10 when highlighted. Slice values are not
        // drawn, only the labels.
        dataSet.setSliceSpace(10f);
        dataSet.setSelectionShift(10f);
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours apply in entry order, the first to the yang slice and the second to the yin
        // slice.
        colors.add(0xFF932E2E);
        colors.add(0xFF003953);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(16f);
        piechart_yinyang.setData(data);

        // Redraws the chart with the new data.
        piechart_yinyang.invalidate();
    }

    private void initView(){
        img_title_bg = (ImageView) this.findViewById(R.id.img_title_bg);
        scrollView = (ObservableScrollView) this.findViewById(R.id.scrollview);
        tv_number = (TextView) this.findViewById(R.id.tv_number);
        tv_score = (TextView) this.findViewById(R.id.tv_score);
        tv_wuxing_total_parsing = (TextView) this.findViewById(R.id.tv_wuxing_total_parsing);
        prg_baziwuxing_parsing = (WuXingYinYangProgress) this.findViewById(R.id.prg_baziwuxing_parsing);
        prg_numberwuxing_parsing = (WuXingYinYangProgress) this.findViewById(R.id.prg_numberwuxing_parsing);
        piechart_yinyang = (PieChart) this.findViewById(R.id.piechart_yinyang);

        img_effect = (ImageView) findViewById(R.id.img_effect);
        // The effect image's top margin is 84dp minus the status bar height.
        int startY = DisplayUtil.dip2px(AcWuXing.this, 84) - DisplayUtil.getStatusHeight(AcWuXing.this);
        setMargins(img_effect,0,startY,0,0);

    }

    /**
     * Changes only views whose layout params carry margins, and leaves all others as they are.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}
