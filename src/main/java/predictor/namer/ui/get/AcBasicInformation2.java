/*
 * Shows one page of generated names for a surname request in two tab views, with a header of the
 * request details, a five-button pager and a footer that asks for a store review or a payment to
 * unlock more pages. initViews reads the request and the first NameBean from the launching Intent,
 * works out the page total at fifty names per page, selects the matching pager button and builds
 * the two list fragments. Each resume calls checkPaid, which recomputes the unlocked page count
 * pageCount and then redraws the footer. Pager clicks go through pageClick, which either opens
 * payment or loads a page from the nameListMap cache or the network. RefreshNameList then pushes
 * the items into both fragments and relabels the pager.
 */
package predictor.namer.ui.get;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.adapter.recycler.ImpressionWordsAdapter;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.NameBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.expand.heart.utils.LastSearch;
import predictor.namer.ui.favorite.AcFavorite;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.pay.AcPay;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.SPUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.SlowScrollView;
import predictor.namer.widget.SpaceItemDecoration;
import predictor.namer.widget.ViewPagerForScrollView;
import predictor.utilies.Translation;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AcBasicInformation2 extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;
    @BindView(R.id.rv_impression_words)
    RecyclerView rvImpressionWords;
    @BindView(R.id.btn_page_one)
    Button btnPageOne;
    @BindView(R.id.btn_page_two)
    Button btnPageTwo;
    @BindView(R.id.btn_page_three)
    Button btnPageThree;
    @BindView(R.id.btn_page_four)
    Button btnPageFour;
    @BindView(R.id.btn_page_five)
    Button btnPageFive;
    @BindView(R.id.btn_more_praise)
    Button btnMorePraise;
    @BindView(R.id.btn_show_more_good_name)
    Button btnShowMoreGoodName;
    @BindView(R.id.toolbar_img_title)
    ImageView imgTitle;
    /**
     * Static so fragments can reach it through resetViewpagerHeight without an activity reference;
     * initViews assigns it, so it points at the pager of the most recently created instance.
     */
    public static ViewPagerForScrollView viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tablayout2)
    SlidingTabLayout tabLayout2;
    @BindView(R.id.scrollView)
    SlowScrollView scrollView;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_name_list_type2)
    LinearLayout llNameListType2;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_paging)
    LinearLayout paging;
    @BindView(R.id.img_more_impression)
    ImageView imgMoreImpression;
    @BindView(R.id.guide_ps)
    TextView guidePs;
    @BindView(R.id.rl_name_list_foot)
    RelativeLayout rlNameListFoot;
    @BindView(R.id.guide_title)
    RelativeLayout guideTitle;


    /**
     * A value of 1 means male in the header text; read from the GENDER extra, defaulting to 1.
     */
    public int gender;
    public int nameLen;
    /**
     * Zero-based index of the page now shown; pager labels are one-based, so this page's label is
     * page + 1.
     */
    private int page;
    /**
     * Targets of the previous and next buttons; setButtonSelected reassigns them each time the
     * pager labels change.
     */
    private Button btnPreviousPage;
    private Button btnNextPage;
    public String requestImpression;//印象词汇
    public String requestElements;//五行字符串
    private String surname;
    private ImpressionWordsAdapter impressionWordsAdapter;
    /**
     * Request codes that onActivityResult uses to tell a return from the store review apart from a
     * return from payment.
     */
    private final int GO_GOOD_COMMENT = 172;
    private final int GO_PAY = 173;
    /**
     * Number of pages the user may open without paying, starting with one free page; a review adds
     * three and checkPaid recomputes it on each resume.
     */
    private int pageCount = 1;
    public String needName;
    public String dialect;
    private NameListSimplicityFragment nameListSimplicityFragment;
    private NameListDetailedFragment nameListDetailedFragment;
    /**
     * Loaded pages keyed by zero-based page index, so going back to a page skips the network
     * request.
     */
    private Map<Integer, List<NameBean.ItemBean>> nameListMap = new HashMap<>();
    /**
     * Whether the impression word grid is collapsed to one row; the arrow image toggles it.
     */
    private boolean singleLineImpress = true;
    private NameBean nameBean;
    public String animal;
    /**
     * Taken from the first item of the incoming list and sent with every request and to
     * setNameFraction2.
     */
    private int level;
    /**
     * When true, the pager never asks for payment, the header and footer stay hidden and the
     * current page is not saved as the last search page.
     */
    private boolean similarName;

    /**
     * 初始化标题栏
     */
    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setBackgroundResource(R.drawable.title_bar_bg3);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        // The toolbar back arrow behaves like the system back key, so finish plays the same exit
        // animation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imgTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The right toolbar button opens the favorites screen; see onViewClicked.
        toolbarRightBtn.setText(getString(R.string.tv_txt_tab_favorite));


    }


    /**
     * 初始化控件
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPagerForScrollView) findViewById(R.id.view_pager);

        //ViewPager填充剩余高度
        int viewPagerHeight = DisplayUtil.getDisplaySize(this).height-DisplayUtil.getStatusHeight(this)-DisplayUtil.dip2px(this,142);
        // The pager's minimum height is the screen height minus the status bar and 142dp, so a
        // short list still fills the space below the fixed views.
        viewPager.setminHeight(viewPagerHeight);

        // Loads the dictionaries from the two raw resources before any text conversion; the same
        // resources are passed to ChineseStroke.getStroke in getRequestParams.
        Translation.InitDictionary(R.raw.fan, R.raw.jian, this);


        //是否已经好评
        alreadyGoodComment = SPUtil.take(this, "already_good_comment", false);

        // A review saved in an earlier session unlocks three extra pages at once, so pageCount
        // starts at four and the pager is shown.
        if (alreadyGoodComment) {
            paging.setVisibility(View.VISIBLE);
            pageCount += 3;
        }


        Intent intent = getIntent();
        surname = intent.getStringExtra("SURNAME");//姓氏
        animal = intent.getStringExtra("animal");
        requestElements = intent.getStringExtra("REQUEST_ELEMENTS");//五行
        nameBean = (NameBean) intent.getSerializableExtra("NAMEBEAN");//姓名集合
        // Requires the incoming NameBean to hold at least one item; the first item's level is used
        // for the whole screen.
        level = nameBean.items.get(0).level;
        requestImpression = intent.getStringExtra("IMPRESSION_WORDS_LIST");//印象词汇

        needName = intent.getStringExtra("NEEDNAME");//必需字
        dialect = intent.getStringExtra("DIALECT");//方言
        similarName = intent.getBooleanExtra("similarName", false);
        // The select-all marker is replaced by every word of the impression_words array, each
        // followed by a full-width comma, so initHeadInfo splits it like any other list. The
        // trailing comma adds no empty word because String.split drops trailing empty strings.
        if (requestImpression.equals("全选")) {
            StringBuilder stringBuilder = new StringBuilder();
            List<String> impressionWordsList = Arrays.asList(getResources().getStringArray(R.array.impression_words));
            for (int i = 0; i < impressionWordsList.size(); i++) {
                stringBuilder.append(impressionWordsList.get(i) + "，");
            }
            requestImpression = stringBuilder.toString();
        }
        gender = intent.getIntExtra("GENDER", 1);//性别
        nameLen = intent.getIntExtra("NAME_LEN", 1);//姓名长度
        page = intent.getIntExtra("REQUESTPAGE", 0);//页码

        // Pages hold fifty names, rounded up: a total of 120 gives 2 full pages plus a partial
        // one, so maxPageCount is 3.
        maxPageCount = nameBean.countBean.getTotal() / 50;
        if (nameBean.countBean.getTotal() % 50 != 0) {
            maxPageCount += 1;
        }

        // The cases fall through so that every button past the last page is hidden. With 3 pages,
        // case 3 hides button four and falls into case 4 to hide button five. A total of 0 hides
        // nothing, and five or more pages leave every button visible.
        switch (maxPageCount) {
            case 0:
                break;
            case 1:
                btnPageTwo.setVisibility(View.INVISIBLE);
            case 2:
                btnPageThree.setVisibility(View.INVISIBLE);
            case 3:
                btnPageFour.setVisibility(View.INVISIBLE);
            case 4:
                btnPageFive.setVisibility(View.INVISIBLE);
        }


        // Labels and selects the pager for the starting page; setButtonSelected reads the field
        // page, which must already be set.
        jumpToDesignatedPage(page);


        // Caches the page that came with the Intent so returning to it needs no request.
        nameListMap.put(page, nameBean.items);

        // Records the starting page index as the last search page.
        LastSearch.putPageNum(getApplicationContext(), page);

        initHeadInfo(requestImpression);
        //让scrollView位于guideTitle下方
        guideTitle.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the guide title has a measured height; the scroll view's
                // top margin is set to that height so the list starts below the title.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.topMargin = guideTitle.getMeasuredHeight();
                scrollView.setLayoutParams(layoutParams);
            }
        });


        scrollView.setOnScrollListener(new SlowScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {

                // Saved so onPageSelected can tell whether the header has been scrolled past.
                scrollSlideY = scrollY;
                // The second tab strip appears once the list tabs would scroll away. On the first
                // page this happens after the header plus 12dp has scrolled by. On other pages the
                // header is hidden, so it happens as soon as anything scrolls.
                if (scrollY > rlHead.getMeasuredHeight() + DisplayUtil.dip2px(AcBasicInformation2.this, 12) && page == 0) {
                    llNameListType2.setVisibility(View.VISIBLE);
                } else if (scrollY > 0 && page != 0) {
                    llNameListType2.setVisibility(View.VISIBLE);
                } else {
                    llNameListType2.setVisibility(View.GONE);
                }

            }
        });

        initViewPager();


        // Analytics event recorded each time the screen is set up.
        MobclickAgent.onEvent(this, "AcBasicInformation");


    }


    /**
     * Both tab strips share this listener, so a tap on either one bolds the same title in both.
     */
    OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            updateTab(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<Fragment>();
        final List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.name_list_simplicity));
        tabList.add(getString(R.string.name_list_detailed));
        // Both fragments start from the same first NameBean; later pages reach them through
        // RefreshNameList.
        nameListSimplicityFragment = NameListSimplicityFragment.getInstance(surname, gender, nameBean, similarName);
        nameListDetailedFragment = NameListDetailedFragment.getInstance(surname, gender, nameBean, similarName);

        fragments.add(nameListSimplicityFragment);
        fragments.add(nameListDetailedFragment);


        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }


            // Left empty instead of calling the superclass, so the adapter never removes a
            // fragment once it has been added; with the offscreen limit, both tabs stay alive.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }


        };
        viewPager.setAdapter(adapter);

        //预加载全部页面
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the bold title in step when the page changes by swiping.
                updateTab(position);


                //已滑过头部时，切换页面后保持停在头部下方
                if (scrollSlideY > rlHead.getMeasuredHeight()) {
                    // If the header was already scrolled past, the new tab opens just below the
                    // header instead of at the top of the scroll view.
                    scrollView.scrollTo(0, rlHead.getMeasuredHeight());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both strips follow the same pager and share one select listener.
        tabLayout.setViewPager(viewPager);
        tabLayout2.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(onTabSelectListener);
        tabLayout2.setOnTabSelectListener(onTabSelectListener);
        // Starts with the first tab title in bold.
        updateTab(0);
    }

    /**
     * Lets a fragment pass a height to the pager; does nothing until initViews has set the static
     * pager.
     */
    public static void resetViewpagerHeight(int maxHeight) {
        if (viewPager != null) {
            viewPager.resetHeight(maxHeight);
        }
    }

    public void setViewPagerHeight(View view, int position) {
        viewPager.setObjectForPosition(view, position);
    }



    /**
     * Bolds the title at position in both strips and sets the other title to normal; this assumes
     * exactly two tabs, indices 0 and 1.
     */
    private void updateTab(int position) {
        if (position == 0) {
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLayout.getTitleView(1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabLayout2.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLayout2.getTitleView(1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabLayout2.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLayout2.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 替换页尾信息(显示给打分解锁UI)
     *
     * @param nameTotalCount 总名字数量
     */
    private void initFootInfo(int nameTotalCount, int pageCount) {


        // The footer shows only while fewer pages are unlocked than exist and the list is not a
        // similar-name list; otherwise it is hidden.
        if (pageCount < maxPageCount && !similarName) {
            if (alreadyGoodComment) {
                btnMorePraise.setVisibility(View.GONE);
                btnShowMoreGoodName.setText("查看更多名字");
                // Past the three review pages, the footer shows how many names remain: with 500
                // names and pageCount 4, the text offers 500 - 4 * 50 = 300.
                if (pageCount > 3) {
                    guidePs.setText("剩余" + (nameTotalCount - pageCount * 50) + "个好名，赶紧付费解锁吧！");
                } else {
                    guidePs.setText("当前好名字已查看完毕，付费可解锁更多好名！");
                }
            } else {
                // Without a review and with only the free page, the footer keeps its layout
                // defaults, including the review button; once payment opens more pages, it
                // switches to the payment text.
                if (pageCount > 1) {
                    btnMorePraise.setVisibility(View.GONE);
                    btnShowMoreGoodName.setText("查看更多名字");
                    guidePs.setText("剩余" + (nameTotalCount - pageCount * 50) + "个好名，赶紧付费解锁吧！");
                }
            }
        } else {
            rlNameListFoot.setVisibility(View.GONE);
        }
    }


    private int maxPageCount;
    private int scrollSlideY;

    private void initHeadInfo(String requestImpression) {

        // The header shows only on the first page of an ordinary search.
        if (similarName || page != 0) {
            rlHead.setVisibility(View.GONE);
        } else {
            rlHead.setVisibility(View.VISIBLE);
        }
        // The adapter is set only further down, so every later call returns here and the texts,
        // grid layout and item spacing are set up once; adding the decoration again would add the
        // spacing again.
        if (rvImpressionWords.getAdapter() != null) {
            return;
        }
        tvSurname.setText(MyUtil.TranslateChar("姓氏：" + surname, this));
        tvGender.setText(MyUtil.TranslateChar(gender == 1 ? "性别：男" : "性别：女", this));
        String dateOfBirth = "出生时间：" + (TextUtils.isEmpty(nameBean.getDateOfBirthText()) ?
                "未选择出生日期" : nameBean.getDateOfBirthText());

        // When there is no birth date but the text is present, the text is labelled as missing
        // elements instead of birth time.
        if (nameBean.getDateOfBirth() == null && !TextUtils.isEmpty(nameBean.getDateOfBirthText())) {
            dateOfBirth = "所缺五行：" + nameBean.getDateOfBirthText();
        }

        tvDateOfBirth.setText(MyUtil.TranslateChar(dateOfBirth, this));
        List<String> arrayList = null;
        // Words are split on the full-width comma into a three-column grid; three or fewer words
        // fit in one row, so the expand arrow is hidden.
        if (requestImpression != null && !TextUtils.isEmpty(requestImpression)) {
            rvImpressionWords.setLayoutManager(new GridLayoutManager(this, 3));
            rvImpressionWords.addItemDecoration(new SpaceItemDecoration(3, DisplayUtil.dip2px(this, 11.0f), false));
            arrayList = Arrays.asList(requestImpression.split("，"));
            impressionWordsAdapter = new ImpressionWordsAdapter(this, arrayList, true);
            rvImpressionWords.setAdapter(impressionWordsAdapter);
            if (arrayList.size() <= 3) {
                imgMoreImpression.setVisibility(View.GONE);
            }
        } else {
            imgMoreImpression.setVisibility(View.GONE);
        }


    }

    /**
     * 点击跳转指定页
     *
     * @param jumpToPage 点击跳转指定页的按钮对象
     */
    private void pageClick(Button jumpToPage) {


        // A selected button is the page already shown, so clicking it does nothing.
        if (!jumpToPage.isSelected()) {
            // Button labels are one-based page numbers.
            int requestPage = Integer.parseInt(jumpToPage.getText().toString());
            //智能好名把所有页面都开放
            if (!similarName && requestPage > pageCount && requestPage < maxPageCount) {
                // Outside similar-name mode, a label past the unlocked count and below
                // maxPageCount opens payment instead of loading: with pageCount 1 and maxPageCount
                // 5, label 2 goes to payment.
                goPay();
                return;
            }
            // A label past the last page, as the next button can reach, only shows a toast.
            if (requestPage > maxPageCount) {
                ToastUtil.makeText(MyUtil.TranslateChar("已是尾页", this), Toast.LENGTH_SHORT);
                return;
            }
            callObtainNameAPI(jumpToPage);
        }


    }


    /**
     * 跳转指定页
     *
     * @param pageNum 页码
     */
    public void jumpToDesignatedPage(int pageNum) {

        // The page index plus one, modulo 3, chooses which button the page lands on: page 0 gives
        // button one, page 1 gives button five, page 2 gives button three and page 3 gives button
        // one again. setButtonSelected then relabels the buttons around the field page, not around
        // pageNum.
        switch ((pageNum + 1) % 3) {
            case 1:
                setButtonSelected(btnPageOne);
                break;
            case 0:
                setButtonSelected(btnPageThree);
                break;
            case 2:
                setButtonSelected(btnPageFive);
                break;
        }
    }


    /**
     * Read from saved preferences in initViews and set again after a return from the store review.
     */
    private boolean alreadyGoodComment;

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the unlocked page count on every resume, including after coming back from the
        // payment screen.
        checkPaid();
        updateFavorite();
    }

    private void checkPaid() {
        // Asks NamePayUtil, off the main thread, how many of this surname's names are unlocked,
        // then applies the result on the main thread.
        Observable<Integer> objservable = NamePayUtil.unlockCount(this, surname, nameBean.countBean.getTotal());
        objservable
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer count) {
                                   // Every name is unlocked, so every page opens and the footer
                                   // goes away.
                                   if (count >= nameBean.countBean.getTotal()) {
                                       pageCount = maxPageCount;
                                       rlNameListFoot.setVisibility(View.GONE);
                                   } else {
                                       // One free page plus one page per fifty unlocked names: a
                                       // count of 0 gives 1 and a count of 100 gives 3. A review
                                       // adds three more.
                                       pageCount = (count + 50) / 50;
                                       pageCount += alreadyGoodComment ? 3 : 0;
                                       // Capped at the last page, with the footer hidden; when
                                       // there is only one page in total, the count is not capped
                                       // here.
                                       if (pageCount >= maxPageCount && maxPageCount != 1) {
                                           pageCount = maxPageCount;
                                           rlNameListFoot.setVisibility(View.GONE);
                                       }
                                   }
                                   // Single-character names open every page whatever the unlock
                                   // count.
                                   if (nameLen == 1) {//如果是单字名，全部打开
                                       pageCount = maxPageCount;
                                   }
                                   // The pager shows only when more than one page is open.
                                   paging.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                                   initFootInfo(nameBean.countBean.getTotal(), pageCount);

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure only logs, so pageCount keeps its previous value.
                                throwable.printStackTrace();
                            }
                        });


    }

    /**
     * Replaced by each request and dismissed by that request's callbacks.
     */
    private ProgressDialog dialog;

    private void callObtainNameAPI(final Button button) {
        // The connection check runs before the cache lookup, so it applies to cached pages as
        // well.
        if (!NetworkDetectorUtil.isNetworkConnected(this)) {
            ToastUtil.makeText(getString(R.string.check_net_work), Toast.LENGTH_SHORT);
            return;
        }
        // Converts the one-based label into the zero-based page index used by the cache and the
        // request.
        final int requestPage = Integer.parseInt(button.getText().toString()) - 1;
        if (nameListMap.containsKey(requestPage)) {
            RefreshNameList(nameListMap.get(requestPage), requestPage, button);
            return;
        }
        callObtainNameAPIForPage(requestPage, button);
    }

    public void callObtainNameAPIForPage(final int requestPage, final Button button) {
        //进度条的创建
        dialog = new ProgressDialog(this, 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.diaolog_loading_name));
        dialog.show();


        // Similar-name lists use obtainNameNew and score the results with the session level; other
        // lists use obtainName and score them with the surname.
        if (similarName) {
            RetrofitHelper.createApi(GetNameAPI.class, "https://api.names.example/")
                    .obtainNameNew(getRequestParams(requestPage))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                    .subscribe(new Action1<NameBean>() {
                        @Override
                        public void call(NameBean result) {
                            result.setNameFraction2(level);
                            RefreshNameList(result.items, requestPage, button);
                            // RefreshNameList has already set page to requestPage, so the cache
                            // key is the requested page; swapping these two calls would cache
                            // under the old page.
                            nameListMap.put(page, result.items);
                            dialog.dismiss();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only errors whose message mentions ElementList show the not-found
                            // toast; every failure closes the dialog.
                            if (throwable.getMessage() != null && throwable.getMessage().contains("ElementList")) {
                                ToastUtil.makeText(getString(R.string.not_find_name), Toast.LENGTH_SHORT);
                            }
                            dialog.dismiss();
                        }
                    });
        } else {
            RetrofitHelper.createApi(GetNameAPI.class, "https://api.names.example/")
                    .obtainName(getRequestParams(requestPage))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                    .subscribe(new Action1<NameBean>() {
                        @Override
                        public void call(NameBean result) {
                            result.setNameFraction(AcBasicInformation2.this, surname);
                            RefreshNameList(result.items, requestPage, button);
                            // Cached under the requested page for the same reason as in the
                            // similar-name branch.
                            nameListMap.put(page, result.items);
                            dialog.dismiss();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable.getMessage() != null && throwable.getMessage().contains("ElementList")) {
                                ToastUtil.makeText(getString(R.string.not_find_name), Toast.LENGTH_SHORT);
                            }
                            dialog.dismiss();
                        }
                    });
        }

    }

    private String getRequestParams(int requestPage) {
        // Asks for names from requestPage * PAGE_COUNT up to one page further, using the
        // simplified surname and animal. Each of the seven dialect names becomes a 0 or 1 flag by
        // substring match, so one dialect string can set several flags. A null needName is sent as
        // an empty string.
        return NameBean.getRequestParams2(this, requestElements, Translation.ToSimple(surname), nameLen, gender, requestPage * NameBean.PAGE_COUNT,
                requestPage * NameBean.PAGE_COUNT + NameBean.PAGE_COUNT, (needName == null ? "" : needName), (dialect.contains("苏州话") ? 1 : 0),
                (dialect.contains("上海话") ? 1 : 0), (dialect.contains("无锡话") ? 1 : 0),
                (dialect.contains("闽南语") ? 1 : 0), (dialect.contains("潮汕话") ? 1 : 0),
                (dialect.contains("客家话") ? 1 : 0), (dialect.contains("粤语") ? 1 : 0),
                ChineseStroke.getStroke(surname, R.raw.fan, R.raw.jian, this), Translation.ToSimple(animal), level);
    }


    private void setButtonSelected(Button button) {
        System.out.println("page = " + page);
        // Clears every selection before exactly one button is selected again.
        btnPageOne.setSelected(false);
        btnPageTwo.setSelected(false);
        btnPageThree.setSelected(false);
        btnPageFour.setSelected(false);
        btnPageFive.setSelected(false);
        // Labels are laid out so the selected button always shows page + 1. For button five,
        // button two becomes selected and the labels run from page to page + 4: page 1 gives 1 to
        // 5 with 2 selected. Buttons whose label would pass maxPageCount are hidden.
        if (button == btnPageFive) {
            btnPageTwo.setSelected(true);
            btnPageOne.setText(String.valueOf(page));
            btnPageTwo.setText(String.valueOf(page + 1));
            btnPageThree.setText(String.valueOf(page + 2));
            btnPageFour.setText(String.valueOf(page + 3));
            btnPageFive.setText(String.valueOf(page + 4));

            if (maxPageCount < page + 2) {
                btnPageThree.setVisibility(View.INVISIBLE);
            }
            if (maxPageCount < page + 3) {
                btnPageFour.setVisibility(View.INVISIBLE);
            }
            if (maxPageCount < page + 4) {
                btnPageFive.setVisibility(View.INVISIBLE);
            }

            btnPreviousPage = btnPageOne;
            btnNextPage = btnPageThree;
        } else if (button == btnPageOne && page != 0) {
            btnPageFour.setSelected(true);
            btnPageOne.setText(String.valueOf(page - 2));
            btnPageTwo.setText(String.valueOf(page - 1));
            btnPageThree.setText(String.valueOf(page));
            btnPageFour.setText(String.valueOf(page + 1));
            btnPageFive.setText(String.valueOf(page + 2));
            btnPreviousPage = btnPageThree;
            btnNextPage = btnPageFive;
            btnPageThree.setVisibility(View.VISIBLE);
            btnPageFour.setVisibility(View.VISIBLE);
            btnPageFive.setVisibility(View.VISIBLE);
        } else {
            // For button three, the labels run from page - 1 to page + 3 with three selected: page
            // 2 gives 1 to 5 with 3 selected.
            if (button == btnPageThree) {
                btnPageThree.setSelected(true);
                btnPageOne.setText(String.valueOf(page - 1));
                btnPageTwo.setText(String.valueOf(page));
                btnPageThree.setText(String.valueOf(page + 1));
                btnPageFour.setText(String.valueOf(page + 2));
                btnPageFive.setText(String.valueOf(page + 3));

                if (maxPageCount < page + 1) {
                    btnPageThree.setVisibility(View.INVISIBLE);
                }
                if (maxPageCount < page + 2) {
                    btnPageFour.setVisibility(View.INVISIBLE);
                }
                if (maxPageCount < page + 3) {
                    btnPageFive.setVisibility(View.INVISIBLE);
                }
            } else {
                // Any other button, including button one on page 0, is selected where it stands
                // and the labels do not change.
                button.setSelected(true);
            }
            // The previous and next targets are the neighbours of the selected button; button one
            // is its own previous target, and page 0 never reaches it because the previous button
            // checks for page 0 first.
            if (button == btnPageOne) {
                btnPreviousPage = btnPageOne;
                btnNextPage = btnPageTwo;
            } else if (button == btnPageTwo) {
                btnPreviousPage = btnPageOne;
                btnNextPage = btnPageThree;
            } else if (button == btnPageThree) {
                btnPreviousPage = btnPageTwo;
                btnNextPage = btnPageFour;
            } else if (button == btnPageFour) {
                btnPreviousPage = btnPageThree;
                btnNextPage = btnPageFive;
            }

        }

    }

    private void RefreshNameList(List<NameBean.ItemBean> itemBeans, int page, Button button) {
        // Sets page first, because the header visibility, setButtonSelected and the saved page all
        // read the new value.
        this.page = page;
        nameListSimplicityFragment.RefreshNameList(itemBeans);
        nameListDetailedFragment.RefreshNameList(itemBeans);
        rlHead.setVisibility(similarName || this.page != 0 ? View.GONE : View.VISIBLE);
        // Each new page starts at the top of the scroll view.
        scrollView.scrollTo(0, 0);
        setButtonSelected(button);

        // Similar-name browsing does not overwrite the saved last search page.
        if (!similarName) {
            LastSearch.putPageNum(getApplicationContext(), this.page);
        }

    }


    @OnClick({R.id.btn_page_one, R.id.btn_page_two, R.id.btn_page_three,
            R.id.btn_page_four, R.id.btn_page_five, R.id.toolbar_right_btn,
            R.id.img_more_impression, R.id.btn_next_page, R.id.btn_previous_page,
            R.id.btn_more_praise, R.id.btn_show_more_good_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_btn:
                startActivity(new Intent(this, AcFavorite.class));
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                break;
            case R.id.img_more_impression:
                // With no impression words there is no grid to expand.
                if (impressionWordsAdapter == null) {
                    return;
                }
                // Switches the grid between one row and all rows and flips the arrow to match.
                if (singleLineImpress) {
                    impressionWordsAdapter.setSingleLine(false);
                    singleLineImpress = false;
                    imgMoreImpression.setImageResource(R.drawable.arrow_top);
                } else {
                    impressionWordsAdapter.setSingleLine(true);
                    singleLineImpress = true;
                    imgMoreImpression.setImageResource(R.drawable.arrow_bottom);
                }
                impressionWordsAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_show_more_good_name:
                umengStatistics();
                goPay();
                break;
            case R.id.btn_page_one:
            case R.id.btn_page_two:
            case R.id.btn_page_three:
            case R.id.btn_page_four:
            case R.id.btn_page_five:
                pageClick((Button) view);
                break;
            case R.id.btn_previous_page:
                // Previous on the first page only shows a toast; next has no such check because
                // pageClick rejects labels past the last page.
                if (page == 0) {
                    ToastUtil.makeText(MyUtil.TranslateChar("已是首页", this), Toast.LENGTH_SHORT);
                    return;
                }
                pageClick(btnPreviousPage);
                break;
            case R.id.btn_next_page:
                pageClick(btnNextPage);
                break;
            case R.id.btn_more_praise:
                goGoodComment();
                break;
        }
    }

    /**
     * 友盟统计
     */
    public void umengStatistics() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Records which tab was showing when the user asked for more names.
        if (viewPager.getCurrentItem() == 0) {
            hashMap.put("tab", "简约视图");
        } else {
            hashMap.put("tab", "详细视图");
        }
        /**
         * 参数1为上下文
         *
         * 参数2为当前统计的事件ID
         *
         * 参数3为自定义的参数Map
         */
        MobclickAgent.onEvent(this, "AcBasicInformation_pay", hashMap);
    }


    public void goGoodComment() {
        try {
            // Opens the store listing for this package; a device with no app for market links
            // throws, and the exception becomes a toast.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent localIntent = new Intent("android.intent.action.VIEW", uri);
            // The start time is stored so onActivityResult can measure how long the user was away.
            goGoodCommentTime = System.currentTimeMillis();
            startActivityForResult(localIntent, GO_GOOD_COMMENT);
        } catch (Exception e) {
            ToastUtil.makeText(MyUtil.TranslateChar("您手机上没有安装市场应用", this), Toast.LENGTH_SHORT);
        }
    }

    public void goPay() {
        Intent intent = new Intent(this, AcPay.class);
        intent.putExtra("surname", surname);
        // The payment screen receives the number of pages already unlocked.
        intent.putExtra("pageCount", pageCount);
        startActivityForResult(intent, GO_PAY);
    }

    long goGoodCommentTime=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Turns the stored start time into elapsed time; only the review branch reads it.
        goGoodCommentTime=System.currentTimeMillis()-goGoodCommentTime;

        if (requestCode == GO_GOOD_COMMENT) {
            // More than six seconds away counts as a review: the flag is saved, three pages are
            // added and the pager is shown.
            if (goGoodCommentTime>6*1000) {//离开超过6秒视为已好评
                ToastUtil.makeText(getString(R.string.thanks_good_comment), Toast.LENGTH_SHORT);
                SPUtil.save(this, "already_good_comment", true);
                alreadyGoodComment = true;
                pageCount += 3;
                paging.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.makeText(getString(R.string.good_comment_fail), Toast.LENGTH_LONG);
            }
        } else if (requestCode == GO_PAY) {
            if (resultCode == RESULT_OK) {
                Button button = null;
                // After a successful payment, the first page that was not yet unlocked is loaded:
                // zero-based index pageCount has label pageCount + 1, and the button is chosen by
                // the same remainder rule as in jumpToDesignatedPage. pageCount itself is
                // recomputed by checkPaid when the activity resumes.
                switch ((pageCount + 1) % 3) {
                    case 1:
                        button = btnPageOne;
                        break;
                    case 0:
                        button = btnPageThree;
                        break;
                    case 2:
                        button = btnPageFive;
                        break;
                }
                callObtainNameAPIForPage(pageCount, button);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the one used when the favorites screen is opened.
        overridePendingTransition(R.anim.slide_normal, R.anim.slide_right_out);
    }

    private void updateFavorite() {
        // On every resume, sends the visible hint again to the fragment of the current tab only.
        if (viewPager.getCurrentItem() == 0) {
            nameListSimplicityFragment.setUserVisibleHint(true);
        } else {
            nameListDetailedFragment.setUserVisibleHint(true);
        }


    }

    /**
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.ac_basic_information2;
    }


}
