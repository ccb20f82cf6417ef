/*
 * Shows the result of a birthday-based reading as four swipeable pages of cards. It reads a `Date`
 * from the starting intent and builds one `ThreeLife` from it. For each page index it asks that
 * object for past, current and future lives, careers, lifespans or the zodiac entry, wraps each
 * answer in a `ThreeLifeItem`, and hands the list to a `ThreeLifeResultFragment`. A row of tab
 * views and a sliding indicator stay in step with the `ViewPager` in both directions. The tab bar
 * animates in once on creation. Activity results are passed on to every page, so the page that
 * started the share dialog can react.
 */
package predictor.namer.ui.expand.three;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.ViewPagerFragmentAdapter;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;

import three.life.CareerInfo;
import three.life.CurrentLifeInfo;
import three.life.FutureLifeInfo;
import three.life.LifeTimeInfo;
import three.life.PastLifeInfo;
import three.life.ThreeLife;
import three.life.ThreeLifeAnimalInfo;

public class AcThreeLifeResult extends BaseActivity {
    private LinearLayout ll_tab;
    private View indicator;
    private ViewPager vp_view;
    private FrameLayout fr_tab;
    /**
     * Pages in tab order. The adapter and the result forwarding in `onActivityResult` both use
     * this list, so it must be filled before either can run.
     */
    private List<ThreeLifeResultFragment> fragmentList;
    /**
     * Length of the tab entrance animation. The fragment also sleeps for this long, so its cards
     * start moving only after the tabs have appeared.
     */
    public static final long tabDurationMillis = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_three_life_result);
        setWindowStatusBarColor(2132747557);
        TitleBarView titleBarView = getTitleBar();
        titleBarView.setBackgroundColor(2132747557);
        titleBarView.setTitle(R.drawable.nav_title_sanshengsanshi);
        titleBarView.addRightButton(titleBarView.getShareButton());


        // The caller must put a `Date` under "birthday", since the `Serializable` extra is cast
        // straight to `Date`.
        Date birthday = ((Date) getIntent().getSerializableExtra("birthday"));


        indicator = findViewById(R.id.indicator);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        // Each tab gets an equal share of the screen width. For example, 1080 px and 4 tabs give a
        // 270 px indicator.
        params.width = DisplayUtil.getDisplaySize(this).width / ll_tab.getChildCount();
        indicator.setLayoutParams(params);
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own tab position. `vp_view` is
            // assigned further down, but it is only read on a click, after `onCreate` has
            // finished.
            final int index = i;
            ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_view.setCurrentItem(index, true);
                }
            });
        }
        // 创建三生三世对象
        ThreeLife threeLife = new ThreeLife(birthday, this);

        // 创建Fragment列表
        fragmentList = new ArrayList<ThreeLifeResultFragment>();
        // The page order must match the tab order: 0 lives, 1 careers, 2 lifespans, 3 zodiac.
        fragmentList.add(getFragment(0, threeLife));
        fragmentList.add(getFragment(1, threeLife));
        fragmentList.add(getFragment(2, threeLife));
        fragmentList.add(getFragment(3, threeLife));

        // 设置ViewPager
        vp_view = (ViewPager) findViewById(R.id.vp_view);
        // A limit equal to the page count keeps all four fragments created and attached. Pages two
        // steps away are therefore not destroyed and rebuilt, which would replay their card
        // animations.
        vp_view.setOffscreenPageLimit(fragmentList.size());
        vp_view.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // Moves the indicator in proportion to the drag. For example, halfway from page 1
                // to page 2 with a 270 px indicator gives (1 + 0.5) × 270 = 405 px.
                params.leftMargin = (int) ((position + positionOffset) * indicator.getWidth());
                indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // 标签动画
        fr_tab = (FrameLayout) findViewById(R.id.fr_tab);
        // `false` lets each child animation keep its own interpolator instead of sharing the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(tabDurationMillis);
        animationSet.addAnimation(alphaAnimation);
        // Y starts one full own-height above (-1) and ends in place (0), while the alpha animation
        // fades the bar in over the same 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(tabDurationMillis);
        animationSet.addAnimation(translateAnimation);
        fr_tab.startAnimation(animationSet);

        // Turns off the window transition so only the tab animation is visible on entry.
        overridePendingTransition(0, 0);
    }

    // 获取ThreeLifeResultFragment
    private ThreeLifeResultFragment getFragment(int index, ThreeLife threeLife) {
        List<ThreeLifeItem> data = new ArrayList<ThreeLifeItem>();
        if (index == 0) {
            System.out.println("------------前世------------");
            PastLifeInfo past = threeLife.getPastLife(R.raw.three_life_past_life, R.raw.three_life_past_life_table);
            System.out.println("诗：" + past.poem + "\n解释：" + past.explain);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_5, past.poem.replace("#", "\n"), past.explain, false));

            System.out.println("------------今生------------");
            CurrentLifeInfo current = threeLife.getCurrentLife(R.raw.three_life_currrent_life_table, R.raw.three_life_current_life);
            System.out.println("诗：" + current.poem + "\n解释：" + current.explain);
            // `isBlock` is true only for the current-life and future-life cards. Their explanation
            // stays hidden until the user unlocks it.
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_1, current.poem.replace("#", "\n"), current.explain, true));

            System.out.println("------------来世------------");
            FutureLifeInfo future = threeLife.getFutureLife(R.raw.three_life_future_life, R.raw.three_life_future_life_table);
            System.out.println("诗：" + future.poem + "\n解释：" + future.explain);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_4, future.poem.replace("#", "\n"), future.explain, true));
        } else if (index == 1) {
            System.out.println("------------前世职业------------");
            CareerInfo careerInfo = threeLife.getCareer(R.raw.three_life_career, R.raw.three_life_career_table);
            System.out.println("前世职业：" + careerInfo.pastPoem + "\n解释：" + careerInfo.pastExplain);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_7, careerInfo.pastPoem.replace("#", "\n"), careerInfo.pastExplain, false));
            System.out.println("------------今生职业------------");
            System.out.println("今生职业：" + careerInfo.currentPoem + "\n解释：" + careerInfo.currentExplain);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_3, careerInfo.currentPoem.replace("#", "\n"), careerInfo.currentExplain, false));
        } else if (index == 2) {
            System.out.println("------------前世寿命------------");
            LifeTimeInfo lifeTimeInfo = threeLife.getLifeTimeInfo(R.raw.three_life_life_time_table, R.raw.three_life_life_time);
            System.out.println("前世寿命：" + (lifeTimeInfo.isYang ? lifeTimeInfo.pastYang : lifeTimeInfo.pastYin));
            // The past lifespan text is picked by `isYang`. A null poem makes the card hide its
            // poem area.
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_6, null, (lifeTimeInfo.isYang ? lifeTimeInfo.pastYang : lifeTimeInfo.pastYin), false));
            System.out.println("------------今世寿命------------");
            System.out.println("今生寿命：" + lifeTimeInfo.current);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_2, null, lifeTimeInfo.current, false));
        } else if (index == 3) {
            System.out.println("------------生肖托化------------");
            ThreeLifeAnimalInfo animalInfo = threeLife.getAnimalInfo(R.raw.three_life_animal);
            System.out.println("诗：" + animalInfo.poem + "\n解释：" + animalInfo.explain);
            data.add(new ThreeLifeItem(R.drawable.sanshengsanshi_title_8, animalInfo.poem.replace("#", "\n"), animalInfo.explain, false));
        }
        return new ThreeLifeResultFragment(data);
    }

    /**
     * 每个三生三世项的实体类
     */
    public static class ThreeLifeItem implements Serializable {
        /**
         * Drawable id for the card's title image.
         */
        public int image;
        /**
         * May be null, which hides the poem block on the card.
         */
        public String poem;
        public String explain;
        /**
         * When true, the explanation is covered by the share/rate panel until it is unlocked.
         */
        public boolean isBlock;

        public ThreeLifeItem(int image, String poem, String explain, boolean isBlock) {
            this.image = image;
            this.poem = poem;
            this.explain = explain;
            this.isBlock = isBlock;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each page receives every result and itself checks the request code and result code.
        super.onActivityResult(requestCode, resultCode, data);
        for (ThreeLifeResultFragment f : fragmentList) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
