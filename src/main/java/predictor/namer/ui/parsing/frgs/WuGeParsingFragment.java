/*
 * Shows a name analysis screen and can host one native express ad. initView reads the surname,
 * name, score and birth flag from the arguments. It computes five numbers from the surname and
 * name with FiveUtils, shows them in the text views, and passes their FiveGeInfo entries, a
 * ThreeInfo and the score to WuGeParsingAdapter. For the ad, refreshAd creates and loads it,
 * onADLoaded puts the first result into every_container, onADClosed empties that container, and
 * onDestroy destroys the held ad view. The pay-button flag set by hidePayButton is applied again
 * in onResume and setUserVisibleHint, because the button may not be bound when the flag is set.
 */
package predictor.namer.ui.parsing.frgs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import predictor.five.FiveGeInfo;
import predictor.five.FiveUtils;
import predictor.five.ThreeInfo;
import predictor.five.ThreeUtils;
import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.adapter.recycler.WuGeParsingAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class WuGeParsingFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener{

    /**
     * Log tag shared by every ad and video callback below.
     */
    private static final String TAG = "WuGeParsing";
    @BindView(R.id.tv_frame_xing)
    TextView tvFrameXing;
    @BindView(R.id.tv_ming1)
    TextView tvMing1;
    @BindView(R.id.tv_ming2)
    TextView tvMing2;
    @BindView(R.id.tv_wg)
    TextView tvWg;
    @BindView(R.id.tv_tg)
    TextView tvTg;
    @BindView(R.id.tv_rg)
    TextView tvRg;
    @BindView(R.id.tv_dg)
    TextView tvDg;
    @BindView(R.id.tv_zg)
    TextView tvZg;
    @BindView(R.id.right_ge)
    LinearLayout rightGe;
    /**
     * Holds the ad view: onADLoaded makes it visible and fills it, and onADClosed empties it and
     * sets it to GONE.
     */
    @BindView(R.id.every_container)
    FrameLayout every_container;
    @BindView(R.id.rccv_wuge)
    RecyclerView rccvWuge;
    @BindView(R.id.tv_xing_tian)
    TextView tvXingTian;
    @BindView(R.id.tv_ming1_ren)
    TextView tvMing1Ren;
    @BindView(R.id.tv_ming2_di)
    TextView tvMing2Di;
    /**
     * Read in initView and passed unchanged to FiveUtils and ThreeUtils.
     */
    private String xing;
    /**
     * Must have at least one character, because initView reads charAt(0) without a check.
     */
    private String name;
    /**
     * Entries are added in the order tian, di, ren, wai, zhon, and the adapter receives them in
     * that order.
     */
    private List<FiveGeInfo> wuGeParsingList;
    /**
     * The ad view currently shown, kept so it can be destroyed when a new ad replaces it or when
     * the fragment is destroyed.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;
    @BindView(R.id.img_pay_button)
    ImageView imgPayButton;
    /**
     * Score handed to the adapter; defaults to 100 when the argument is absent.
     */
    private int fraction;
    private boolean hasBirth;
    /**
     * Kept on the fragment rather than the view, so the hidden state can be applied again after
     * the view is rebound.
     */
    private boolean isHidePay;

    /**
     * The bundle keys written here must match the keys initView reads back. getInstance always
     * writes FRACTION, so the default of 100 applies only when the fragment is created another
     * way.
     */
    public static WuGeParsingFragment getInstance(String xing,String name,int fraction,boolean hasBirth){
        WuGeParsingFragment frgs = new WuGeParsingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("XING", xing);
        bundle.putString("NAME", name);
        bundle.putInt("FRACTION",fraction);
        bundle.putBoolean("HASBIRTH",hasBirth);
        frgs.setArguments(bundle);
        return frgs;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        xing = bundle.getString("XING");
        name = bundle.getString("NAME");
        fraction = bundle.getInt("FRACTION", 100);
        hasBirth = bundle.getBoolean("HASBIRTH");


        // isHideTab stays true unless the channel is HW, where the online key showBaZiTab decides.
        // For example, a non-HW channel with hasBirth gives height 4, while HW with a value other
        // than "true" gives 3.
        boolean isHideTab = true;
        String channel = MyUtil.getUmengChannel(mActivity);
                // A null channel is replaced so that equalsIgnoreCase is not called on null.
                if (channel == null) channel = "UM";
                if(channel.equalsIgnoreCase("HW"))
                {
                    isHideTab = OnLineUtils.getInstance(mActivity).getStringValueByKey("showBaZiTab").equals("true");
                }

        // The host activity must be an AcTotalParsing or this cast throws. The count passed is 4
        // only when there is a birth and isHideTab is true, otherwise 3.
        if(hasBirth && isHideTab){
            ((AcTotalParsing) getActivity()).setViewPagerHeight(view,4);
        }else{
            ((AcTotalParsing) getActivity()).setViewPagerHeight(view,3);
        }

        // All five numbers come from the same surname and name. Only these values, not the
        // strings, reach the detail lookups below.
        int tianGe = FiveUtils.getTianGe(xing,name, getContext());
        int diGe = FiveUtils.getDiGe(xing,name, getContext());
        int renGe = FiveUtils.getRenGe(xing,name, getContext());
        int waiGe = FiveUtils.getWaiGe(xing,name, getContext());
        int zhonGe = FiveUtils.getZhonGe(xing,name, getContext());

        tvTg.setText("天格 "+tianGe);
        tvRg.setText("人格 "+renGe);
        tvDg.setText("地格 "+diGe);
        tvWg.setText("外格 "+waiGe);
        // Only the zhon label is passed through MyUtil.TranslateChar; the other four are shown as
        // written.
        tvZg.setText(MyUtil.TranslateChar("总格 ",getContext())+zhonGe);

        tvFrameXing.setText(xing);
        // Only the first two characters of the name are shown. For a one-character name, tvMing2
        // and tvMing2Di keep whatever text the layout gave them.
        tvMing1.setText(String.valueOf(name.charAt(0)));
        if (name.length()>1){
            tvMing2.setText(String.valueOf(name.charAt(1)));
        }

        tvXingTian.setText(tianGe+"");
        tvMing1Ren.setText(renGe+"");
        if (name.length()>1){
            tvMing2Di.setText(diGe+"");
        }

        // The ThreeInfo is looked up from the raw resource three_detail_list and passed to the
        // adapter with the list.
        ThreeInfo threeInfo = ThreeUtils.getResult(xing,name, R.raw.three_detail_list, getContext());

        // Each of the five numbers is looked up separately in the same raw resource,
        // five_detail_list.
        FiveGeInfo tianGeInfo = FiveUtils.getFiveResultInfo(tianGe, R.raw.five_detail_list, getContext());
        FiveGeInfo diGeInfo = FiveUtils.getFiveResultInfo(diGe, R.raw.five_detail_list, getContext());
        FiveGeInfo renGeInfo = FiveUtils.getFiveResultInfo(renGe, R.raw.five_detail_list, getContext());
        FiveGeInfo waiGeInfo = FiveUtils.getFiveResultInfo(waiGe, R.raw.five_detail_list, getContext());
        FiveGeInfo zhonGeInfo = FiveUtils.getFiveResultInfo(zhonGe, R.raw.five_detail_list, getContext());
        wuGeParsingList = new ArrayList<>();
        wuGeParsingList.add(tianGeInfo);
        wuGeParsingList.add(diGeInfo);
        wuGeParsingList.add(renGeInfo);
        wuGeParsingList.add(waiGeInfo);
        wuGeParsingList.add(zhonGeInfo);
        WuGeParsingAdapter wuGeParsingAdapter = new WuGeParsingAdapter(getActivity(),wuGeParsingList,threeInfo,fraction);
        rccvWuge.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list moves with its enclosing scroll container.
        // Not focusable, so it does not take focus when laid out.
        rccvWuge.setNestedScrollingEnabled(false);
        rccvWuge.setFocusable(false);
        rccvWuge.setAdapter(wuGeParsingAdapter);

        GetNameApp.getVerCode();
        OnLineUtils.getInstance(getActivity()).getValueByKey("CheckVersion");
    }

    /**
     * In traditional mode, the fields of the given FiveGeInfo are overwritten in place, so the
     * caller's object changes and a second call converts the text again. The result joins range,
     * conclusion, career, family, health and explanation, one per line, each after a title string
     * resource. Type is converted but not included in the text.
     */
    private String getFiveGeInfoContent(FiveGeInfo fiveGeInfo,String range){
        if(CommonData.isTrandition())
        {
            fiveGeInfo.Type = Translation.ToTradition(fiveGeInfo.Type);
            fiveGeInfo.Conclusion = Translation.ToTradition(fiveGeInfo.Conclusion);
            fiveGeInfo.Career = Translation.ToTradition(fiveGeInfo.Career);
            fiveGeInfo.Family = Translation.ToTradition(fiveGeInfo.Family);
            fiveGeInfo.Health = Translation.ToTradition(fiveGeInfo.Health);
            fiveGeInfo.Explain = Translation.ToTradition(fiveGeInfo.Explain);

            range = Translation.ToTradition(range);
        }
        String df = getString(R.string.range_title)+range+"\n"+getString(R.string.good_bad_title)+fiveGeInfo.Conclusion+"\n"+getString(R.string.career_title)+fiveGeInfo.Career
                +"\n"+getString(R.string.family_title)+fiveGeInfo.Family+"\n"+getString(R.string.health_title)+fiveGeInfo.Health+"\n"+getString(R.string.number_explain_title)+fiveGeInfo.Explain;
        return df;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frg_wg_prasing;
    }

    /**
     * 得到广告条幅对象
     */
    private ADSize getMyADSize() {

        int width=-1;//默认屏幕宽
        int height=-2;//默认自适应高
        return new ADSize(width,height);

    }

    /**
     * Attached in onADLoaded only to pattern-type-2 ads. Every callback only logs; some include
     * the video state read from the ad's VideoPlayer property.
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
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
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
     * Returns null when the ad has no VideoPlayer, so the log line then shows "null".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    /**
     * Returns null when the view has no bound data; otherwise returns title, description and
     * pattern type, plus video info for type 2.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:");
            infoBuilder.append(adData.getTitle());
            infoBuilder.append(",");
            infoBuilder.append("desc:");
            infoBuilder.append(adData.getDesc());
            infoBuilder.append(",");
            infoBuilder.append("patternType:");
            infoBuilder.append(adData.getAdPatternType());
            // pattern type 2: video ad
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                infoBuilder.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    private void refreshAd() {

        try {
            // Uses the first ad position id when the package name equals predictor.namer, ignoring
            // case, and the second for any other package.
            String appID = getActivity().getPackageName().equalsIgnoreCase("predictor.namer")?"YOUR_AD_POS_ID_MAIN":"YOUR_AD_POS_ID_ALT";
            // Passing this as the listener routes the load result to onNoAD or onADLoaded.
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(), appID, this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                            .setAutoPlayMuted(true) // 自动播放时，是否静音
                            .build());
            // Requests one ad; onADLoaded uses only the first entry of the list.
            nativeExpressAD.loadAD(1);

        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(getActivity(), "屏幕尺寸错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAd");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // The previous ad is destroyed before any check on the container, so it is released even
        // if the new ad is not shown.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        // every_container is null after the view binding is cleared, so an ad that arrives after
        // the view is gone is dropped here.
        if(every_container == null) return;

        if (every_container.getVisibility() != View.VISIBLE) {
            every_container.setVisibility(View.VISIBLE);
        }
        // Clearing old children keeps at most one ad in the container.
        if (every_container.getChildCount() > 0) {
            every_container.removeAllViews();
        }

        // Assumes the list is non-empty; an empty list would throw here.
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
        }
        every_container.addView(nativeExpressADView);
        // Rendering starts after the view is attached; the outcome arrives in onRenderSuccess or
        // onRenderFail, which only log.
        nativeExpressADView.render();

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        // Hides the container only when it actually holds an ad view.
        if (every_container != null && every_container.getChildCount() > 0) {
            every_container.removeAllViews();
            every_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * 销毁时需要销毁NativeExpressADView
     */
    @Override
    public void onDestroy() {
        // Destroys the held ad view before the fragment's own teardown.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        super.onDestroy();
    }

    /**
     * May be called before the view is bound. In that case only the flag is set, and onResume or
     * setUserVisibleHint hide the button later.
     */
    public void hidePayButton(){
        isHidePay = true;
        if(imgPayButton != null) imgPayButton.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the button again each time the page becomes visible while the flag is set.
        if(isHidePay && isVisibleToUser){
            if(imgPayButton != null) imgPayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the flag again on every resume, covering a button bound after hidePayButton ran.
        if(isHidePay)
            if(imgPayButton != null) imgPayButton.setVisibility(View.GONE);
    }
}
