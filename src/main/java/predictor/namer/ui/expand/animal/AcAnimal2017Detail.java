/*
 * Builds a three-page swipeable detail screen for one zodiac Animal passed in the intent: a
 * combined-fortune page, a per-birth-year page and a per-month page, each a vertical list of
 * inflated item views. onCreate reads the "from" and "bmfType" extras, loads the accessory list
 * from a raw resource, builds the three pages and then wires the tab row and a sliding indicator
 * to the ViewPager. Most items start fully expanded and toggle to a clipped form through
 * addEllipsis. Their first fill waits for a one-shot global-layout listener, because clipping
 * needs a laid-out TextView. "from" chooses the year shown in titles, whether the extra month
 * fields appear, and whether the month and year pages also get the getBenmingFoView section.
 * bmfType chooses that section's resources and the shipinData entry its button opens.
 */
package predictor.namer.ui.expand.animal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.accessory.AccessoryDetailInfo;
import predictor.namer.ui.expand.accessory.ParseAccessoryList;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;

/**
 * The fields are set once in onCreate and read by every page builder. from, bmfType, data and
 * shipinData must be assigned before getSynthesizeView, getYearView and getMonthView run, because
 * those builders branch on them or dereference them.
 */
public class AcAnimal2017Detail extends BaseActivity {
    /**
     * Holds the pages in the order they are added: synthesize, year, month. The adapter indexes
     * this list directly by pager position, and tab clicks and onPageSelected use the same index.
     */
    private List<View> viewList;
    private ViewPager vp_viewpager;
    private LinearLayout ll_tab;
    private ImageView iv_indicate;
    /**
     * Kept as fields so that the expand and collapse handlers inside item views can post an
     * invalidate on the page that contains them.
     */
    private View monthView, synthesizeView, yearView;

    /**
     * Deserialized from the "data" extra. Every page builder dereferences it, so the extra must be
     * present.
     */
    private Animal data;
    /**
     * Number of lines kept when an item is collapsed. It is passed as maxLine to addEllipsis.
     */
    private int maxLines = 5;
    /**
     * Compared case-insensitively against "pig" and "chook". Any other value, including the "dog"
     * default, takes the else branches.
     */
    private String from = "";// 生肖类型
    /**
     * Split on '#'. The part before it builds resource names in getBenmingFoView and picks the
     * bold length in makeSpan. The part after it is parsed as an index into shipinData when the
     * section's button is clicked.
     */
    private String bmfType = "qsgy";
    /**
     * Accessory entries parsed from R.raw.accessory_detail_list. After onCreate the list always
     * has an even size.
     */
    private List<AccessoryDetailInfo> shipinData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_animal2017_detail);

        TitleBarView titleBarView = getTitleBar();
        titleBarView.setTitle(R.drawable.nav_title_symboli);
        titleBarView.addRightButton(titleBarView.getShareButton());
        titleBarView.setBackground(null);

        // The local shadows the field until it is copied at the end. A missing extra falls back to
        // "dog", which matches neither "pig" nor "chook".
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "dog";
        }
        this.from = from;

        String bmfType = getIntent().getStringExtra("bmfType");
        if (bmfType == null) {
            bmfType = "qsgy";
        }
        this.bmfType = bmfType;

        // The raw stream and this activity are handed to ParseAccessoryList, and GetList supplies
        // the list that the section button indexes into.
        InputStream inputStream = getResources().openRawResource(R.raw.accessory_detail_list);
        ParseAccessoryList parseShipinList = new ParseAccessoryList(inputStream, AcAnimal2017Detail.this);
        shipinData = parseShipinList.GetList();
        // 补足为偶数个
        if (shipinData.size() % 2 != 0) {
            // The padding entry is a default AccessoryDetailInfo. The click handler opens nothing
            // for an entry whose Name is null or empty.
            shipinData.add(new AccessoryDetailInfo());
        }
        data = (Animal) getIntent().getSerializableExtra("data");

        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        iv_indicate = (ImageView) findViewById(R.id.iv_indicate);

        // Deferred with post because ll_tab has no width until it is laid out. The indicator gets
        // one tab's share of the row; for example, 900px across 3 children gives a 300px
        // indicator.
        ll_tab.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = iv_indicate.getLayoutParams();
                params.width = ll_tab.getWidth() / ll_tab.getChildCount();
                iv_indicate.setLayoutParams(params);
            }
        });

        // Each listener captures its own final copy of i. vp_viewpager is assigned later in
        // onCreate, but clicks are only delivered after onCreate returns, so the field is set by
        // then.
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            final int index = i;
            ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_viewpager.setCurrentItem(index, true);
                }
            });
        }

        vp_viewpager = (ViewPager) findViewById(R.id.vp_viewpager);
        viewList = new ArrayList<View>();
        // The order of these three calls defines pager positions 0, 1 and 2. These must line up
        // with the order of ll_tab's children, because tabs map to pages by index.
        viewList.add(getSynthesizeView());
        viewList.add(getYearView());
        viewList.add(getMonthView());
        // All three pages stay alive in viewList for the life of the activity. instantiateItem
        // attaches the prebuilt view and returns the view itself as the page key, so
        // isViewFromObject only needs an identity check, and destroyItem just detaches the view.
        vp_viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Assumes iv_indicate sits in a FrameLayout. The margin follows the swipe
                // continuously: with a width of 300, position 1 and offset 0.5, the margin is 300
                // × 1.5 = 450px.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_indicate.getLayoutParams();
                params.leftMargin = (int) (params.width * (position + positionOffset));
                iv_indicate.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // The tab for the current page is disabled and all other tabs are enabled, so a
                // disabled view stops the current tab from receiving clicks.
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    ll_tab.getChildAt(i).setEnabled(position != i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the monthly page. It sets the title, adds one getMonthItemView per entry in
     * data.months in list order, and appends the getBenmingFoView section only when from is "pig".
     */
    private View getMonthView() {
        monthView = LayoutInflater.from(this).inflate(R.layout.animal2017_month_view, null);
        TextView tv_title = (TextView) monthView.findViewById(R.id.tv_title);
        if (from.equalsIgnoreCase("pig")) {
            tv_title.setText(MyUtil.TranslateChar("属" + data.name + "人2020鼠年每月运势运程", this));
        } else {
            tv_title.setText(MyUtil.TranslateChar("属" + data.name + "人2018狗年每月运势运程", this));
        }
        LinearLayout ll_main = (LinearLayout) monthView.findViewById(R.id.ll_main);
        // Clears any children the layout file declares, so that only generated items remain.
        ll_main.removeAllViews();

        for (Animal.Month month : data.months) {
            View view = getMonthItemView(month);
            ll_main.addView(view);
        }
        if (from.equalsIgnoreCase("pig")) {
            View bmf = getBenmingFoView();
            ll_main.addView(bmf);
        }
        return monthView;
    }

    /**
     * isExpansion is a one-element array so the anonymous listeners can flip it. It starts true,
     * so every month item is first shown in full and its button first offers to collapse.
     */
    private View getMonthItemView(final Animal.Month month) {
        final boolean isExpansion[] = {true};
        View view = LayoutInflater.from(this).inflate(R.layout.animal2017_month_item_view, null);
        TextView tv_timeRange = (TextView) view.findViewById(R.id.tv_timeRange);
        tv_timeRange.setText(MyUtil.TranslateChar(month.timeRange, this));
        TextView tv_lunar = (TextView) view.findViewById(R.id.tv_lunar);
        tv_lunar.setText(MyUtil.TranslateChar("　农历", this));
        TextView tv_ganzhiMonth = (TextView) view.findViewById(R.id.tv_ganzhiMonth);
        tv_ganzhiMonth.setText(MyUtil.TranslateChar(month.ganzhiMonth, this));
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_monthName);
        String monthName = month.monthName;
        // The month name picks the icon. A name outside these twelve leaves whatever image the
        // layout defines.
        if (monthName.equals("正月"))
            imageView.setImageResource(R.drawable.ic_zodiac_january);
        else if (monthName.equals("二月"))
            imageView.setImageResource(R.drawable.ic_zodiac_february);
        else if (monthName.equals("三月"))
            imageView.setImageResource(R.drawable.ic_zodiac_march);
        else if (monthName.equals("四月"))
            imageView.setImageResource(R.drawable.ic_zodiac_april);
        else if (monthName.equals("五月"))
            imageView.setImageResource(R.drawable.ic_zodiac_may);
        else if (monthName.equals("六月"))
            imageView.setImageResource(R.drawable.ic_zodiac_june);
        else if (monthName.equals("七月"))
            imageView.setImageResource(R.drawable.ic_zodiac_july);
        else if (monthName.equals("八月"))
            imageView.setImageResource(R.drawable.ic_zodiac_august);
        else if (monthName.equals("九月"))
            imageView.setImageResource(R.drawable.ic_zodiac_september);
        else if (monthName.equals("十月"))
            imageView.setImageResource(R.drawable.ic_zodiac_october);
        else if (monthName.equals("十一月"))
            imageView.setImageResource(R.drawable.ic_zodiac_november);
        else if (monthName.equals("十二月"))
            imageView.setImageResource(R.drawable.ic_zodiac_december);
        TextView tv_ganzhi = (TextView) view.findViewById(R.id.tv_ganzhi);
        tv_ganzhi.setText(MyUtil.TranslateChar("干支：" + month.ganzhi, this));
        TextView tv_tiangan = (TextView) view.findViewById(R.id.tv_tiangan);
        TextView tv_tezheng = (TextView) view.findViewById(R.id.tv_tezheng);
        TextView tv_dizhi = (TextView) view.findViewById(R.id.tv_dizhi);
        TextView tv_taisuiyun = (TextView) view.findViewById(R.id.tv_taisuiyun);
        // Only "chook" shows the four extra fields. The other animals set them to GONE, so the
        // fields take no space at all.
        if (from.equalsIgnoreCase("chook")) {
            tv_tiangan.setText(MyUtil.TranslateChar("天干：" + month.tiangan, this));
            tv_tezheng.setText(MyUtil.TranslateChar("特　征：" + month.tezheng, this));
            tv_dizhi.setText(MyUtil.TranslateChar("地支：" + month.dizhi, this));
            tv_taisuiyun.setText(MyUtil.TranslateChar("太岁运：" + month.taisuiyun, this));
        } else {
            tv_tiangan.setVisibility(View.GONE);
            tv_tezheng.setVisibility(View.GONE);
            tv_dizhi.setVisibility(View.GONE);
            tv_taisuiyun.setVisibility(View.GONE);
        }
        final TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        // Lets URL spans produced by Html.fromHtml respond to taps.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        // The first '#' segment goes into tv_text and can be clipped, and the rest go into
        // tv_other, one per line. For example, "A#B#C" gives "A" and "B\nC\n". With no '#',
        // explains has one element and tv_other is empty.
        final String[] explains = month.explain.split("#");

        // The first fill waits for layout, because addEllipsis returns its input unchanged while
        // getLayout is null. The listener removes itself so that later layout passes, including
        // the one this setText triggers, do not run it again.
        tv_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String explainFirst = explains[0];
                tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + explainFirst, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                // removeOnGlobalLayoutListener exists from JELLY_BEAN; earlier versions only have
                // the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv_text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        TextView otherView = (TextView) view.findViewById(R.id.tv_other);
        String others = "";
        for (int i = 1; i < explains.length; i++) {
            others += explains[i] + "\n";
        }
        otherView.setText(MyUtil.TranslateChar(others, this));
        final Button btn_button = (Button) view.findViewById(R.id.btn_button);
        // Flips the state, then rebuilds the text from explains[0]: in full when expanded, or
        // clipped to maxLines when collapsed. tv_other is never touched by the toggle.
        btn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpansion[0] = !isExpansion[0];
                btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", AcAnimal2017Detail.this));
                String explainFirst = explains[0];
                tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + explainFirst, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                // Posted so the page is redrawn after the new text has been applied and laid out.
                monthView.post(new Runnable() {
                    @Override
                    public void run() {
                        monthView.invalidate();
                    }
                });
            }
        });
        // Sets the initial caption from isExpansion, which starts true.
        btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", this));

        return view;
    }

    /**
     * Builds the per-birth-year page from data.births in list order. When from is "pig" it appends
     * the getBenmingFoView section.
     */
    private View getYearView() {
        yearView = LayoutInflater.from(this).inflate(R.layout.animal2017_year_view, null);
        TextView tv_title = (TextView) yearView.findViewById(R.id.tv_title);
        if (from.equalsIgnoreCase("pig")) {
            tv_title.setText(MyUtil.TranslateChar("不同年份属" + data.name + "的人2020年运程", this));
        } else {
            tv_title.setText(MyUtil.TranslateChar("不同年份属" + data.name + "的人2018年运程", this));
        }
        LinearLayout ll_main = (LinearLayout) yearView.findViewById(R.id.ll_main);
        ll_main.removeAllViews();

        for (Animal.Birth birth : data.births) {
            View view = getYearItemView(birth);
            ll_main.addView(view);
        }
        if (from.equalsIgnoreCase("pig")) {
            View bmf = getBenmingFoView();
            ll_main.addView(bmf);
        }
        return yearView;
    }

    /**
     * Each birth entry becomes a header, an age line and a WebView holding an avatar image floated
     * beside the explanation. The WebView starts at full height and its button toggles it to a
     * fixed height.
     */
    private View getYearItemView(final Animal.Birth birth) {
        final boolean isExpansion[] = {true};
        View view = LayoutInflater.from(this).inflate(R.layout.animal2017_year_item_view, null);
        TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
        SpannableStringBuilder span;
        if (from.equalsIgnoreCase("pig")) {
            span = new SpannableStringBuilder(MyUtil.TranslateChar("生于" + birth.year + "年\n属" + data.name + "人2020年运程", this));
        } else {
            span = new SpannableStringBuilder(MyUtil.TranslateChar("生于" + birth.year + "年\n属" + data.name + "人2018年运程", this));
        }
        // Offsets 2 to 6 cover the four characters after the two-character prefix, which are the
        // year digits when birth.year has four digits. Both the colour span and the 36sp size span
        // rely on that layout of the string.
        span.setSpan(new ForegroundColorSpan(0xFFBC2724), 2, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 36)), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_year.setText(span);

        TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        // Each '#' in ageString becomes a line break.
        tv_age.setText(MyUtil.TranslateChar(birth.ageString.replace("#", "\n"), this));

        // For "pig", years 2011 to 2018 use the animal2018 prefix and all other years use
        // animal2019; for example, 1995 gives "animal2019_head_1995". Every other animal always
        // uses the animal2018 prefix.
        String drawable = "animal2018_head_" + birth.year;
        if (from.equalsIgnoreCase("pig")) {
            if (birth.year >= 2011 && birth.year <= 2018)
                drawable = "animal2018_head_" + birth.year;
            else
                drawable = "animal2019_head_" + birth.year;
        }
        // The drawable is resolved by name at run time, so renaming or removing an image breaks
        // this lookup without any compile error.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(drawable, "drawable", getPackageName()));
        byte[] bytes = getBitmapByte(bitmap);

        File imageDir = new File(getFilesDir(), "/Animal2017");
        if (!imageDir.exists()) imageDir.mkdirs();
        File image = new File(imageDir, "/" + drawable);
        byteOutput(bytes, image);
        WebView wv_text = (WebView) view.findViewById(R.id.wv_text);
        String html = getHtml(image.getAbsolutePath(), birth.ganzhi, birth.explain);
        // The image path is embedded in the HTML that getHtml builds, so the file must be written
        // before this load.
        wv_text.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        wv_text.setVerticalScrollBarEnabled(false);
        wv_text.setHorizontalScrollBarEnabled(false);
        wv_text.setScrollContainer(false);
        wv_text.setBackgroundColor(Color.TRANSPARENT);
        // Starts at WRAP_CONTENT because isExpansion starts true.
        final ViewGroup.LayoutParams params = wv_text.getLayoutParams();
        params.height = isExpansion[0] ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtil.dip2px(this, 130);
        wv_text.setLayoutParams(params);
        // Consuming the long click by returning true stops the WebView's default long-press
        // handling.
        wv_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        final Button btn_button = (Button) view.findViewById(R.id.btn_button);
        btn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpansion[0] = !isExpansion[0];
                ViewGroup.LayoutParams params = wv_text.getLayoutParams();
                // The collapsed height scales with the user's font size: at fontScale 1.3 it is
                // 125 × 1.3 = 162.5dp, converted by DisplayUtil.dip2px.
                params.height = isExpansion[0] ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtil.dip2px(AcAnimal2017Detail.this, 125 * getResources().getConfiguration().fontScale);
                wv_text.setLayoutParams(params);
                btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", AcAnimal2017Detail.this));
                yearView.post(new Runnable() {
                    @Override
                    public void run() {
                        yearView.invalidate();
                    }
                });
            }
        });
        btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", this));
        return view;
    }

    /**
     * Produces a small HTML page: a 75px image floated left with the head text in a coloured strip
     * under it, followed by the indented context text. head and context go into the markup as they
     * come back from MyUtil.TranslateChar, so any markup inside them is rendered.
     */
    private String getHtml(String filePath, String head, String context) {
        return new StringBuffer()
                .append("<html>")
                .append("<body style = \"padding:0px;margin:0px;background-color:#fffed5;\">")
                .append("<span style = \"line-height:26px\">")
                .append("<span style = \"float:left;\"><img style = \"margin-right:12px;\" height=\"75px\" width=\"75px\" src='file://" + filePath + "'/><br><center width = \"75px\" height=\"28px\"  style=\"line-height:28px;margin-right:12px;text-align:center;background-color:#bc2724;color:#ffffff\">" + MyUtil.TranslateChar(head, this) + "</center></span>")
                .append("　　" + MyUtil.TranslateChar(context, this))
                .append("</span>")
                .append("</body>")
                .append("</html>")
                .toString();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory. Errors are only printed, and whatever
     * bytes were written are still returned.
     */
    private byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Overwrites the target file with all the bytes. Errors are only printed, so the HTML may then
     * point at a missing or partial file.
     */
    private void byteOutput(byte[] bytes, File image) {
        try {
            OutputStream outputStream = new FileOutputStream(image);
            outputStream.write(bytes, 0, bytes.length);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the combined page in a fixed order: the two auspicious/ominous blocks, four luck
     * blocks (money, cause, love, health), then the getBenmingFoView section. Unlike the other two
     * pages, this one adds the section for every animal.
     */
    private View getSynthesizeView() {
        synthesizeView = LayoutInflater.from(this).inflate(R.layout.animal2017_synthesize_view, null);
        TextView tv_title = (TextView) synthesizeView.findViewById(R.id.tv_title);
        if (from.equalsIgnoreCase("pig")) {
            tv_title.setText(MyUtil.TranslateChar("属" + data.name + "人2020年综合运势", this));
        } else {
            tv_title.setText(MyUtil.TranslateChar("属" + data.name + "人2018年综合运势", this));
        }
        LinearLayout ll_main = (LinearLayout) synthesizeView.findViewById(R.id.ll_main);
        ll_main.removeAllViews();
        ll_main.addView(getJiXiongView(R.drawable.shengxiao_img_ji, data.auspicious.lucky));
        ll_main.addView(getJiXiongView(R.drawable.shengxiao_img_xong, data.auspicious.ominous));
        ll_main.addView(get4LuckView(R.drawable.shengxiao_ic_money, "财运分析", data.luck.moneyIndex, data.luck.money));
        ll_main.addView(get4LuckView(R.drawable.shengxiao_ic_cause, "事业分析", data.luck.causeIndex, data.luck.cause));
        ll_main.addView(get4LuckView(R.drawable.shengxiao_ic_love, "感情分析", data.luck.loveIndex, data.luck.love));
        ll_main.addView(get4LuckView(R.drawable.shengxiao_ic_health, "健康分析", data.luck.healthIndex, data.luck.health));
        View bmf = getBenmingFoView();
        ll_main.addView(bmf);
        return synthesizeView;
    }

    /**
     * A luck block with an icon, a year line, a row of five stars and an expandable text. starNum
     * sets how many stars use the first drawable.
     */
    private View get4LuckView(int imageId, String title, int starNum, String text) {
        final boolean isExpansion[] = {true};
        View view = LayoutInflater.from(this).inflate(R.layout.animal2017_4_luck_view, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_image.setImageResource(imageId);
        TextView tv_animal = (TextView) view.findViewById(R.id.tv_animal);
        if (from.equalsIgnoreCase("pig")) {
            tv_animal.setText(MyUtil.TranslateChar("属" + data.name + "人2020年", this));
        } else {
            tv_animal.setText(MyUtil.TranslateChar("属" + data.name + "人2018年", this));
        }
        LinearLayout ll_index = (LinearLayout) view.findViewById(R.id.ll_index);
        ll_index.removeAllViews();
        // Star i uses shengxiao_img_star_0 when i < starNum, otherwise shengxiao_img_star_1. With
        // starNum 3, stars 0 to 2 use the first drawable and stars 3 and 4 the second. A value of
        // 0 or less gives none of the first, and 5 or more gives all of them.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(starNum - 1 >= i ? R.drawable.shengxiao_img_star_0 : R.drawable.shengxiao_img_star_1);
            ll_index.addView(imageView);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(MyUtil.TranslateChar(title, this));
        final TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For "pig", a text containing '#' is split into segments. Each segment is
                // indented and followed by <br/>, so it shows as its own paragraph.
                if (from.equalsIgnoreCase("pig")) {
                    if (text.contains("#")) {
                        String texts[] = text.split("#");
                        String textString = "";
                        for (String string : texts) {
                            textString += MyUtil.TranslateChar("　　" + string, AcAnimal2017Detail.this) + "<br/>";
                        }
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar(textString.toString(), AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                    } else {
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                    }
                } else {
                    tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv_text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        final Button btn_button = (Button) view.findViewById(R.id.btn_button);
        btn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpansion[0] = !isExpansion[0];
                btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", AcAnimal2017Detail.this));
                // For "pig", the branch is chosen by comparing the button's new caption with the
                // collapse caption. The collapsed path clips the raw text, '#' included, to
                // maxLines, while the expanded path rebuilds the paragraphs.
                if (from.equalsIgnoreCase("pig")) {
                    if (btn_button.getText().equals(MyUtil.TranslateChar("展开", AcAnimal2017Detail.this))) {
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, maxLines));
                    } else {
                        if (text.contains("#")) {
                            String texts[] = text.split("#");
                            String textString = "";
                            for (String string : texts) {
                                textString += MyUtil.TranslateChar("　　" + string, AcAnimal2017Detail.this) + "<br/>";
                            }
                            tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar(textString.toString(), AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                        } else {
                            tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                        }
                    }
                } else {
                    tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                }
                // Redraws the combined page, which holds this block.
                synthesizeView.post(new Runnable() {
                    @Override
                    public void run() {
                        synthesizeView.invalidate();
                    }
                });
            }
        });
        btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", this));
        return view;
    }

    /**
     * The key before '#' in bmfType names three resources: the description string, the label
     * string and the icon drawable. An icon that is not found (id 0) falls back to
     * decoration_ic_bdmw.
     */
    private View getBenmingFoView() {
        View view = LayoutInflater.from(this).inflate(R.layout.animal_2019_benmingfo_luck_view, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.bmf_img_img);
        final TextView t = (TextView) view.findViewById(R.id.bmf_img_text);
        Button button = (Button) view.findViewById(R.id.animal_2019_shipin_btn);
        final TextView textView = (TextView) view.findViewById(R.id.animal_2019_bmf_text);
        final int textViewRes = getResources().getIdentifier("animal2019_benmingfo_" + bmfType.split("#")[0], "string", getPackageName());
        t.setText(getResources().getIdentifier("animal2019_btn_" + bmfType.split("#")[0], "string", getPackageName()));
        int benmingfo = getResources().getIdentifier("decoration_ic_" + bmfType.split("#")[0], "drawable", getPackageName());

        imageView.setImageResource(benmingfo == 0 ? R.drawable.decoration_ic_bdmw : benmingfo);
        final FrameLayout iconView = (FrameLayout) view.findViewById(R.id.icon);

        // One-element arrays so the layout listener can store the measured size.
        final int[] mImageWidth = new int[1];
        final int[] mImageHeight = new int[1];
        // Waits for the icon to be measured, since the text wrap uses its size. Below JELLY_BEAN
        // nothing is set, so the description stays empty.
        iconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    iconView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The measured icon size drives makeSpan: the height sets how many text lines
                    // are offset, and the width sets the offset itself.
                    mImageWidth[0] = iconView.getMeasuredWidth();
                    mImageHeight[0] = iconView.getMeasuredHeight();
                    makeSpan(textView, mImageHeight[0], mImageWidth[0], textViewRes);
                }
            }
        });

        // The number after '#' in bmfType picks the shipinData entry. When that entry has a
        // non-empty Name, its first Keys element is appended as the id of a product URL opened in
        // AcWebView.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessoryDetailInfo shipin = shipinData.get(Integer.parseInt(bmfType.split("#")[1]));
                if (shipin.Name != null && !shipin.Name.equals("")) {
                    AcWebView.open(context, "http://h5.m.taobao.com/awp/core/detail.htm?spm=0.0.0.0&id=" + shipin.Keys.get(0));
                }
            }
        });
        return view;
    }

    /**
     * Lays the description out beside the icon. The line count is the icon height divided by the
     * font spacing, truncated; for example, 150px / 40px gives 3. The offset is the icon width
     * plus 5px, and MyLeadingMarginSpan2 receives both values. The span covers all but the last
     * character. The opening 6 characters are bolded when bmfType contains "qsgy", otherwise 5.
     */
    protected void makeSpan(TextView textView, int imageHeight, int imageWidth, int resID) {
        String str = this.getResources().getString(resID);
        int length = str.length();
        length = length - 1;
        int mLineNum = (int) (imageHeight / textView.getPaint().getFontSpacing());
        // 5：文字与图片之间的横向间隙
        MyLeadingMarginSpan2 span2 = new MyLeadingMarginSpan2(imageWidth + 5, mLineNum);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(span2, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, bmfType.contains("qsgy") ? 6 : 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

    }

    /**
     * Builds an auspicious or ominous block. It follows the same deferred-fill and toggle pattern
     * as get4LuckView, with '#' paragraphs for "pig", but has no title or stars.
     */
    private View getJiXiongView(int imageId, final String text) {
        final boolean isExpansion[] = {true};
        View view = LayoutInflater.from(this).inflate(R.layout.animal2017_auspicious_view, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        iv_image.setImageResource(imageId);
        final TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (from.equalsIgnoreCase("pig")) {
                    if (text.contains("#")) {
                        String texts[] = text.split("#");
                        String textString = "";
                        for (String string : texts) {
                            textString += MyUtil.TranslateChar("　　" + string, AcAnimal2017Detail.this) + "<br/>";
                        }
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar(textString.toString(), AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                    } else {
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                    }
                } else {
                    tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv_text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        final Button btn_button = (Button) view.findViewById(R.id.btn_button);
        btn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpansion[0] = !isExpansion[0];
                btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", AcAnimal2017Detail.this));
                if (from.equalsIgnoreCase("pig")) {
                    if (btn_button.getText().equals(MyUtil.TranslateChar("展开", AcAnimal2017Detail.this))) {
                        tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, maxLines));
                    } else {
                        if (text.contains("#")) {
                            String texts[] = text.split("#");
                            String textString = "";
                            for (String string : texts) {
                                textString += MyUtil.TranslateChar("　　" + string, AcAnimal2017Detail.this) + "<br/>";
                            }
                            tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar(textString.toString(), AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                        } else {
                            tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                        }
                    }
                } else
                    tv_text.setText(addEllipsis(Html.fromHtml(MyUtil.TranslateChar("　　" + text, AcAnimal2017Detail.this)), tv_text, isExpansion[0] ? Integer.MAX_VALUE : maxLines));
                // Posts the redraw to the combined page, which contains these blocks.
                synthesizeView.post(new Runnable() {
                    @Override
                    public void run() {
                        synthesizeView.invalidate();
                    }
                });
            }
        });
        btn_button.setText(MyUtil.TranslateChar(isExpansion[0] ? "收起" : "展开", this));
        return view;
    }

    /**
     * Returns the text unchanged when it fits, or the first maxLine laid-out lines with the last
     * two characters replaced by "...". For example, with maxLine 5 and 8 lines whose first five
     * total 120 chars, it keeps 118 chars plus "...". The result is a plain builder, so the
     * clipped form carries no colour or link spans. Passing Integer.MAX_VALUE always returns the
     * full text.
     */
    private Spanned addEllipsis(Spanned str, final TextView mTextView, int maxLine) {
        // Relies on the Spanned being mutable, as the ones from Html.fromHtml are. Link spans are
        // recoloured in place.
        Spannable spannable = (Spannable) str;
        for (URLSpan span : spannable.getSpans(0, str.length(), URLSpan.class)) {
            spannable.setSpan(new ForegroundColorSpan(0xFF0000EE), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The text is set here only so that getLayout measures this exact content. The caller then
        // sets the returned value.
        mTextView.setText(str);
        Layout layout = mTextView.getLayout();
        // Before the first layout there is nothing to measure, which is why callers make their
        // first call from a global-layout listener.
        if (layout == null) return str;

        int lastDisplayLineIndex = maxLine;
        if (lastDisplayLineIndex >= layout.getLineCount()) {
            return str;
        }
        String cutString = layout.getText().toString();
        String linesString = "";
        for (int i = 0; i < lastDisplayLineIndex; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            linesString += cutString.substring(lineStart, lineEnd);
        }
        int llen = linesString.length() - 2;
        linesString = linesString.substring(0, llen);
        linesString += "...";
        return new SpannableStringBuilder(linesString);
    }

}
