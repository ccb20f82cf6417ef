/*
 * Shows one percentile-style ranking for a birth date, chosen by the int extra "type": fate,
 * money, love, study, career, children or house. initViews reads the birthday and sex from the
 * intent. It wires a two-button selector that switches between study and career, then calls
 * update, which dispatches to one calculation method per category. Each method derives a rank from
 * the birth data, formats the matching sentence from topStrings, and passes it with an explanation
 * text to setView. setView drives the PyramidView and the explanation TextView. birthday and
 * isFemale must be set before update runs.
 */
package predictor.namer.ui.expand.fate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import predictor.LZCalendar.Lunar;
import predictor.calendar.XDate;
import predictor.fate.BigDataUtils;
import predictor.fate.FateWeight;
import predictor.fate.GongInfoDetail;
import predictor.fate.GongUtils;
import predictor.fate.HouseUtils;
import predictor.fate.WeightFateResultInfo;
import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.PyramidView;

public class AcBigAnalyze extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pyramidView)
    PyramidView pyramidView;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    private Date birthday;
    private boolean isFemale;

    /**
     * Category codes are used as the "type" extra, as the switch labels in update, and as indexes
     * into topStrings, so their values must stay 0 to 6 in this order.
     */
    public static final int fate = 0;
    public static final int money = 1;
    public static final int love = 2;
    public static final int study = 3;
    public static final int career = 4;
    public static final int children = 5;
    public static final int house = 6;

    /**
     * One sentence template per category, indexed by the codes above. Its %s receives the rank
     * with a percent sign already appended.
     */
    private String[] topStrings = new String[]{
            "你的命运比全国%s的人要好",
            "你的财运比全国%s的人要好",
            "你的婚恋运势比全国%s的人要好",
            "你的学业比全国%s的人要好",
            "你的事业比全国%s的人要好",
            "你的子女发展潜力比全国%s的人要好",
            "你的房屋住宅比全国%s的人要好"};

    @Override
    public void initToolBar() {

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow behaves like the back key.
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
        // A missing extra yields -1, and the screen shows a toast and closes before reading the
        // other extras. Values outside 0 to 6 other than -1 pass this check, and update then
        // leaves the views unchanged.
        int type = getIntent().getIntExtra("type",-1);
        if (type == -1){
            Toast.makeText(AcBigAnalyze.this,"type == -1",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Every category method requires birthday. isFemale defaults to false, which is treated as
        // male.
        birthday = (Date) getIntent().getSerializableExtra("birthday");
        isFemale = getIntent().getBooleanExtra("isFemale", false);
        // The disabled child marks the current choice. A click re-enables both children, disables
        // the clicked one, and recomputes for study (child 0) or career (child 1).
        ll_select.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select.getChildAt(0).setEnabled(true);
                ll_select.getChildAt(1).setEnabled(true);
                v.setEnabled(false);
                update(study);
            }
        });
        ll_select.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_select.getChildAt(0).setEnabled(true);
                ll_select.getChildAt(1).setEnabled(true);
                v.setEnabled(false);
                update(career);
            }
        });
        // The initial selector state mirrors the requested type. The selector is shown only for
        // study and career, the two categories it switches between.
        if (type == career){
            ll_select.getChildAt(0).setEnabled(true);
            ll_select.getChildAt(1).setEnabled(false);
        }
        if (type == study){
            ll_select.getChildAt(0).setEnabled(false);
            ll_select.getChildAt(1).setEnabled(true);
        }
        if (type == study || type == career){
            ll_select.setVisibility(View.VISIBLE);
        }else{
            ll_select.setVisibility(View.GONE);
        }
        update(type);
    }

    /**
     * Unknown codes fall through to default and leave the views unchanged.
     */
    private synchronized void update(int type){
        switch (type){
            case fate:
                fate();
                break;
            case money:
                money();
                break;
            case love:
                love();
                break;
            case study:
                study();
                break;
            case career:
                career();
                break;
            case children:
                children();
                break;
            case house:
                house();
                break;
            default:break;
        }
    }

    /**
     * Unlike the other categories, house takes its rank and explanation from HouseUtils. It has no
     * FateWeight step and no getFriendlyTop pass.
     */
    private void house() {
        Lunar lunar = new Lunar(birthday);

        // Builds a GongInfoDetail from the Chinese-calendar form of the birthday and the
        // gong_detail raw resource.
        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = HouseUtils.getTop(gongInfoDetail.MoneyTop);
        String topString = topStrings[house];
        String explain = HouseUtils.getTopDes(gongInfoDetail.MoneyTop,R.raw.big_data_conclusion_house,this);
        // Two full-width spaces indent the first line of the explanation.
        String des = "　　" + explain;
        setView("房屋住宅", top, String.format(topString, top + "%"), des);
    }

    private void children() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Logs the Gregorian birth time and the sex flag to standard output.
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        // FateWeight takes the year, month, day and hour read through XDate. GetResult's first
        // argument is a male flag, hence !isFemale.
        weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = gongInfoDetail.ChildrenTop;
        String topString = topStrings[children];
        // The displayed rank passes through getFriendlyTop, while the explanation lookup below
        // uses the raw ChildrenTop value.
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(gongInfoDetail.ChildrenTop, isFemale,R.raw.big_data_conclusion_children,this);
        String des = "　　" + explain;
        // With top 85, the template's %s is filled with "85%". The percent sign is in the argument
        // rather than the format, so it needs no escaping.
        setView("子孙", top, String.format(topString, top + "%"), des);
    }

    /**
     * Same steps as children(), but reads CareerTop and the career conclusion resource.
     */
    private void career() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = gongInfoDetail.CareerTop;
        String topString = topStrings[career];
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(gongInfoDetail.CareerTop, isFemale,R.raw.big_data_conclusion_career,this);
        String des = "　　" + explain;
        setView("事业", top, String.format(topString, top + "%"), des);
    }

    /**
     * Same steps as children(), but reads StudyTop and the study conclusion resource.
     */
    private void study() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = gongInfoDetail.StudyTop;
        String topString = topStrings[study];
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(gongInfoDetail.StudyTop, isFemale,R.raw.big_data_conclusion_study,this);
        String des = "　　" + explain;
        setView("学业", top, String.format(topString, top + "%"), des);
    }

    /**
     * Same steps as children(), but reads LoveTop and the love conclusion resource.
     */
    private void love() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = gongInfoDetail.LoveTop;
        String topString = topStrings[love];
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(gongInfoDetail.LoveTop, isFemale,R.raw.big_data_conclusion_love,this);
        String des = "　　" + explain;
        setView("婚姻爱情", top, String.format(topString, top + "%"), des);
    }

    /**
     * Same steps as children(), but reads MoneyTop and the money conclusion resource.
     */
    private void money() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongInfoDetail gongInfoDetail = GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = gongInfoDetail.MoneyTop;
        String topString = topStrings[money];
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(gongInfoDetail.MoneyTop, isFemale,R.raw.big_data_conclusion_money,this);
        String des = "　　" + explain;
        setView("财运", top, String.format(topString, top + "%"), des);
    }

    /**
     * The rank here is the top field of the FateWeight result. It is used after getFriendlyTop for
     * display, and raw for the fate conclusion text.
     */
    private void fate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        System.out.println("======阳历：" + sdf.format(birthday) + ",isFemale：" + isFemale);
        XDate date = new XDate(birthday);
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int hour = date.getHour();
        FateWeight weight = new FateWeight(year, month, day, hour);
        WeightFateResultInfo result = weight.GetResult(!isFemale, R.raw.fate_weight_result_list, this);

        Lunar lunar = new Lunar(birthday);

        GongUtils.getGongInfoDetail(lunar.getChineseCalendar(), R.raw.gong_detail, AcBigAnalyze.this);
        int top = result.top;
        String topString = topStrings[fate];
        top = BigDataUtils.getFriendlyTop(top);
        String explain = BigDataUtils.getGongBigDataExplain(result.top, isFemale,R.raw.big_data_conclusion_fate,this);
        String des = "　　" + explain;
        setView("命运", top, String.format(topString, top + "%"), des);
    }

    /**
     * Both texts go through MyUtil.TranslateChar before display. The number and strings are set
     * before startAnim runs the pyramid animation, and the bottom label is always cleared.
     */
    private void setView(String s, int top, String topString, String des) {
        pyramidView.setTopString(MyUtil.TranslateChar(topString,this));
        pyramidView.setBottomString("");
        pyramidView.setNum(top);
        pyramidView.startAnim();
        tv_explain.setText(MyUtil.TranslateChar(des,this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_big_analyze;
    }
}
