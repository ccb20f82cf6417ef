/*
 * Shows eight daily-luck grades as circular progress rings and lets the user tap any ring to see
 * it enlarged. init inflates the layout and binds the rings and the DailyLuckMoveAnim overlay. It
 * gives each ring its colour, its translated label and a fixed total of 100. updateCircleProgress
 * then writes each grade from the data's gradeMap and restarts each ring's animation, while
 * refreshAnim only replays the animations with the amounts already set. A tap hands the tapped
 * ring to the overlay, which copies that ring's values into its own enlarged ring.
 */
package predictor.namer.ui.expand.dailyluck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import predictor.namer.R;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.CircleProgress;

public class DailyLuckCircleView extends FrameLayout{
    private CircleProgress cp_conclusion,cp_money,cp_study,cp_career,cp_love,cp_sex,cp_safe,cp_health;
    /**
     * Overlay that shows an enlarged copy of a tapped ring; hideAnimView checks it for null before
     * use.
     */
    private DailyLuckMoveAnim fl_all_circle;

    public DailyLuckCircleView(Context context) {
        super(context);
        init();
    }

    public DailyLuckCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        inflate(getContext(),R.layout.dailyluck_circle_view,this);
        // In the layout editor preview only the inflated layout is shown; every field stays null
        // and no ring is configured.
        if(isInEditMode())
            return;
        fl_all_circle = (DailyLuckMoveAnim)findViewById(R.id.fl_all_circle);
        cp_conclusion = findViewById(R.id.cp_conclusion);
        cp_money = findViewById(R.id.cp_money);
        cp_study = findViewById(R.id.cp_study);
        cp_career = findViewById(R.id.cp_career);
        cp_love = findViewById(R.id.cp_love);
        cp_sex = findViewById(R.id.cp_sex);
        cp_safe = findViewById(R.id.cp_safe);
        cp_health = findViewById(R.id.cp_health);

        //初始化属性值
        setCircleProgress(cp_conclusion,AcDailyLuck.attribute.conclusion.color,AcDailyLuck.attribute.conclusion.text);
        setCircleProgress(cp_money,AcDailyLuck.attribute.money.color,AcDailyLuck.attribute.money.text);
        setCircleProgress(cp_study,AcDailyLuck.attribute.study.color,AcDailyLuck.attribute.study.text);
        setCircleProgress(cp_career,AcDailyLuck.attribute.career.color,AcDailyLuck.attribute.career.text);
        setCircleProgress(cp_love,AcDailyLuck.attribute.love.color,AcDailyLuck.attribute.love.text);
        setCircleProgress(cp_sex,AcDailyLuck.attribute.sex.color,AcDailyLuck.attribute.sex.text);
        setCircleProgress(cp_safe,AcDailyLuck.attribute.safe.color,AcDailyLuck.attribute.safe.text);
        setCircleProgress(cp_health,AcDailyLuck.attribute.health.color,AcDailyLuck.attribute.health.text);
    }



    /**
     * Replays each ring's animation with the amounts already set; no values change here.
     */
    public void refreshAnim(){
        cp_conclusion.startAnim();
        cp_money.startAnim();
        cp_study.startAnim();
        cp_career.startAnim();
        cp_sex.startAnim();
        cp_health.startAnim();
        cp_love.startAnim();
        cp_safe.startAnim();
    }

    /**
     * Null data resets all eight rings to 0. Otherwise each grade is read from gradeMap under the
     * attribute enum's name, so the map needs an entry for each of the eight attributes. Every
     * ring, including the null-data case, gets its amount set and its animation restarted.
     */
    public void updateCircleProgress(DailyLuckData.DailyLuckInfo data){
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
        setCircleProgress(cp_conclusion,conclusion);
        setCircleProgress(cp_money,money);
        setCircleProgress(cp_study,study);
        setCircleProgress(cp_career,career);
        setCircleProgress(cp_sex,sex);
        setCircleProgress(cp_health,health);
        setCircleProgress(cp_love,love);
        setCircleProgress(cp_safe,safe);
    }

    public void hideAnimView(){
        if(fl_all_circle != null)
            fl_all_circle.hide();
    }

    /**
     * Per-update overload: stores the grade, then restarts the ring's animation so the new amount
     * is shown animated.
     */
    private void setCircleProgress(CircleProgress circleProgress,float amount){
        circleProgress.setAmount(amount);
        circleProgress.startAnim();
    }

    /**
     * One-time setup overload called from init. Grades are read against a total of 100, and the
     * label passes through MyUtil.TranslateChar before it is shown.
     */
    private void setCircleProgress(CircleProgress circleProgress, int foreColor, String text){
        circleProgress.setTotal(100f);
        circleProgress.setForeColor(foreColor);
        circleProgress.setText(MyUtil.TranslateChar(text,getContext()));
        circleProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is read from the field at click time. The clicked ring is passed to
                // it, and its total, amount, text and colour are copied into the enlarged ring.
                fl_all_circle.startAnimation((CircleProgress) v);
            }
        });
    }

}
