/*
 * Describes a future spouse from a Date and a sex flag, both taken from the intent. For a male
 * user it reads wife details from MaleMarriage, and otherwise husband details from FemaleMarriage.
 * It then fills in the description, three scored bars in a MapLineView with colours and labels,
 * and a picture chosen from a score band. The two branches use different score fields and picture
 * sets, so in each branch the colour list, label lists and progress values must stay in the same
 * order.
 */
package predictor.namer.ui.expand.fate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import fate.marriage.FemaleMarriage;
import fate.marriage.FutureMateInfo;
import fate.marriage.MaleMarriage;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.MapLineView;

public class AcMate extends BaseActivity {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.toolbar)
    Toolbar   toolbar;
    @BindView(R.id.maplv_lp)
    MapLineView mapLineView;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.tv_explain)
    TextView tv_explain;

    private Date lunar;
    private boolean isMale ;
    private FutureMateInfo info;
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
        lunar= (Date) getIntent().getSerializableExtra("lunar");
        // A missing extra counts as male, so the wife branch runs.
        isMale=getIntent().getBooleanExtra("isMale",true);
        if (isMale)
        {
            info= MaleMarriage.GetWifeInfo(lunar,this);
        }else{
            info= FemaleMarriage.GetHusbandInfo(lunar,this);
        }
        tv_explain.setText("　　"+MyUtil.TranslateChar(info.Des,this));
        if (!isMale)
        {
            mapLineView.addLineProgress(new int[]{getLineColor(info.Money), getLineColor(info.Beauty), getLineColor(info.Gentle)});
            mapLineView.setLeftText("财富指数", "英俊指数", "脾气指数");
            mapLineView.setRightText("("+FemaleMarriage.GetMoneyDes(info.Money)+")", "("+FemaleMarriage.GetApperanceDes(info.Beauty)+")", "("+FemaleMarriage.GetGentleDes(info.Gentle)+")");
            // Scores of 100 or more are drawn at 90 and lower scores as given; for example, Money
            // 105 draws 90 and Money 88 draws 88.
            mapLineView.setProgress(info.Money>=100?90:info.Money, info.Beauty>=100?90:info.Beauty, info.Gentle<100?info.Gentle:90);
            // In this branch the picture band is chosen from the Gentle score.
            iv_image.setImageResource(GetMaleImage(info.Gentle));
        }else{
            mapLineView.addLineProgress(new int[]{getLineColor(info.Beauty), getLineColor(info.Skin), getLineColor(info.Gentle)});
            mapLineView.setLeftText("美丽指数", "白嫩指数", "贤慧指数");
            mapLineView.setRightText("("+MaleMarriage.GetApperanceDes(info.Beauty)+")", "("+MaleMarriage.GetSkinDes(info.Skin)+")", "("+MaleMarriage.GetGentleDes(info.Gentle)+")");
            // The bars are drawn from Beauty, Skin and Gentle, capped as in the female branch.
            mapLineView.setProgress(info.Beauty>=100?90:info.Beauty, info.Skin>=100?90:info.Skin, info.Gentle<100?info.Gentle:90);
            iv_image.setImageResource(GetFemaleImage(info.Beauty));
        }
    }

    /**
     * Three colour bands: below 70, from 70 up to but not including 80, and 80 or more; for
     * example, 75.5 falls in the middle band.
     */
    private int getLineColor(float val)
    {
        if (val<70)
        {
            return 0xFFE91E63;
        }else if (val<80)
        {
            return 0xFFFF9800;
        }else{
            return 0xFF4caf50;
        }
    }
    /**
     * The bands step by five from 70, each including its lower bound: 69 picks female_1, 70 picks
     * female_2, 84 picks female_4, and 90 or more picks female_6.
     */
    public int GetFemaleImage(int score) {
        if (score < 70) {
            return R.drawable.female_1;
        } else if (score < 75) {
            return R.drawable.female_2;
        } else if (score < 80) {
            return R.drawable.female_3;
        } else if (score < 85) {
            return R.drawable.female_4;
        } else if (score < 90) {
            return R.drawable.female_5;
        } else {
            return R.drawable.female_6;
        }

    }
    /**
     * Unlike GetFemaleImage, the bounds here are inclusive, so 70 still gives male_1 and 71 gives
     * male_2; any score above 80 gives male_4.
     */
    public int GetMaleImage(int score) {
        if (score <= 70) {
            return R.drawable.male_1;
        } else if (score <= 75) {
            return R.drawable.male_2;
        } else if (score <= 80) {
            return R.drawable.male_3;
        } else {
            return R.drawable.male_4;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mate;
    }
}
