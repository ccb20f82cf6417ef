/*
 * Shows six zoomable face and body images in a ViewPager and, when one is tapped, pops up a tip
 * with the keyword and explanation of a marked point near the tap, the points being parsed from an
 * XML raw resource per page. The six buttons and the pager stay in step: a page change clicks the
 * matching button, and a button click recolours the buttons, sets the pager page and reloads the
 * shared point list. A short tap is converted from screen pixels to unscaled dp offsets from the
 * image centre and checked against each point in a square window. The tip is placed after layout
 * by posted runnables and fades out on the next touch or button change.
 */
package predictor.namer.ui.expand.point;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.GestureImageView;
import predictor.palm.BodyPoints;

public class AcFaceResult extends BaseActivity {
	/**
	 * Display density, used to turn pixel offsets into dp so taps can be compared with the point
	 * coordinates read from the XML.
	 */
	private float den;
	private Button btnMaleFace, btnFemaleFace, btnFemaleBodyObverse,
			btnFemaleBodyInverse, btnMaleBodyObverse, btnMaleBodyInverse;
	private TextView tv_tip;
	private RelativeLayout rl_tip;
	private ImageView iv_tip_arrow;
	/**
	 * Pages in pager order: female face, front, back, then male face, front, back; indices 0 to 5
	 * must match both onPageSelected and the setCurrentItem calls in OnClick.
	 */
	private List<View> viewList;
	/**
	 * Half-width in dp of the square hit window around each point; a tap matches only if both its
	 * x and y distances are under it.
	 */
	private final float DETA = 10;
	/**
	 * Points for the page now shown, replaced on each new button click; null until the first
	 * click, which onCreate makes at its end.
	 */
	private List<BodyPoints.MyPoint> data;
	private View indicate;
	/**
	 * Both stay 0 until the runnable posted by initIndicate runs after layout.
	 */
	private int screenW, indicateW;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_face_result);
		getTitleBar().setTitle(R.drawable.nav_title_mole);
		den = getResources().getDisplayMetrics().density;
		OnClick onClick = new OnClick();
		btnMaleFace = (Button) findViewById(R.id.btnMaleFace);
		btnFemaleFace = (Button) findViewById(R.id.btnFemaleFace);
		btnFemaleBodyInverse = (Button) findViewById(R.id.btnFemaleBodyInverse);
		btnFemaleBodyObverse = (Button) findViewById(R.id.btnFemaleBodyObverse);
		btnMaleBodyObverse = (Button) findViewById(R.id.btnMaleBodyObverse);
		btnMaleBodyInverse = (Button) findViewById(R.id.btnMaleBodyInverse);
		btnFemaleFace.setOnClickListener(onClick);
		btnMaleFace.setOnClickListener(onClick);
		btnFemaleBodyInverse.setOnClickListener(onClick);
		btnFemaleBodyObverse.setOnClickListener(onClick);
		btnMaleBodyObverse.setOnClickListener(onClick);
		btnMaleBodyInverse.setOnClickListener(onClick);
		indicate = findViewById(R.id.indicate);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewList = new ArrayList<View>();
		viewList.add(getImageView(R.drawable.girl_face));
		viewList.add(getImageView(R.drawable.girl_obverse));
		viewList.add(getImageView(R.drawable.girl_inverse));
		viewList.add(getImageView(R.drawable.boy_face));
		viewList.add(getImageView(R.drawable.boy_obverse));
		viewList.add(getImageView(R.drawable.boy_inverse));
		viewPager.setAdapter(new ViewPagerViewAdapter(viewList));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Page selected before the current one, so its zoom can be reset when it is left.
			int lastIndex = 0;

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
			@Override
			public void onPageScrolled(int pos, float offset, int offsetPix) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicate
						.getLayoutParams();
				// Slides the indicator by whole slots plus the scroll fraction; with indicateW
				// 120, pos 1 and offset 0.5, the left margin is 180.
				params.leftMargin = (int) ((pos + offset) * indicateW);
				indicate.setLayoutParams(params);
			}
			
			// Resets the zoom of the page being left, then clicks the button for the new page so
			// button colour and point data follow swipes as well as clicks.
			@Override
			public void onPageSelected(int position) {
				((GestureImageView) viewList.get(lastIndex)).reset();
				if (position == 0) {
					btnFemaleFace.performClick();
				}

				if (position == 1) {
					btnFemaleBodyObverse.performClick();
				}

				if (position == 2) {
					btnFemaleBodyInverse.performClick();
				}
				if (position == 3) {
					btnMaleFace.performClick();
				}
				if (position == 4) {
					btnMaleBodyObverse.performClick();
				}

				if (position == 5) {
					btnMaleBodyInverse.performClick();
				}
				
				lastIndex = position;
			}
		});
		initIndicate();
		rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		iv_tip_arrow = (ImageView) findViewById(R.id.iv_tip_arrow);
		// Selects the first page and loads its points; it must come after the tip views are found,
		// since OnClick calls HideTip.
		btnFemaleFace.performClick();
	}

	@SuppressWarnings("deprecation")
	private void initIndicate() {
		final LinearLayout rlGender = (LinearLayout) findViewById(R.id.rlGender);
		// Posted so widths are read after layout; the indicator gets one sixth of the gender bar,
		// so a 720 px bar gives a 120 px indicator.
		indicate.post(new Runnable() {
			@Override
			public void run() {
				screenW = rlGender.getWidth();
				ViewGroup.LayoutParams params = indicate.getLayoutParams();
				indicateW = screenW / viewList.size();
				params.width = indicateW;
				indicate.setLayoutParams(params);
			}
		});
	}
	
	/**
	 * Gives only the chosen button the primary colour by first setting all six to black.
	 */
	private void Select(Button btn) {
		ResetAll();
		btn.setTextColor(getResources().getColor(R.color.colorPrimary));
	}
	
	private void ResetAll() {
		int color = getResources().getColor(android.R.color.black);
		btnFemaleFace.setTextColor(color);
		btnMaleFace.setTextColor(color);
		btnFemaleBodyInverse.setTextColor(color);
		btnFemaleBodyObverse.setTextColor(color);
		btnMaleBodyObverse.setTextColor(color);
		btnMaleBodyInverse.setTextColor(color);
	}
	
	/**
	 * Builds a full-size zoomable image, limited to 0.75x to 10x, whose touch listener turns a
	 * short tap into a lookup in data.
	 */
	private GestureImageView getImageView(int imgID) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		final GestureImageView view = new GestureImageView(AcFaceResult.this);
		view.setImageResource(imgID);
		view.setMaxScale(10f);
		view.setMinScale(0.75f);
		view.setLayoutParams(layoutParams);
		view.setOnTouchListener(new View.OnTouchListener() {
			float downX, downY;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Any new touch on an image also fades out an open tip.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
					downY = event.getY();
					if (rl_tip.isShown())
						HideTip();
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only a touch that moved under 10 px between down and up counts as a tap, so
					// drags and swipes do no lookup.
					if (twoPointsDistance(downX, event.getX(), downY, event.getY()) < 10) {
						float scale = view.getScale();
						float x0 = view.getImageX(); // 图片中心的x
						float y0 = view.getImageY();
						// Offsets are centre minus touch, so a tap left of or above the centre
						// gives a positive value.
						float x = x0 - event.getX(); // 欲检测的点 x(扣除图片偏移）
						float y = y0 - event.getY();

						// For example, a tap 60 px left of centre at scale 2 and density 3 gives x
						// = 60 / 2 / 3 = 10 dp.
						x = x / scale; // 扣除缩放比
						y = y / scale;
						x = x / den; // 换算成实际尺寸（DP）
						y = y / den;
						// Points are scanned in XML order and the first inside the window wins,
						// which is not always the nearest one.
						for (int i = 0; i < data.size(); i++) {
							BodyPoints.MyPoint p = data.get(i);

							float xi = (x - p.x);
							if (xi < 0)
								xi = -xi;
							float yi = (y - p.y);
							if (yi < 0)
								yi = -yi;

							if (xi < DETA && yi < DETA) {
								view.setEnabled(false);

								float px = event.getX();
								float py = event.getY();
								// Moves the tip anchor from the tap onto the point by turning the
								// dp difference back into pixels; with x - p.x = 2 dp, scale 2 and
								// density 3, px grows by 12.
								px += (x - p.x) * view.getScale() * den;
								py += (y - p.y) * view.getScale() * den;
								showTip(px, py, p.keyWord, p.explain);
								view.postDelayed(new Runnable() {
									@Override
									public void run() {
										view.setEnabled(true);
									}
								}, ViewConfiguration.getDoubleTapTimeout());
								break;
							}
						}
					}
				}
				// Returning false lets the image's own touch handling still receive every event,
				// so zoom and pan keep working.
				return false;
			}
			
			private double twoPointsDistance(float x1, float x2, float y1,
					float y2) {
				return Math.sqrt(Math.abs((x1 - x2) * (x1 - x2))
						+ Math.abs((y1 - y2) * (y1 - y2)));
			}
		});
		return view;
	}

	/**
	 * Shared with the runnable posted in showTip, which finishes the vertical adjustment once the
	 * tip's text height is known.
	 */
	float tempY = 0;
	private void showTip(final float xx, float yy, String keyWord,
			String explain) {
		// Starts at the point's y inside the pager, then moves up by a tenth of the arrow height
		// and 10 px more.
		tempY = yy;
		// 调整y坐标
		tempY -= iv_tip_arrow.getHeight() * 0.1f;
		tempY -= 10; // 微调
		tv_tip.setText(MyUtil.TranslateChar(keyWord + "："
				+ explain, AcFaceResult.this));
		tv_tip.post(new Runnable() {
			@Override
			public void run() {
				// After layout the tip is lifted by its own height to sit above the point, the
				// status bar height is taken off and the pager's screen top added to give a margin
				// in the tip's parent.
				tempY -= tv_tip.getHeight(); // y減去自身的高度
				int top = DisplayUtil.getStatusHeight(AcFaceResult.this);
				tempY -= top;
				int[] location = new int[2];
				viewPager.getLocationOnScreen(location);
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rl_tip.getLayoutParams();
				param.topMargin = (int) (tempY + location[1]);
				rl_tip.setLayoutParams(param);

				param = (RelativeLayout.LayoutParams) iv_tip_arrow.getLayoutParams();
				// Centres the arrow on the point in screen x.
				param.leftMargin = (int) (xx + location[0] - iv_tip_arrow.getWidth() / 2);
				iv_tip_arrow.setLayoutParams(param);
				rl_tip.setVisibility(View.VISIBLE);
				
				OvershootInterpolator interpolator = new OvershootInterpolator(
						2.0F);
				
				Animation animation = AnimationUtils.loadAnimation(
						AcFaceResult.this, R.anim.popu);
				animation.setInterpolator(interpolator);
				animation.setFillAfter(false);
				rl_tip.startAnimation(animation);
			}
		});
	}

	private void HideTip() {
		// Returns at once when the tip is not visible, so it can be called on every touch and
		// click.
		if (rl_tip.getVisibility() != View.VISIBLE)
			return;

		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(300);
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hidden only when the 300 ms fade ends, so the tip still counts as shown during
				// the fade.
				rl_tip.setVisibility(View.INVISIBLE);
			}
		});
		rl_tip.startAnimation(anim);
	}

	/**
	 * Reads each Item element of an XML stream into a point with x, y, keyWord and explain
	 * attributes; any exception is printed and leaves the points read before it in the list.
	 */
	public class ParseBodyPoints {
		private List<BodyPoints.MyPoint> list;
		
		public ParseBodyPoints(InputStream xml) {
			try {
				list = new ArrayList<BodyPoints.MyPoint>();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser saxParser = factory.newSAXParser();
				saxParser.parse(xml, new EventHandler());
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		
		public List<BodyPoints.MyPoint> GetList() {
			return list;
		}
		
		class EventHandler extends DefaultHandler {
			@Override
			public void startElement(String uri, String localName,
					String qName, Attributes attributes) throws SAXException {
				// An Item missing one of the four attributes or with a non-numeric coordinate
				// throws, which ends parsing there.
				if (localName.equalsIgnoreCase("Item")) {

					BodyPoints.MyPoint p = new BodyPoints.MyPoint(Float.parseFloat(attributes
							.getValue("x").trim()), Float.parseFloat(attributes
							.getValue("y").trim()), attributes.getValue(
							"keyWord").trim(), attributes.getValue("explain")
							.trim());
					list.add(p);
				}
				super.startElement(uri, localName, qName, attributes);
			}
		}
	}
	
	class OnClick implements View.OnClickListener {
        /**
         * Id of the last button handled; a repeat click on that button returns early, so its
         * points are not parsed again.
         */
        private int State;
		
		@Override
		public void onClick(View v) {
			if (State == v.getId()) {
				State = v.getId();
				return;
			}
			
			AcFaceResult.this.HideTip();
			Select((Button) v);
			
			// Each case moves the pager to the button's page and parses that page's points afresh
			// from its raw XML.
			switch (v.getId()) {
			case R.id.btnMaleFace:
				viewPager.setCurrentItem(3);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_male_face)).GetList();
				break;

			case R.id.btnFemaleFace:
				viewPager.setCurrentItem(0);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_female_face)).GetList();
				break;

			case R.id.btnFemaleBodyObverse:
				viewPager.setCurrentItem(1);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_female_body_obverse)).GetList();
				break;

			case R.id.btnFemaleBodyInverse:
				viewPager.setCurrentItem(2);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_female_body_inverse)).GetList();
				break;

			case R.id.btnMaleBodyObverse:
				viewPager.setCurrentItem(4);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_male_body_obverse)).GetList();
				break;

			case R.id.btnMaleBodyInverse:
				viewPager.setCurrentItem(5);
				data = new ParseBodyPoints(getResources().openRawResource(
						R.raw.points_male_body_inverse)).GetList();
				break;

			default:
				break;
			}
			
			State = v.getId();
		}
	}
}
