/*
 * Shows a number's life reading. The number and birthday from the launching intent go to
 * NumberLife, whose overall mark and four per-area entries fill score texts, progress bars and
 * explanation texts. initView must run before loadData, because loadData writes into the views
 * that initView looks up. A scroll callback maps the scroll offset onto the opacity of the title
 * background image. setTitleAlpha applies each new opacity through a zero-length, fill-after
 * AlphaAnimation posted to that image.
 */
package predictor.namer.ui.expand.number;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.NumberLifeProgressBar;
import predictor.namer.widget.TitleBarView;
import predictor.namer.widget.observableScrollable.ObservableScrollView;
import predictor.namer.widget.observableScrollable.OnScrollChangedCallback;
import predictor.supernumber.NumberLife;

public class AcEffect extends BaseActivity {

	private String number;
	private int total_score;
	private String evaluate;
	
	private ImageView img_title_bg;
	private ImageView shareButton;
	private ObservableScrollView scrollView;

	private TextView tv_number;
	private TextView tv_score;
	private TextView tv_money_luck_score;
	private TextView tv_love_luck_score;
	private TextView tv_career_luck_score;
	private TextView tv_study_luck_score;

	private TextView tv_money_luck_parsing;
	private TextView tv_love_luck_parsing;
	private TextView tv_career_luck_parsing;
	private TextView tv_study_luck_parsing;

	private NumberLifeProgressBar prg_money_luck;
	private NumberLifeProgressBar prg_love_luck;
	private NumberLifeProgressBar prg_career_luck;
	private NumberLifeProgressBar prg_study_luck;
	
	private ImageView img_effect;
	
	private Date birthday;
	private AlphaAnimation alphaAnimation;
	/**
	 * Last opacity handed to setTitleAlpha. It starts at -1, outside the 0..1 range, so the first
	 * call always gets through.
	 */
	private float alphaOld = -1;
	private TitleBarView titleBarView;
	private LinearLayout ll_TitleBar_back;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_effect);

		// The number and date extras feed NumberLife in loadData; a missing total_score falls back
		// to 0.
		number=getIntent().getStringExtra("number");
		birthday=(Date)getIntent().getSerializableExtra("date");
		evaluate=getIntent().getStringExtra("evaluate");
		total_score=getIntent().getIntExtra("total_score", 0);
		
		initView();
		loadData();
		
		titleBarView=(TitleBarView)findViewById(R.id.tb_titleBarView);
		titleBarView.setTitle(R.drawable.nav_title_measure);
		shareButton=titleBarView.getShareButton();
		titleBarView.addRightButton(shareButton);

		
		// Hidden until the runnable posted by setTitleAlpha(0) below makes it visible at opacity
		// 0.
		img_title_bg.setVisibility(View.INVISIBLE);
		scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
			@Override
			public void onScroll(int l, int t) {
				float distence = t;
				// Opacity is the vertical offset t over the title image height. With a 200px
				// image, t = 50 gives 0.25, and any t above 200 pins it at 1.
				if (distence > img_title_bg.getHeight()) {
					setTitleAlpha(1);
				} else {
					float alpha=distence / img_title_bg.getHeight();
					// The clamp keeps the ratio inside 0..1 before it is applied.
					if (alpha<0)
						alpha=0;
					if (alpha>1)
						alpha=1;
					setTitleAlpha(alpha);
				}
			}
		});
		// Starts the title background transparent before any scrolling happens.
		setTitleAlpha(0);
		
	}


	/**
	 * A value equal to alphaOld is dropped, so steady scrolling past the image queues no work. The
	 * change is posted to the image, so it runs on the UI thread after pending work. It cancels
	 * the previous animation and starts an AlphaAnimation from and to the same value, with zero
	 * duration and fill-after, so that opacity holds after the animation ends.
	 */
	private void setTitleAlpha(final float alpha) {
		if (alpha == alphaOld)
			return;

		alphaOld = alpha;
		img_title_bg.post(new Runnable() {
			@Override
			public void run() {
				if (alphaAnimation != null) {
					alphaAnimation.cancel();
				}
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
	 * Needs the views from initView. NumberLife gets the birthday, the number, a raw explanation
	 * resource and this context, and its mark goes into tv_score. Its list must hold at least four
	 * LifeInfo entries, read by fixed index: 0 money, 1 study, 2 love, 3 career. Each entry's per
	 * fills both the score text and the bar's current count, and its explain fills the parsing
	 * text.
	 */
	private void loadData() {
		tv_number.setText(getString(R.string.number)+number);
		NumberLife lifeNumber = new NumberLife(birthday, number, R.raw.number_life_explain, this);

		int codesMark = lifeNumber.getCodesMark();
		tv_score.setText(codesMark + "");

		List<NumberLife.LifeInfo> list = lifeNumber.getLifeInfoList();
		
		NumberLife.LifeInfo moneyLifeInfo = list.get(0);
		tv_money_luck_score.setText(moneyLifeInfo.per + "");
		prg_money_luck.setCurrentCount(moneyLifeInfo.per);
		// Each bar gets its own two-value color array.
		prg_money_luck.setShaperColors(new int[] { 0xffffe5a6, 0xffffb400 });

		tv_money_luck_parsing.setText(moneyLifeInfo.explain);

		NumberLife.LifeInfo loveLifeInfo = list.get(2);
		tv_love_luck_score.setText(loveLifeInfo.per + "");

		prg_love_luck.setCurrentCount(loveLifeInfo.per);
		prg_love_luck.setShaperColors(new int[] { 0xffffe5a7, 0xffff39b2 });

		tv_love_luck_parsing.setText(loveLifeInfo.explain);

		NumberLife.LifeInfo careerLifeInfo = list.get(3);
		tv_career_luck_score.setText(careerLifeInfo.per + "");

		prg_career_luck.setCurrentCount(careerLifeInfo.per);
		prg_career_luck.setShaperColors(new int[] { 0xffa7f4ff, 0xff007eff });

		tv_career_luck_parsing.setText(careerLifeInfo.explain);

		NumberLife.LifeInfo studyLifeInfo = list.get(1);
		tv_study_luck_score.setText(studyLifeInfo.per + "");
		prg_study_luck.setCurrentCount(studyLifeInfo.per);
		prg_study_luck.setShaperColors(new int[] { 0xffa7ffe1, 0xff00bb12 });

		tv_study_luck_parsing.setText(studyLifeInfo.explain);
	}

	private void initView() {
		
		
		img_title_bg=(ImageView)findViewById(R.id.img_title_bg);
		scrollView=(ObservableScrollView)findViewById(R.id.scrollview);

		
		
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_money_luck_score = (TextView) findViewById(R.id.tv_money_luck_score);
		tv_love_luck_score = (TextView) findViewById(R.id.tv_love_luck_score);
		tv_career_luck_score = (TextView) findViewById(R.id.tv_career_luck_score);
		tv_study_luck_score = (TextView) findViewById(R.id.tv_study_luck_score);
		tv_money_luck_parsing = (TextView) findViewById(R.id.tv_money_luck_parsing);
		tv_love_luck_parsing = (TextView) findViewById(R.id.tv_love_luck_parsing);
		tv_career_luck_parsing = (TextView) findViewById(R.id.tv_career_luck_parsing);
		tv_study_luck_parsing = (TextView) findViewById(R.id.tv_study_luck_parsing);
		prg_money_luck = (NumberLifeProgressBar) findViewById(R.id.prg_money_luck);
		prg_love_luck = (NumberLifeProgressBar) findViewById(R.id.prg_love_luck);
		prg_career_luck = (NumberLifeProgressBar) findViewById(R.id.prg_career_luck);
		prg_study_luck = (NumberLifeProgressBar) findViewById(R.id.prg_study_luck);
		img_effect = (ImageView) findViewById(R.id.img_effect);
		
		// The top margin is 84dp in pixels minus the status bar height: at density 2 with a 50px
		// status bar, that is 168 - 50 = 118px.
		setMargins(img_effect, 0, DisplayUtil.dip2px(this, 84)-DisplayUtil.getStatusHeight(this), 0, 0);
	}

    /**
     * Sets all four margins in pixels and requests a new layout, but only when the view's layout
     * params support margins; otherwise the view is left unchanged.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
    }
    
}
