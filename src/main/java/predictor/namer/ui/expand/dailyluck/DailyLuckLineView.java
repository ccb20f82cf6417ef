/*
 * Shows seven daily-luck grades as horizontal progress bars, plus the overall grade as a number.
 * init inflates the layout, binds the bars and the text view, and gives each bar its colour,
 * translated label and a total of 100. It also ties the number to the money bar's animation.
 * updateLineProgress stores the overall grade in the conclusion field and starts each bar's
 * animation. As the money bar animates, its listener rewrites the number as that share of the
 * stored grade, so the number counts up in step with the bar.
 */
package predictor.namer.ui.expand.dailyluck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.LineProgressOld;

public class DailyLuckLineView extends FrameLayout {
    private LineProgressOld lp_money,lp_study,lp_career,lp_love,lp_sex,lp_safe,lp_health;
    private TextView tv_conclusion;
    /**
     * Overall grade, truncated to int and kept here so the money bar's listener can scale it each
     * time it reports progress.
     */
    private int conclusion;


    public DailyLuckLineView(Context context) {
        super(context);
        init();
    }

    public DailyLuckLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        inflate(getContext(),R.layout.dailyluck_line_view,this);
        // In the layout editor preview only the inflated layout is shown; the fields stay null and
        // no listener is attached.
        if(isInEditMode())
            return;
        tv_conclusion = (TextView) findViewById(R.id.tv_conclusion);
        lp_money = (LineProgressOld)findViewById(R.id.lp_money);
        lp_study = (LineProgressOld)findViewById(R.id.lp_study);
        lp_career = (LineProgressOld)findViewById(R.id.lp_career);
        lp_love = (LineProgressOld)findViewById(R.id.lp_love);
        lp_sex = (LineProgressOld)findViewById(R.id.lp_sex);
        lp_safe = (LineProgressOld)findViewById(R.id.lp_safe);
        lp_health = (LineProgressOld)findViewById(R.id.lp_health);

        //初始化属性值
        setLineProgress(lp_money,AcDailyLuck.attribute.money.color,AcDailyLuck.attribute.money.text);
        setLineProgress(lp_study,AcDailyLuck.attribute.study.color,AcDailyLuck.attribute.study.text);
        setLineProgress(lp_career,AcDailyLuck.attribute.career.color,AcDailyLuck.attribute.career.text);
        setLineProgress(lp_love,AcDailyLuck.attribute.love.color,AcDailyLuck.attribute.love.text);
        setLineProgress(lp_sex,AcDailyLuck.attribute.sex.color,AcDailyLuck.attribute.sex.text);
        setLineProgress(lp_safe,AcDailyLuck.attribute.safe.color,AcDailyLuck.attribute.safe.text);
        setLineProgress(lp_health,AcDailyLuck.attribute.health.color,AcDailyLuck.attribute.health.text);

        setConclusionAnim();
    }

    /**
     * Replays the seven bars without new amounts. Because lp_money carries the listener, the
     * conclusion number counts up again from the stored value.
     */
    public void refreshAnim(){
        lp_money.startAnim();
        lp_study.startAnim();
        lp_career.startAnim();
        lp_sex.startAnim();
        lp_health.startAnim();
        lp_love.startAnim();
        lp_safe.startAnim();
    }

    /**
     * Only lp_money drives the number. With conclusion 85 and a reported percent of 0.5, the text
     * reads 42, because the int cast truncates 42.5.
     */
    private void setConclusionAnim(){
        lp_money.setOnAnimListener(new LineProgressOld.OnAnimListener() {
            @Override
            public void onAnim(float percent) {
                tv_conclusion.setText(""+(int)(conclusion*percent));
            }
        });
    }

    /**
     * Null data sets every bar and the overall grade to 0. Otherwise each grade comes from
     * gradeMap under the attribute enum's name, which needs an entry for each of the eight
     * attributes.
     */
    public void updateLineProgress(DailyLuckData.DailyLuckInfo data){
        float conclusion = 0,money=0,study=0,career=0,love=0,sex=0,safe=0,health=0;

        if(data != null){
            money = data.gradeMap.get(AcDailyLuck.attribute.money.name());
            study = data.gradeMap.get(AcDailyLuck.attribute.study.name());
            career = data.gradeMap.get(AcDailyLuck.attribute.career.name());
            love = data.gradeMap.get(AcDailyLuck.attribute.love.name());
            sex = data.gradeMap.get(AcDailyLuck.attribute.sex.name());
            safe = data.gradeMap.get(AcDailyLuck.attribute.safe.name());
            health = data.gradeMap.get(AcDailyLuck.attribute.health.name());

            conclusion = data.gradeMap.get(AcDailyLuck.attribute.conclusion.name());
        }
        // The cast drops the fraction, so 87.9 becomes 87. The text shows the final value at once,
        // until the money bar's animation starts rewriting it.
        this.conclusion = (int)conclusion;
        tv_conclusion.setText(""+this.conclusion);
        setLineProgress(lp_money,money);
        setLineProgress(lp_study,study);
        setLineProgress(lp_career,career);
        setLineProgress(lp_love,love);
        setLineProgress(lp_sex,sex);
        setLineProgress(lp_safe,safe);
        setLineProgress(lp_health,health);
    }

    /**
     * Stores the grade, then restarts the bar's animation; for lp_money this also restarts the
     * conclusion count.
     */
    private void setLineProgress(LineProgressOld lineProgress,float amount){
        lineProgress.setAmount(amount);
        lineProgress.startAnim();
    }

    /**
     * One-time setup from init: total fixed at 100, bar colour and translated label.
     */
    private void setLineProgress(LineProgressOld lineProgress,int progressColor,String text){
        lineProgress.setTotal(100f);
        lineProgress.setProgressColor(progressColor);
        lineProgress.setText(MyUtil.TranslateChar(text,getContext()));
    }

}
