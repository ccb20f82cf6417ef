/*
 * Shows statistics for people who share a given surname and given name. The screen has a two-slice
 * pie chart for one trait at a time, a ranked bar list for one category at a time, and a map
 * marking the top five provinces. It also shows the name's characters with pinyin and element, a
 * favorite toggle, and a native express ad. getInstance packs every input into the arguments, and
 * initView unpacks them, fills the name header and configures the chart. onResume then draws the
 * wealth pie and the zodiac list, and draws the province overlays once tvCover has a measured
 * size. Button clicks redraw the chart and the list from the SameTopValue held in sameTop, while
 * the ad callbacks place the loaded ad in every_container and onDestroy releases it.
 */
package predictor.namer.ui.parsing.frgs;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.SameTopValue;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.KanxiDict;
import predictor.namer.util.MapPoint;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NameUiUtils;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.ShengDiao;
import predictor.namer.util.SpanUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.MapLineView;
import predictor.utilies.Translation;

/**
 * The fragment is its own ad listener, so callbacks such as onADLoaded and onADClosed reach the
 * bound container field directly instead of going through a separate listener object.
 */
public class SameNameStatisticsFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "WuGeParsing";
    /**
     * Created lazily on the first favorite click in addFavorite, and then reused for later adds
     * and removals.
     */
    private FavoriteFullNameDao favoriteDao;
    @BindView(R.id.every_container)
    FrameLayout every_container;
    @BindView(R.id.igv_favorite)
    ImageView igvFavorite;
    @BindView(R.id.textview_cover)
    FrameLayout tvCover;
    @BindView(R.id.tv_pie_chart_introduce)
    TextView tvPieChartIntroduce;
    @BindView(R.id.tv_map_lv_top_title)
    TextView tvMapLvTopTitle;
    @BindView(R.id.piechart_wealth_ratio)
    PieChart mPieChart;
    @BindView(R.id.map_lv_top_five)
    MapLineView mapLvTop;
    @BindView(R.id.map_cover)
    FrameLayout mapCover;
    @BindView(R.id.map_lv_province)
    MapLineView mapLvProvinceTop;
    @BindView(R.id.tv_same_name_chart_title)
    TextView tvSameNameChartTitle;
    @BindView(R.id.tv_xing_pinyin)
    TextView tvXingPinyin;
    @BindView(R.id.tv_xing_pinyin_backup)
    TextView tvXingPinyinBackup;
    @BindView(R.id.tv_xing)
    TextView tvXing;
    @BindView(R.id.tv_xing_backup)
    TextView tvXingBackup;
    @BindView(R.id.tv_xing_label)
    TextView tvXingLabel;
    @BindView(R.id.tv_first_name_pinyin)
    TextView tvFirstNamePinyin;
    @BindView(R.id.tv_frist_name)
    TextView tvFristName;
    @BindView(R.id.tv_frist_name_wx)
    TextView tvFristNameWx;
    @BindView(R.id.tv_second_name_pinyin)
    TextView tvSecondNamePinyin;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_name_wx)
    TextView tvSecondNameWx;
    /**
     * The fields below are copied from the arguments in initView, and the click handlers and the
     * favorite record read them later.
     */
    private String xing;
    private String name;
    private SameTopValue sameTop;
    private int fraction;
    private Calendar cal;
    private int sex;
    private String dateText;
    private boolean isFavorited;
    private Date lunar;

    /**
     * Each key written here must match the key read back in initView. A renamed key here without
     * the same change there would make initView read null or the default value.
     */
    public static Fragment getInstance(String xing, String name, SameTopValue sameTop, int fraction, Calendar cal, int sex, String dateText, boolean isFavorited) {
        SameNameStatisticsFragment sectionFragment = new SameNameStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("XING", xing);
        bundle.putString("NAME", name);
        bundle.putSerializable("SAME_TOP_VALUE", sameTop);
        bundle.putInt("FRACTION", fraction);
        // Stored as a Serializable and cast back to Calendar in initView, so the runtime type must
        // survive that round trip.
        bundle.putSerializable("CAL", cal);//公历日期
        bundle.putInt("SEX", sex);
        bundle.putString("DATE_TEXT", dateText);
        bundle.putBoolean("IS_FAVORITED", isFavorited);
        sectionFragment.setArguments(bundle);
        return sectionFragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        xing = bundle.getString("XING");
        name = bundle.getString("NAME");
        sameTop = (SameTopValue) bundle.getSerializable("SAME_TOP_VALUE");
        // If the FRACTION key is absent, the default 100 is used.
        fraction = bundle.getInt("FRACTION", 100);
        cal = (Calendar) bundle.getSerializable("CAL");//公历日期
        sex = bundle.getInt("SEX");
        dateText = bundle.getString("DATE_TEXT");
        isFavorited = bundle.getBoolean("IS_FAVORITED", false);
        // The icon starts selected when the caller says the name is already a favorite, and
        // addFavorite then toggles from that state.
        if (isFavorited) igvFavorite.setSelected(true);
        lunar = (Date) bundle.getSerializable("DATE_OF_BIRTH_LUNAR");
        // Both bar lists get the same color array from resources, so their bars are colored alike.
        mapLvProvinceTop.addLineProgress(getResources().getIntArray(R.array.map_line_color));
        mapLvTop.addLineProgress(getResources().getIntArray(R.array.map_line_color));
        setNameInfo();
        initPie();
        //广告
        int checkVersion = GetNameApp.getVerCode() < OnLineUtils.getInstance(getActivity()).getValueByKey("CheckVersion") ? 1 : 0;
        if (checkVersion != 0) {
            refreshAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the pie to the wealth split and the list to the zodiac ranking,
        // whatever tab was chosen before. The remainder is passed as the second slice, so a rich
        // value of 37 draws 37 against 63.
        SetPieData(R.string.same_name_wealth_percent, sameTop.getConclusionBean().getRich(), 100 - sameTop.getConclusionBean().getRich(), R.color.same_name_yellow_dark, R.color.same_name_yellow);
        setMapLv(R.string.same_name_animal_sort, sameTop.getAnimalsBean().getZodiacTopFiveList(), sameTop.getAnimalsBean().getZodiacTopFivePercentText(), sameTop.getAnimalsBean().getZodiacTopFivePercent());
        // The width and height are read inside post because the view has no measured size until
        // layout has run, and both would read 0 before that.
        tvCover.post(new Runnable() {
            @Override
            public void run() {
                int width = tvCover.getWidth();
                int height = tvCover.getHeight();
                // Scales from a 680 by 562 reference map to the real view size and rounds to two
                // decimals. A width of 1020 gives 1020 / 680 = 1.5, and a height of 843 gives 843
                // / 562 = 1.5.
                widthPercent = (float) ((double) Math.round((float) (width / 680.0) * 100) / 100.0);
                heightPercent = (float) ((double) Math.round((float) (height / 562.0) * 100) / 100.0);
                // Called only after widthPercent and heightPercent are set, because the label
                // positions in setProvinceTop depend on them.
                setProvinceTop();
            }
        });
    }

    /**
     * Overlays one drawable per top province on mapCover and puts a rank number on tvCover at that
     * province's map point, then fills the province bar list with names, percents and head counts.
     */
    private void setProvinceTop() {
        List<String> provinceTopFiveList = sameTop.getProvincesBean().getProvinceTopFiveList();
        // The percents are derived from the total head count in the conclusion data, and that
        // count is passed to the province bean.
        List<Float> provinceTopFivePercent = sameTop.getProvincesBean().getProvinceTopPercent(sameTop.getConclusionBean().getTotal());
        List<String> provinceNumberOfPeople = sameTop.getProvinceNumberOfPeople();
        for (View overlay : provinceOverlays) {
            mapCover.removeView(overlay);
            tvCover.removeView(overlay);
        }
        provinceOverlays.clear();
        // The loop runs exactly five times, so the province list must hold at least five entries
        // or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            String province = provinceTopFiveList.get(i);

            ImageView imageView = new ImageView(getContext());
            // Each drawable is looked up by name as map_ plus the province's pinyin, so the
            // drawable names must follow that pattern.
            int resId = getResources().getIdentifier("map_" + NameUiUtils.getPinyin(province), "drawable", getContext().getPackageName());
            imageView.setImageResource(resId);
            // Views added by an earlier call are removed first, so repeated resumes do not pile
            // up overlays.
            mapCover.addView(imageView);
            provinceOverlays.add(imageView);

            TextView textView = new TextView(getContext());
            String point = MapPoint.GetMapPoint(NameUiUtils.getPinyin(province));
            // The map point string has the form x#y in reference-map units, with split[0] used as
            // x and split[1] as y. Both parts must be integers, or parseInt throws
            // NumberFormatException.
            String[] split = point.split("#");
            // The addition happens before the string concatenation, so i = 0 gives the text "1".
            textView.setText(i + 1 + "");
            textView.setTextSize(15);
            // The reference x is scaled and shifted left by 8 to roughly center the digit. A point
            // of 340 with widthPercent 1.5 gives 510 - 8 = 502.
            textView.setX(widthPercent * Integer.parseInt(split[0]) - 8);
            textView.setY(heightPercent * Integer.parseInt(split[1]) - 20);
            tvCover.addView(textView);
            provinceOverlays.add(textView);
        }
        mapLvProvinceTop.setLeftText(provinceTopFiveList);
        mapLvProvinceTop.setProgress(provinceTopFivePercent);
        mapLvProvinceTop.setRightText(provinceNumberOfPeople);
    }

    /**
     * These fields are written in the onResume runnable and read by setProvinceTop. Until that
     * runnable has run they are 0, which would place every label at the offsets -8 and -20.
     */
    private float widthPercent = 0;
    private float heightPercent = 0;
    /**
     * Holds every view added by setProvinceTop, so the next call can remove them from both
     * containers before drawing again.
     */
    private final List<View> provinceOverlays = new ArrayList<>();

    /**
     * Sets the chart-wide options once. The data is supplied later, on each trait switch, through
     * SetPieData.
     */
    private void initPie() {
        mPieChart.setDrawHoleEnabled(false);
        mPieChart.setDescription("");
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Draws a two-slice pie, with percent as the first slice and percentBack as the second, and
     * writes a sentence about that trait. The sentence is picked by the title's string resource
     * id. An id that matches no case leaves the sentence empty, while the chart is still drawn.
     */
    private void SetPieData(int percentText, int percent, int percentBack, int frontColor, int backColor) {
        tvSameNameChartTitle.setText(percentText);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(percent));
        entries.add(new PieEntry(percentBack));
        String conclusion = "";
        switch (percentText) {
            case R.string.same_name_study_percent:
                // %s%% prints the number followed by a literal percent sign, so a percent of 37
                // reads 37%.
                conclusion = String.format("在全国起 %s 名字的人中，有%s%%是学霸。", name, percent);
                break;
            case R.string.same_name_wealth_percent:
                conclusion = String.format("在全国起 %s 名字的人中，有%s%%发财。", name, percent);
                break;
            case R.string.same_name_beauty_percent:
                conclusion = String.format("在全国起 %s 名字的人中，有%s%%是颜值较高的。", name, percent);
                break;
            case R.string.same_name_friend_percent:
                conclusion = String.format("在全国起 %s 名字的人中，有%s%%是性格比较好的。", name, percent);
                break;
            case R.string.same_name_sex_percent:
                // The sex sentence is the only one that uses both slices. For example, a male
                // value of 48 and a female value of 52 print both numbers.
                conclusion = String.format("在全国起 %s 名字的人中，有%s%%为男性，%s%%为女性", name, percent, percentBack);
                break;
        }
        // The sentence is passed through TranslateChar before display. The name highlighted on the
        // next line goes through the same conversion, so its text matches the displayed sentence.
        tvPieChartIntroduce.setText(MyUtil.TranslateChar(conclusion, getContext()));
        SpanUtil.setColorSpanUtils(tvPieChartIntroduce, MyUtil.TranslateChar(name, getContext()), Color.RED);
        setData(entries, frontColor, backColor);
    }

    /**
     * The color order follows the entry order, so frontColor paints the first slice and
     * behindColor paints the second.
     */
    private void setData(ArrayList<PieEntry> entries, int frontColor, int behindColor) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(frontColor));
        colors.add(getResources().getColor(behindColor));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // PercentFormatter shows each slice value with a percent sign. The chart is not switched
        // to percent mode, so the raw values passed in, such as 37 and 63, are what appear.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(16f);
        mPieChart.setData(data);
        // invalidate forces a redraw with the new data, and the animation then replays the slices
        // growing in over 500 ms.
        mPieChart.invalidate();
        mPieChart.animateY(500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Fills the ranked bar list and rescales the progress values in place so the first entry
     * becomes 0.9. For example, [40, 20, 10] gives multi = 0.0225 and becomes [0.9, 0.45, 0.225].
     */
    private void setMapLv(int title, List<String> leftText, List<String> rightText, List<Float> mapProgress) {
        tvMapLvTopTitle.setText(title);
        mapLvTop.setLeftText(leftText);
        mapLvTop.setRightText(rightText);
        // Only the first element sets the scale. If the getter returns the same list each time, a
        // second call finds 0.9 at the front, so multi is 1 and the values stay unchanged. A first
        // value of 0 gives an infinite multiplier, and float math then yields infinity or NaN
        // instead of an exception.
        float tempMaxNum = mapProgress.get(0);
        float multi = .9f / tempMaxNum;
        for (int i = 0; i < mapProgress.size(); i++) {
            mapProgress.set(i, mapProgress.get(i) * multi);
        }
        mapLvTop.setProgress(mapProgress);
    }

    /**
     * A two-character surname is split across two columns: the first character goes in the backup
     * views and the second in the main views. A one-character surname uses only the main views.
     * The given name shows at most two characters, each with pinyin and the element looked up in
     * KanxiDict.
     */
    private void setNameInfo() {
        if (xing.length() > 1) {
            tvXingPinyinBackup.setVisibility(View.VISIBLE);
            tvXingBackup.setVisibility(View.VISIBLE);
            tvXingLabel.setVisibility(View.VISIBLE);

            tvXingPinyinBackup.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(xing.charAt(0))));
            tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(xing.charAt(1))));
            tvXingBackup.setText(String.valueOf(xing.charAt(0)));
            tvXing.setText(String.valueOf(xing.charAt(1)));
        } else {
            tvXingPinyinBackup.setVisibility(View.GONE);
            tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(xing)));
            tvXingBackup.setVisibility(View.GONE);
            tvXing.setText(xing);
        }
        // name.charAt(0) is read unconditionally, so an empty given name throws
        // StringIndexOutOfBoundsException.
        String firstNamePinyin = ShengDiao.getPinyin2(getContext(), String.valueOf(name.charAt(0)));
        tvFirstNamePinyin.setText(firstNamePinyin);
        tvFristName.setText(String.valueOf(name.charAt(0)));
        // The character is converted to traditional form before the dictionary lookup, and the
        // element field is taken from the returned word info.
        tvFristNameWx.setText(new KanxiDict(getContext()).getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(0)))).element);
        if (name.length() > 1) {
            String SecondNamePinyin = ShengDiao.getPinyin2(getContext(), String.valueOf(name.charAt(1)));
            tvSecondNamePinyin.setText(SecondNamePinyin);
            tvSecondName.setText(String.valueOf(name.charAt(1)));
            tvSecondNameWx.setText(new KanxiDict(getContext()).getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(1)))).element);
        } else {
            tvSecondNamePinyin.setVisibility(View.GONE);
            tvSecondName.setVisibility(View.GONE);
            tvSecondNameWx.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frg_same_name_count;
    }

    //region
    @OnClick({R.id.rbtn_zodiac, R.id.rbtn_years, R.id.rbtn_character, R.id.rbtn_industry, R.id.rbtn_star, R.id.igv_play, R.id.igv_favorite,
            R.id.rbtn_wealth, R.id.rbtn_study, R.id.rbtn_friendly, R.id.rbtn_beauty, R.id.rbtn_sex})
    public void onViewClick(View view) {
        // Category buttons redraw the bar list, and trait buttons redraw the pie. For each trait
        // except sex, the second slice is 100 minus the value, while sex passes the male and
        // female values directly.
        switch (view.getId()) {
            case R.id.rbtn_zodiac:
                setMapLv(R.string.same_name_animal_sort, sameTop.getAnimalsBean().getZodiacTopFiveList(), sameTop.getAnimalsBean().getZodiacTopFivePercentText(), sameTop.getAnimalsBean().getZodiacTopFivePercent());
                break;
            case R.id.rbtn_years:
                setMapLv(R.string.same_name_age_sort, sameTop.getAgesBean().getAgesTopFiveList(), sameTop.getAgesBean().getAgesTopFivePercentText(), sameTop.getAgesBean().getAgesTopFivePercent());
                break;
            case R.id.rbtn_character:
                setMapLv(R.string.same_name_style_sort, sameTop.getCharacterBean().getCharacterTopFiveList(), sameTop.getCharacterBean().getCharacterTopFivePercentText(), sameTop.getCharacterBean().getCharacterTopFivePercent());
                break;
            case R.id.rbtn_industry:
                setMapLv(R.string.same_name_job_sort, sameTop.getJobBean().getJobTopFiveList(), sameTop.getJobBean().getJobTopFivePercentText(), sameTop.getJobBean().getJobTopFivePercent());
                break;
            case R.id.rbtn_star:
                setMapLv(R.string.same_name_star_sort, sameTop.getStarsBean().getStarTopFiveList(), sameTop.getStarsBean().getStarTopFivePercentText(), sameTop.getStarsBean().getStarTopFivePercent());
                break;
            case R.id.rbtn_sex:
                SetPieData(R.string.same_name_sex_percent, sameTop.getConclusionBean().getMale(), sameTop.getConclusionBean().getFemale(), R.color.same_name_blue, R.color.same_name_red);
                break;
            case R.id.rbtn_wealth:
                SetPieData(R.string.same_name_wealth_percent, sameTop.getConclusionBean().getRich(), 100 - sameTop.getConclusionBean().getRich(), R.color.same_name_yellow_dark, R.color.same_name_yellow);
                break;
            case R.id.rbtn_study:
                SetPieData(R.string.same_name_study_percent, sameTop.getConclusionBean().getStudy(), 100 - sameTop.getConclusionBean().getStudy(), R.color.same_name_green_dark, R.color.same_name_green);
                break;
            case R.id.rbtn_beauty:
                SetPieData(R.string.same_name_beauty_percent, sameTop.getConclusionBean().getFace(), 100 - sameTop.getConclusionBean().getFace(), R.color.same_name_pink_dark, R.color.same_name_pink);
                break;
            case R.id.rbtn_friendly:
                SetPieData(R.string.same_name_friend_percent, sameTop.getConclusionBean().getGoodcharacter(), 100 - sameTop.getConclusionBean().getGoodcharacter(), R.color.same_name_rich_purple, R.color.same_name_rich_sky);
                break;
            case R.id.igv_play:
                // Passes the full name, surname followed by given name, to AcTotalParsing.duZi.
                AcTotalParsing.duZi(getContext(), xing + name);
                break;
            case R.id.igv_favorite:
                addFavorite();
                break;
            default:
                break;
        }
    }

    /**
     * The selection is flipped first, and the later branch reads the new state: selected adds the
     * record and unselected removes it. The same record is built in both cases, keyed on the full
     * name.
     */
    private void addFavorite() {
        igvFavorite.setSelected(!igvFavorite.isSelected());//切换状态
        if (favoriteDao == null)
            favoriteDao = new FavoriteFullNameDao(getContext());
        String fullName = xing + name;
        DBFavoriteModel dbFavoriteModel = new DBFavoriteModel(fullName, false);
        // The solar date is set only when a Calendar was supplied, so a null cal leaves that field
        // unset.
        if (cal != null)
            dbFavoriteModel.setSolar(cal.getTime());
        dbFavoriteModel.setLunar(lunar);
        dbFavoriteModel.setGender(sex);
        dbFavoriteModel.setDateText(dateText);
        if (igvFavorite.isSelected()) {
            favoriteDao.addFavoriteFullName(dbFavoriteModel);
            ToastUtil.makeText(MyUtil.TranslateChar("收藏成功", getContext()), Toast.LENGTH_SHORT);
            isFavorited = true;
        } else {
            favoriteDao.removeFavoriteFullName(dbFavoriteModel);
            ToastUtil.makeText(MyUtil.TranslateChar("取消收藏", getContext()), Toast.LENGTH_SHORT);
            isFavorited = false;
        }
    }
    //endregion

    //region Ad
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private static final String POSID_TEST = "YOUR_POS_ID_TEST";
    private static final String POSID_REAL = "YOUR_POS_ID_REAL";

    /**
     * Logs the video lifecycle of a video ad. It is attached in onADLoaded only when the loaded
     * ad's pattern type is NATIVE_VIDEO.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {

        }

    };

    /**
     * Creates the ad loader with full width and automatic height, then requests one ad. Results
     * come back through this fragment's listener methods. The package name decides between the
     * test position id and the real one.
     */
    private void refreshAd() {
        try {
            String packageName = getActivity().getPackageName();
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(), packageName.equalsIgnoreCase("predictor.namer")
                    ? POSID_TEST : POSID_REAL, this);
            VideoOption videoOption = new VideoOption.Builder().
                    setAutoPlayPolicy(0).
                    setAutoPlayMuted(true).build();
            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(getActivity(), "屏幕尺寸错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a log string of title, description and pattern type, adding video state for video
     * ads. It returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * A null player gives null, which string concatenation in the log calls prints as the text
     * null.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() +
                    ",position:" + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    //Ad
    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAd");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // The container can be null when the ad arrives after the views are unbound. The old ad
        // has already been destroyed at that point.
        if (every_container == null) {
            return;
        }
        if (every_container.getVisibility() != View.VISIBLE) {
            every_container.setVisibility(View.VISIBLE);
        }
        if (every_container.getChildCount() > 0) {
            every_container.removeAllViews();
        }
        nativeExpressADView = list.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        // Video ads get the media listener before they are rendered, so that the lifecycle
        // callbacks are logged.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
        }
        every_container.addView(nativeExpressADView);
        nativeExpressADView.render();

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        if (every_container != null) {
            if (every_container.getChildCount() > 0) {
                every_container.removeAllViews();
                every_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        super.onDestroy();
    }

    //endregion
}
