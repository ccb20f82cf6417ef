/*
 * Fills one analysis page from a name, a score, a birth Calendar, a sex flag and a display date
 * string, all passed in through fragment arguments by getInstance. initView reads those arguments,
 * builds the four pillar strings from the birth time, and then calls baZiAnalysis, fateAnalysis
 * and initZodiacParsing in turn, which share the cal, sex, fraction and name fields. Element
 * counts over the joined pillars drive the MapLineView bars. The pay button is hidden by
 * hidePayButton, and a flag re-applies that in onResume and setUserVisibleHint whenever the view
 * exists.
 */
package predictor.namer.ui.parsing.frgs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.ReUtils;
import fate.power.XKeyElement;

import java.util.Calendar;
import java.util.List;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.fate.FateWeight;
import predictor.fate.WeightFateResultInfo;
import predictor.namer.R;
import predictor.namer.adapter.recycler.BaZiMingPanAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.AnimalInfoBean;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.DateUtils;
import predictor.namer.util.KanxiDict;
import predictor.namer.util.MyUtil;
import predictor.namer.util.ParseAnimalInfo;
import predictor.namer.util.SpanUtil;
import predictor.namer.util.WordDictionary;
import predictor.namer.util.ZodiacBushouUtil;
import predictor.namer.widget.MapLineView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;
import predictor.web.EightData;

/**
 * 五行八字
 */
public class WuXingBaZiFragment extends BaseFragment {

    @BindView(R.id.map_lv_wx)
    MapLineView mapLvWX;//五行分布图
    @BindView(R.id.tv_mlpw)
    TextView tvMlpw;//命理评文内容
    @BindView(R.id.rv_bzmp)
    RecyclerView rvBzmp;

    @BindView(R.id.tv_time_of_birth)
    TextView tvTimeOfBirth;//出生时间
    @BindView(R.id.tv_bz)
    TextView tvBz;//八字

    @BindView(R.id.tv_bz_parsing)
    TextView tvBzParsing;//八字解析

    @BindView(R.id.tv_bazifenxi_d)
    TextView tv_bazifenxi_d;//日柱
    @BindView(R.id.tv_bazifenxi_y)
    TextView tv_bazifenxi_y;//年柱
    @BindView(R.id.tv_bazifenxi_h)
    TextView tv_bazifenxi_h;//时柱
    @BindView(R.id.tv_bazifenxi_m)
    TextView tv_bazifenxi_m;//月柱

    @BindView(R.id.tv_buddha)
    TextView tvBuddha;//本命佛

    @BindView(R.id.tv_animal)
    TextView tvAnimal;//属相
    @BindView(R.id.tv_luckycolor)
    TextView tvLuckyColor;//幸运色
    @BindView(R.id.tv_luckynumber)
    TextView tvLuckyNumber;//幸运数字
    @BindView(R.id.tv_zodiac_parsing)
    TextView tvZodiacParsing;//生肖解析

    @BindView(R.id.tv_conclusion)
    TextView tvConclusion; //结论
    @BindView(R.id.tv_explain)
    TextView tvExplain;//解释

    @BindView(R.id.img_pay_button)
    ImageView imgPayButton;

    /**
     * Birth moment read from the "CAL" argument; initZodiacParsing, fateAnalysis and
     * getZodiacParsingContent all read it again, so it must be set before they run.
     */
    private Calendar cal;
    /**
     * Read with default 1; EightData receives sex != 1 while FateWeight receives sex == 1, so the
     * two calls get opposite booleans for the same value.
     */
    private int sex;

    /**
     * Score that decides which verdict text baZiAnalysis shows: strictly above 70 gives the
     * favourable one, so 70 itself gives the other.
     */
    private int fraction;//名字评分
    private String name;

    /**
     * Shown verbatim as the birth time; no formatting is applied to it here.
     */
    private String dateText;

    /**
     * Packs every value into a Bundle under fixed keys that initView reads back, so a renamed key
     * must change in both places; cal must be Serializable, which Calendar is.
     */
    public static WuXingBaZiFragment getInstance(String name, int fraction, Calendar cal, int sex, String dateText) {
        WuXingBaZiFragment f = new WuXingBaZiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", name);
        bundle.putInt("FRACTION", fraction);
        bundle.putSerializable("CAL", cal);
        bundle.putInt("SEX", sex);
        bundle.putString("DATE_TEXT", dateText);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frg_wx_bz;
    }

    /**
     * Reads the arguments, then builds the chart, element bars, pillar texts, fate text and zodiac
     * text in that order.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((AcTotalParsing) getActivity()).setViewPagerHeight(view, 2);
        Bundle bundle = getArguments();

        name = bundle.getString("NAME");
        // A missing score falls back to 100, which takes the favourable branch in baZiAnalysis.
        fraction = bundle.getInt("FRACTION", 100);

        sex = bundle.getInt("SEX", 1);
        cal = (Calendar) bundle.getSerializable("CAL");
        dateText = bundle.getString("DATE_TEXT");
        // Turned off so the list scrolls with the surrounding page instead of on its own.
        rvBzmp.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBzmp.setLayoutManager(linearLayoutManager);
        EightData eightData;
        try {
            eightData = new EightData(cal.getTime(), sex != 1, R.raw.na_yin, R.raw.chang_sheng12, getContext());
        } catch (Exception ex) {
            // If EightData cannot be built, the method stops here and every later view on the page
            // stays unfilled.
            return;
        }
        rvBzmp.setAdapter(new BaZiMingPanAdapter(eightData));

        XDate oXdate;
        try {
            oXdate = new XDate(cal.getTime());
        } catch (Exception ex) {
            // A failing XDate conversion likewise leaves the element map and all analysis text
            // unset.
            return;
        }
        //得到年月日时四柱干支
        String ychinese = XEightUtils.getChineseYear(oXdate, getContext());
        String mchinese = XEightUtils.getChineseMonth(oXdate, getContext());
        String dchinese = XEightUtils.getChineseDay(oXdate);
        String hchinese = XEightUtils.getChineseHour(oXdate);
        // Joins the four pillars with no separator so NameGetElementCount can check each character
        // in turn.
        String bazi = ychinese + mchinese + dchinese + hchinese;

        //统计各个属性
        int jint = NameGetElementCount(bazi, ElementType.GOLDEN);
        int mint = NameGetElementCount(bazi, ElementType.WOOD);
        int sint = NameGetElementCount(bazi, ElementType.WATER);
        int hint = NameGetElementCount(bazi, ElementType.FIRE);
        int tint = NameGetElementCount(bazi, ElementType.EARTH);

        // Each count is divided by 8 and scaled to a percentage, so one matching character is
        // 12.5%; for example, 3 wood characters give 3 / 8 * 100 = 37.5, shown as "37.5%".
        float jin = ((float) jint / 8) * 100;
        float mu = ((float) mint / 8) * 100;
        float shui = ((float) sint / 8) * 100;
        float huo = ((float) hint / 8) * 100;
        float tu = ((float) tint / 8) * 100;

        // The bar colours, labels, images, values and progress are each passed in the same gold,
        // wood, water, fire, earth order, so all five calls must keep that order.
        mapLvWX.addLineProgress(getResources().getIntArray(R.array.map_line_color)); //进度条颜色
        mapLvWX.setLeftText("金", "木", "水", "火", "土");
        mapLvWX.setLeftImage(R.drawable.img_gold, R.drawable.img_wood, R.drawable.img_water, R.drawable.img_fire, R.drawable.img_soil);
        mapLvWX.setRightText(jin + "%", mu + "%", shui + "%", huo + "%", tu + "%");
        mapLvWX.setProgress(jin, mu, shui, huo, tu);

        FateKeyInfo oFateKeyInfo = XKeyElement.GetFateKeyInfo(ychinese, mchinese, dchinese, hchinese);
        double lv = oFateKeyInfo.Level;
        List<ElementType> list = XKeyElement.getAllGoodElements(oFateKeyInfo);
        String strBGElements = "";
        for (int i = 0; i < list.size(); i++) {
            strBGElements = strBGElements + list.get(i).toString();
        }
        baZiAnalysis(ychinese, mchinese, dchinese, hchinese, oFateKeyInfo);

        // Runs after baZiAnalysis because it translates the text that baZiAnalysis has just set,
        // then marks the name in red within that translated text.
        tvBzParsing.setText(MyUtil.TranslateChar(tvBzParsing.getText().toString(), getContext()));
        SpanUtil.setNameColorSpanUtils(tvBzParsing, MyUtil.TranslateChar(name, getContext()), Color.RED);

        fateAnalysis();
        initZodiacParsing();
    }

    private void initZodiacParsing() {

        // Takes the year of the XDate built from the birth time and maps it to an animal name,
        // which is then matched against the Animal field of each bean.
        int year = new XDate(cal.getTime()).getYear();
        String chLunDate = AnimalUtils.getAnimal(year);
        ParseAnimalInfo animalInfo = new ParseAnimalInfo(getResources().openRawResource(R.raw.animal_info), getActivity());
        List<AnimalInfoBean> beanList = animalInfo.GetList();
        // All beans are scanned without stopping early, so if more than one matches, the last
        // match wins; with no match, the four views keep their layout text.
        for (AnimalInfoBean bean : beanList) {
            if (bean.Animal.equals(chLunDate)) {
                tvAnimal.setText(bean.Animal);
                tvBuddha.setText(bean.Buddha);
                // Entries in the colour and number fields are joined by "#" and shown with "、"
                // between them.
                tvLuckyColor.setText(bean.LuckyColor.replace("#", "、"));
                tvLuckyNumber.setText(bean.LuckyNumber.replace("#", "、"));
            }
        }

        // The text is set at once and set again from a posted Runnable, which runs later on the UI
        // thread and replaces it with the same content led by two full-width spaces.
        tvZodiacParsing.setText(MyUtil.TranslateChar(getZodiacParsingContent(), getContext()));
        tvZodiacParsing.post(new Runnable() {
            @Override
            public void run() {
                tvZodiacParsing.setText("　　" + MyUtil.TranslateChar(getZodiacParsingContent(), getContext()));

            }
        });
    }


    /**
     * Builds the conclusion, comment and explanation texts from a FateWeight result for the lunar
     * form of the birth time.
     */
    private void fateAnalysis() {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(DateUtils.toLunarDate(cal.getTime()));
        int year = tempCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to pass a 1–12 month.
        int month = tempCalendar.get(Calendar.MONTH) + 1;
        int day = tempCalendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = tempCalendar.get(Calendar.HOUR_OF_DAY);

        WeightFateResultInfo info = new FateWeight(year, month, day, hourOfDay).GetResult(sex == 1, R.raw.fate_weight_result_list, getContext());
        String conclusion = info.conclusion;
        // The conclusion is converted to traditional script when that setting is on, and
        // MyUtil.TranslateChar is applied afterwards.
        if (CommonData.isTrandition()) {
            conclusion = Translation.ToTradition(conclusion);
        }
        String conclusionContent = MyUtil.TranslateChar(conclusion, getContext());

        SpannableString ss = new SpannableString(getString(R.string.tv_txt_my_model) + conclusionContent);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff7e00"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        // Colours and bolds the first five characters of the combined text, which starts with the
        // R.string.tv_txt_my_model prefix.
        ss.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(styleSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvConclusion.setText(ss);

        String mark = info.mark;
        // In the comment text, "#" marks a line break.
        mark = mark.replace("#", "\n");

        if (CommonData.isTrandition()) {
            mark = Translation.ToTradition(mark);
        }
        tvMlpw.setText(mark);

        String explain = info.explain;
        if (CommonData.isTrandition()) {
            explain = Translation.ToTradition(explain);
        }

        SpannableString explainStr = new SpannableString(MyUtil.TranslateChar(getString(R.string.tv_txt_pwxj) + explain, getActivity()));
        // The same span objects are attached to a second SpannableString, again over its first
        // five characters.
        explainStr.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        explainStr.setSpan(styleSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvExplain.setText(explainStr);
    }

    /**
     * Fills the birth time, the pillars on one line, each pillar split over two lines, and a
     * verdict paragraph built from the name's elements.
     */
    private void baZiAnalysis(String ychinese, String mchinese, String dchinese, String hchinese, FateKeyInfo oFateKeyInfo) {
        tvTimeOfBirth.setText(dateText);
        tvBz.setText(ychinese + " " + mchinese + " " + dchinese + " " + hchinese);

        StringBuffer stringBuffer = new StringBuffer(ychinese);
        // Puts a line break after the first character, so a two-character pillar shows one
        // character above the other.
        stringBuffer.insert(1, "\n");
        String y = stringBuffer.toString();

        StringBuffer stringBuffer1 = new StringBuffer(mchinese);
        stringBuffer1.insert(1, "\n");
        String m = stringBuffer1.toString();

        StringBuffer stringBuffer2 = new StringBuffer(dchinese);
        stringBuffer2.insert(1, "\n");
        String d = stringBuffer2.toString();

        StringBuffer stringBuffer3 = new StringBuffer(hchinese);
        stringBuffer3.insert(1, "\n");
        String h = stringBuffer3.toString();

        tv_bazifenxi_y.setText(y);
        tv_bazifenxi_m.setText(m);
        tv_bazifenxi_d.setText(d);
        tv_bazifenxi_h.setText(h);

        // A Level of 0 or more chooses "强" in the text and a negative Level chooses "弱"; 0 counts
        // as strong.
        boolean bStrongOrBright = (oFateKeyInfo.Level >= 0);
        List<ElementType> list = XKeyElement.getAllGoodElements(oFateKeyInfo);
        String strBGElements = "";
        for (int i = 0; i < list.size(); i++) {
            strBGElements = strBGElements + list.get(i).toString();
        }
        KanxiDict kx = new KanxiDict(getContext());
        // Assumes a non-empty name; substring(0, 1) throws on an empty string.
        String oWInfoFirst = name.substring(0, 1);
        String sFirstEle = kx.getWordInfo(MyUtil.TranslateChar(oWInfoFirst, getContext())).element;
        String sSecondEle = "";
        // Both branches look up the second character's element the same way; only the template
        // differs. A one-character name leaves sSecondEle empty, so only the first character's
        // element is shown.
        if (fraction > 70) {
            if (name.length() > 1) {
                String oWInfoSecond = name.substring(1, 2);
                sSecondEle = kx.getWordInfo(MyUtil.TranslateChar(oWInfoSecond, getContext())).element;
            }
            String strDesc = String.format(
                    "　　根据八字五行分析，此八字日主较%s，缺少五行“%s”，而名字“%s”五行呈“%s”，能够弥补此八字的不足。因此。选择此名字完全能够兴旺命主，达到大富大贵之效。",
                    bStrongOrBright ? "强" : "弱",
                    strBGElements,
                    name,
                    sFirstEle + sSecondEle
            );

            tvBzParsing.setText(strDesc);
        } else {
            if (name.length() > 1) {
                String oWInfoSecond = name.substring(1, 2);
                sSecondEle = kx.getWordInfo(MyUtil.TranslateChar(oWInfoSecond, getContext())).element;
            }
            String strDesc = String.format(
                    "　　根据八字五行分析，此八字日主较%s，缺少五行“%s”，而名字“%s”五行呈“%s”，对于弥补此八字的五行并不能起到多大的作用，因此可以考虑更换其它更好的名字。",
                    bStrongOrBright ? "强" : "弱",
                    strBGElements,
                    name,
                    sFirstEle + sSecondEle
            );
            tvBzParsing.setText(strDesc);
        }
    }

    /**
     * 返回name名字在pl集合范围内的五行数量
     *
     * @param name 名字
     * @param et   五行属性
     * @return 分布数量
     */
    public int NameGetElementCount(String name, ElementType et) {
        // Counts the characters whose ReUtils element equals et; an empty string gives 0.
        char pl[] = name.toCharArray();
        int s = 0;
        for (int i = 0; i < pl.length; i++) {
            if (ReUtils.GetElementType(String.valueOf(pl[i])) == et) {
                s++;
            }
        }
        return s;
    }

    /**
     * Opens the fixed analysis page in the in-app web view when the jump text is tapped.
     */
    @OnClick(R.id.tv_jump_baziparsing)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump_baziparsing:
                String url = "http://www.fortune.example/OnlineEight/OnlineBzxp.aspx?AppOnly=YOUR_APP_ID";
                AcWebView.open(getActivity(), url);
                break;
        }
    }

    /**
     * 获取名字的生肖解析
     */
    private String getZodiacParsingContent() {
        // Picks one of several templates, depending on whether the name has a second character and
        // which characters have a non-empty radical explanation for the birth animal.
        String animal = AnimalUtils.getAnimal(new XDate(cal.getTime()).getYear());
        String zodiacAllBuShou = ZodiacBushouUtil.zodiacAllBuShou(getContext(), animal);

        String firstBuShou = WordDictionary.GetWordInfo(String.valueOf(name.charAt(0)), getContext()).Bushou;
        String firstBushouExplain = ZodiacBushouUtil.zodiacBuShouExplain(getContext(), animal, firstBuShou);

        String ret;
        if (name.length() > 1) {
            String secondBuShou = WordDictionary.GetWordInfo(String.valueOf(name.charAt(1)), getContext()).Bushou;
            String secondBushouExplain = ZodiacBushouUtil.zodiacBuShouExplain(getContext(), animal, secondBuShou);

            // With two characters, both explanations are joined when both exist; otherwise the one
            // that exists is used, and if neither exists, a text saying the radicals do not match
            // the animal is used.
            if (!TextUtils.isEmpty(firstBushouExplain) && !TextUtils.isEmpty(secondBushouExplain)) {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s及%s，符合生肖%s，能够助其%s可以考虑使用。",
                        animal,
                        zodiacAllBuShou,
                        name,
                        firstBuShou,
                        secondBuShou,
                        animal,
                        firstBushouExplain + secondBushouExplain);
            } else if (!TextUtils.isEmpty(firstBushouExplain)) {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。",
                        animal,
                        zodiacAllBuShou,
                        name,
                        firstBuShou,
                        animal,
                        firstBushouExplain);
            } else if (!TextUtils.isEmpty(secondBushouExplain)) {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。",
                        animal,
                        zodiacAllBuShou,
                        name,
                        secondBuShou,
                        animal,
                        secondBushouExplain);
            } else {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字偏旁部首没有符合相应生肖的部首，相对来说略有不足。",
                        animal,
                        zodiacAllBuShou
                );
            }
        } else {
            // With a single-character name, only the first character's explanation decides between
            // the matching text and the mismatch text.
            if (!TextUtils.isEmpty(firstBushouExplain)) {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。",
                        animal,
                        zodiacAllBuShou,
                        name,
                        firstBuShou,
                        animal,
                        firstBushouExplain);
            } else {
                ret = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字偏旁部首没有符合相应生肖的部首，相对来说略有不足。", animal, zodiacAllBuShou);
            }
        }
        return ret;
    }

    /**
     * Remembers a hide request so the button is hidden again after the view is created or shown;
     * hidePayButton alone does nothing while imgPayButton is still null.
     */
    private boolean isHidePay;

    public void hidePayButton() {
        isHidePay = true;
        if (imgPayButton != null)
            imgPayButton.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 未隐藏支付按钮或不可见时返回。
        if (!isHidePay || !isVisibleToUser) {
            return;
        }
        if (imgPayButton != null)
            imgPayButton.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the hide on resume, so the button also stays hidden on a newly created view.
        if (isHidePay) {
            if (imgPayButton != null)
                imgPayButton.setVisibility(View.GONE);
        }
    }
}
