/*
 * Shows the result of a marriage match. Birthdays, names and blood types arrive as Intent extras,
 * a SuperLoveMatch is built from them, and the match is asked for a combined conclusion and for
 * results in each category. The combined score is drawn with an enlarged number, with its
 * explanation under it. Each category then becomes a row with an animated progress bar and a
 * description that expands or collapses on tap. initView must look up the views before any result
 * text is set, and the blood-type row is added only when the match holds blood data.
 * TestAllLoveMatch runs a batch of matches over shifting dates and prints them to standard output.
 */
package predictor.namer.ui.expand.marry;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import predictor.love.LoveMatch;
import predictor.match.AnimalInfo;
import predictor.match.BloodInfo;
import predictor.match.NameInfo;
import predictor.match.StarInfo;
import predictor.match.SuperLoveMatch;
import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DateUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.LineProgressOld;
import predictor.namer.widget.TitleBarView;

/**
 * 结婚模块的结果显示页面
 */
public class AcMarryResult extends BaseActivity {
    /**
     * Container that gets one inflated row per matched category; onCreate clears it and fills it
     * again.
     */
    private LinearLayout ll_result;
    private TextView tv_synthesize_grade;
    private TextView tv_synthesize_explain;
    private Date maleBirthday;
    private Date femaleBirthday;
    private String maleName;
    private String femaleName;
    /**
     * The blood types come from serialized extras and are null when the starting Intent lacks
     * them; they go to SuperLoveMatch unchanged.
     */
    private SuperLoveMatch.BloodType maleBloodType;
    private SuperLoveMatch.BloodType femaleBloodType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_marry_result);
        initTitleBar();
        Intent intent = getIntent();
        // Each value is cast from the extras without a check, so the starting Intent must carry a
        // Date for both birthdays and a SuperLoveMatch.BloodType for both blood types under these
        // exact keys, or a ClassCastException follows.
        maleBirthday = (Date) intent.getSerializableExtra("maleBirthday");
        femaleBirthday = (Date) intent.getSerializableExtra("femaleBirthday");
        maleName = intent.getStringExtra("maleName");
        femaleName = intent.getStringExtra("femaleName");
        maleBloodType = (SuperLoveMatch.BloodType) intent.getSerializableExtra("maleBloodType");
        femaleBloodType = (SuperLoveMatch.BloodType) intent.getSerializableExtra("femaleBloodType");
        // Debug output of the received inputs, each prefixed with a marker so it can be found in
        // the log.
        System.out.println("====="+ DateUtils.getDesDate(this,maleBirthday));
        System.out.println("====="+ DateUtils.getDesDate(this,femaleBirthday));
        System.out.println("====="+ maleName);
        System.out.println("====="+ femaleName);
        System.out.println("====="+ maleBloodType);
        System.out.println("====="+ femaleBloodType);
        // Must run before the text and rows below are set, because it assigns the view fields they
        // use.
        initView();
        SuperLoveMatch match = new SuperLoveMatch(maleBirthday, femaleBirthday, maleName,
                femaleName, maleBloodType, femaleBloodType);

        // The raw resources passed here are the data tables the match reads; the conclusion is
        // requested first, and the getters for each category below then read from the same match
        // object.
        SuperLoveMatch.ConclusionInfo conclusionInfo = match.getConclusionInfo(R.raw.love_match_conclusion, R.raw.blood_list, R.raw.star_list,
                R.raw.animal_list, R.raw.fan, R.raw.jian, R.raw.name_list, this);
        LoveMatch.ResultInfo eightInfo = match.getEightInfo();
        AnimalInfo animalInfo = match.getAnimalInfo();
        NameInfo nameInfo = match.getNameInfo();
        StarInfo starInfo = match.getStarInfo();
        BloodInfo bloodInfo = match.getBloodInfo();

        // 综合得分
        String mark = "综合评分：" + conclusionInfo.mark + "分";
        SpannableStringBuilder builder = new SpannableStringBuilder(
                MyUtil.TranslateChar(mark, this));
        // The score digits are enlarged to 40 sp, which DisplayUtil.sp2px converts to pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 40));
        // The span starts where the score text first occurs in the label. Example: a score of 85
        // gives 综合评分：85分, where 85 starts at index 5 and its length of 2 ends the span at 7, so
        // only those two characters are enlarged.
        builder.setSpan(span, mark.indexOf("" + conclusionInfo.mark), mark
                .indexOf("" + conclusionInfo.mark)
                + ("" + conclusionInfo.mark).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_synthesize_grade.setText(builder);
        // Two ideographic spaces indent the first line of the explanation.
        tv_synthesize_explain.setText("　　" + MyUtil.TranslateChar(conclusionInfo.explain, this));

        // 各项匹配结果列表
        ll_result.removeAllViews();
        // Clearing first leaves only the rows built here in the container; each row gets the
        // category icon, its label, the score as the bar amount and the description.
        ll_result.addView(getItemView(R.drawable.wed_ic_eight, "八字", eightInfo.mark, eightInfo.des));
        ll_result.addView(getItemView(R.drawable.wed_ic_zodiac, "生肖", animalInfo.attraction, animalInfo.explain));
        ll_result.addView(getItemView(R.drawable.wed_ic_name, "名字", nameInfo.attraction, nameInfo.explain));
        ll_result.addView(getItemView(R.drawable.wed_ic_constellation, "星座", starInfo.attraction, starInfo.explain));
        // The blood row appears only when the match produced blood data, so the list has four or
        // five rows.
        if (match.bloodInfo != null) {
            ll_result.addView(getItemView(R.drawable.wed_ic_blood, "血型", bloodInfo.attraction, bloodInfo.explain));
        }
    }

    /**
     * Finds the two score text views and the row container in ac_marry_result; onCreate uses all
     * three.
     */
    private void initView() {
        tv_synthesize_grade = (TextView) findViewById(R.id.tv_synthesize_grade);
        tv_synthesize_explain = (TextView) findViewById(R.id.tv_synthesize_explain);
        ll_result = (LinearLayout) findViewById(R.id.ll_result);// --->结果详情.
    }

    @SuppressWarnings("deprecation")
    private void initTitleBar() {
        // Sets an image as the title and adds the share button on the right of the bar.
        TitleBarView btv = getTitleBar();
        btv.setTitle(R.drawable.nav_title_wed);
        btv.addRightButton(btv.getShareButton());
    }

    /**
     * Inflates one result row. The progress bar shows the category name and animates to mark. The
     * description starts clipped to three lines with a 查看全部 label, and tapping anywhere on the row
     * toggles between three lines and no limit, switching the label to 收起 and back.
     */
    private View getItemView(int logoRes, String name, float mark, final String des) {
        View view = LayoutInflater.from(this).inflate(R.layout.marry_result_item, null);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(logoRes);
        LineProgressOld lp_progress = (LineProgressOld) view.findViewById(R.id.lp_progress);
        // The bar and its text use the same colour constant.
        lp_progress.setProgressColor(0xfff4e829);
        lp_progress.setText(MyUtil.TranslateChar(name, this));
        lp_progress.setTextColor(0xfff4e829);
        lp_progress.setAmount(mark);
        lp_progress.setTextSize(16);
        lp_progress.startAnim();
        final TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        tv_des.setText("　　" + MyUtil.TranslateChar(des, this));
        final TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        tv_look.setText(MyUtil.TranslateChar("查看全部", this));
        tv_des.setMaxLines(3);
        view.setOnClickListener(new View.OnClickListener() {
            // The expansion flag lives in this listener, so each row keeps its own state; it
            // starts false to match the three-line setup above.
            private boolean isExpand = false;

            @Override
            public void onClick(View v) {
                if (isExpand) {
                    tv_look.setText(MyUtil.TranslateChar("查看全部", AcMarryResult.this));
                    tv_des.setMaxLines(3);
                } else {
                    tv_look.setText(MyUtil.TranslateChar("收起", AcMarryResult.this));
                    // Integer.MAX_VALUE lifts the line limit so that the whole description shows.
                    tv_des.setMaxLines(Integer.MAX_VALUE);
                }
                isExpand = !isExpand;
            }
        });
        return view;
    }

    /**
     * Runs 120 matches with fixed names and blood types A and UNKNOW, printing the combined result
     * and each category with its weight percentage. Any parse or match exception is printed and
     * ends the loop.
     */
    private void TestAllLoveMatch() {

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
            Date date1 = formatter.parse("1990-12-27 10");
            Date date2 = formatter.parse("1989-01-22 20");

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date1);
            for (int i = 0; i < 120; i++) {

                Date birth1 = calendar1.getTime();
                Date birth2 = calendar2.getTime();

                SuperLoveMatch match = new SuperLoveMatch(birth1, birth2, "刘大伟", "周小燕", SuperLoveMatch.BloodType.A,
                        SuperLoveMatch.BloodType.UNKNOW);

                SuperLoveMatch.ConclusionInfo conclusionInfo = match.getConclusionInfo(R.raw.love_match_conclusion,
                        R.raw.blood_list, R.raw.star_list, R.raw.animal_list, R.raw.fan, R.raw.jian, R.raw.name_list, this);

                LoveMatch.ResultInfo eightInfo = match.getEightInfo();
                AnimalInfo animalInfo = match.getAnimalInfo();
                NameInfo nameInfo = match.getNameInfo();
                StarInfo starInfo = match.getStarInfo();
                BloodInfo bloodInfo = match.getBloodInfo();

                System.out.println("-------综合得分：" + conclusionInfo.mark + "--------\n" + conclusionInfo.explain);
                System.out.println("-------八字得分：" + eightInfo.mark + "(占综合分数比重" + match.eightPer + "%)--------\n" + eightInfo.des);
                System.out.println("-------生肖得分：" + animalInfo.attraction + "(占综合分数比重" + match.animalPer + "%)--------\n"
                        + animalInfo.explain);
                System.out.println("-------名字得分：" + nameInfo.attraction + "(占综合分数比重" + match.namePer + "%)--------\n" + nameInfo.explain);
                System.out
                        .println("-------星座得分：" + starInfo.attraction + "(占综合分数比重" + match.starPer + "%)--------\n" + starInfo.explain);
                // When the match has no blood data, a notice line is printed in place of the blood
                // result.
                if (match.bloodInfo != null)
                    System.out.println("-------血型得分：" + bloodInfo.attraction + "(比重" + match.bloodPer + "%)--------\n" + bloodInfo.explain);
                else
                    System.out.println("没有血型检测这一项");

                // Each pass moves both dates forward by 0 to 999 days on their own, since
                // nextInt(1000) excludes 1000, so each iteration tests a different pair.
                Random random = new Random();
                calendar1.add(Calendar.DATE, random.nextInt(1000));
                calendar2.add(Calendar.DATE, random.nextInt(1000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
