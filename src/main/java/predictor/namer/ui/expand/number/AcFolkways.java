/*
 * Shows a number's folk-culture reading. The number from the launching intent is scored by
 * CultureNumber, and its explanation entries fill a RecyclerView through FolkwaysAdapter. The
 * title background opacity follows the scroll offset and is set by setTitleAlpha through
 * zero-length, fill-after AlphaAnimations posted to the image. The first window focus event
 * captures the scroll view's content child and decides whether the title starts transparent. The
 * scroll callback reads that child, so it relies on the focus event having come first.
 */
package predictor.namer.ui.expand.number;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.number.adapter.FolkwaysAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;
import predictor.namer.widget.observableScrollable.ObservableScrollView;
import predictor.namer.widget.observableScrollable.OnScrollChangedCallback;
import predictor.supernumber.CultureNumber;

public class AcFolkways extends BaseActivity {

	private String number;
	private int total_score;
	private String evaluate;

	private ImageView img_title_bg;
	private ImageView shareButton;
	private ObservableScrollView scrollView;


	private TextView tv_number;
	private TextView tv_score;
	private TextView tv_mingsu_total;
	private RecyclerView rccv_folkways;
	private ImageView img_mingsu;

	private AlphaAnimation alphaAnimation;
	/**
	 * Starts at -1 so the first setTitleAlpha call is never skipped.
	 */
	private float alphaOld = -1;
	private TitleBarView titleBarView;

	private View childView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_folkways);

		number=getIntent().getStringExtra("number");
		evaluate=getIntent().getStringExtra("evaluate");
		total_score=getIntent().getIntExtra("total_score", 0);
		

		initView();
		loadData();
		
		titleBarView=(TitleBarView)findViewById(R.id.tb_titleBarView);
		titleBarView.setTitle(R.drawable.nav_title_measure);
		shareButton=titleBarView.getShareButton();
		titleBarView.addRightButton(shareButton);

		
		scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
			@Override
			public void onScroll(int l, int t) {
				float distence = t;
				if (distence > img_title_bg.getHeight()) {
					setTitleAlpha(1);
				} else {
					// Content no taller than the viewport plus 48dp counts as too short to fade.
					// At density 3 with a 1000px viewport, content of 1100px is under 1144px, so
					// the title stays opaque.
					if (childView.getMeasuredHeight()<=scrollView.getHeight()+DisplayUtil.dip2px(AcFolkways.this, 48)) {
						setTitleAlpha(1);
					}else {
						// Otherwise the ratio of offset to image height is clamped to 0..1; for
						// example, 50 over 200 gives 0.25.
						float alpha=distence / img_title_bg.getHeight();
						if (alpha<0)
							alpha=0;
						if (alpha>1)
							alpha=1;
						setTitleAlpha(alpha);
					}
				}
			}
		});
		
		
		
	}

	/**
	 * Lets the height check in onWindowFocusChanged run only on its first call, whatever hasFocus
	 * is; later calls return at once.
	 */
	private boolean first=true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!first)
			return;
		first=false;
		
		// The scroll view's first child holds the content, and its measured height is compared
		// with the viewport height plus 48dp.
		childView = scrollView.getChildAt(0);
		Log.e("childView",childView.getMeasuredHeight() +" "+ scrollView.getScrollY() +" "+ scrollView.getHeight());
		if(childView.getMeasuredHeight()>=  scrollView.getHeight()+DisplayUtil.dip2px(this, 48)  ){
			setTitleAlpha(0);
			img_title_bg.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * Drops a value equal to the last one. Otherwise it posts to the image a cancel of the
	 * previous animation, a zero-length AlphaAnimation that keeps the new opacity after it ends,
	 * and a switch to visible.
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

	
	private void loadData() {
		tv_number.setText(getString(R.string.number) + number);
		CultureNumber cultureNumber = new CultureNumber(number);
		// The mark comes from a static CultureNumber call on the number and the raw explanation
		// resource, apart from the instance above that supplies the list. The summary line appends
		// the mark followed by the points suffix.
		int codesMark = CultureNumber.getCodesMark(number,R.raw.number_explain, this);
		tv_score.setText(codesMark + "");
		tv_mingsu_total.setText(getString(R.string.mingsu_total) + codesMark
				+ "分。");

		List<CultureNumber.NumberInfo> list = cultureNumber.getExplainList(
				R.raw.number_explain, this);

		// Nested scrolling is off, so the list moves with the outer ObservableScrollView.
		rccv_folkways.setLayoutManager(new LinearLayoutManager(this));
		rccv_folkways.setNestedScrollingEnabled(false);
		FolkwaysAdapter folkways_adapter = new FolkwaysAdapter(list);
		rccv_folkways.setAdapter(folkways_adapter);
	}

	private void initView() {
		img_title_bg=(ImageView)findViewById(R.id.img_title_bg);
		scrollView=(ObservableScrollView)findViewById(R.id.scrollview);

		
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_mingsu_total = (TextView) findViewById(R.id.tv_mingsu_total);
		rccv_folkways = (RecyclerView) findViewById(R.id.rccv_folkways);
		
		rccv_folkways.setNestedScrollingEnabled(false);
		
		img_mingsu=(ImageView)findViewById(R.id.img_mingsu);
		// The top margin is 84dp in pixels less the status bar height.
		setMargins(img_mingsu, 0, DisplayUtil.dip2px(this, 84)-DisplayUtil.getStatusHeight(this), 0, 0);
	}

    /**
     * Applies the pixel margins and requests layout only when the view's layout params support
     * margins.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
    }
    
}
