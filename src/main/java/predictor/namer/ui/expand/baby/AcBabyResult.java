/*
 * Shows an eleven-year fertility table for a couple whose birth dates arrive as Date extras "male"
 * and "female". Per-year boy and girl month lists are built on the UI thread when a female date
 * exists. The slower per-parent fate data and the boy/girl year sets are computed on a worker
 * thread. A posted main-thread runnable then fills the summary text and the table. The progress
 * dialog and the hidden main layout cover the gap between the two phases.
 */
package predictor.namer.ui.expand.baby;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.baby.BabyUtils;
import predictor.fate.CalUtils;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;

public class AcBabyResult extends BaseActivity {
    private Date female;
    private Date male;
    private int startYear;
    private int endYear;
    private ProgressDialog progressDialog;
    private LinearLayout ll_main;
    private TextView tv_content;
    private LinearLayout ll_table_body;
    private BabyUtils.BabyYearInfo babyYearInfo;
    /**
     * One entry per year from startYear to endYear, at index year - startYear. These stay null
     * when no female date is given, and each row then shows the no-month text.
     */
    private List<List<Integer>> girlList = null;
    private List<List<Integer>> boyList = null;
    /**
     * Written on the worker thread and only read there to build babyYearInfo; either stays null
     * when its birth date is missing.
     */
    private FateTimeInfo maleTimeInfo=null;
    private FateTimeInfo femaleTimeInfo =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_baby_result);
        
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_prediction);
        titleBar.addRightButton(titleBar.getShareButton());
        
        
        // Current year plus ten gives eleven rows, both ends inclusive. These must be set before
        // InitMonthList, which loops over the same range.
        startYear = CalUtils.getYear(new Date());
        endYear = startYear + 10;
        female = (Date) getIntent().getSerializableExtra("female");
        male = (Date) getIntent().getSerializableExtra("male");
        if (female != null)
            InitMonthList();
        
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_table_body = (LinearLayout) findViewById(R.id.ll_table_body);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(MyUtil.TranslateChar("正在计算中……", this));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ll_main.setVisibility(View.INVISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passes false for the male and true for the female as the second argument. All
                // other resources are identical.
                if (male != null)
                    maleTimeInfo = TimeUtils.GetFateTimeInfo(male,
                            false, -1, R.raw.fate_star_explain,
                            R.raw.time_character, R.raw.time_money,
                            R.raw.time_career, R.raw.time_position,
                            R.raw.time_female_love, R.raw.time_male_love,
                            AcBabyResult.this);
                if (female != null)
                    femaleTimeInfo = TimeUtils.GetFateTimeInfo(female,
                            true, -1, R.raw.fate_star_explain,
                            R.raw.time_character, R.raw.time_money,
                            R.raw.time_career, R.raw.time_position,
                            R.raw.time_female_love, R.raw.time_male_love,
                            AcBabyResult.this);

                // Assigned before the post below, so the main-thread runnable always sees it
                // filled in.
                babyYearInfo = BabyUtils.getBoyGirlYears(maleTimeInfo,
                        femaleTimeInfo, startYear, endYear);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the main looper because views may only be touched from the UI
                        // thread.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        ll_main.setVisibility(View.VISIBLE);
                        int boyGril = BabyUtils.getFirstBabyGender(male,
                                female);
                        String gril = "女";
                        int index = BabyUtils.getChildren(male, female,
                                R.raw.gong12, R.raw.gong12_baby_count,
                                AcBabyResult.this);
                        // baby_content2 is formatted with a numeral and a gender character.
                        // baby_content1 is used unformatted, and only when the gender result is 0
                        // and the children index is 0.
                        int id = R.string.baby_content2;
                        if (boyGril == 1) {
                            gril = "男";
                        }

                        if (boyGril == 0 && index == 0) {
                            id = R.string.baby_content1;
                        }

                        else if (boyGril == 1 && index == 0) {
                            index = 1;
                        }

                        String ret = null;
                        if (id == R.string.baby_content1) {
                            ret = getString(id);
                        } else {
                            // Maps index 1..12 to a Chinese numeral. For example, index 3 reads
                            // dayChar[2], which is "三".
                            String dayChar[] = { "一", "二", "三", "四", "五", "六",
                                    "七", "八", "九", "十", "十一", "十二" };
                            ret = String
                                    .format(getString(id), dayChar[index - 1], gril);
                        }
                        tv_content.setText(ret);
                        ll_table_body.removeAllViews();
                        for (int year = startYear; year <= endYear; year++) {
                            View viewItem = LayoutInflater.from(
                                    AcBabyResult.this).inflate(
                                    R.layout.baby_result_table_body_item, null);
                            TextView tv_year = (TextView) viewItem
                                    .findViewById(R.id.tv_year);
                            TextView tv_boy = (TextView) viewItem
                                    .findViewById(R.id.tv_boy);
                            TextView tv_gril = (TextView) viewItem
                                    .findViewById(R.id.tv_gril);
                            // Labels each known parent's age in that row's year. For example, for
                            // year 2030 and a male born in 1990 it gives "男:40". A space separates
                            // the two labels only when both dates are present.
                            String srcAge = "";
                            if (male != null) {
                                srcAge = "男:"
                                        + (year - CalUtils.getYear(male));
                            }
                            if (female != null) {
                                srcAge = srcAge
                                        + (male == null ? "" : " ")
                                        + "女:"
                                        + (year - CalUtils
                                        .getYear(female));
                            }

                            tv_year.setText(String
                                    .valueOf(year + "年\n" + srcAge));
                            if (boyList != null) {
                                tv_boy.setText(getDes(boyList.get(year
                                        - startYear)));
                            } else {
                                tv_boy.setText(getDes(null));
                            }
                            if (girlList != null) {
                                tv_gril.setText(getDes(girlList.get(year
                                        - startYear)));
                            } else {
                                tv_gril.setText(getDes(null));
                            }

                            // Rows alternate between two greys by year parity. Years in the boy
                            // set turn blue and years in the girl set turn red. The girl check
                            // runs last, so a year in both sets shows red.
                            int bgColor = year % 2 == 0 ? 0xFFe3e3e3
                                    : 0xFFf5f5f5;
                            int fontColor = Color.BLACK;
                            if (babyYearInfo.boyYears.contains(year)) {
                                bgColor = 0xFF5391CA;
                                fontColor = Color.WHITE;
                            }
                            if (babyYearInfo.girlYears.contains(year)) {
                                bgColor = 0xFFEC5050;
                                fontColor = Color.WHITE;
                            }
                            tv_year.setBackgroundColor(bgColor);
                            tv_boy.setBackgroundColor(bgColor);
                            tv_gril.setBackgroundColor(bgColor);
                            tv_year.setTextColor(fontColor);
                            tv_gril.setTextColor(fontColor);
                            tv_boy.setTextColor(fontColor);

                            ll_table_body.addView(viewItem);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Turns month numbers 1..12 into numerals, each followed by "月,", then drops the final comma.
     * For example, [3, 5] gives "三月,五月". A null list returns the no-month string.
     */
    public String getDes(List<Integer> list) {
        String monyhChars[] = { "一", "二", "三", "四", "五", "六",
                "七", "八", "九", "十", "十一", "十二" };
        if (list != null) {
            String ret = "";
            for (int i = 0; i < list.size(); i++) {
                String tmp = monyhChars[list.get(i) - 1];
                ret += tmp + "月,";
            }
            return ret.substring(0, ret.length() - 1);
        }
        return getString(R.string.baby_no_month);
    }

    /**
     * 算出每年那几月能生男，那几个月能生女
     */
    private void InitMonthList() {
        // gap depends only on the female birth year and startYear, so it is the same for every
        // year in the loop. Boy months (true) and girl months (false) are added in matching order.
        int femaleYear = CalUtils.getYear(female);
        boyList = new ArrayList<List<Integer>>();
        girlList = new ArrayList<List<Integer>>();
        for (int tmpYear = startYear; tmpYear <= endYear; tmpYear++) {
            int gap = femaleYear - startYear;
            boyList.add(BabyUtils.getMonths(tmpYear, gap, true));
            girlList.add(BabyUtils.getMonths(tmpYear, gap, false));
        }
    }
}
