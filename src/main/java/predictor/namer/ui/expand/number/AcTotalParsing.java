/*
 * Shows the total analysis for a number. It reads a number string and a birth Date from the
 * launching Intent and computes three component marks through CultureNumber, NumberElement and
 * NumberLife. NumberMarkUtils combines these marks into a total, and the results fill the text
 * views. initView must run before loadData, because loadData writes into the views that initView
 * looks up. A scroll callback fades the title background in step with the scroll offset, and the
 * first window-focus event checks whether the content is tall enough to scroll. Tapping one of the
 * three component panels opens a detail screen and passes along the number, the total score and
 * the conclusion text.
 */
package predictor.namer.ui.expand.number;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;
import predictor.namer.widget.observableScrollable.ObservableScrollView;
import predictor.namer.widget.observableScrollable.OnScrollChangedCallback;
import predictor.supernumber.CultureNumber;
import predictor.supernumber.NumberElement;
import predictor.supernumber.NumberLife;
import predictor.supernumber.NumberMarkUtils;

public class AcTotalParsing extends BaseActivity implements View.OnClickListener{
    private TitleBarView titleBarView;
    private ImageView shareButton;
    private String number;
    private Date birthday;
    /**
     * Combined mark computed in loadData and forwarded to every detail screen that onClick opens.
     */
    private int total_score;

    private ImageView img_title_bg;
    private RelativeLayout rl_top_info,rl_mingsu,rl_wuxing,rl_rensheng;
    private ImageView img_bottom_bg;
    private ObservableScrollView scrollView;
    private TextView tx_number;
    private LinearLayout ll_number;

    private TextView tx_total_score,tv_evaluate;

    private TextView tv_mingsu_score,tv_wuxing_score,tv_effect_score;
    private TextView tv_mingsu_explain,tv_wuxing_explain,tv_effect_explain;

    private ScaleAnimation scaleAnimation;

    /**
     * Last alpha passed to setTitleAlpha. It starts at -1, outside the 0..1 range, so the first
     * call is never skipped.
     */
    private float alphaOld = -1;
    private AlphaAnimation alphaAnimation;

    /**
     * First child of the scroll view, captured on the first focus change. The scroll callback
     * reads it to judge whether the content can scroll.
     */
    private View childView;
    /**
     * Limits the layout check in onWindowFocusChanged to the first focus change, since every later
     * focus gain also calls that method.
     */
    private boolean first = true;
    private String evaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_number_total_parsing);
        // loadData uses both extras, so they must be read before it runs.
        number = getIntent().getStringExtra("number");
        birthday = (Date) getIntent().getSerializableExtra("date");
        initView();
        loadData();

        titleBarView = (TitleBarView) findViewById(R.id.tb_titleBarView);
        titleBarView.setTitle(R.drawable.nav_title_measure);
        shareButton = titleBarView.getShareButton();
        titleBarView.addRightButton(shareButton);

        // Stays hidden until the runnable posted by setTitleAlpha makes it visible with its alpha
        // applied.
        img_title_bg.setVisibility(View.INVISIBLE);

        scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                // Once the scroll passes the full height of the title background, the title is
                // fully opaque.
                if(y>img_title_bg.getHeight()){
                    setTitleAlpha(1);
                }else{
                    // When the content is no taller than the viewport plus 48dp, the title stays
                    // opaque instead of fading.
                    if((childView.getMeasuredHeight() <= scrollView.getHeight()+DisplayUtil.dip2px(AcTotalParsing.this, 48))){
                        setTitleAlpha(1);
                        return;
                    }
                    float titleY = y;
                    // Alpha grows linearly with the scroll offset. For example, y = 50 over a
                    // 200px background gives 0.25. The clamps keep the value inside 0..1.
                    float alpha = titleY / img_title_bg.getHeight();
                    if(alpha<0) alpha = 0;
                    if(alpha>1) alpha = 1;
                    setTitleAlpha(alpha);
                }
            }
        });
        // Starts fully transparent. The first focus change may switch it to opaque for short
        // content.
        setTitleAlpha(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!first){
            return;
        }
        first = false;
        childView = scrollView.getChildAt(0);
        // Measured heights are valid here because the window has already been laid out. Content at
        // least 48dp taller than the viewport keeps a transparent title, and shorter content gets
        // an opaque one.
        if ((childView.getMeasuredHeight() >= scrollView.getHeight()+DisplayUtil.dip2px(AcTotalParsing.this, 48))){
            setTitleAlpha(0);
            img_title_bg.setVisibility(View.INVISIBLE);
        } else {
            setTitleAlpha(1);
        }
    }

    /**
     * Returns early on repeated values, so scroll events do not restart an animation for the same
     * alpha. The change is applied through a zero-length AlphaAnimation with fillAfter, which
     * holds the view at that alpha. Posting to the view runs the change on the UI thread.
     */
    private void setTitleAlpha(float alpha){
        if(alpha == alphaOld) return;
        alphaOld = alpha;
        img_title_bg.post(new Runnable() {
            @Override
            public void run() {
                // Cancels the previous hold animation before replacing it.
                if(alphaAnimation != null) alphaAnimation.cancel();
                alphaAnimation = new AlphaAnimation(alpha, alpha);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                alphaAnimation.setDuration(0);
                alphaAnimation.setFillAfter(true);
                img_title_bg.setVisibility(View.VISIBLE);
                img_title_bg.startAnimation(alphaAnimation);
            }
        });

    }

    /**
     * Each component mark is shown twice, once as a score label and once inside an explanation
     * sentence. total_score and evaluate are kept in fields so onClick can forward them.
     */
    private void loadData(){
        tx_number.setText(number);
        int num_mingsu = CultureNumber.getCodesMark(number, R.raw.number_explain, this);
        tv_mingsu_score.setText(getString(R.string.score) + num_mingsu);
        // NumberElement and NumberLife use the birth date as well as the number, while
        // CultureNumber uses only the number.
        NumberElement element = new NumberElement(birthday, number, R.raw.number_element, this);
        int num_wuxing = element.getCodesMark();
        tv_wuxing_score.setText(getString(R.string.score) +num_wuxing);
        NumberLife life = new NumberLife(birthday, number, R.raw.number_life_explain ,this);
        int num_rensheng = life.getCodesMark();
        tv_effect_score.setText(getString(R.string.score) + num_rensheng);

        int totalMark = NumberMarkUtils.getTotalMark(num_mingsu,num_wuxing,num_rensheng);
        tx_total_score.setText(totalMark+"");
        total_score = totalMark;
        // The conclusion text comes from the NumberLife calculation, not from the total mark.
        evaluate = life.getConclusion();
        tv_evaluate.setText(evaluate);

        tv_mingsu_explain.setText(getString(R.string.total_mingsu_explain) + num_mingsu +"分");
        tv_wuxing_explain.setText(getString(R.string.total_wuxing_explain) + num_wuxing +"分");
        tv_effect_explain.setText(getString(R.string.total_life_explain) + num_rensheng +"分");
    }

    private void initView(){
        img_title_bg = (ImageView) this.findViewById(R.id.img_title_bg);
        scrollView = (ObservableScrollView) this.findViewById(R.id.scrollview);
        tx_number = (TextView) findViewById(R.id.tx_number);
        rl_top_info = (RelativeLayout) findViewById(R.id.rl_top_info);
        img_bottom_bg = (ImageView) findViewById(R.id.img_bottom_bg);
        rl_mingsu = (RelativeLayout) findViewById(R.id.rl_mingsu);
        rl_wuxing = (RelativeLayout) findViewById(R.id.rl_wuxing);
        rl_rensheng = (RelativeLayout) findViewById(R.id.rl_rensheng);
        tx_total_score = (TextView) findViewById(R.id.tx_total_score);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);

        tv_mingsu_score = (TextView) findViewById(R.id.tv_mingsu_score);
        tv_wuxing_score = (TextView) findViewById(R.id.tv_wuxing_score);
        tv_effect_score = (TextView) findViewById(R.id.tv_effect_score);
        tv_mingsu_explain = (TextView) findViewById(R.id.tv_mingsu_explain);
        tv_wuxing_explain = (TextView) findViewById(R.id.tv_wuxing_explain);
        tv_effect_explain = (TextView) findViewById(R.id.tv_effect_explain);

        ll_number = (LinearLayout) findViewById(R.id.ll_number);
        // The number block sits 80dp from the top minus the status bar height. For example, with
        // 80dp = 240px and a 72px status bar, its top margin is 168px. Both side margins are 28dp.
        int startY = DisplayUtil.dip2px(this, 80) - DisplayUtil.getStatusHeight(this);
        setMargins(ll_number,DisplayUtil.dip2px(this, 28),startY, DisplayUtil.dip2px(this, 28),0);

        rl_mingsu.setOnClickListener(this);
        rl_wuxing.setOnClickListener(this);
        rl_rensheng.setOnClickListener(this);

        scaleAnimation = new ScaleAnimation(0, 1,0, 1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0, 1,0, 1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(300);
        // The top info block fades in and grows from zero size about its centre at the same time,
        // starting after 200ms and lasting 300ms.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(300);
        animationSet.setStartOffset(200);
        rl_top_info.startAnimation(animationSet);

        // The three panels each grow from their centre over 300ms, with starts staggered at 200,
        // 300 and 400ms so they appear one after another.
        ScaleAnimation scale = new ScaleAnimation(0, 1,0, 1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setStartOffset(200);
        rl_mingsu.startAnimation(scale);
        ScaleAnimation scale2 = new ScaleAnimation(0, 1,0, 1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scale2.setDuration(300);
        scale2.setStartOffset(300);
        rl_wuxing.startAnimation(scale2);
        ScaleAnimation scale3 = new ScaleAnimation(0, 1,0, 1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scale3.setDuration(300);
        scale3.setStartOffset(400);
        rl_rensheng.startAnimation(scale3);
    }

    /**
     * Changes a view only when its layout params support margins, and does nothing otherwise.
     * requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Each detail screen receives the number, the total score and the conclusion. AcWuXing and
     * AcEffect also get the birth Date under the same "date" key this screen reads, but AcFolkways
     * does not. Clicks on any other view match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.rl_mingsu:
                intent = new Intent(AcTotalParsing.this,AcFolkways.class);
                intent.putExtra("number",number);
                intent.putExtra("total_score", total_score);
                intent.putExtra("evaluate", evaluate);
                startActivity(intent);
                break;
            case R.id.rl_wuxing:
                intent = new Intent(AcTotalParsing.this,AcWuXing.class);
                intent.putExtra("number",number);
                intent.putExtra("date", birthday);
                intent.putExtra("total_score", total_score);
                intent.putExtra("evaluate", evaluate);
                startActivity(intent);
                break;
            case R.id.rl_rensheng:
                intent = new Intent(AcTotalParsing.this,AcEffect.class);
                intent.putExtra("number",number);
                intent.putExtra("date", birthday);
                intent.putExtra("total_score", total_score);
                intent.putExtra("evaluate", evaluate);
                startActivity(intent);
                break;
        }
    }
}
