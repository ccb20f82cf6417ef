/*
 * Shows the full analysis of one given name for one surname. Surname, name, birth data and scoring
 * inputs come from the launching Intent. initViews computes the sub-scores and a weighted total,
 * fills the header with characters, pinyin and element labels, and builds a pager of analysis
 * fragments that receive those scores when they are created, so the scores must exist first. Two
 * tab strips drive the same pager, and scrolling shrinks and fades the header until the second
 * strip takes over. Each resume re-reads favorites from the local database and re-checks unlock
 * state, which can hide the pay button on the screen and on every fragment.
 */
package predictor.namer.ui.parsing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import predictor.five.FiveUtils;
import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.NameBean;
import predictor.namer.bean.SameTopValue;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetSimilarNameAPI;
import predictor.namer.network.api.SameNameAPI;
import predictor.namer.pay.NameOrderNoNew;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.fraction.PopularPercentage;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.login.LoginUtils;
import predictor.namer.ui.parsing.frgs.BigDataFragment;
import predictor.namer.ui.parsing.frgs.NameParsingFragment;
import predictor.namer.ui.parsing.frgs.WuGeParsingFragment;
import predictor.namer.ui.parsing.frgs.WuXingBaZiFragment;
import predictor.namer.ui.parsing.frgs.YuYiNeiHanFragment;
import predictor.namer.ui.pay.AcPay2;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.KanxiDict;
import predictor.namer.util.MapPoint;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NameFractionUtil;
import predictor.namer.util.NameUiUtils;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.Player;
import predictor.namer.util.ShengDiao;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.VodieUtil;
import predictor.namer.widget.SlowScrollView;
import predictor.namer.widget.ViewPagerForScrollView;
import predictor.utilies.Translation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AcTotalParsing extends BaseActivity {

    /**
     * Static, so it is shared by every instance; getPermission sets it to false on the first
     * screen setup.
     */
    public static boolean first = true;
    private static final String TAG = "AcTotalParsing";
    /**
     * Static and overwritten from the "ITEM" extra in each initViews, so a newer instance replaces
     * it for all. When it is null, setNameInfo computes the scores itself and checkIsPay hides
     * every pay button.
     */
    public static NameBean.ItemBean nameItem;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_head_bg)
    ImageView imgHeadBg;
    @BindView(R.id.tv_xing)
    TextView tvXing;
    @BindView(R.id.tv_xing_backup)
    TextView tvXingBackup;
    @BindView(R.id.tv_xing_label)
    TextView tvXingLabel;
    @BindView(R.id.tv_frist_name)
    TextView tvFristName;
    @BindView(R.id.tv_frist_name_wx)
    TextView tvFristNameWx;
    @BindView(R.id.tv_xing_pinyin)
    TextView tvXingPinyin;
    @BindView(R.id.tv_xing_pinyin_backup)
    TextView tvXingPinyinBackup;
    /**
     * Its image switches between the animated and the static voice drawable in response to Player
     * events received in initRx.
     */
    @BindView(R.id.igv_play)
    ImageView ivPlay;
    /**
     * Attached to the same pager as tabLayout2, and updateTab restyles both together, so the two
     * strips always show the same selected tab.
     */
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_first_name_pinyin)
    TextView tvFirstNamePinyin;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_name_wx)
    TextView tvSecondNameWx;
    @BindView(R.id.tv_second_name_pinyin)
    TextView tvSecondNamePinyin;
    @BindView(R.id.ll_second_name)
    LinearLayout llSecondName;
    @BindView(R.id.ll_xing_backup)
    LinearLayout llXingBackup;

    /**
     * Besides paging, this view takes a minimum height, per-page heights from setViewPagerHeight,
     * and a resetHeight call on every page change.
     */
    @BindView(R.id.view_pager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.igv_favorite)
    ImageView igvFavorite;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.img_baby)
    ImageView imgBaby;
    @BindView(R.id.guide_top)
    RelativeLayout guideTop;
    @BindView(R.id.scrollView)
    SlowScrollView scrollView;
    @BindView(R.id.img_title_bg)
    ImageView imgTitleBg;
    @BindView(R.id.rl_tablayout2)
    RelativeLayout rlTablayout2;
    /**
     * Lives inside rlTablayout2, which the scroll listener shows only after the header has
     * scrolled past rlHeadHightStart.
     */
    @BindView(R.id.tablayout2)
    SlidingTabLayout tabLayout2;
    @BindView(R.id.img_pay_button)
    ImageView imgPayButton;

    private String dateText;
    private Date date;
    private Calendar cal;
    private Date lunar;
    private NameBean nameBean;
    /**
     * Stays null until callSameNameAPI succeeds; skipAcEachAnalysisPage uses null to decide
     * whether to fetch before navigating.
     */
    private SameTopValue sameTop = null;


    /**
     * Passed through to the unlock check and to the name parsing fragment.
     */
    private int total;
    public String animal;
    /**
     * A non-zero value from the caller replaces the weighted total computed in setNameInfo.
     */
    private int fraction;
    private boolean isFavorited;
    private boolean hasBirth;
    private int sex;

    private String fullName;
    private String xing;
    private String name;
    public String requestImpression = "";
    public String dialect;
    /**
     * Defaults to 2 when the extra is absent; callSameNameAPI requests similar names only when it
     * is 2.
     */
    private int nameLen;
    public String requestElements;
    public String needName;
    private boolean similarName;

    private float widthPercent = 0; //百分比
    private float heightPercent = 0;

    private FavoriteFullNameDao favoriteDao;

    private Animatable animaVoice;

    private final int UNLOCK_MORE_GOOD = 0X01;
    private static String[] permissions = {Manifest.permission.READ_PHONE_STATE};


    private NameParsingFragment nameParsingFragment;
    private BigDataFragment bigDataFragment;
    private WuXingBaZiFragment wuXingBaZiFragment;
    private YuYiNeiHanFragment yuYiNeiHanFragment;
    private WuGeParsingFragment wuGeParsingFragment;

    /**
     * These sub-scores are filled by setNameInfo, and fashionFraction by getFashionFraction,
     * before initViewpager hands them to the fragments; later changes do not reach fragments that
     * already exist.
     */
    private int totalFraction; //总分
    private int zodiacFraction;
    private int yuYiFraction;
    private int wxFraction;
    private int ziXingYinLvFraction;
    private int fashionFraction;
    private int sanCaiWuGeFraction;
    /**
     * The last offset reported by the scroll view, kept so a page change can tell whether the
     * sticky tab strip is showing.
     */
    private int scrollSlideY;
    /**
     * Index of the tab currently styled as bold, which updateTab resets before styling the new
     * one.
     */
    private int currentTab = 0;


    @Override
    public int getLayoutId() {
        return R.layout.ac_total_parsing;
    }

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.total_parsing);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        nameItem = (NameBean.ItemBean) intent.getSerializableExtra("ITEM");
        total = intent.getIntExtra("TOTAL", 0);
        animal = intent.getStringExtra("animal");
        fraction = intent.getIntExtra("fraction", 0);
        date = (Date) intent.getSerializableExtra("DATE_OF_BIRTH");
        lunar = (Date) intent.getSerializableExtra("DATE_OF_BIRTH_LUNAR");
        // The calendar exists only when a solar birth date was passed; a null calendar makes the
        // five-elements and zodiac scores default to 100.
        cal = date == null ? null : Calendar.getInstance();
        if (cal != null) {
            cal.setTime(date);
        }
        isFavorited = intent.getBooleanExtra("IS_FAVORITED", false);
        // This is the initial favorite state from the caller; onResume rebuilds it from the
        // database anyway.
        if (isFavorited) {
            igvFavorite.setSelected(true);
            tvFavorite.setText("已收藏");
        }
        xing = intent.getStringExtra("XING");
        name = intent.getStringExtra("NAME");
        fullName = xing + name;
        requestImpression = intent.getStringExtra("Impression");
        nameLen = intent.getIntExtra("NAMELEN", 2);
        requestElements = intent.getStringExtra("Elements");
        needName = intent.getStringExtra("NeedName");
        dialect = intent.getStringExtra("Dialect");
        sex = intent.getIntExtra("SEX", 1);
        similarName = intent.getBooleanExtra("similarName", false);
        dateText = intent.getStringExtra("DATE_TEXT");

        // Only the first character of the second piece is shown when that piece has more than one.
        // An empty second piece, when the split gives only one, makes setNameInfo hide the second
        // column.
        String[] strings = FiveUtils.SplitName(name);
        String once = strings[0];
        String again = "";
        if (strings.length > 1) {
            again = strings[1];
        }
        setNameInfo(once, again.length() > 1 ? String.valueOf(again.charAt(0)) : again);
        if (fraction != 0) {
            totalFraction = fraction;
        }
        fashionFraction = getFashionFraction();
        initRx();
        getPermission();
        statusHeight = DisplayUtil.getStatusHeight(this);
        initHeadHeight();
        initViewpager();
        imgTitleBg.setAlpha(0.0f);
        // The header height is the screen width scaled by 460/720; for example, a 1080 px width
        // gives 690. The threshold subtracts the status bar and 94dp, so with a 72 px status bar
        // and 282 px for 94dp it is 336. That is the scroll offset at which updateHeadHeight
        // computes a head height of zero.
        int imgHeadHeight = DisplayUtil.getDisplaySize(this).width * 460 / 720;
        rlHeadHightStart = imgHeadHeight - statusHeight - DisplayUtil.dip2px(this, 94);
        scrollView.setOnScrollListener(new SlowScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                scrollSlideY = scrollY;
                // Past the threshold, the sticky tab strip appears and the title background
                // becomes opaque; at or below it both are hidden again.
                if (scrollSlideY > rlHeadHightStart) {
                    rlTablayout2.setVisibility(View.VISIBLE);
                    imgTitleBg.setAlpha(1f);
                } else {
                    rlTablayout2.setVisibility(View.GONE);
                    imgTitleBg.setAlpha(0f);
                }
                updateHeadHeight(scrollSlideY);
            }
        });

        // The pay button artwork follows the item level, and any level other than 1 or 2 uses the
        // third image. With no item the layout's own image stays, and checkIsPay later hides the
        // button.
        if (nameItem != null) {
            if (nameItem.level == 1) {
                imgPayButton.setImageResource(R.drawable.img_pay_button_1);
            } else if (nameItem.level == 2) {
                imgPayButton.setImageResource(R.drawable.img_pay_button_2);
            } else {
                imgPayButton.setImageResource(R.drawable.img_pay_button_3);
            }
        }

        MobclickAgent.onEvent(this, TAG);
    }

    /**
     * Both raw word resources are opened and handed to PopularPercentage together with the given
     * name; the returned percentage becomes the fashion score.
     */
    private int getFashionFraction() {
        InputStream inputStream1 = getResources().openRawResource(R.raw.file_7000);
        InputStream inputStream2 = getResources().openRawResource(R.raw.file_2500);
        return PopularPercentage.getPopularPercentage(name, inputStream1, inputStream2);
    }

    private int statusHeight;

    /**
     * Sizes the head block the same way updateHeadHeight does at scroll offset 0: header height
     * minus status bar minus 94dp, placed below the status bar plus 48dp of toolbar space.
     */
    private void initHeadHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
        imgHeadBg.measure(w, h);
        int displayHeight = DisplayUtil.getDisplaySize(this).width * 460 / 720;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.height = displayHeight - statusHeight - DisplayUtil.dip2px(this, 94);
        layoutParams.topMargin = statusHeight + DisplayUtil.dip2px(this, 48);
        rlHead.setLayoutParams(layoutParams);
    }


    private int rlHeadHightStart;

    /**
     * Shrinks the head block by the scroll offset and pushes its top margin down by the same
     * amount, so it stays in place on screen while fading. For example, with a 690 px header and
     * scrollY 138 the visible height is 552 and the alpha is 552/690 = 0.8. Once the height would
     * go negative, the method returns and keeps the last layout.
     */
    private void updateHeadHeight(int scrollY) {
        int displayHeight = DisplayUtil.getDisplaySize(this).width * 460 / 720 - scrollY;
        int rlHeadHeight = displayHeight - statusHeight - DisplayUtil.dip2px(this, 94);
        if (rlHeadHeight < 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.height = rlHeadHeight;
        layoutParams.topMargin = scrollY + statusHeight + DisplayUtil.dip2px(this, 48);
        rlHead.setLayoutParams(layoutParams);
        rlHead.setAlpha((float) displayHeight / (DisplayUtil.getDisplaySize(this).width * 460 / 720));
    }


    private void initViewpager() {
        // A missing channel falls back to "UM". Only the "HW" channel reads the online switch
        // "showBaZiTab", and any value other than "true" hides the five-elements tab.
        final String umengChannel = MyUtil.getUmengChannel(this) == null ? "UM" : MyUtil.getUmengChannel(this);
        boolean isVisibility = true;
        if (umengChannel.equalsIgnoreCase("HW")) {
            isVisibility = OnLineUtils.getInstance(this).getStringValueByKey("showBaZiTab").equals("true");
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.parsing_tab1));
        tabList.add(getString(R.string.parsing_tab2));
        // The tab titles and fragments must be added in the same order and under the same
        // condition, because the adapter indexes both lists by position.
        if (date != null && isVisibility) {
            tabList.add(getString(R.string.parsing_tab3));
        }
        tabList.add(getString(R.string.parsing_tab4));
        tabList.add(getString(R.string.parsing_tab5));
        hasBirth = date == null ? false : true;
        nameParsingFragment = NameParsingFragment.getInstance(
                nameItem, xing, name, date, totalFraction, sanCaiWuGeFraction,
                yuYiFraction, zodiacFraction, wxFraction, fashionFraction, requestElements,
                sex, requestImpression, dialect, similarName, total);
        fragmentList.add(nameParsingFragment);

        bigDataFragment = BigDataFragment.getInstance(name, fashionFraction);
        fragmentList.add(bigDataFragment);

        if (hasBirth && isVisibility) {
            wuXingBaZiFragment = WuXingBaZiFragment.getInstance(name, wxFraction, cal, sex, dateText);
            fragmentList.add(wuXingBaZiFragment);
        }
        yuYiNeiHanFragment = YuYiNeiHanFragment.getInstance(xing, name, hasBirth);
        fragmentList.add(yuYiNeiHanFragment);
        wuGeParsingFragment = WuGeParsingFragment.getInstance(xing, name, sanCaiWuGeFraction, hasBirth);
        fragmentList.add(wuGeParsingFragment);
        // The adapter only returns instances from the prebuilt list, so getItem yields the same
        // fragment objects that checkIsPay later calls hidePayButton on.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }


            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // pages are kept alive
            }
        };

        // The pager is kept at least as tall as the screen below the header; for example, 1920 −
        // 690 = 1230 px. This lets short pages still scroll the header away.
        int imgHeadHeight = DisplayUtil.getDisplaySize(this).width * 460 / 720;
        int scrollViewHeight = DisplayUtil.getDisplaySize(this).height - imgHeadHeight;
        viewPager.setminHeight(scrollViewHeight);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTab(position);
                // When the header is already collapsed, switching pages scrolls back to the
                // threshold, so the new page starts at its top with the sticky tabs in view.
                if (scrollSlideY > rlHeadHightStart) {
                    scrollView.scrollTo(0, rlHeadHightStart);
                }
                // The baby banner is hidden once any page other than the first is selected, and
                // nothing in this class shows it again.
                if (position != 0) {
                    imgBaby.setVisibility(View.GONE);
                }
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both strips share one pager and one listener; a tap restyles the tabs, and the resulting
        // page change calls updateTab again with the same position.
        tabLayout.setViewPager(viewPager);
        tabLayout2.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(onTabSelectListener);
        tabLayout2.setOnTabSelectListener(onTabSelectListener);
        // Gives the first tab its bold style; currentTab is already 0, so the reset and the
        // highlight hit the same title and it ends up bold.
        updateTab(0);
    }

    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            updateTab(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };


    /**
     * The old tab is reset to 14 and normal before the new one is set to 16 and bold, so when both
     * positions are equal the tab still ends up bold.
     */
    private void updateTab(int position) {
        tabLayout.getTitleView(currentTab).setTextSize(14);
        tabLayout.getTitleView(currentTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tabLayout.getTitleView(position).setTextSize(16);
        tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tabLayout2.getTitleView(currentTab).setTextSize(14);
        tabLayout2.getTitleView(currentTab).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tabLayout2.getTitleView(position).setTextSize(16);
        tabLayout2.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        currentTab = position;
    }


    private void initRx() {
        // Integer events from the bus drive the play icon. The subscription ends with the activity
        // lifecycle, and codes other than Player's two events are ignored.
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer event) {
                        switch (event) {
                            case Player.PLAYER_PLAYING:
                                startAnimalVoice(ivPlay, R.drawable.anim_voice_name);
                                break;
                            case Player.PLAYER_STOP:
                                stopAnimalVoice(ivPlay, R.drawable.voice_3);
                                break;
                        }
                    }
                });

    }


    private boolean isDestroyed = false;

    /**
     * Favorite state is rebuilt from the database on every resume, so changes made on other
     * screens show up here. A match requires the stored full name to equal surname plus name
     * exactly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (favoriteDao == null) {
            favoriteDao = new FavoriteFullNameDao(this);
        }
        List<DBFavoriteModel> list = favoriteDao.getFavoriteFullNameList();
        String fullName = xing + name;
        igvFavorite.setSelected(false);
        tvFavorite.setText("收藏");
        isFavorited = false;
        for (DBFavoriteModel temp : list) {
            if (temp.getFullName().equals(fullName)) {
                igvFavorite.setSelected(true);
                tvFavorite.setText("已收藏");
                isFavorited = true;
                break;
            }
        }
        // isFront must be true before any voice animation runs, and the unlock check is repeated
        // on each resume, for example after returning from payment.
        isFront = true;
        checkIsPay();
    }

    /**
     * The unlock count is fetched on the IO scheduler and handled on the main thread, where it can
     * touch views. A local order record for the surname overrides it: any unlocked level flag
     * matching the item's level forces the count to 1. For example, an item of level 2 with level2
     * set and a fetched count of 0 counts as unlocked.
     */
    private void checkIsPay() {
        NamePayUtil.unlockCount(this, xing, total)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer unlockCount) {

                        NameOrderNoNew orderNoNew = NamePayUtil.unlockCount(xing);
                        if (orderNoNew != null && nameItem != null) {
                            if (orderNoNew.level1 && nameItem.level == 1) {
                                unlockCount = 1;
                            }
                            if (orderNoNew.level2 && nameItem.level == 2) {
                                unlockCount = 1;
                            }
                            if (orderNoNew.level3 && nameItem.level == 3) {
                                unlockCount = 1;
                            }
                        }
                        // The pay buttons are hidden when the name is unlocked, when there is no
                        // item, or when the name has a single character. The five-elements
                        // fragment is null when its tab was not built.
                        if (unlockCount > 0 || nameItem == null || name.length() == 1) {
                            imgPayButton.setVisibility(View.GONE);
                            ((LinearLayout.LayoutParams) imgBaby.getLayoutParams()).bottomMargin
                                    = DisplayUtil.dip2px(AcTotalParsing.this, 16);
                            nameParsingFragment.hidePayButton();
                            bigDataFragment.hidePayButton();
                            if (wuXingBaZiFragment != null) {
                                wuXingBaZiFragment.hidePayButton();
                            }
                            yuYiNeiHanFragment.hidePayButton();
                            wuGeParsingFragment.hidePayButton();
                        }
                    }
                }, new Action1<Throwable>() {
                    // On failure the error is only logged, and every pay button keeps its current
                    // visibility.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("checkIsPay", String.valueOf(throwable.getMessage()));
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Gates the voice icon animations; only onResume sets it, to true.
     */
    boolean isFront;

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Shows the static icon first, then stops whatever animation startAnimalVoice last started.
     */
    private void stopAnimalVoice(ImageView img, int i) {
        if (!isFront) return;
        img.setImageResource(i);
        if (animaVoice != null) {
            animaVoice.stop();
        }
    }

    /**
     * The resource must be an animatable drawable, because the drawable is cast to Animatable. It
     * is read back after setImageResource, so the newly set drawable is the one that starts.
     */
    private void startAnimalVoice(ImageView img, int i) {
        if (!isFront) return;
        img.setImageResource(i);
        animaVoice = (Animatable) img.getDrawable();
        animaVoice.start();
    }

    private void setNameInfo(String oneName, String twoName) {
        // The traditional/simplified dictionary is loaded first because ToTradition is used below
        // for the element lookups.
        Translation.InitDictionary(R.raw.fan, R.raw.jian, this);

        sanCaiWuGeFraction = NameFractionUtil.sanCaiWuGe(this, xing, name);
        // With no item passed, the five-elements (100 without a birth date), meaning and
        // glyph/tone scores are computed; with an item, all three are fixed at 100.
        if (nameItem == null) {
            wxFraction = cal == null ? 100 : NameFractionUtil.wuXingFraction(this, cal, name);
            yuYiFraction = NameFractionUtil.yuYiFraction(this, name);
            ziXingYinLvFraction = NameFractionUtil.ziXingYinLvFraction(this, xing, name);
        } else {
            yuYiFraction = 100;
            ziXingYinLvFraction = 100;
            wxFraction = 100;
        }
        zodiacFraction = cal == null ? 100 : NameFractionUtil.zodiac(this, cal, name);
        // The weights 0.3, 0.1, 0.3, 0.1 and 0.2 add up to 1, and the int cast truncates. For
        // example, 80, 95, 70, 100 and 85 give about 81.5, which becomes 81. The cap then keeps
        // the total at no more than 100.
        totalFraction = (int) (wxFraction * 0.3 + sanCaiWuGeFraction * 0.1 + yuYiFraction * 0.3 + zodiacFraction * 0.1 + ziXingYinLvFraction * 0.2);
        totalFraction = totalFraction > 100 ? 100 : totalFraction;

        // A two-character surname puts its first character in the backup slot and its second in
        // the main slot; characters beyond the second are not shown.
        if (xing.length() > 1) {
            llXingBackup.setVisibility(View.VISIBLE);
            tvXingPinyinBackup.setText(ShengDiao.getPinyin2(this, String.valueOf(xing.charAt(0))));
            tvXingPinyin.setText(ShengDiao.getPinyin2(this, String.valueOf(xing.charAt(1))));
            tvXingBackup.setText(String.valueOf(xing.charAt(0)));
            tvXing.setText(String.valueOf(xing.charAt(1)));
        } else {
            tvXingPinyin.setText(ShengDiao.getPinyin2(this, xing));
            tvXing.setText(xing);
        }

        // The pinyin comes from the first character of name, while the displayed character is the
        // first split piece; the second pinyin likewise uses name's second character.
        tvFirstNamePinyin.setText(ShengDiao.getPinyin2(this, String.valueOf(name.charAt(0))));
        tvFristName.setText(oneName);
        KanxiDict kanxiDict = new KanxiDict(this);
        // The element label comes from looking up the traditional form of the character in the
        // Kangxi dictionary, and it is shown inside 【】 brackets.
        tvFristNameWx.setText("【" + kanxiDict.getWordInfo(Translation.ToTradition(oneName)).element + "】");
        if (TextUtils.isEmpty(twoName)) {
            llSecondName.setVisibility(View.GONE);
        } else {
            tvSecondNamePinyin.setVisibility(View.VISIBLE);
            tvSecondNamePinyin.setText(ShengDiao.getPinyin2(this, String.valueOf(name.charAt(1))));
            tvSecondName.setVisibility(View.VISIBLE);
            tvSecondName.setText(twoName);
            tvSecondNameWx.setVisibility(View.VISIBLE);
            tvSecondNameWx.setText("【" + kanxiDict.getWordInfo(Translation.ToTradition(twoName)).element + "】");
        }
    }

    public static String[] shanghaiFile = new String[4];
    public static String[] suzhouFile = new String[4];
    public static String[] wuxiFile = new String[4];
    public static String[] minnanFile = new String[4];
    public static String[] chaozouFile = new String[4];
    public static String[] kejiaFile = new String[4];
    public static String[] guangzhouFile = new String[4];

    /**
     * Sets up the voice engine through VodieUtil, then clears the static first flag.
     */
    private void getPermission() {
        VodieUtil.initVodie(this);
        first = false;
    }

    /**
     * Starts synthesis of the text on the shared synthesizer instance, and a result of 0 means it
     * started. The codes -402 and -403 get the specific messages shown, any other non-zero code
     * shows just the number, and exceptions are only printed.
     */
    public static void duZi(Context mContext, String duZiContent) {
        try {
            int result = SpeechSynthesizer.shareInstance().start(duZiContent);
            // 检测结果
            if (result == 0) { // 合成成功
                return;
            }
            if (-402 == result) {
                Toast.makeText(mContext, "ErrorCode = " + result + "; 文本不能为空", Toast.LENGTH_LONG).show();
                return;
            } else if (-403 == result) {
                Toast.makeText(mContext, "ErrorCode = " + result + "; 字符数超过1024", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(mContext, "ErrorCode = " + result, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When an item exists and the requested length is 2, this first requests 50 similar names from
     * index 0 into nameBean. The same-name statistics request is bound to the activity lifecycle,
     * and errors are ignored.
     */
    private void callSameNameAPI() {
        if (nameItem != null && (nameLen == 2)) {
            callObtainNameAPI(0, 50);
        }
        RetrofitHelper.createApi(SameNameAPI.class, "http://samename.example:8065/")
                .obtainSameName(name)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SameTopValue>() {
                    @Override
                    public void call(SameTopValue sameTopValue) {
                        if (sameTopValue != null) {
                            sameTop = sameTopValue;
                            // Computes the province percentages against the total count before
                            // reading the top five. For each rank 1 to 5, it builds a map drawable
                            // looked up by the name "map_" plus the province's pinyin, and a rank
                            // label placed at the province's "x#y" map point scaled by the
                            // percentages and shifted by −8 and −20 px.
                            int totalNumber = sameTop.getConclusionBean().getTotal();
                            List<String> provinceTopFiveList = sameTop.getProvincesBean().getProvinceTopFiveList();
                            sameTop.getProvincesBean().getProvinceTopPercent(totalNumber);
                            sameTop.getProvinceNumberOfPeople();
                            for (int i = 0; i < 5; i++) {
                                String province = provinceTopFiveList.get(i);
                                ImageView imgMap = new ImageView(AcTotalParsing.this);
                                imgMap.setImageResource(getResources().getIdentifier(
                                        "map_" + NameUiUtils.getPinyin(province), "drawable", getPackageName()));
                                TextView textRank = new TextView(AcTotalParsing.this);
                                String[] point = MapPoint.GetMapPoint(NameUiUtils.getPinyin(province)).split("#");
                                textRank.setText("" + (i + 1));
                                textRank.setTextSize(15);
                                textRank.setX(widthPercent * Integer.parseInt(point[0]) - 8);
                                textRank.setY(heightPercent * Integer.parseInt(point[1]) - 20);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * The text is built as key, full-width colon, value; the value passes through TranslateChar.
     * The color span starts at keyName.length(), so the colon and value are drawn in #333333 while
     * the key keeps the view's color. For example, a two-character key starts the span at index 2.
     */
    private void setYzfxText(String keyName, String keyValue, TextView textView) {
        String text = String.format("%s：%s", keyName, MyUtil.TranslateChar(keyValue, this));
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpanKey = new ForegroundColorSpan(Color.parseColor("#333333"));
        ss.setSpan(colorSpanKey, keyName.length(), ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }


    /**
     * The play button speaks surname plus name through duZi, and the favorite button toggles
     * through addFavorite. The pay button either asks for login first or records analytics and
     * opens payment.
     */
    @OnClick({R.id.igv_favorite, R.id.igv_play, R.id.img_baby, R.id.img_pay_button})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.igv_play:
                duZi(this, xing + name);
                break;
            case R.id.igv_favorite:
                addFavorite();
                break;
            case R.id.img_baby:
                AcWebView.open(this, "http://web.example/babyFate/home/home?AppOnly=APP_ID_PLACEHOLDER");
                break;
            case R.id.img_pay_button:
                // For that single channel string, a user who is not logged in gets a login prompt
                // instead of payment; "是" starts one-key login and "否" only closes the dialog.
                if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(this))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示");
                    builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LoginUtils.pullOneKeyLogin(AcTotalParsing.this);
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } else {
                    umengStatistics();
                    // Payment is opened for this surname and the item's level, with SELECT_ONE set
                    // to true.
                    Intent intent = new Intent(this, AcPay2.class);
                    intent.putExtra("surname", xing);
                    intent.putExtra("level", nameItem.level);
                    intent.putExtra("SELECT_ONE", true);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Maps the current pager index to a tab label for the payment analytics event. With five
     * children, indices 2–4 include the five-elements tab; otherwise indices 2 and 3 are the two
     * remaining tabs, so index 2 of four pages records "寓意内涵".
     */
    public void umengStatistics() {
        HashMap<String, String> map = new HashMap<>();
        if (viewPager.getCurrentItem() == 0) {
            map.put("tab", "姓名解析");
        }
        if (viewPager.getCurrentItem() == 1) {
            map.put("tab", "大数据");
        }
        if (viewPager.getChildCount() == 5) {
            if (viewPager.getCurrentItem() == 2) {
                map.put("tab", "五行八字");
            }
            if (viewPager.getCurrentItem() == 3) {
                map.put("tab", "寓意内涵");
            }
            if (viewPager.getCurrentItem() == 4) {
                map.put("tab", "三才五格");
            }
        } else {
            if (viewPager.getCurrentItem() == 2) {
                map.put("tab", "寓意内涵");
            }
            if (viewPager.getCurrentItem() == 3) {
                map.put("tab", "三才五格");
            }
        }

        MobclickAgent.onEvent(this, "AcTotalParsing_pay", map);
    }


    /**
     * The map step runs on the IO scheduler, so birth date text, solar and lunar dates and the
     * name scores for this surname are attached before the result reaches the main thread. The
     * result replaces nameBean, which is forwarded when the similar-name payment returns; errors
     * are only printed.
     */
    public void callObtainNameAPI(final int startIndex, int count) {
        RetrofitHelper.createApi(GetSimilarNameAPI.class, "https://names.example/")
                .obtainName(getRequestParams(startIndex, count))
                .compose(this.<NameBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Func1<NameBean, NameBean>() {
                    @Override
                    public NameBean call(NameBean nameBean) {
                        nameBean.setDateOfBirthText(dateText);
                        nameBean.setDateOfBirth(date);
                        nameBean.setLunarDateOfBirth(lunar);
                        nameBean.setNameFraction(AcTotalParsing.this, xing);
                        return nameBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NameBean>() {
                    @Override
                    public void call(NameBean nameBean) {
                        AcTotalParsing.this.nameBean = nameBean;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    private String getRequestParams(int startIndex, int count) {
        // Overwrites needName as the first character, "#", and the second character; for example,
        // a two-character name becomes first#second. This needs a name of at least two characters.
        needName = name.substring(0, 1) + "#" + name.substring(1, 2);
        // Full-width commas in the impression words become "#". Each dialect flag is 1 when the
        // dialect text contains that dialect's name, in the fixed order Suzhou, Shanghai, Wuxi,
        // Minnan, Chaoshan, Hakka, Cantonese.
        return NameBean.getRequestParams(this, requestElements, xing,
                nameLen, sex, startIndex, count, needName, requestImpression.replace("，", "#"),
                (dialect.contains("苏州话") ? 1 : 0),
                (dialect.contains("上海话") ? 1 : 0),
                (dialect.contains("无锡话") ? 1 : 0),
                (dialect.contains("闽南语") ? 1 : 0),
                (dialect.contains("潮汕话") ? 1 : 0),
                (dialect.contains("客家话") ? 1 : 0),
                (dialect.contains("粤语") ? 1 : 0));
    }

    /**
     * Request code recognised in onActivityResult as a return from the similar-name payment flow.
     */
    private static final int GO_PAY_SIMILAR = 110;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1 closes this screen. An OK result for GO_PAY_SIMILAR
        // confirms the unlock and opens the name list with the stored nameBean and the original
        // request settings, starting at page 0 in similar-name mode.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == GO_PAY_SIMILAR && resultCode == RESULT_OK) {
            ToastUtil.makeText("已经解锁成功", Toast.LENGTH_SHORT);
            Intent intent = new Intent(this, AcBasicInformation2.class);
            intent.putExtra("NAMEBEAN", nameBean);
            intent.putExtra("IMPRESSION_WORDS_LIST", requestImpression);
            intent.putExtra("SURNAME", xing);
            intent.putExtra("REQUEST_ELEMENTS", requestElements);
            intent.putExtra("GENDER", sex);
            intent.putExtra("NAME_LEN", nameLen);
            intent.putExtra("REQUESTPAGE", 0);
            intent.putExtra("NEEDNAME", needName);
            intent.putExtra("DIALECT", dialect);
            intent.putExtra("similarName", true);
            startActivity(intent);
        }

    }

    /**
     * The icon is toggled first, and its new selected state decides between adding and removing.
     * The model is rebuilt from the current fields each time, using the item's score when an item
     * exists and the computed total otherwise.
     */
    private void addFavorite() {
        igvFavorite.setSelected(!igvFavorite.isSelected());
        tvFavorite.setText(igvFavorite.isSelected() ? "已收藏" : "收藏");
        if (favoriteDao == null) {
            favoriteDao = new FavoriteFullNameDao(this);
        }
        String fullName = xing + name;
        DBFavoriteModel model = new DBFavoriteModel(fullName, false);
        // The solar date is set only when a calendar exists; lunar is set as is and may be null.
        if (cal != null) {
            model.setSolar(cal.getTime());
        }
        model.setLunar(lunar);
        model.setGender(sex);
        model.setDateText(dateText);
        if (nameItem != null) {
            model.fraction = nameItem.getFraction();
        } else {
            model.fraction = totalFraction;
        }
        if (igvFavorite.isSelected()) {
            favoriteDao.addFavoriteFullName(model);
            ToastUtil.makeText(MyUtil.TranslateChar("收藏成功", this), Toast.LENGTH_SHORT);
            isFavorited = true;
        } else {
            favoriteDao.removeFavoriteFullName(model);
            ToastUtil.makeText(MyUtil.TranslateChar("取消收藏", this), Toast.LENGTH_SHORT);
            isFavorited = false;
        }
    }

    /**
     * Without statistics, the first call only starts the fetch and returns, so a later call is
     * needed to navigate once sameTop is filled.
     */
    private void skipAcEachAnalysisPage() {
        if (sameTop == null) {
            callSameNameAPI();
            return;
        }
        Intent intent = new Intent(AcTotalParsing.this, AcEachAnalysis.class);
        intent.putExtra("XING", xing);
        intent.putExtra("NAME", name);
        intent.putExtra("FRACTION", totalFraction);
        intent.putExtra("IS_FAVORITED", isFavorited);
        intent.putExtra("SAME_TOP_VALUE", sameTop);
        intent.putExtra("START_UP_PAGE", "同名统计");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
    }

    /**
     * Lets a page register its view's height with the pager, which resetHeight then applies when
     * that page is selected.
     */
    public void setViewPagerHeight(View view, int height) {
        viewPager.setObjectForPosition(view, height);
    }


    /**
     * Overridden so every finish, including the one from onActivityResult, plays the slide-out
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy() so the flag marks a fully destroyed screen.
        isDestroyed = true;
    }

    /**
     * 点击曲线时，传递信息
     */
    private class lineProgressClick implements View.OnClickListener {

        /**
         * Each click carries the surname, name, calendar, gender and favorite state. The clicked
         * line's id then chooses the start page and its matching sub-score; the five-elements line
         * also adds the date text and the glyph/tone line adds the item. Any other id opens the
         * screen with only the common extras.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AcTotalParsing.this, AcEachAnalysis.class);
            intent.putExtra("XING", xing);
            intent.putExtra("NAME", name);
            intent.putExtra("CAL", cal);
            intent.putExtra("SEX", sex);
            intent.putExtra("IS_FAVORITED", isFavorited);
            switch (v.getId()) {
                case R.id.line_wxbz:
                    intent.putExtra("START_UP_PAGE", "五行八字");
                    intent.putExtra("FRACTION", wxFraction);
                    intent.putExtra("DATE_TEXT", dateText);
                    break;
                case R.id.line_wgfx:
                    intent.putExtra("START_UP_PAGE", "五格分析");
                    intent.putExtra("FRACTION", sanCaiWuGeFraction);
                    break;
                case R.id.line_yynh:
                    intent.putExtra("START_UP_PAGE", "寓意内涵");
                    intent.putExtra("FRACTION", yuYiFraction);
                    break;
                case R.id.line_ylzx:
                    intent.putExtra("START_UP_PAGE", "音律字形");
                    intent.putExtra("FRACTION", ziXingYinLvFraction);
                    intent.putExtra("ITEM", nameItem);
                    // The canRead array is passed as is and is never filled in this class.
                    intent.putExtra("canRead", canRead);
                    break;
                case R.id.line_sxsx:
                    intent.putExtra("START_UP_PAGE", "生肖属性");
                    intent.putExtra("FRACTION", zodiacFraction);
                    break;

            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
        }
    }

    private int[] canRead = new int[7];

}
