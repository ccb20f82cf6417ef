package predictor.namer.ui.parsing.frgs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.adapter.recycler.DialectListAdapter;
import predictor.namer.adapter.recycler.ImpressionWordsNameAdapter;
import predictor.namer.adapter.recycler.SimilarNameDialogAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.DialectBean;
import predictor.namer.bean.NameBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetDialectVoiceAPI;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.pay.NameOrderNoNew;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.parsing.AcDialect;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.ui.pay.AcPay2;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.ImpressionWordsUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NameSounds;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.TrimUtil;
import predictor.namer.util.WordDictionary;
import predictor.namer.widget.GetSimilarNamesDialog;
import predictor.namer.widget.NoPaddingTextView;
import predictor.namer.widget.SixStarsView;
import predictor.namer.widget.SpaceItemDecoration;
import predictor.utilies.LocalFile;
import predictor.utilies.Translation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Receives row and play-button taps from the dialect list adapter. The dialect label strings act
 * as keys in several places: the list, the folder mapping, the audio arrays, the playback switch
 * and the detail-screen switch. A label changed in one of these places stops matching in the
 * others.
 */
public class NameParsingFragment extends BaseFragment implements DialectListAdapter.OnItemClickListener {

    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Bean of the analysed name. When it is null the page works from bundle values only, keeps all
     * seven dialects and hides the similar-name section.
     */
    private NameBean.ItemBean itemBean;
    private String name;//名字
    private String xing;//姓
    private Date date;//日期
    /**
     * Request code for the payment screen; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int GO_PAY_SIMILAR = 110;
    /**
     * Surname followed by given name; its length decides how many dialect requests are made and
     * how many characters playback walks through.
     */
    private String fullName;

    private TextView tv_star6;

    @BindView(R.id.tv_first_name) TextView tvFirstName;
    @BindView(R.id.tv_second_name) TextView tvSecondName;

    @BindView(R.id.tv_first_name_bihua) TextView tvFirstNameBihua;
    @BindView(R.id.tv_second_name_bihua) TextView tvSecondNameBihua;

    @BindView(R.id.tv_first_name_pinyin) TextView tvFirstNamePinyin;
    @BindView(R.id.tv_second_name_pinyin) TextView tvSecondNamePinyin;

    @BindView(R.id.tv_first_name_explain) TextView tvFirstNameExplain;
    @BindView(R.id.tv_second_name_explain) TextView tvSecondNameExplain;

    @BindView(R.id.sixstarsview) SixStarsView sixStarsView;

    @BindView(R.id.rv_impression) RecyclerView rvImpression;

    @BindView(R.id.img_pay_button) ImageView imgPayButton;

    @BindView(R.id.rv_word_info) RecyclerView rvWordInfo;

    @BindView(R.id.rv_dialect) RecyclerView rvDialect;

    @BindView(R.id.ll_second_name) LinearLayout llSecondName;

    @BindView(R.id.rccv_similar_name) RecyclerView rccvSimilarName;

    @BindView(R.id.ll_similar_title) LinearLayout llSimilarTitle;

    @BindView(R.id.rl_similar_name) RelativeLayout rlSimilarName;

    @BindView(R.id.tv_loading_name) TextView tvLoadingName;

    /**
     * Target of the count-up run by startFractionAnima.
     */
    private NoPaddingTextView tvScore;//总得分

    private DialectListAdapter dialectListAdapter;//方言适配器

    /**
     * Makes startFractionAnima run only on its first call for this instance.
     */
    private boolean isFirst = true;

    private int totalFraction;//总评分
    private int sanCaiWuGeFraction;//综合评分
    private int yuYiFraction;//语意评分
    private int zodiacFraction;//生肖（水果）评分
    private int wxFraction;//五行评分
    private int fashionFraction;//流行评分
    private String requestElements;//五行
    private String requestImpression;//寓意
    private int sex;//性别
    private String dialect;//方言布尔
    /**
     * When true the page is itself showing a similar-name result, so the similar-name section is
     * hidden instead of searched.
     */
    private boolean similarName;//是否是类似名字
    /**
     * Passed with the surname to NamePayUtil.unlockCount when the similar-name section is tapped.
     */
    private int total;//解锁类似名字次数

    /**
     * Remembers a hidePayButton call so onResume and setUserVisibleHint can hide the button again
     * once the bound view exists.
     */
    private boolean isHidePay = false;


    /**
     * Shared by all dialect playback; created once in createMediaPlayer and reset before each
     * character and in onStop.
     */
    private MediaPlayer mediaPlayer;
    private Animatable animaVoice;//播放动画

    /**
     * Horn icon whose animation is running; it is reset to the still icon whenever another play
     * button is tapped.
     */
    private ImageView currentPlayImg;//当前播放语音的View


    /*上海话*/
    public String shanghaiFile[] = new String[4];
    /*苏州话*/
    public String suzhouFile[] = new String[4];
    /*无锡话*/
    public String wuxiFile[] = new String[4];
    /*闽南话*/
    public String minnanFile[] = new String[4];
    /*潮州话*/
    public String chaozouFile[] = new String[4];
    /*客家话*/
    public String kejiaFile[] = new String[4];
    /*广州话*/
    public String guangzhouFile[] = new String[4];

    /**
     * Set in onDestroy so dialect-URL responses that arrive later are ignored.
     */
    private boolean isDestroyed = false;

    /**
     * Starts with all seven labels and only shrinks: checkDialectIsGood and each checkUrlExists
     * call remove entries, and nothing adds them back.
     */
    private List<String> dialectTypeList = null;

    /**
     * Label of the dialect being played; the completion listener reads it to continue with the
     * next character.
     */
    private String dialectType;
    /**
     * Position in fullName of the character now playing; -1 before the first, so the increment in
     * playNextWord lands on 0.
     */
    private int playWordIndex = -1;

    /**
     * Delay between count-up steps; it grows by 3 ms per step, so the count slows as it climbs.
     */
    private int delaymillis = 0;

    /**
     * Packs every value into the argument bundle under the keys initView reads back; a key renamed
     * on only one side yields null, 0 or false there.
     */
    public static NameParsingFragment getInstance(NameBean.ItemBean itemBean, String xing, String name, Date date, int fraction, int sanCaiWuGeFraction, int yuYiFraction, int zodiacFraction, int wxFraction, int fashionFraction, String requestElements, int sex, String requestImpression, String dialect, boolean similarName, int total) {
        NameParsingFragment fragment = new NameParsingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NAMEBEAN", itemBean);
        bundle.putString("XING", xing);
        bundle.putString("NAME", name);
        bundle.putSerializable("DATE", date);
        bundle.putInt("totalFraction", fraction);
        bundle.putInt("sanCaiWuGeFraction", sanCaiWuGeFraction);
        bundle.putInt("yuYiFraction", yuYiFraction);
        bundle.putInt("zodiacFraction", zodiacFraction);
        bundle.putInt("wxFraction", wxFraction);
        bundle.putInt("fashionFraction", fashionFraction);
        bundle.putString("Elements", requestElements);
        bundle.putInt("SEX", sex);
        bundle.putString("Impression", requestImpression);
        bundle.putString("Dialect", dialect);
        bundle.putBoolean("SimilarName", similarName);
        bundle.putInt("Total", total);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {

        tv_star6 = (TextView)mainView.findViewById(R.id.tv_star6);
        // The sixth star label is replaced only when the channel string equals "HW" ignoring case;
        // a null channel is first set to "UM" so the comparison never sees null.
        String qudao = MyUtil.getUmengChannel(mActivity);
        if (qudao == null) qudao = "UM";
        if (qudao.equalsIgnoreCase("HW")){
            tv_star6.setText(MyUtil.TranslateChar("传统文化",mActivity));
        }
        ((AcTotalParsing) getActivity()).setViewPagerHeight(mainView, 0);
        tvScore = (NoPaddingTextView) mainView.findViewById(R.id.tv_score);//显示分数

        Bundle bundle = getArguments();

        itemBean = (NameBean.ItemBean) bundle.getSerializable("NAMEBEAN");
        name = bundle.getString("NAME");
        xing = bundle.getString("XING");
        date = (Date) bundle.getSerializable("DATE");
        // The bundle score is used only without a bean; with a bean its level overrides it, while
        // the count-up target comes from the bean's fraction.
        totalFraction = bundle.getInt("totalFraction");//总分
        if (itemBean != null) {
            totalFraction = itemBean.level;//总分
        }
        sanCaiWuGeFraction = bundle.getInt("sanCaiWuGeFraction");//综合评分
        requestElements = bundle.getString("Elements");

        requestImpression = bundle.getString("Impression");
        dialect = bundle.getString("Dialect");
        sex = bundle.getInt("SEX");
        similarName = bundle.getBoolean("SimilarName");
        total = bundle.getInt("Total");

        // Raises the comprehensive score for display: below 90 it becomes 90, otherwise it gains
        // 5, capped at 100, e.g. 72 becomes 90, 93 becomes 98 and 97 becomes 100.
        if (sanCaiWuGeFraction < 90) {
            sanCaiWuGeFraction = 90;
        } else {
            sanCaiWuGeFraction = sanCaiWuGeFraction + 5;
            if (sanCaiWuGeFraction > 100) {
                sanCaiWuGeFraction = 100;
            }
        }
        // The default is the field's current value, which is 0 on a fresh instance, so a missing
        // key yields 0.
        yuYiFraction = bundle.getInt("yuYiFraction", yuYiFraction);//语意评分
        zodiacFraction = bundle.getInt("zodiacFraction", zodiacFraction);//生肖（水果）评分
        // Same adjustment for the zodiac score, e.g. 85 becomes 90, 91 becomes 96 and 99 becomes
        // 100.
        if (zodiacFraction < 90) {
            zodiacFraction = 90;
        } else {
            zodiacFraction = zodiacFraction + 5;
            if (zodiacFraction > 100) {
                zodiacFraction = 100;
            }
        }
        wxFraction = bundle.getInt("wxFraction", wxFraction);//五行评分

        fashionFraction = bundle.getInt("fashionFraction", fashionFraction);//流行评分

        fullName = xing + name;//全称

        Calendar chineseCalendar = Calendar.getInstance();
        if (itemBean == null) {
            if (date != null) {
                chineseCalendar.setTime(date);
            }
        }
        startFractionAnima();//开始分数动画
        // Needs a given name of at least one character; only the first two characters are shown.
        WordDictionary.WordInfo wordInfo = WordDictionary.GetWordInfoForDYZ(name.charAt(0) + "", getActivity());

        tvFirstNamePinyin.setText(wordInfo.pinYin2);//显示拼音

        tvFirstNameBihua.setText(wordInfo.Stroke + "画");//显示笔画

        tvFirstName.setText(name.substring(0, 1));//显示名字

        tvFirstNameExplain.setText(getExplain(name.substring(0, 1)));
        // For a one-character given name the whole second-character row is hidden.
        if (name.length() == 1) {
            llSecondName.setVisibility(View.GONE);
        } else {
            WordDictionary.WordInfo wordInfo1 = WordDictionary.GetWordInfoForDYZ(name.charAt(1) + "", getActivity());

            tvSecondNamePinyin.setText(wordInfo1.pinYin2);//显示拼音

            tvSecondNameBihua.setText(wordInfo1.Stroke + "画");//显示笔画

            tvSecondName.setText(name.substring(1, 2));

            tvSecondNameExplain.setText(getExplain(name.substring(1, 2)));//显示解释
        }

        //显示六个星的得分
        int nameArray[] = new int[fullName.length()];
        // Collects the dictionary tone of every full-name character. A missing, empty or
        // non-numeric tone becomes 0, so tones "3", "" and "x" give {3, 0, 0}. NameSounds scores
        // the sound of the name from these values.
        for (int index = 0; index < fullName.length(); index++) {
            String shengDiao = WordDictionary
                    .GetWordInfoForDYZ(String.valueOf(fullName.charAt(index)), getContext()).shengDiao;
            if (shengDiao == null || shengDiao.equals("")) {
                nameArray[index] = 0;
            } else {
                try {
                    nameArray[index] = Integer.parseInt(shengDiao);
                } catch (Exception e) {
                    nameArray[index] = 0;
                }
            }
        }

        int soundScore = NameSounds.getNameSounds(fullName, nameArray);

        // Star order is sound, fashion, comprehensive, meaning, zodiac, five elements; the sound
        // value is the only one computed here rather than passed in.
        sixStarsView.setData(new float[]{soundScore, fashionFraction, sanCaiWuGeFraction, yuYiFraction, zodiacFraction, wxFraction});//设置六颗星对应的得分

        ArrayList<String> impressionList = new ArrayList<>();//寓意数组

        // Meaning words of the first two given-name characters go into one shared list, and the
        // second character is queried only when the name has exactly two.
        ImpressionWordsUtil.queryImpressionWords(getActivity(), name.substring(0, 1), impressionList);
        if (name.length() == 2) {
            ImpressionWordsUtil.queryImpressionWords(getActivity(), name.substring(1, 2), impressionList);
        }

        //显示字意
        rvImpression.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The decoration is given the same span count of 4 as the grid above.
        rvImpression.addItemDecoration(new SpaceItemDecoration(4, DisplayUtil.dip2px(getActivity(), 11), false));

        ImpressionWordsNameAdapter impressionWordsNameAdapter = new ImpressionWordsNameAdapter(getActivity(), impressionList);

        rvImpression.setAdapter(impressionWordsNameAdapter);

        //显示方言
        for (int n = 0; n < fullName.length(); n++) {
            // One asynchronous request per character; responses may arrive in any order, and each
            // writes only its own index in the dialect arrays.
            getDialectVoiceUrl(n);
        }
        // The seven labels are added once; checkDialectIsGood then drops the dialects the bean
        // doesn't flag with 1, before the adapter is built.
        if (dialectTypeList == null) {
            dialectTypeList = new ArrayList<>();
            dialectTypeList.add("上海话");
            dialectTypeList.add("苏州话");
            dialectTypeList.add("无锡话");
            dialectTypeList.add("闽南话");
            dialectTypeList.add("潮州话");
            dialectTypeList.add("客家话");
            dialectTypeList.add("广州话");
        }
        checkDialectIsGood();
        rvDialect.setLayoutManager(new LinearLayoutManager(getActivity()));
        dialectListAdapter = new DialectListAdapter(getActivity(),dialectTypeList);
        // checkUrlExists later calls notifyDataSetChanged on this adapter; Retrofit on Android
        // delivers its responses on the main thread after initView has returned, by which time the
        // adapter is assigned.
        dialectListAdapter.setItemClickListener(this);
        rvDialect.setAdapter(dialectListAdapter);

        // Creates the player and its listeners before any play button can be tapped.
        createMediaPlayer();


        // RecyclerView consumes touches, so a finger lifted anywhere over the similar-name list is
        // forwarded as a click on its container; returning false leaves scrolling and item
        // handling to the list.
        rccvSimilarName.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    rlSimilarName.performClick();
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // The search fetches page 0 with 50 results. Every other case hides both the title and the
        // section, which also keeps getRequestParams from reading a second character that isn't
        // there.
        if (itemBean != null) {
            if (!similarName && name.length()>1) {
                callObtainNameAPI(0, 50);
            } else {
                llSimilarTitle.setVisibility(View.GONE);
                rlSimilarName.setVisibility(View.GONE);
            }
        } else {
            llSimilarTitle.setVisibility(View.GONE);
            rlSimilarName.setVisibility(View.GONE);
        }
    }

    /**
     * With no bean every label stays; otherwise each dialect whose flag in the bean isn't exactly
     * 1 is removed by its label text.
     */
    private void checkDialectIsGood(){
        if(itemBean == null){
            return;
        }
        if(itemBean.getCantonese() != 1){
            dialectTypeList.remove("广州话");
        }

        if(itemBean.getChaoShan() != 1){
            dialectTypeList.remove("潮州话");
        }

        if(itemBean.getMinNan() != 1){
            dialectTypeList.remove("闽南话");
        }

        if(itemBean.getKeJia() != 1){
            dialectTypeList.remove("客家话");
        }


        if(itemBean.getShangHai() != 1){
            dialectTypeList.remove("上海话");
        }

        if(itemBean.getSuZhou() != 1){
            dialectTypeList.remove("苏州话");
        }

        if(itemBean.getWuXi() != 1){
            dialectTypeList.remove("无锡话");
        }
    }

    /**
     * 获取方言语音url
     */
    private void getDialectVoiceUrl(final int currentIndex) {
        GetDialectVoiceAPI getDialectVoiceAPI = RetrofitHelper.createApiForGson(GetDialectVoiceAPI.class, "https://fs.namer.example/");
        // Asks for the dialect list of the single character at currentIndex in fullName.
        Call<DialectBean> call = getDialectVoiceAPI.obtainWord("GetDialectVoiceList", fullName.substring(currentIndex, currentIndex + 1));

        call.enqueue(new Callback<DialectBean>() {
            @Override
            public void onResponse(Call<DialectBean> call, Response<DialectBean> response) {
                // The fragment may be destroyed while the request is in flight; its lists and
                // views are then left untouched.
                if (isDestroyed){
                    return;
                }
                if (response.body() != null) {
                    ArrayList<DialectBean.DialectUrlBean> dialectUrlBeen = response.body().getDialectList();
                    // A body without a list is ignored, leaving dialectTypeList as it was.
                    if(dialectUrlBeen==null){
                        return;
                    }

                    //防止url包含多个
                    checkUrlExists(dialectUrlBeen);

                    // Each bean's label picks the folder below voice/ that its file is stored in
                    // and read from; labels outside these seven are skipped. The URL read here is
                    // the single value that checkUrlExists left in the bean.
                    for (int i = 0; i < dialectUrlBeen.size(); i++) {
                        String url = dialectUrlBeen.get(i).getDialectVoiceUrl();
                        if (dialectUrlBeen.get(i).getDialectType().equals("上海话")) {
                            getDownloadDialectVoice("language/shanghai/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("苏州话")) {
                            getDownloadDialectVoice("language/suzhou/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("无锡话")) {
                            getDownloadDialectVoice("language/wuxi/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("闽南话")) {
                            getDownloadDialectVoice("language/minnan/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("潮州话")) {
                            getDownloadDialectVoice("language/chaozhou/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("客家话")) {
                            getDownloadDialectVoice("language/kejia/", url, currentIndex);
                        } else if (dialectUrlBeen.get(i).getDialectType().equals("广州话")) {
                            getDownloadDialectVoice("language/guangzhou/", url, currentIndex);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<DialectBean> call, Throwable t) {
                Log.e("getDialectVoiceUrl", "获取方言音频文件链接失败");
            }
        });

    }
    //判断url是否存在，若有多个url 选取正确的那个
    public boolean checkUrlExists(ArrayList<DialectBean.DialectUrlBean> dialectUrlBeen)
    {
        // One flag per dialect records whether this response holds a usable file for it.
        boolean hasShanghai = false;
        boolean hasSuzhou = false;
        boolean hasWuxi = false;
        boolean hasMinnan = false;
        boolean hasChaozhou = false;
        boolean hasKejia = false;
        boolean hasGuangzhou = false;
        for (int i = 0; i < dialectUrlBeen.size(); i++) {
            // isExist and the voice URL may each hold several "#"-separated values, paired by
            // position.
            final String[] exists = dialectUrlBeen.get(i).getIsExist().split("#");
            final String[] url = dialectUrlBeen.get(i).getDialectVoiceUrl().split("#");

            // Clearing the flag first lets the loop copy in the first pair, and it keeps copying
            // while the bean's flag still reads "0".
            dialectUrlBeen.get(i).setIsExist("0");

            for (int j=0; j<exists.length; j++) {
                // For example, isExist "0#1" with URL "u1#u2" ends with flag "1" and URL "u2"; if
                // every flag is "0", the last pair stays.
                if (dialectUrlBeen.get(i).getIsExist().equals("0") && exists[j] != "0") {
                    dialectUrlBeen.get(i).setIsExist(exists[j]);
                    dialectUrlBeen.get(i).setDialectVoiceUrl(url[j]);
                }
            }

            // A bean left with an empty URL or a flag of "0" doesn't count as available.
            if (dialectUrlBeen.get(i).getDialectVoiceUrl().isEmpty() || dialectUrlBeen.get(i).getIsExist().equals("0")) {
                continue;
            }

            if (dialectUrlBeen.get(i).getDialectType().equals("上海话")) {
                hasShanghai = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("苏州话")){
                hasSuzhou = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("无锡话")) {
                hasWuxi = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("闽南话")) {
                hasMinnan = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("潮州话")) {
                hasChaozhou = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("客家话")) {
                hasKejia = true;
            } else if (dialectUrlBeen.get(i).getDialectType().equals("广州话")) {
                hasGuangzhou = true;
            }
        }
        // A dialect without a usable file in this response is removed. This runs once per
        // character, so a dialect missing for any one character disappears for the whole name.
        // Removing a label that is already gone has no effect.
        if (!hasShanghai) {
            dialectTypeList.remove("上海话");
        }
        if (!hasSuzhou) {
            dialectTypeList.remove("苏州话");
        }
        if (!hasWuxi) {
            dialectTypeList.remove("无锡话");
        }
        if (!hasMinnan) {
            dialectTypeList.remove("闽南话");
        }
        if (!hasChaozhou) {
            dialectTypeList.remove("潮州话");
        }
        if (!hasKejia) {
            dialectTypeList.remove("客家话");
        }
        if (!hasGuangzhou) {
            dialectTypeList.remove("广州话");
        }

        dialectListAdapter.notifyDataSetChanged();

        // The result is always true; the useful output is the rewritten beans and the trimmed
        // list.
        return true;
    }

    /**
     * 下载方言获取
     *
     * @param fileName 方言目录
     * @param fileUrl  文件名
     */
    private void getDownloadDialectVoice(final String fileName, final String fileUrl, int fileIndex) {
        // Folder for this dialect under the app's external files directory, e.g.
        // ".../voice/language/suzhou/".
        File dialectDir = new File(GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath() + "/voice/" + fileName);
        // The file name comes from the server response; it is used only if its canonical path
        // stays inside the dialect folder, so a name whose ".." segments lead out of it is logged
        // and dropped.
        if (!isInsideDir(dialectDir, new File(dialectDir, fileUrl))) {
            Log.e("getDownloadDialectVoice", "方言音频文件名无效：" + fileUrl);
            return;
        }
        //如果文件已经存在则不重新下载
        if (createFile(fileName, fileUrl, fileIndex)) {
            // createFile has already recorded the local path, so an existing file is played from
            // disk without a request.
            return;
        }
        String baseUrl = "https://fs.namer.example/";
        // The download URL mirrors the local layout: dialect folder plus file name after the same
        // base address.
        final String url = baseUrl + fileName + fileUrl;
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // OkHttp's enqueue runs these callbacks on a background thread, so the file write below
        // happens off the main thread.
        final okhttp3.Call call = RetrofitHelper.initOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("getDownloadDialectVoice", "下载方言音频失败：" + e.getStackTrace());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // A response that isn't successful is closed and nothing is written, so no file
                // appears at the recorded path.
                if (!response.isSuccessful()) {
                    Log.e("getDownloadDialectVoice", "下载方言音频失败：" + response.code());
                    response.close();
                    return;
                }
                // The whole body is read into memory before it is written.
                byte[] bytes = response.body().bytes();

                // Writes to the same path createFile stored in the dialect array, which
                // playNextWord later hands to the player.
                LocalFile.WriteFile(GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath() + "/voice/" + fileName + fileUrl, bytes);
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A separator is appended so a sibling folder such as ".../shanghai2" doesn't pass as
            // a prefix of ".../shanghai/".
            String dirPath = dir.getCanonicalPath() + File.separator;
            // Canonical paths resolve "." and ".." segments, so the check compares where the file
            // actually lands.
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // A path that can't be resolved is treated as outside the folder.
            return false;
        }
    }

    /**
     * 创建方言目录并记录文件路径，返回文件是否已存在
     */
    public boolean createFile(String path, String fileUrl, int fileIndex) {
        // Creates the dialect folder on first use so the later write has a parent directory.
        File fileDir = new File(GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath() + "/voice/" + path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The path is recorded even when the file doesn't exist yet; the download writes to this
        // same path afterwards.
        String dialectFileName = GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath() + "/voice/" + path + fileUrl;

        // The folder string selects which array receives the path; fileIndex is the character
        // position in fullName, and each array has four slots.
        switch (path) {
            case "language/shanghai/":
                shanghaiFile[fileIndex] = dialectFileName;
                break;
            case "language/suzhou/":
                suzhouFile[fileIndex] = dialectFileName;
                break;
            case "language/wuxi/":
                wuxiFile[fileIndex] = dialectFileName;
                break;
            case "language/minnan/":
                minnanFile[fileIndex] = dialectFileName;
                break;
            case "language/chaozhou/":
                chaozouFile[fileIndex] = dialectFileName;
                break;
            case "language/kejia/":
                kejiaFile[fileIndex] = dialectFileName;
                break;
            case "language/guangzhou/":
                guangzhouFile[fileIndex] = dialectFileName;
                break;


        }
        // true tells the caller to skip the download.
        File file = new File(dialectFileName);
        return file.exists();
    }

    /**
     * 获取解释文字
     */
    private String getExplain(String string) {
        // Stays empty until one of the two lookups finds an explanation; the fallback text covers
        // the case where neither does.
        String result = "";
        // The character is converted to simplified form before either lookup.
        WordDictionary.WordInfo wordInfo = WordDictionary.getWordExplain(Translation.ToSimple(string), getActivity());
        // Explanations from getWordExplain are only trimmed, and a full stop "。" is appended.
        if (wordInfo != null && !TextUtils.isEmpty(wordInfo.Explain)) {
            result = TrimUtil.trim(wordInfo.Explain);
            result = result + "。";
        } else {
            // Fallback dictionary; its text is reshaped below instead of getting a full stop.
            wordInfo = WordDictionary.GetWordInfo(Translation.ToSimple(string), getActivity());
            if (wordInfo != null && !TextUtils.isEmpty(wordInfo.Explain)) {
                result = TrimUtil.trim(wordInfo.Explain);
                // The first line of the GetWordInfo explanation decides whether everything up to
                // the first newline is cut, or only the character itself; text without a newline
                // has no first line to check.
                String str = result.indexOf("\n") >= 0 ? result.substring(0, result.indexOf("\n")) : "";
                if (str.contains("（")) {
                    // The lazy pattern matches the shortest text ending in the first newline, so
                    // only the first line is dropped and one leading newline is kept.
                    result = result.replaceFirst("[\\s\\S]+?\\n", "\n");
                } else {
                    // replaceFirst treats the character as a regular expression; a plain Chinese
                    // character matches only itself, so its first occurrence becomes a newline.
                    result = result.replaceFirst(string, "\n");
                }
            }
        }
        // When both lookups leave the result empty, the "暂无解析" text is shown after
        // MyUtil.TranslateChar.
        if (TextUtils.isEmpty(result)) {
            result = MyUtil.TranslateChar("暂无解析",getActivity());
        }
        return result;
    }

    /**
     * 显示方言item列表点击监听
     *
     * @param position
     * @param view
     */
    @Override
    public void onItemClick(int position, View view) {
        // Each adapter position holds two dialects: the left views use index position*2 and the
        // views ending in 2 use position*2+1, so position 1 maps to entries 2 and 3.
        if (view.getId() == R.id.rl_dialect_item) {//跳转方言详情
            startIntentDialect(dialectTypeList.get(position*2));
        } else if (view.getId() == R.id.rl_dialect_item2) {//跳转方言详情
            startIntentDialect(dialectTypeList.get(position*2+1));
        } else if (view.getId() == R.id.img_play) {
            // The previous horn is reset before the tapped one is stored, so only one horn
            // animates at a time.
            stopAnimalVoice(currentPlayImg, R.drawable.ic_horn_b_4);
            currentPlayImg = (ImageView) view;
            dialectType = dialectTypeList.get(position*2);
            playDialect(dialectType);
        }
        else if (view.getId() == R.id.img_play2) {
            stopAnimalVoice(currentPlayImg, R.drawable.ic_horn_b_4);
            currentPlayImg = (ImageView) view;
            dialectType = dialectTypeList.get(position*2+1);
            playDialect(dialectType);
        }
    }

    /**
     * 开始显示方言详情
     *
     * @param dialectName
     */
    private void startIntentDialect(String dialectName) {
        // Maps the label to the key AcDialect receives under "dialect"; an unknown label starts
        // nothing.
        Intent intent = new Intent(getActivity(), AcDialect.class);
        switch (dialectName) {
            case "上海话":
                intent.putExtra("dialect", "shanghainese");
                startActivity(intent);
                break;
            case "苏州话":
                intent.putExtra("dialect", "suzhou_dialect");
                startActivity(intent);
                break;
            case "无锡话":
                intent.putExtra("dialect", "wuxi_dialect");
                startActivity(intent);
                break;
            case "闽南话":
                intent.putExtra("dialect", "minnan_language");
                startActivity(intent);
                break;
            case "潮州话":
                intent.putExtra("dialect", "chaoshan_language");
                startActivity(intent);
                break;
            case "客家话":
                intent.putExtra("dialect", "hakka_dialect");
                startActivity(intent);
                break;
            case "广州话":
                intent.putExtra("dialect", "cantonese");
                startActivity(intent);
                break;
        }
    }

    /**
     * 播放方言
     *
     * @param dialectName
     */
    public void playDialect(String dialectName) {
        // Starts from the first character again, even if another dialect was still playing.
        playWordIndex = -1;
        // The horn animation starts only while the fragment is resumed; the audio plays either
        // way.
        startAnimalVoice(currentPlayImg, R.drawable.anim_voice_name_dialect);
        playNextWord(dialectName);
    }

    /**
     * 播放方言动画
     */
    private void startAnimalVoice(ImageView imageView, int resId) {
        // onResume sets isFront and onPause clears it.
        if (!isFront) {
            return;
        }
        imageView.setImageResource(resId);
        // Kept so stopAnimalVoice can stop this animation later; the resource is expected to yield
        // an Animatable drawable.
        animaVoice = (Animatable) imageView.getDrawable();
        animaVoice.start();
    }

    private void stopAnimalVoice(ImageView imageView, int resId) {
        // No horn is stored before the first play button is tapped.
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
        if (animaVoice != null) {
            animaVoice.stop();
        }
    }

    /**
     * 播放该字的一种方言音
     *
     * @param dialectName
     */
    public void playNextWord(String dialectName) {
        try {
            // Stops after the last character: for a three-character full name, indices 0, 1 and 2
            // play, then the next call sees 3 ≥ 3 and resets the horn.
            if (playWordIndex + 1 >= fullName.length()) {
                stopAnimalVoice(currentPlayImg, R.drawable.ic_horn_b_4);
                return;
            }
            playWordIndex++;

            // Returns the shared player to its idle state so a new data source can be set, whether
            // or not it was playing.
            mediaPlayer.reset();

            // Any exception while loading the recorded file for this character ends the chain in
            // the catch block below.
            switch (dialectName) {
                case "上海话":
                    mediaPlayer.setDataSource(shanghaiFile[playWordIndex]);
                    break;
                case "苏州话":
                    mediaPlayer.setDataSource(suzhouFile[playWordIndex]);
                    break;
                case "无锡话":
                    mediaPlayer.setDataSource(wuxiFile[playWordIndex]);
                    break;
                case "闽南话":
                    mediaPlayer.setDataSource(minnanFile[playWordIndex]);
                    break;
                case "潮州话":
                    mediaPlayer.setDataSource(chaozouFile[playWordIndex]);
                    break;
                case "客家话":
                    mediaPlayer.setDataSource(kejiaFile[playWordIndex]);
                    break;
                case "广州话":
                    mediaPlayer.setDataSource(guangzhouFile[playWordIndex]);
                    break;

            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; the prepared listener starts playback, and the
            // completion listener calls this method again for the next character.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Stops the horn and resets the player, so the remaining characters aren't played.
            Log.e("playNextWord",e.getMessage());
            e.printStackTrace();
            stopAnimalVoice(currentPlayImg, R.drawable.ic_horn_b_4);
            mediaPlayer.reset();
        }

    }

    /**
     * 创建MediaPlayer监听
     */
    public void createMediaPlayer() {
        // Built only once per instance, with both listeners attached here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Reads dialectType at completion time, i.e. the label last set by
                    // onItemClick.
                    playNextWord(dialectType);//完成发音后播放下一个字的读音
                }
            });
        }
    }

    private boolean isFront;//是否在最前面显示，是否能播放方言语音

    @Override
    public void onResume() {
        super.onResume();
        // Applies a hidePayButton call that arrived while the view wasn't bound.
        if (isHidePay && imgPayButton != null) {
            imgPayButton.setVisibility(View.GONE);
        }
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any playback and the character chain when the fragment leaves the screen, and
        // returns the horn to its still icon.
        mediaPlayer.reset();
        stopAnimalVoice(currentPlayImg, R.drawable.ic_horn_b_4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked by the dialect-URL callbacks.
        isDestroyed = true;
    }

    private void startFractionAnima() {
        if (!isFirst) {
            return;
        }
        isFirst = false;
        // The count starts at 30 and climbs by 3 per step.
        tvScore.setText(30 + "");
        tvScore.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the current value back from the view, so the text must stay a plain
                // integer.
                int number = Integer.parseInt(tvScore.getText().toString()) + 3;
                // Delays run 3, 6, 9 ms and so on, each step waiting 3 ms longer than the previous
                // one.
                delaymillis += 3;
                // With a bean the target is its fraction, otherwise totalFraction. For a target of
                // 85 the view shows 33, 36 up to 84, and then 87 > 85 settles on 85 in the 19th
                // step.
                if (itemBean != null) {
                    if (number > itemBean.getFraction()) {
                        tvScore.setText(itemBean.getFraction() + "");
                        // No new post is made in this branch, so the count ends here.
                        tvScore.removeCallbacks(this);
                    } else {
                        tvScore.setText(number + "");
                        tvScore.postDelayed(this, delaymillis);
                    }
                } else {
                    // A target below 33 is shown directly in the first step, e.g. 20 because 33 >
                    // 20.
                    if (number > totalFraction) {
                        tvScore.setText(totalFraction + "");
                        tvScore.removeCallbacks(this);
                    } else {
                        tvScore.setText(number + "");
                        tvScore.postDelayed(this, delaymillis);
                    }
                }
            }
        }, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_name_parsing;
    }

    /**
     * May be called before the view is bound; isHidePay lets onResume and setUserVisibleHint apply
     * it later.
     */
    public void hidePayButton() {
        isHidePay = true;
        if (imgPayButton != null) {
            imgPayButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the pay button again each time the page becomes visible.
        if (isVisibleToUser && isHidePay && imgPayButton != null) {
            imgPayButton.setVisibility(View.GONE);
        }
    }

    /**
     * 根据条件请求名字数据
     */
    public void callObtainNameAPI(final int requestPage, final int total) {
        // Uses itemBean without a null check; initView calls this only when the bean is present.
        GetNameAPI getNameAPI = RetrofitHelper.createApi(GetNameAPI.class, "https://fs.namer.example/");
        // The bean's level is sent as the pay grade.
        String params = getRequestParams(requestPage, total, itemBean.level);
        Observable<NameBean> observable = getNameAPI.obtainNameNew(params);

        // The request runs on the io scheduler and its result is handled on the main thread.
        observable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Func1<NameBean, NameBean>() {
                    @Override
                    public NameBean call(NameBean nameBeen) {
                        // Runs on the background thread before delivery, stamping the result with
                        // the birth date and this name's level.
                        nameBeen.setDateOfBirth(date);
                        nameBeen.setNameFraction2(itemBean.level);
                        return nameBeen;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NameBean>() {
                    @Override
                    public void call(final NameBean nameBean) {
                        // Kept for the similar-name screen that onViewClick and onActivityResult
                        // open.
                        NameParsingFragment.this.nameBean = nameBean;
                        tvLoadingName.setVisibility(View.GONE);
                        rccvSimilarName.setVisibility(View.VISIBLE);
                        rccvSimilarName.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // The adapter shows the surname with each returned item.
                        SimilarNameDialogAdapter similarNameDialogAdapter = new SimilarNameDialogAdapter(xing, nameBean.items);
                        rccvSimilarName.setAdapter(similarNameDialogAdapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the loading text stays and the list stays hidden, so
                        // onViewClick, which requires a visible list, does nothing.
                        if (throwable != null) {
                            Log.e("callObtainNameAPI", throwable.getMessage());
                            throwable.printStackTrace();
                            ToastUtil.makeText(getString(R.string.not_find_name), Toast.LENGTH_SHORT);
                        }

                    }
                });
    }

    private NameBean nameBean;

    private String getRequestParams(int requestPage, int total, int namePayGrade) {
        String animal = "";
        // Needs a given name of at least two characters; a name "ab" gives "a#b".
        String needName = name.substring(0, 1) + "#" + name.substring(1, 2);
        int dialectSuzhou;//是否苏州话
        int dialectShanghai;//是否上海话
        int dialectWuxi;//是否无锡话
        int dialectMinnanyu;//是否闽南话
        int dialectChaoshani;//是否潮汕话
        int dialectHajia;//是否客家语
        int dialectCantonese;//是否粤语

        // Each flag is 1 when the dialect text contains that label and 0 otherwise.
        dialectSuzhou = dialect.contains("苏州话") ? 1 : 0;
        dialectShanghai = dialect.contains("上海话") ? 1 : 0;
        dialectWuxi = dialect.contains("无锡话") ? 1 : 0;
        dialectMinnanyu = dialect.contains("闽南语") ? 1 : 0;
        dialectChaoshani = dialect.contains("潮汕话") ? 1 : 0;
        dialectHajia = dialect.contains("客家话") ? 1 : 0;
        dialectCantonese = dialect.contains("粤语") ? 1 : 0;

        // Stroke count of the surname, computed with the two raw tables passed in.
        int strokePoint = ChineseStroke.getStroke(xing, R.raw.fan, R.raw.jian, getActivity());

        // The host activity must be AcTotalParsing, which supplies the animal value.
        animal = ((AcTotalParsing) getActivity()).animal;

        // The surname is sent in simplified form.
        return NameBean.getRequestParams2(getActivity(), requestElements, Translation.ToSimple(xing), name.length(),
                sex, requestPage, total, needName, dialectSuzhou, dialectShanghai, dialectWuxi, dialectMinnanyu,
                dialectChaoshani, dialectHajia, dialectCantonese, strokePoint, animal, namePayGrade);
    }


    @OnClick(R.id.rl_similar_name)
    public void onViewClick(View view) {
        // Acts only after the similar-name list has loaded and is visible.
        if (view.getId() == R.id.rl_similar_name && rccvSimilarName.getVisibility() == View.VISIBLE) {
            // The unlock count is fetched on the io scheduler and handled on the main thread.
            NamePayUtil.unlockCount(getActivity(), xing, total).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            // A recorded purchase for this surname at the same level as this name
                            // sets the count to 5000, which takes the unlocked branch below.
                            NameOrderNoNew nameOrderNoNew = NamePayUtil.unlockCount(xing);
                            if (nameOrderNoNew != null) {
                                if (nameOrderNoNew.level1 && itemBean.level == 1) {
                                    integer = 5000;
                                }
                                if (nameOrderNoNew.level2 && itemBean.level == 2) {
                                    integer = 5000;
                                }
                                if (nameOrderNoNew.level3 && itemBean.level == 3) {
                                    integer = 5000;
                                }
                            }
                            // A count below 1 offers payment; confirming opens AcPay2 for the
                            // surname and level under GO_PAY_SIMILAR, so the result returns to
                            // onActivityResult.
                            if (integer < 1) {//显示付款
                                GetSimilarNamesDialog getSimilarNamesDialog = new GetSimilarNamesDialog();
                                getSimilarNamesDialog.setDialogListener(new GetSimilarNamesDialog.DialogListener() {
                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(getActivity(), AcPay2.class);
                                        intent.putExtra("surname", xing);
                                        intent.putExtra("level", itemBean.level);
                                        startActivityForResult(intent, GO_PAY_SIMILAR);
                                    }
                                });
                                // Uses the activity's platform fragment manager.
                                getSimilarNamesDialog.show(getActivity().getFragmentManager(), "GetSimilarNamesDialog");

                            } else {//跳转类似名字列表
                                // Opens the similar-name list with the first page already loaded
                                // and the original search criteria, flagged as similar names.
                                Intent intent = new Intent(getActivity(), AcBasicInformation2.class);
                                intent.putExtra("NAMEBEAN", nameBean);
                                intent.putExtra("IMPRESSION_WORDS_LIST", requestImpression);
                                intent.putExtra("SURNAME", xing);
                                intent.putExtra("animal",((AcTotalParsing) getActivity()).animal);
                                intent.putExtra("REQUEST_ELEMENTS", requestElements);
                                intent.putExtra("GENDER", sex);
                                intent.putExtra("NAME_LEN", name.length());
                                intent.putExtra("REQUESTPAGE", 0);
                                // Needs a given name of two characters, the same as
                                // getRequestParams.
                                intent.putExtra("NEEDNAME", name.substring(0, 1) + "#" + name.substring(1, 2));
                                intent.putExtra("DIALECT", dialect);
                                intent.putExtra("similarName", true);
                                startActivity(intent);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e("类似名字error", String.valueOf(throwable.getMessage()));
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A completed payment opens the same similar-name screen, with the same extras as the
        // unlocked branch in onViewClick.
        if (requestCode == GO_PAY_SIMILAR && resultCode == Activity.RESULT_OK) {
            ToastUtil.makeText("已经解锁成功", Toast.LENGTH_SHORT);
            Intent intent1 = new Intent(getActivity(), AcBasicInformation2.class);
            intent1.putExtra("NAMEBEAN", nameBean);
            intent1.putExtra("IMPRESSION_WORDS_LIST", requestImpression);
            intent1.putExtra("SURNAME", xing);
            intent1.putExtra("REQUEST_ELEMENTS", requestElements);
            intent1.putExtra("GENDER", sex);
            intent1.putExtra("NAME_LEN", name.length());
            intent1.putExtra("REQUESTPAGE", 0);
            intent1.putExtra("NEEDNAME", name.substring(0, 1) + "#" + name.substring(1, 2));
            intent1.putExtra("DIALECT", dialect);
            intent1.putExtra("similarName", true);
            intent1.putExtra("animal", ((AcTotalParsing) getActivity()).animal);
            startActivity(intent1);
        }
    }
}
