/*
 * Builds a page that analyses the meaning of a given name and also hosts one native ad. The
 * surname, the name and a birthday flag are read from the fragment arguments in initView, which
 * fills every text view in one pass. setYuYi sets the meaning verdict, yzfx sets the dictionary
 * explanations, setNameFrom sets the literary origins, and initSurNameSource sets the surname
 * history and famous people. The ad listener callbacks share the nativeExpressADView and
 * every_container fields: a newly loaded ad replaces the previous one, and a closed ad empties and
 * hides the container. The isHidePay flag keeps the pay button hidden across later visibility
 * changes and resumes.
 */
package predictor.namer.ui.parsing.frgs;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import predictor.five.FiveUtils;
import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.BadWordUtils;
import predictor.namer.util.GSWUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NameUtils;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.SpanUtil;
import predictor.namer.util.TrimUtil;
import predictor.namer.util.WordDictionary;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class YuYiNeiHanFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener{
    private final static String TAG = "WuGeParsing";

    /**
     * Packs the three values under the keys that initView reads back. The name must be non-empty,
     * because setYuYi and setNameFrom call charAt(0) on it.
     */
    public static YuYiNeiHanFragment getInstance(String xing, String name, boolean hasBirthday) {
        YuYiNeiHanFragment fragment = new YuYiNeiHanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("XING", xing);
        bundle.putString("NAME", name);
        bundle.putBoolean("HASBIRTH", hasBirthday);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.img_pay_button)
    ImageView imgPayButton;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_surname_source)
    TextView tvSurnameSource;
    @BindView(R.id.tv_famous_people)
    TextView tvFamousPeople;
    @BindView(R.id.tx_word_explain)
    TextView txWordExplain;
    private String name;
    /**
     * Surname list from NameUtils. A surname's position in this list gives its displayed rank.
     */
    private List<String> data;
    private String xing;
    private boolean hasBirth;
    @BindView(R.id.every_container)
    FrameLayout every_container;
    @BindView(R.id.tv_yuyi)
    TextView tvYuyi;
    /**
     * Set by hidePayButton and never cleared. setUserVisibleHint and onResume check it to hide the
     * pay button again.
     */
    private boolean isHidePay;


    @Override
    public int getLayoutResId() {
        return R.layout.frg_yy_neihan;
    }

    @BindView(R.id.tv_from_frist)
    TextView tvFromFrist;
    @BindView(R.id.tv_from_second)
    TextView tvFromSecond;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        name = arguments.getString("NAME");
        xing = arguments.getString("XING");
        hasBirth = arguments.getBoolean("HASBIRTH");

        //是否显示八字Tab页
        String channelID = MyUtil.getUmengChannel(mActivity);
        // A null channel falls back to "UM", so the online switch is consulted only when the
        // channel equals "HW", ignoring case.
        if (channelID == null) channelID = "UM";
        boolean canShowBaZiTab = true;
        if (channelID.equalsIgnoreCase("HW")) {
            String bazitabShow = OnLineUtils.getInstance(mActivity).getStringValueByKey("showBaZiTab");
            // Only the exact value "true" keeps the tab. Any other string from the online config
            // hides it for this channel.
            if(bazitabShow.equals("true")) {
                canShowBaZiTab = true;
            }else{
                canShowBaZiTab = false;
            }
        }
        // Passes 3 only when birthday data exists and the tab is allowed; otherwise it passes 2.
        if (hasBirth && canShowBaZiTab) {
            ((AcTotalParsing)getActivity()).setViewPagerHeight(view,3);
        } else {
            ((AcTotalParsing)getActivity()).setViewPagerHeight(view,2);
        }

        // Runs before the translation at the end of this method, so tvYuyi already holds its
        // verdict text when it is translated and highlighted.
        setYuYi();

        //名字分析
        String[] splitNameArr = FiveUtils.SplitName(name);
        String surname = splitNameArr[0];
        String surname2;
        // A split result with only one element leaves the second part empty, and yzfx then
        // explains only the first part.
        if (splitNameArr.length > 1) {
            surname2 = splitNameArr[1];
        } else {
            surname2 = "";
        }
        //名有多个字时只取第一个字
        if (surname2.length() > 1) {
            surname2 = String.valueOf(surname2.charAt(0));
        }
        yzfx(surname, surname2);

        // Translation runs only after yzfx has filled the view. The name highlighting comes after
        // the final setText, because setText with a plain String replaces any spans already
        // applied.
        txWordExplain.setText(MyUtil.TranslateChar(txWordExplain.getText().toString(), getContext()));
        tvYuyi.setText(MyUtil.TranslateChar(tvYuyi.getText().toString(), getContext()));
        SpanUtil.setNameColorSpanUtils(tvYuyi, MyUtil.TranslateChar(name, getContext()), Color.RED);
        SpanUtil.setNameColorSpanUtilsForWordExplain(txWordExplain, MyUtil.TranslateChar(name, getContext()), Color.RED);

        setNameFrom();
        // Highlights the name in both origin views after setNameFrom has written their final
        // translated text.
        SpanUtil.setNameColorSpanUtilsForNameOrigin(tvFromFrist, MyUtil.TranslateChar(name, getContext()), Color.RED);
        SpanUtil.setNameColorSpanUtilsForNameOrigin(tvFromSecond, MyUtil.TranslateChar(name, getContext()), Color.RED);

        data = NameUtils.GetFirstNameList(getActivity());
        // indexOf gives -1 when the surname is not in the list, which hides the rank and shows
        // both placeholders. Otherwise the rank is index + 1, so the first entry shows as rank 1.
        int index = data.indexOf(xing);
        if (index == -1) {
            tvIndex.setVisibility(View.GONE);
            tvSurnameSource.setText("暂无姓氏介绍");
            tvFamousPeople.setText("暂无名人介绍");
        } else {
            tvIndex.setText(String.format("%s姓在百家姓中排名第%s", xing, index + 1));
            //初始化姓氏来源和名人

            try{
                //防止程序崩溃
                initSurNameSource(xing);
            }catch (Exception ex){
                // Any exception from the lookups falls back to the same two placeholders, so both
                // views always end up with text.
                tvSurnameSource.setText("暂无姓氏介绍");
                tvFamousPeople.setText("暂无名人介绍");
            }
        }
        GetNameApp.getVerCode();
        OnLineUtils.getInstance(getActivity()).getValueByKey("CheckVersion");
    }

    /**
     * The parameter shadows the field. The traditional-script conversion only affects the lookup
     * key, not the stored surname.
     */
    private void initSurNameSource(String xing){
        //繁体模式下使用繁体姓查询
        if (CommonData.isTrandition()) {
            xing = Translation.ToTradition(xing);
        }
        String firstNameSource = NameUtils.GetFirstNameSource(xing, getActivity());
        if (TextUtils.isEmpty(firstNameSource)) {
            tvSurnameSource.setText("暂无姓氏介绍");
        } else {
            tvSurnameSource.setText(firstNameSource);
        }

        String firstNamePeople = NameUtils.GetFirstNamePeople(xing, getActivity());
        if (TextUtils.isEmpty(firstNamePeople)) {
            tvFamousPeople.setText("暂无名人介绍");
        } else {
            tvFamousPeople.setText("　　" + firstNamePeople.replace("\n","\n　　"));
        }
    }

    /**
     * Appends a sentence for the first character and, when different, for the second. Lookups use
     * the simplified form, but the original characters are shown in the text.
     */
    private void yzfx(String xingzi, String mingzi) {
        String cixing1 = Translation.ToSimple(xingzi);
        //用简体字查询字典
        WordDictionary.WordInfo wordInfo = WordDictionary.getWordExplain(cixing1, getActivity());
        String xingziExplain = "";
        String fiexd = "　　此名字中“%s”字，%s";
        // If the first character has no dictionary entry, the view keeps its existing text and
        // nothing is written here.
        if (wordInfo != null) {
            xingziExplain = TrimUtil.trim(wordInfo.Explain) + "。";
            txWordExplain.setText(String.format(fiexd, xingzi, xingziExplain));
        }
        // Skipped when the second character is empty or equals the first, so a repeated character
        // is explained only once.
        if(!TextUtils.isEmpty(mingzi) && !xingzi.equals(mingzi)){
            String cixing2 = Translation.ToSimple(mingzi);
            WordDictionary.WordInfo wordInfo2 = WordDictionary.getWordExplain(cixing2, getActivity());
            if (wordInfo2 != null) {
                String mingzi2Explain = TrimUtil.trim(wordInfo2.Explain) + "。";
                // When the view is still empty, the second character gets the full sentence with
                // the indent and "此名字" prefix. Otherwise it gets the short form appended to the
                // first sentence.
                String format = !TextUtils.isEmpty(txWordExplain.getText().toString()) ? "“%s”字，%s" : fiexd;
                txWordExplain.setText(txWordExplain.getText().toString() + String.format(format, mingzi, mingzi2Explain));
            }
        }
        //没有任何解释时隐藏
        if (TextUtils.isEmpty(txWordExplain.getText().toString())) {
            txWordExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up origins for the whole name first. Only when that finds nothing does it fall back to
     * the first two characters separately. At the end it shows a placeholder when both views are
     * empty, and hides whichever view is empty otherwise.
     */
    private void setNameFrom() {
        String xingzi = String.valueOf(name.charAt(0));
        if (name.length() > 1) {
            String mingzi = String.valueOf(name.charAt(1));
            String mingziFrom = GSWUtil.wordsFrom(getContext(), name);
            if (!TextUtils.isEmpty(mingziFrom)) {
                // The whole-name origin covers both characters, so the second view is hidden.
                tvFromFrist.setText(mingziFrom);
                tvFromSecond.setVisibility(View.GONE);
            } else {
                String xingziFrom = GSWUtil.wordFrom(getContext(), xingzi);
                String mingziFrom2 = GSWUtil.wordFrom(getContext(), mingzi);
                //整个名字没有出处时，按单个字查找出处
                if (!TextUtils.isEmpty(xingziFrom) && !TextUtils.isEmpty(mingziFrom2)) {
                    //把第二个字出处中的书名插入到第一个字的书名之后
                    StringBuilder totalStr = new StringBuilder(xingziFrom);
                    // Requires the second origin text to contain both 《 and 》. If 《 is missing,
                    // indexOf returns -1 and subSequence throws.
                    int start = mingziFrom2.indexOf("《");
                    int end = mingziFrom2.indexOf("》");
                    CharSequence midStr = mingziFrom2.subSequence(start, end + 1);
                    // Inserts "、" plus the second book title right after the first 》 of the first
                    // origin. Example: "…《A》…" and "…《B》…" become "…《A》、《B》…".
                    totalStr.insert(xingziFrom.indexOf("》") + 1, "、" + midStr);
                    tvFromFrist.setText(totalStr.toString());
                    // Removes the lazy-matched intro running from 此名字 to the first 如下：, then
                    // removes the newlines, so only the quoted passage stays in the second view.
                    String mingziFrom3 = mingziFrom2.replaceAll("此名字[\\s\\S]+?如下：", "");
                    mingziFrom3 = mingziFrom3.replaceAll("\n", "");
                    tvFromSecond.setText((mingziFrom3));
                } else {
                    // If only one character has an origin, that text goes into its own view and
                    // the other view stays as the layout left it.
                    if (!TextUtils.isEmpty(xingziFrom)) {
                        tvFromFrist.setText(xingziFrom);
                    }
                    if (!TextUtils.isEmpty(mingziFrom2)) {
                        tvFromSecond.setText(mingziFrom2);
                    }
                }
            }
            SpanUtil.setNameColorSpanUtilsForNameOrigin(tvFromSecond, name, Color.RED);
        } else {
            // For a one-character name only the first view can receive text.
            tvFromSecond.setVisibility(View.GONE);
            String xingziFrom = GSWUtil.wordFrom(getContext(), xingzi);
            if (!TextUtils.isEmpty(xingziFrom)) {
                tvFromFrist.setText(xingziFrom);
            }
        }
        // When both views are empty the placeholder goes into the first view. Otherwise each
        // view's visibility follows whether it has text.
        if (TextUtils.isEmpty(tvFromFrist.getText()) && TextUtils.isEmpty(tvFromSecond.getText())) {
            tvFromFrist.setText(MyUtil.TranslateChar("暂无解析", getContext()));
        } else {
            tvFromFrist.setVisibility(TextUtils.isEmpty(tvFromFrist.getText()) ? View.GONE : View.VISIBLE);
            tvFromSecond.setVisibility(TextUtils.isEmpty(tvFromSecond.getText()) ? View.GONE : View.VISIBLE);
        }
        // Translation runs last, so the placeholder is not translated twice, since it was already
        // translated on the line that set it.
        tvFromFrist.setText(MyUtil.TranslateChar(tvFromFrist.getText().toString(), getContext()));
        tvFromSecond.setText(MyUtil.TranslateChar(tvFromSecond.getText().toString(), getContext()));
    }

    /**
     * Picks one of five templates based on BadWordUtils checks of at most the first two
     * characters. Any characters after the second are never checked.
     */
    private void setYuYi() {
        String ming = String.valueOf(name.charAt(0));
        if (name.length() > 1) {
            String sec = String.valueOf(name.charAt(1));
            // When both characters are flagged and are the same character, it is named once.
            // Example: "AA" gives the single-character warning with "A".
            if (BadWordUtils.isBadWord(ming, getContext()) && BadWordUtils.isBadWord(sec, getContext())) {
                if (name.charAt(0) == name.charAt(1)) {
                    String str = "　　此名字“%s”经分析，可发现“%s”寓意尚不够雅致动听，鉴于名字寓意的重要性，可以考虑更换更好的名字。";
                    tvYuyi.setText(String.format(str, name, ming));
                } else {
                    String str = "　　此名字“%s”经分析，可发现无论是“%s”还是“%s”寓意都不够雅致动听，鉴于名字寓意的重要性，可以考虑更换更好的名字。";
                    tvYuyi.setText(String.format(str, name, ming, sec));
                }
            } else {
                // When only one character is flagged, the first is checked before the second, and
                // the flagged one is named in the shared warning template.
                if (BadWordUtils.isBadWord(ming, getContext())) {
                    String str = "　　此名字“%s”经分析，可发现“%s”寓意尚不够雅致动听，鉴于名字寓意的重要性，可以考虑更换更好的名字。";
                    tvYuyi.setText(String.format(str, name, ming));
                } else if (BadWordUtils.isBadWord(sec, getContext())) {
                    String str = "　　此名字“%s”经分析，可发现“%s”寓意尚不够雅致动听，鉴于名字寓意的重要性，可以考虑更换更好的名字。";
                    tvYuyi.setText(String.format(str, name, sec));
                } else {
                    String str = "　　此名字“%s”经分析，寓意雅致，富有内涵，能助使用者走向成功，因此选取名字时可优先考虑此名字。";
                    tvYuyi.setText(String.format(str, name));
                }
            }
        } else {
            //单字名字
            if (BadWordUtils.isBadWord(ming, getContext())) {
                String str = "　　此名字“%s”经分析，寓意雅致方面有所欠缺，鉴于名字寓意的重要性，可以考虑更换更好的名字。";
                tvYuyi.setText(String.format(str, ming));
            } else {
                String str = "　　此名字“%s”经分析，寓意雅致，富有内涵，能助使用者走向成功，因此选取名字时可优先考虑此名字。";
                tvYuyi.setText(String.format(str, ming));
            }
        }
    }


    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Only logs the video ad lifecycle. onADLoaded attaches it only to ads whose pattern type is
     * 2.
     */
    private NativeExpressMediaListener mediaListener=new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(
                    nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };


    /**
     * Builds a log line from the bound ad data and appends video state only for pattern type 2.
     * Returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder=new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");


            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");


            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            // 2: 视频广告
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                infoBuilder.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * 刷新广告
     */
    private void refreshAd() {
        try {
            String packageName = getActivity().getPackageName();
            // Chooses between two position ids by the package name, ignoring case.
            String appId=packageName.equalsIgnoreCase("predictor.namer")?"YOUR_POSITION_ID_1":"YOUR_POSITION_ID_2";
            // Passes this fragment as the listener, so onNoAD, onADLoaded and the other callbacks
            // below receive the result.
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(),appId, this);
            // 为VideoOption赋值;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(0)// WIFI network auto play video
                    .setAutoPlayMuted(true)
                    .build(); // Mute Play
            nativeExpressAD.setVideoOption(videoOption);
            // Requests one ad. onADLoaded displays only the first entry of the returned list.
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught. A toast reports it and no ad is requested.
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(getActivity(), "屏幕尺寸错误", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private ADSize getMyADSize() {
        // Full width and automatic height, so the ad view sizes itself to the container.
        int width = ADSize.FULL_WIDTH;
        int height = ADSize.AUTO_HEIGHT;
        return new ADSize(width, height);
    }

    /**
     * Formats the video state, duration and current position into a short log string. Returns null
     * when the ad has no video player.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position" +
                    ":" + videoPlayer.getCurrentPosition() + "}";
        } else {
            return null;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAd");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // Destroys the previously shown ad view before replacing the field, so only one ad view is
        // held at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // A null container skips display, but the earlier ad view has already been destroyed at
        // that point.
        if(every_container==null)return;
        if (every_container.getVisibility() != View.VISIBLE) {
            every_container.setVisibility(View.VISIBLE);
        }
        if (every_container.getChildCount() > 0) {
            every_container.removeAllViews();
        }
        // Assumes the list is non-empty. An empty list makes get(0) throw.
        nativeExpressADView = list.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        // 2: 视频广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // Only video ads (pattern type 2) get the media listener.
            nativeExpressADView.setMediaListener(mediaListener);
        }


        // The view is added to the container before render is called.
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
        // 广告关闭后的回调
        if (every_container != null && every_container.getChildCount() > 0) {
            every_container.removeAllViews();
            every_container.setVisibility(View.GONE);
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
    public void onConfigurationChanged(Configuration newConfig) { // 监听屏幕方向切换
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Releases the current ad view, if one was loaded, before the fragment is torn down.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Sets the flag before checking the view, so the button is still hidden later even if the view
     * is not bound yet.
     */
    public void hidePayButton(){
        this.isHidePay=true;
        if(imgPayButton!=null){
            imgPayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the hidden state when the page becomes visible again.
        if(isHidePay && isVisibleToUser){
            if(imgPayButton!=null){
                imgPayButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the hidden state on resume, covering a view that was bound after
        // hidePayButton ran.
        if(isHidePay){
            if(imgPayButton!=null){
                imgPayButton.setVisibility(View.GONE);
            }
        }
    }
}
