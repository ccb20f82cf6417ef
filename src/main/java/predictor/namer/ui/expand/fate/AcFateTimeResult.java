/*
 * Shows the reading for one period: a title and five category texts, each with a rating bar, plus
 * an optional extra paragraph. initViews reads the title string and a serialized YearDesInfo from
 * the launching intent and passes each text through MyUtil.TranslateChar with this activity. It
 * then turns each category's LuckyLevelType into a star count through setRating. initToolBar gives
 * the toolbar a back arrow that calls onBackPressed.
 */
package predictor.namer.ui.expand.fate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import fate.power.LuckyLevelType;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.RatingBar;
import predictor.times.YearDesInfo;

/**
 * 运势解析
 *
 */
public class AcFateTimeResult extends BaseActivity {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.toolbar)
    Toolbar   toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_character)
    TextView tv_character;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_love)
    TextView tv_love;

    @BindView(R.id.tv_career)
    TextView tv_career;

    @BindView(R.id.tv_position)
    TextView tv_position;

    @BindView(R.id.tv_more)
    TextView tv_more;


    @BindView(R.id.rb_character)
    RatingBar rb_character;

    @BindView(R.id.rb_money)
    RatingBar rb_money;

    @BindView(R.id.rb_love)
    RatingBar rb_love;

    @BindView(R.id.rb_career)
    RatingBar rb_career;

    @BindView(R.id.rb_position)
    RatingBar rb_position;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    /**
     * Both come from intent extras in initViews; info must be present, since each of its category
     * fields is dereferenced without a check.
     */
    private String title;
    private YearDesInfo info;
    @Override
    public int getLayoutId() {return R.layout.ac_fate_time_result;}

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
        title = getIntent().getStringExtra("title");
        info = (YearDesInfo) getIntent().getSerializableExtra("yearDesInfo");


        tv_title.setText(MyUtil.TranslateChar(title,this));
        // Each paragraph is prefixed with two full-width spaces so that its first line is
        // indented.
        tv_character.setText(MyUtil.TranslateChar("　　"+info.character.des,this));
        tv_money.setText(MyUtil.TranslateChar("　　"+info.money.des,this));
        tv_love.setText(MyUtil.TranslateChar("　　"+info.love.des,this));
        tv_career.setText(MyUtil.TranslateChar("　　"+info.career.des,this));
        tv_position.setText(MyUtil.TranslateChar("　　"+info.position.des,this));
        // A null, empty or whitespace-only more hides the whole ll_more block, so no empty
        // paragraph is shown; tv_more then keeps whatever text the layout gives it.
        if (info.more == null || info.more.trim().equals("")) {
            ll_more.setVisibility(View.GONE);
        } else {
            tv_more.setText(MyUtil.TranslateChar("　　"+info.more,this));
        }
        setRating(rb_character,info.character.level);
        setRating(rb_money,info.money.level);
        setRating(rb_love,info.love.level);
        setRating(rb_career,info.career.level);
        setRating(rb_position,info.position.level);

    }

    /**
     * Maps Lucky_1 through Lucky_5 to 1 to 5 stars, so Lucky_3 ends in rb.setRating(3). Any other
     * constant leaves num at 0, which clears the bar. level must not be null, because switching on
     * a null enum throws NullPointerException.
     */
    public void setRating(RatingBar rb, LuckyLevelType level) {
        int num=0;
        switch (level)
        {
            case Lucky_1:
                num=1;
                break;
            case Lucky_2:
                num=2;
                break;
            case Lucky_3:
                num=3;
                break;
            case Lucky_4:
                num=4;
                break;
            case Lucky_5:
                num=5;
                break;
        }
        System.out.println("====="+num);
        rb.setRating(num);
    }
}
