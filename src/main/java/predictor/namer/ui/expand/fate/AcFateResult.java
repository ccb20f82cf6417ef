/*
 * Builds the fate result screen from the "birthday" and "isFemale" extras. The result comes from
 * the bone-weight table first, then from the palace detail derived from the lunar calendar, and
 * last from the health lookup, each filling its own text views. The palace and health lookups each
 * sit in their own try, so a failure blanks only their part. onViewClicked dispatches button ids
 * either to the paid time list, the sample list, or the analysis and spouse screens, forwarding
 * birthday and sex in whichever form each target expects.
 */
package predictor.namer.ui.expand.fate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;
import java.util.Date;

import predictor.LZCalendar.Lunar;
import predictor.calendar.XDate;
import predictor.fate.FateWeight;
import predictor.fate.GongInfoDetail;
import predictor.fate.GongUtils;
import predictor.fate.HouseUtils;
import predictor.fate.IllUtils;
import predictor.fate.WeightFateResultInfo;
import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.pay.BuyFate;
import predictor.namer.util.DateUtils;
import predictor.namer.util.MyUtil;

/**
 * BaZi fate reading for the "birthday" (solar Date) and "isFemale" extras: the bone-weight verdict
 * and the palace readings, with entries to the big-data rankings, health, future spouse, and the
 * yearly luck list, which is open in full only after paying (BuyFate); the example shows a
 * sample birthday's list up to this year.
 */
public class AcFateResult extends BaseActivity {
    /**
     * These views are not assigned in this class. initToolBar uses toolbar and ivTitle directly,
     * so they must be bound before it runs.
     */
    Toolbar toolbar;
    ImageView ivTitle;
    TextView tv_conclusion, tv_explain, tv_explain_explain, tv_money, tv_marriage, tv_career, tv_descendant, tv_health, tv_house;
    Button btn_pay, btn_example, btn_loveMore;
    LinearLayout btn_fateAnalyze, btn_loveAnalyze, btn_moneyAnalyze, btn_careerAnalyze, btn_childrenAnalyze, btn_healthAnalyze, btn_houseAnalyze;

    private Date birthday;
    private boolean isFemale;

    @Override
    public int getLayoutId() {
        return R.layout.ac_fate_result;
    }

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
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
        // The Date is read as a serializable extra, matching how AcFateInput writes it.
        birthday = (Date) getIntent().getSerializableExtra("birthday");
        isFemale = getIntent().getBooleanExtra("isFemale", false);
        XDate x = new XDate(birthday);
        // GetResult takes a male flag, hence the negation of isFemale.
        WeightFateResultInfo result = new FateWeight(x.getYear(), x.getMonth(), x.getDay(), x.getHour())
                .GetResult(!isFemale, R.raw.fate_weight_result_list, this);
        setText(tv_conclusion, result.conclusion);
        // Each '#' in the mark becomes a full-width comma. A null mark stays null, and setText
        // turns it into an empty string.
        setText(tv_explain, result.mark == null ? null : result.mark.replace("#", "，"));
        setText(tv_explain_explain, result.explain);
        GongInfoDetail gong = null;
        // If this lookup fails, gong stays null and the money, marriage, career, descendant and
        // house texts are left unchanged.
        try {
            gong = GongUtils.getGongInfoDetail(new Lunar(birthday).getChineseCalendar(), R.raw.gong_detail, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gong != null) {
            setText(tv_money, gong.Money);
            setText(tv_marriage, gong.Love);
            setText(tv_career, gong.Career);
            setText(tv_descendant, gong.Children);
            try {
                // The house text needs gong.MoneyTop, so it is only attempted inside the gong
                // block and has its own try.
                setText(tv_house, HouseUtils.getTopDes(gong.MoneyTop, R.raw.big_data_conclusion_house, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The health text depends only on birthday, so it is filled even when the palace
            // lookup failed.
            setText(tv_health, IllUtils.getTopDes(birthday, R.raw.ill_list, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setText(TextView tv, String text) {
        // Null becomes an empty string and is shown without passing through TranslateChar.
        tv.setText(text == null ? "" : MyUtil.TranslateChar(text, this));
    }

    public void onViewClicked(View view) {
        // Ids not listed here fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_pay:
                // isPaid answers through a callback. When the answer is unpaid, the payment flow
                // runs, and its runnable checks BuyFate.isPay again, so the full list opens only
                // if payment is then reported.
                BuyFate.isPaid(this, new BuyFate.OnCheckPay() {
                    @Override
                    public void pay(boolean isPay) {
                        if (isPay) {
                            openTimeList(birthday, !isFemale, -1);
                        } else {
                            BuyFate.pay(AcFateResult.this, new Runnable() {
                                @Override
                                public void run() {
                                    if (BuyFate.isPay()) openTimeList(birthday, !isFemale, -1);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.btn_example:
                // The sample always uses the default birthday as male, and its stop year is the
                // current year number from Calendar.
                openTimeList(DateUtils.getDefaultBirthday(), true, Calendar.getInstance().get(Calendar.YEAR));
                break;
            case R.id.btn_loveMore:
                Intent mate = new Intent(this, AcMate.class);
                // AcMate takes a lunar date and a male flag, unlike the analysis screens, which
                // get the Date and isFemale.
                mate.putExtra("lunar", DateUtils.toLunarDate(birthday));
                mate.putExtra("isMale", !isFemale);
                startActivity(mate);
                break;
            case R.id.btn_healthAnalyze:
                Intent health = new Intent(this, AcHealthAnalyze.class);
                health.putExtra("birthday", birthday);
                startActivity(health);
                break;
            case R.id.btn_fateAnalyze:
                openBigAnalyze(AcBigAnalyze.fate);
                break;
            case R.id.btn_loveAnalyze:
                openBigAnalyze(AcBigAnalyze.love);
                break;
            case R.id.btn_moneyAnalyze:
                openBigAnalyze(AcBigAnalyze.money);
                break;
            case R.id.btn_careerAnalyze:
                openBigAnalyze(AcBigAnalyze.career);
                break;
            case R.id.btn_childrenAnalyze:
                openBigAnalyze(AcBigAnalyze.children);
                break;
            case R.id.btn_houseAnalyze:
                openBigAnalyze(AcBigAnalyze.house);
                break;
        }
    }

    private void openBigAnalyze(int type) {
        Intent intent = new Intent(this, AcBigAnalyze.class);
        // The type is one of the AcBigAnalyze constants. The birthday and isFemale values are
        // passed on unchanged.
        intent.putExtra("type", type);
        intent.putExtra("birthday", birthday);
        intent.putExtra("isFemale", isFemale);
        startActivity(intent);
    }

    /** stopYear -1 is the full list; another year is the sample that stops there. */
    private void openTimeList(Date date, boolean isMale, int stopYear) {
        Intent intent = new Intent(this, AcFateTimeList.class);
        // The time list receives the date converted to lunar form rather than the Date itself.
        intent.putExtra("lunar", DateUtils.toLunarDate(date));
        intent.putExtra("isMale", isMale);
        intent.putExtra("stopYear", stopYear);
        startActivity(intent);
    }
}
