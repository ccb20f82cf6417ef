/*
 * Shows a three-page swipeable result for a boy and girl birthday pair: a past page, a present
 * page and a future page. Each page is built once in onCreate from the launching intent and handed
 * to a ViewPager, with a tab row and a sliding indicator bar that follow the scroll. The past
 * page's text stays hidden behind a lock panel until a flag stored in SharedPreferences is true.
 * The share or rate action sets that flag through unlock(). The past and future pages each open
 * AcThreeRelationResult2 with the identities they computed, reusing this activity's intent so the
 * birthdays and gender travel along.
 */
package predictor.namer.ui.expand.threerelation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import past.love.IdentityUtils;
import past.love.MixCharacter;
import past.love.Relationship;

import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.ui.expand.three.ThreeLifeResultFragment;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

public class AcThreeRelationResult1 extends BaseActivity {

	/**
	 * Both birthdays come from Serializable extras of the launching intent and every page builder
	 * reads them, so they must be set before any page is built.
	 */
	private Date birthdayBoy;
	private Date birthdayGirl;
	/**
	 * Read with a default of 1; only the past description uses it, passing gender == 0 to the
	 * description helper as a boolean.
	 */
	private int gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_three_relation_result1);
		// The status bar and the title bar use the same half-transparent ARGB colour.
		setWindowStatusBarColor(0x7FCE5F75);

		TitleBarView titleBar = getTitleBar();
		titleBar.setBackgroundColor(0x7FCE5F75);
		titleBar.setTitle(R.drawable.nav_title_sanshiyinyuan);
		titleBar.addRightButton(titleBar.getShareButton());
		
		Intent intent = getIntent();
		birthdayBoy = (Date) intent.getSerializableExtra("birthdayBoy");
		birthdayGirl = (Date) intent.getSerializableExtra("birthdayGirl");
		gender = intent.getIntExtra("gender", 1);
		
		//初始化View
		ll_anim = (LinearLayout) findViewById(R.id.ll_anim);
		indicator = findViewById(R.id.indicator);
		ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
		
		FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		// Each tab gets an equal share of the screen width, e.g. a 1080 px screen over 3 tabs
		// gives a 360 px indicator; onPageScrolled relies on this width. ll_tab needs at least one
		// child or the division fails.
		indicatorParams.width = DisplayUtil.getDisplaySize(this).width / ll_tab.getChildCount();
		indicator.setLayoutParams(indicatorParams);
		
		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			// Copied to a final local so each listener keeps its own index; tapping tab i scrolls
			// to page i, so the tab order must match the page order.
			final int index = i;
			ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					vp_view.setCurrentItem(index, true);
				}
			});
		}
		
		// The adapter is built over this same list, so pages added to it later appear once the
		// adapter is notified.
		views = new ArrayList<View>();
		
		vp_view = (ViewPager) findViewById(R.id.vp_view);
		vp_view.setOffscreenPageLimit(views.size());
		ViewPagerViewAdapter adapter = new ViewPagerViewAdapter(views);
		vp_view.setAdapter(adapter);
		
		vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
				// The indicator follows the swipe by multiplying the page position plus the
				// fraction scrolled by one tab width, e.g. halfway from page 1 to page 2 with 360
				// px tabs gives a 540 px left margin.
				layoutParams.leftMargin = (int) ((position + positionOffset) * indicator.getWidth());
				indicator.setLayoutParams(layoutParams);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		// This order fixes the page order (past, present, future), which must match the tab row;
		// getViewBefore also decides whether the past text starts locked.
		views.add(getViewBefore());
		views.add(getViewNow());
		views.add(getViewBehind());
		// The pages were added after the adapter was set, so the pager must be told the data
		// changed before it can show them.
		vp_view.getAdapter().notifyDataSetChanged();
		
		// A single 800 ms fade of ll_anim from transparent to opaque; the default window
		// transition is switched off below, leaving this fade as the visible entry.
		AnimationSet animationSet = new AnimationSet(false);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setInterpolator(new AccelerateInterpolator());
		alphaAnimation.setDuration(800);
		animationSet.addAnimation(alphaAnimation);
		ll_anim.startAnimation(animationSet);
		
		overridePendingTransition(0, 0);
	}

	//====================前世================================
	
	private View getViewBefore() {
		// Builds the past page, which shows either the description or, while the stored flag is
		// false, a lock panel with share and rate actions.
		View view = LayoutInflater.from(this).inflate(R.layout.three_relation_result_before, null);
		TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
		LinearLayout ll_block = (LinearLayout) view.findViewById(R.id.ll_block);
		Button btn_result = (Button) view.findViewById(R.id.btn_result);
		ImageView iv_boy = (ImageView) view.findViewById(R.id.iv_boy);
		ImageView iv_girl = (ImageView) view.findViewById(R.id.iv_girl);
		ImageView iv_top = (ImageView) view.findViewById(R.id.iv_top);
		
		if(!isComment(this)) {
			// Kept so unlock() can reveal this page's text later; it is set only on this locked
			// path, and unlock() is reached only through the two actions wired up here.
			blockView = view;
			
			tv_explain.setVisibility(View.GONE);
			ll_block.setVisibility(View.VISIBLE);
			
			LinearLayout ll_good = (LinearLayout) view.findViewById(R.id.ll_good);
			LinearLayout ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
			ll_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("action_web");
					intent.setClass(context, AcShareDialog.class);
					// The share image goes through a static field of AcShareDialog rather than as
					// an intent extra.
					AcShareDialog.srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
					intent.putExtra("intent_url", "http://share.example/app");
					intent.putExtra("intent_title", MyUtil.TranslateChar("示例应用", context));
					intent.putExtra("intent_text", MyUtil.TranslateChar("我使用了示例应用这个APP来算我的财运和婚恋，全部免费，感觉特别准！推荐大家下载！ http://share.example/app", context));
					// A separate text keyed by the SINA platform name is supplied alongside the
					// default text.
					intent.putExtra("intent_text" + SHARE_MEDIA.SINA.name(), MyUtil.TranslateChar("我正在使用#示例应用#这个APP来算命，算婚姻算财运，全免费，感觉超准的！推荐大家下载！@示例应用 ", context));
					intent.putExtra("hide_platform", new String[] {SHARE_MEDIA.WEIXIN.name(), SHARE_MEDIA.QQ.name(), SHARE_MEDIA.MORE.name()});
					// The request code lets onActivityResult recognise this return; only RESULT_OK
					// under this code unlocks.
					startActivityForResult(intent, requestCode_share);
				}
			});
			
			ll_good.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
			        // The flag and the start time are set before leaving for the store, so
			        // onResume can measure how long the user stayed away.
			        isComment = true;
					startComment = System.currentTimeMillis();
					try {
						Uri uri = Uri.parse("market://details?id=" + context.getPackageName());  
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "您手机上没有安装市场应用,无法评分", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			tv_explain.setVisibility(View.VISIBLE);
			ll_block.setVisibility(View.GONE);
		}
		
		// The identity and relation helpers take true here for the past variant; the future page
		// calls the same helpers with false.
		String boy_identity = IdentityUtils.getIdentityType(birthdayBoy, false, true, this);
		System.out.println("男身份：" + boy_identity);
		String girl_identity = IdentityUtils.getIdentityType(birthdayGirl, true, true, this);
		System.out.println("女身份：" + girl_identity);
		String relation = Relationship.getRelationshipType(birthdayBoy, birthdayGirl, true, this);
		System.out.println("关系：" + relation);
		String relation_des = Relationship.getPastRelationshipDes(girl_identity, boy_identity, relation, R.raw.past_love_relationship, gender == 0, this);
		System.out.println("前世姻缘描述：" + relation_des);
		
		// getRelation returns null for a relation name it does not list, and the portrait lookups
		// return 0 for an unknown identity.
		iv_top.setImageBitmap(getRelation(relation, true));
		iv_boy.setImageResource(getPortraitBoy(boy_identity));
		iv_girl.setImageResource(getPortraitGirl(girl_identity));
		tv_explain.setText(MyUtil.TranslateChar("　　" + relation_des, this));
		
		btn_result.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reusing this activity's intent carries birthdayBoy, birthdayGirl and gender
				// forward, and AcThreeRelationResult2 reads them back; isPast tells it which
				// identity descriptions to load.
				Intent intent = getIntent();
				intent.setClass(AcThreeRelationResult1.this, AcThreeRelationResult2.class);
				
				intent.putExtra("boy_identity", boy_identity);
				intent.putExtra("girl_identity", girl_identity);
				intent.putExtra("isPast", true);
				startActivity(intent);
			}
		});
		
		return view;
	}
	
	//====================今生================================
	
	private View getViewNow() {
		// Builds the present page: one text derived from both birthdays, girl's first, with no
		// lock panel and no button.
		View view = LayoutInflater.from(this).inflate(R.layout.three_relation_result_now, null);
		TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
		
		String mixCharacter = MixCharacter.getMixCharacter(birthdayGirl, birthdayBoy, R.raw.past_love_current, this);
		System.out.println("今生缘份：" + mixCharacter);
		tv_explain.setText(MyUtil.TranslateChar("　　" + mixCharacter, this));
		
		return view;
	}
	
	//====================来世================================
	
	private View getViewBehind() {
		// Builds the future page like the past page, but with the false variant of each helper and
		// no lock panel.
		View view = LayoutInflater.from(this).inflate(R.layout.three_relation_result_behind, null);
		TextView tv_explain = (TextView) view.findViewById(R.id.tv_explain);
		ImageView iv_boy = (ImageView) view.findViewById(R.id.iv_boy);
		ImageView iv_girl = (ImageView) view.findViewById(R.id.iv_girl);
		ImageView iv_top = (ImageView) view.findViewById(R.id.iv_top);
		
		final String boy_identity = IdentityUtils.getIdentityType(birthdayBoy, false, false, this);
		System.out.println("男身份：" + boy_identity);
		final String girl_identity = IdentityUtils.getIdentityType(birthdayGirl, true, false, this);
		System.out.println("女身份：" + girl_identity);
		String relation = Relationship.getRelationshipType(birthdayBoy, birthdayGirl, false, this);
		System.out.println("关系：" + relation);
		String relation_des = Relationship.getFutureRelationshipDes(relation, R.raw.past_love_future_relationship, this);
		System.out.println("来世姻缘描述：" + relation_des);
		
		iv_boy.setImageResource(getPortraitBoy(boy_identity));
		iv_girl.setImageResource(getPortraitGirl(girl_identity));
		tv_explain.setText(MyUtil.TranslateChar("　　" + relation_des, this));
		iv_top.setImageBitmap(getRelation(relation, false));
		
		View btn_result = view.findViewById(R.id.btn_result);
		btn_result.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = getIntent();
				intent.setClass(AcThreeRelationResult1.this, AcThreeRelationResult2.class);
				
				intent.putExtra("boy_identity", boy_identity);
				intent.putExtra("girl_identity", girl_identity);
				intent.putExtra("isPast", false);
				startActivity(intent);
			}
		});
		
		return view;
	}
	
	/**
	 * Maps a relation name to a banner. Each name has its own top image, and the overlay depends
	 * on isPast and on the group. The first two names share one overlay pair at 170 dip from the
	 * left, dropped 60 or 120 dip. All other names share another pair at 185, 75 dip. Returns null
	 * when the name matches none.
	 */
	private Bitmap getRelation(String relation, boolean isPast) {
		Bitmap bmp = null;
		
		if("恋人".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_07, isPast ? R.drawable.sanshiyinyuan_img_29 : R.drawable.sanshiyinyuan_img_31, 170, 60);
		} else if("夫妻".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_08, isPast ? R.drawable.sanshiyinyuan_img_29 : R.drawable.sanshiyinyuan_img_31, 170, 120);
		} else if("陌生人".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_09, isPast ? R.drawable.sanshiyinyuan_img_28 : R.drawable.sanshiyinyuan_img_30, 185, 75);
		} else if("同学".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_10, isPast ? R.drawable.sanshiyinyuan_img_28 : R.drawable.sanshiyinyuan_img_30, 185, 75);
		} else if("同事".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_11, isPast ? R.drawable.sanshiyinyuan_img_28 : R.drawable.sanshiyinyuan_img_30, 185, 75);
		} else if("朋友".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_12, isPast ? R.drawable.sanshiyinyuan_img_28 : R.drawable.sanshiyinyuan_img_30, 185, 75);
		} else if("青梅竹马".equals(relation)) {
			bmp = getTopBitmap(R.drawable.sanshiyinyuan_img_32, isPast ? R.drawable.sanshiyinyuan_img_28 : R.drawable.sanshiyinyuan_img_30, 185, 75);
		}
		
		return bmp;
	}
	
	/**
	 * The result is the size of the top image; the second image is drawn over it with its top-left
	 * corner at the dip offsets converted to pixels, and whatever falls past the edges is clipped.
	 */
	private Bitmap getTopBitmap(int topBitmap, int bottomBitmap, int dip_left, int dip_top) {

		Bitmap bmpTop = BitmapFactory.decodeResource(getResources(), topBitmap);
		Bitmap bmpBottom = BitmapFactory.decodeResource(getResources(), bottomBitmap);

		Bitmap mBitmap = Bitmap.createBitmap(bmpTop.getWidth(), bmpTop.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas mCanvas = new Canvas(mBitmap);
		mCanvas.drawBitmap(bmpTop, 0, 0, null);
		mCanvas.drawBitmap(bmpBottom, DisplayUtil.dip2px(AcThreeRelationResult1.this, dip_left), DisplayUtil.dip2px(AcThreeRelationResult1.this, dip_top), null);
		mCanvas.save();
		mCanvas.restore();

		return mBitmap;
	}
	
	/**
	 * Names that are not listed give 0. It is public and static so AcThreeRelationResult2 can show
	 * the same portraits.
	 */
	public static int getPortraitBoy(String identity) {
		int identityBoy = 0;
		if("读书人".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_14;
		} else if("穷人子弟".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_15;
		} else if("商人".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_16;
		} else if("官员".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_17;
		} else if("公务员".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_21;
		} else if("上班族".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_22;
		} else if("总裁".equals(identity)) {
			identityBoy = R.drawable.sanshiyinyuan_img_23;
		}
		
		return identityBoy;
	}

	/**
	 * Works like getPortraitBoy for the girl's names; names found in both lists map to different
	 * drawables here.
	 */
	public static int getPortraitGirl(String identity) {
		int identityGirl = 0;
		if("村妇".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_18;
		} else if("大家闺秀".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_19;
		} else if("大小姐".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_20;
		} else if("公务员".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_24;
		} else if("上班族".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_25;
		} else if("总裁".equals(identity)) {
			identityGirl = R.drawable.sanshiyinyuan_img_26;
		}
		
		return identityGirl;
	}
	
	private View indicator;
	private LinearLayout ll_anim;
	private ViewPager vp_view;
	private LinearLayout ll_tab;
	private List<View> views;
	
	/**
	 * True only between tapping rate and the next onResume; unlike the stored flag, it is not
	 * persisted.
	 */
	private boolean isComment = false;
	/**
	 * Name of the SharedPreferences file that holds the persistent unlock flag.
	 */
	private static final String threeRelation_file = "threeRelation_file";
	
	/**
	 * Milliseconds the user must stay away after tapping rate for the return to unlock the page.
	 */
	private int commentTime = 6000;
	private long startComment;
	
	private View blockView;
	
	/**
	 * Requires blockView to be set. It reveals the stored page's text and saves the unlocked
	 * state, both here and through ThreeLifeResultFragment, so later launches build the past page
	 * already open.
	 */
	private void unlock() {
		TextView tv_explain = (TextView) blockView.findViewById(R.id.tv_explain);
		LinearLayout ll_block = (LinearLayout) blockView.findViewById(R.id.ll_block);
		
		tv_explain.setVisibility(View.VISIBLE);
		ll_block.setVisibility(View.GONE);

		isComment(this, true);
		ThreeLifeResultFragment.isComment(this, true);
		Toast.makeText(this, MyUtil.TranslateChar("解锁成功！", this), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Checked on each return: leaving at t and returning at t+5000 ms is under 6000, so
		// nothing unlocks. The flag is cleared either way, so another attempt needs another tap.
		if(isComment) {
			if((System.currentTimeMillis() - startComment) >= commentTime) {
				unlock();
			}
			isComment = false;
		}
	}
	
	private static final int requestCode_share = 10000;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a share that does not return RESULT_OK, leaves the page
		// locked.
		if(requestCode == requestCode_share
				&& resultCode == RESULT_OK) {
			unlock();
		}
	}

	/**
	 * commit() writes synchronously, so a read that follows sees the new value.
	 */
	public static void isComment(Context context, boolean isComment) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(threeRelation_file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean("isComment", isComment);
		editor.commit();
	}

	/**
	 * Defaults to false, so until the flag is first saved the past text starts locked.
	 */
	public static boolean isComment(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(threeRelation_file, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isComment", false);
	}
}
