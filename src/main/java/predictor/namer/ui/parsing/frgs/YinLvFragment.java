/*
 * Shows the sound-and-shape analysis page for one candidate name. It reads surname, given name,
 * score, dates, gender, favorite flag, a dialect item and a dialect-availability array from the
 * fragment arguments. It then fills the header, lists per-character info in a RecyclerView, and
 * builds three Chinese texts on tone pattern, stroke count and uncommon characters. Clicking a
 * dialect icon plays the name one character at a time through a single MediaPlayer whose
 * completion listener calls playNextWord, with playWordIndex and playDialectType as the shared
 * cursor and animaVoice tracking the running speaker animation. Favorites are toggled through a
 * lazily created DAO, and a native express ad is loaded into every_container when the installed
 * version code is below an online value.
 */
package predictor.namer.ui.parsing.frgs;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.adapter.recycler.NameStructureAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.NameBean;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.parsing.AcDialect;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.ui.parsing.DialectType;
import predictor.namer.util.KanxiDict;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.Player;
import predictor.namer.util.ShengDiao;
import predictor.namer.util.SpanUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.UsuallyWordUtil;
import predictor.namer.util.WordDictionary;
import predictor.utilies.Translation;

import rx.functions.Action1;

/**
 * The fragment implements the ad listener itself, so refreshAd passes this as the callback when it
 * builds the ad loader.
 */
public class YinLvFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG="WuGeParsing";
    /**
     * Packs every argument into a Bundle under the string keys that initView reads back, so the
     * keys must match on both sides. itemBean is stored only when non-null; initView then reads
     * null, and checkDialectIsGood hides no rows. canRead should hold seven View visibility
     * constants in the order used by checkUrlExists.
     */
    public static Fragment getInstance(String xing,String name,int fraction,Calendar cal,int sex ,String dateText,boolean isFavorited,NameBean.ItemBean itemBean,int[] canRead) {
        Bundle bundle = new Bundle();
        YinLvFragment inst = new YinLvFragment();
        bundle.putString("XING", xing);
        bundle.putString("NAME", name);
        bundle.putInt("FRACTION", fraction);
        bundle.putSerializable("CAL", cal);
        bundle.putInt("SEX",sex);
        bundle.putString("DATE_TEXT",dateText);
        bundle.putBoolean("IS_FAVORITED",isFavorited);
        if (itemBean!=null) {
            bundle.putSerializable("ITEM", itemBean);
        }
        bundle.putIntArray("canRead",canRead);
        inst.setArguments(bundle);
        return inst;
    }

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_xing_pinyin)
    TextView tvXingPinyin;
    @BindView(R.id.tv_xing)
    TextView tvXing;
    @BindView(R.id.tv_frist_name)
    TextView tvFristName;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_xing_pinyin_backup)
    TextView tvXingPinyinBackup;
    @BindView(R.id.tv_xing_backup)
    TextView tvXingBackup;
    @BindView(R.id.tv_second_name_pinyin)
    TextView tvSecondNamePinyin;
    @BindView(R.id.tv_first_name_pinyin)
    TextView tvFirstNamePinyin;
    @BindView(R.id.tv_xing_label)
    TextView tvXingLabel;
    @BindView(R.id.tv_frist_name_wx)
    TextView tvFristNameWx;
    @BindView(R.id.tv_second_name_wx)
    TextView tvSecondNameWx;
    @BindView(R.id.rv_word_info)
    RecyclerView rvWordInfo;
    @BindView(R.id.tv_yl_analysis)
    TextView tvYlAnalysis;
    @BindView(R.id.tv_bihua_analysis)
    TextView tvBihuaAnalysis;
    @BindView(R.id.tv_spz_analysis)
    TextView tvSpzAnalysis;
    @BindView(R.id.igv_favorite)
    ImageView igvFavorite;
    @BindView(R.id.igv_play)
    ImageView ivPlay;

    @BindView(R.id.rl_shanghainese)
    RelativeLayout rllShanghainese;
    @BindView(R.id.rl_suzhou_dialect)
    RelativeLayout rllSuzhouDialect;
    @BindView(R.id.rl_wuxi_dialect)
    RelativeLayout rllWuxiDialect;
    @BindView(R.id.rl_minnan_language)
    RelativeLayout rllMinnanLanguage;
    @BindView(R.id.rl_chaoshan_language)
    RelativeLayout rllChaoshanLanguage;
    @BindView(R.id.rl_hakka_dialect)
    RelativeLayout rllHakkaDialect;
    @BindView(R.id.rl_cantonese)
    RelativeLayout rllCantonese;

    @BindView(R.id.img_shanghainese)
    ImageView imgShanghainese;
    @BindView(R.id.img_suzhou_dialect)
    ImageView imgSuzhouDialect;
    @BindView(R.id.img_wuxi_dialect)
    ImageView imgWuxiDialect;
    @BindView(R.id.img_minnan_language)
    ImageView imgMinnanLanguage;
    @BindView(R.id.img_chaoshan_language)
    ImageView imgChaoshanLanguage;
    @BindView(R.id.img_hakka_dialect)
    ImageView imgHakkaDialect;
    @BindView(R.id.img_cantonese)
    ImageView imgCantonese;
    /**
     * Position in fullName of the character now playing. The value -1 means none yet, so the first
     * playNextWord call moves it to 0.
     */
    private int playWordIndex=-1;
    /**
     * One player is reused for every character: it is reset before each new source and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the Animatable currently or last shown on a speaker icon, shared by the full-name play
     * icon and the dialect icons. While it runs, dialect icon clicks are ignored.
     */
    private Animatable animaVoice;
    /**
     * Read from the "DATE_OF_BIRTH_LUNAR" argument. It is null when that key is absent, and the
     * favorite record then gets a null lunar date.
     */
    private Date lunar;
    private int sex;
    @BindView(R.id.every_container)
    FrameLayout every_container;

    @Override
    public int getLayoutResId() {
        return R.layout.frg_yl_zixing;
    }

    private String xing;
    private String name;
    /**
     * Surname plus given name; its length bounds how many characters dialect playback steps
     * through.
     */
    private String fullName;
    private int fraction;
    private Calendar cal;
    private boolean isFavorited;
    private NameBean.ItemBean itemBean;
    private int[] canRead;
    private String dateText;
    /**
     * DialectType code chosen in playDialect. It selects both the file array in playNextWord and
     * the icon returned by getClickImage.
     */
    private int playDialectType;

    @Override
    public void initView(View view,Bundle savedInstanceState) {
        // Arguments must be read before setNameInfo and the analysis texts, which all use xing and
        // name. name needs at least one character, because charAt(0) is called on it without a
        // length check.
        Bundle bundle=getArguments();
        xing=bundle.getString("XING");
        name=bundle.getString("NAME");
        fullName=xing+name;
        // The score falls back to 100 when the FRACTION argument is missing.
        fraction=bundle.getInt("FRACTION",100);
        cal=(Calendar) bundle.getSerializable("CAL");
        sex=bundle.getInt("SEX");
        itemBean=(NameBean.ItemBean) bundle.getSerializable("ITEM");
        canRead=bundle.getIntArray("canRead");
        dateText=bundle.getString("DATE_TEXT");
        isFavorited=bundle.getBoolean("IS_FAVORITED",false);
        // Only selects the icon when the flag is true; a false flag leaves the layout's default
        // state.
        if (isFavorited) {
            igvFavorite.setSelected(true);
        }
        lunar=(Date) bundle.getSerializable("DATE_OF_BIRTH_LUNAR");
        setNameInfo();
        rvWordInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWordInfo.setAdapter(new NameStructureAdapter(getContext(),xing,name));
        rvWordInfo.setFocusable(false);
        // With nested scrolling off, the list leaves scroll handling to its parent.
        rvWordInfo.setNestedScrollingEnabled(false);
        // Each analysis text starts with two full-width spaces as a paragraph indent.
        tvYlAnalysis.setText("　　"+getYinLvAnalysisContent());
        tvBihuaAnalysis.setText("　　"+getStrokeContent());
        tvSpzAnalysis.setText("　　"+getStrangeContent());
        // The name handed to SpanUtil goes through the same TranslateChar call as the analysis
        // texts, so the name and the texts are in the same form when the spans are applied.
        SpanUtil.setYinLvAnalysisTextColor(tvYlAnalysis,MyUtil.TranslateChar(xing+name,this.getContext()));
        SpanUtil.setNameColorSpanUtils(tvSpzAnalysis,MyUtil.TranslateChar(name,this.getContext()),Color.RED);
        initRx();

        // prepareAsync returns before the source is ready, so playback starts in the prepared
        // listener. Completion advances to the next character, giving the chain playDialect,
        // playNextWord, prepared, completion, playNextWord until the last character.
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
                playNextWord();
            }
        });
        // Dialect icon visibility comes from canRead; dialect row visibility is set separately in
        // onResume.
        checkUrlExists();

        // The ad loads only when the installed version code is strictly lower than the online
        // "CheckVersion" value. For example, 10 against 11 loads it, while 11 against 11 does not.
        boolean needShowAd = GetNameApp.getVerCode() < OnLineUtils.getInstance(this.getActivity()).getValueByKey("CheckVersion");
        if (needShowAd)refreshAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkDialectIsGood();
    }

    /**
     * Hides each dialect row whose flag on itemBean is anything other than exactly 1. Rows are
     * only ever set GONE here, never made visible again, and this runs on every resume. With no
     * itemBean, all rows keep their layout visibility.
     */
    private void checkDialectIsGood() {
        if (itemBean==null)return;
        if (itemBean.getCantonese()!=1){
            rllCantonese.setVisibility(View.GONE);
        }
        if (itemBean.getChaoShan()!=1){
            rllChaoshanLanguage.setVisibility(View.GONE);
        }
        if (itemBean.getMinNan()!=1){
            rllMinnanLanguage.setVisibility(View.GONE);
        }
        if (itemBean.getKeJia()!=1){
            rllHakkaDialect.setVisibility(View.GONE);
        }
        if (itemBean.getShangHai()!=1){
            rllShanghainese.setVisibility(View.GONE);
        }
        if (itemBean.getSuZhou()!=1){
            rllSuzhouDialect.setVisibility(View.GONE);
        }
        if (itemBean.getWuXi()!=1){
            rllWuxiDialect.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for Integer events on the RxBus, with the subscription composed through the
     * fragment's bindToLifecycle transformer. A playing state starts the anim_voice_name animation
     * on ivPlay and a stop state restores voice_3; other integers are ignored. This is the only
     * place the full-name play icon is animated, because the click handler only calls
     * AcTotalParsing.duZi.
     */
    private void initRx() {
        RxBus.getInstance().toObserverable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer aInt) {
                        switch (aInt){
                            case Player.PLAYER_PLAYING:
                                startAnimalVoice(ivPlay,R.drawable.anim_voice_name);
                                break;
                            case Player.PLAYER_STOP:
                                stopAnimalVoice(ivPlay, R.drawable.voice_3);
                                break;
                        }
                    }
                });
    }

    /**
     * Passes canRead entries straight to setVisibility, so each must be VISIBLE, INVISIBLE or
     * GONE. The index order is Shanghai, Suzhou, Wuxi, Minnan, Chaoshan, Hakka, Cantonese, and an
     * array shorter than seven throws ArrayIndexOutOfBoundsException.
     */
    public void checkUrlExists() {
        imgShanghainese.setVisibility(canRead[0]);
        imgSuzhouDialect.setVisibility(canRead[1]);
        imgWuxiDialect.setVisibility(canRead[2]);
        imgMinnanLanguage.setVisibility(canRead[3]);
        imgChaoshanLanguage.setVisibility(canRead[4]);
        imgHakkaDialect.setVisibility(canRead[5]);
        imgCantonese.setVisibility(canRead[6]);
    }

    @OnClick({R.id.igv_play,R.id.igv_favorite,R.id.rl_shanghainese,R.id.rl_suzhou_dialect,R.id.rl_wuxi_dialect,R.id.rl_minnan_language,
            R.id.rl_chaoshan_language,R.id.rl_hakka_dialect,R.id.rl_cantonese,
            R.id.img_shanghainese,R.id.img_suzhou_dialect,R.id.img_wuxi_dialect,R.id.img_minnan_language,
            R.id.img_chaoshan_language,R.id.img_hakka_dialect,R.id.img_cantonese})
    public void onViewClicked(View view) {
        // Row clicks open AcDialect with a dialect key string in the "dialect" extra. Icon clicks
        // play the name in that dialect on this page instead.
        switch (view.getId()) {
            case R.id.igv_favorite:
                addFavorite();
                break;
            case R.id.igv_play:
                AcTotalParsing.duZi(getContext(),xing+name);
                break;
            case R.id.rl_shanghainese:
                Intent intent1 = new Intent(getContext(), AcDialect.class);
                intent1.putExtra("dialect", "shanghainese");
                startActivity(intent1);
                break;
            case R.id.rl_suzhou_dialect:
                Intent intent2 = new Intent(getContext(), AcDialect.class);
                intent2.putExtra("dialect", "suzhou_dialect");
                startActivity(intent2);
                break;
            case R.id.rl_wuxi_dialect:
                Intent intent3 = new Intent(getContext(), AcDialect.class);
                intent3.putExtra("dialect", "wuxi_dialect");
                startActivity(intent3);
                break;
            case R.id.rl_minnan_language:
                Intent intent4 = new Intent(getContext(), AcDialect.class);
                intent4.putExtra("dialect", "minnan_language");
                startActivity(intent4);
                break;
            case R.id.rl_chaoshan_language:
                Intent intent5 = new Intent(getContext(), AcDialect.class);
                intent5.putExtra("dialect", "chaoshan_language");
                startActivity(intent5);
                break;
            case R.id.rl_hakka_dialect:
                Intent intent6 = new Intent(getContext(), AcDialect.class);
                intent6.putExtra("dialect", "hakka_dialect");
                startActivity(intent6);
                break;
            case R.id.rl_cantonese:
                Intent intent7 = new Intent(getContext(), AcDialect.class);
                intent7.putExtra("dialect", "cantonese");
                startActivity(intent7);
                break;
            case R.id.img_shanghainese:
            case R.id.img_suzhou_dialect:
            case R.id.img_wuxi_dialect:
            case R.id.img_minnan_language:
            case R.id.img_chaoshan_language:
            case R.id.img_hakka_dialect:
            case R.id.img_cantonese:
                // The guard drops the click while animaVoice runs. That covers a dialect sequence
                // in progress and also the full-name animation, so a second click cannot restart a
                // running sequence.
                if(animaVoice==null||!animaVoice.isRunning()) playDialect(view.getId());
                break;
        }
    }
    /**
     * Restarts playback from the first character: the index is set to -1, the dialect type is
     * fixed, the icon is animated, and playNextWord then moves the index to 0. An id outside the
     * seven icons leaves the previous playDialectType in place.
     */
    public void playDialect(int id){
        playWordIndex=-1;
        switch (id) {
            case R.id.img_shanghainese:
                playDialectType=DialectType.SHANGHAI;
                break;
            case R.id.img_suzhou_dialect:
                playDialectType=DialectType.SUZHOU;
                break;
            case R.id.img_wuxi_dialect:
                playDialectType=DialectType.WUXI;
                break;
            case R.id.img_minnan_language:
                playDialectType=DialectType.MINNAN;
                break;
            case R.id.img_chaoshan_language:
                playDialectType=DialectType.CHAOZHOU;
                break;
            case R.id.img_hakka_dialect:
                playDialectType=DialectType.KEJIA;
                break;
            case R.id.img_cantonese:
                playDialectType=DialectType.GUANGZHOU;
                break;
        }
        startAnimalVoice(getClickImage(),R.drawable.anim_voice_name_dialect);
        playNextWord();
    }
    /**
     * Plays the character after playWordIndex from the current dialect's file array, indexed by
     * position in fullName. For a two-character full name, -1 becomes 0 and plays entry 0;
     * completion makes it 1 and plays entry 1. The next completion finds 1+1 not below 2 and stops
     * the icon with voice_large_1.
     */
    public void playNextWord(){
        // Any exception from reset, setDataSource or prepareAsync is caught with no action. No
        // prepare or completion event follows, so the sequence ends at that character.
        try {
            if (playWordIndex+1<fullName.length()) {
                playWordIndex++;
                // reset returns the player to idle, so a new data source can be set after the
                // previous character completed.
                mediaPlayer.reset();
                switch (playDialectType) {
                    case DialectType.SHANGHAI:
                        mediaPlayer.setDataSource(AcTotalParsing.shanghaiFile[playWordIndex]);
                        break;
                    case DialectType.SUZHOU:
                        mediaPlayer.setDataSource(AcTotalParsing.suzhouFile[playWordIndex]);
                        break;
                    case DialectType.WUXI:
                        mediaPlayer.setDataSource(AcTotalParsing.wuxiFile[playWordIndex]);
                        break;
                    case DialectType.MINNAN:
                        mediaPlayer.setDataSource(AcTotalParsing.minnanFile[playWordIndex]);
                        break;
                    case DialectType.CHAOZHOU:
                        mediaPlayer.setDataSource(AcTotalParsing.chaozouFile[playWordIndex]);
                        break;
                    case DialectType.KEJIA:
                        mediaPlayer.setDataSource(AcTotalParsing.kejiaFile[playWordIndex]);
                        break;
                    case DialectType.GUANGZHOU:
                        mediaPlayer.setDataSource(AcTotalParsing.guangzhouFile[playWordIndex]);
                        break;
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            }else {
                stopAnimalVoice(getClickImage(),R.drawable.voice_large_1);
            }
        }catch (Exception e){

        }
    }
    /**
     * This maps playDialectType back to its icon, using the same DialectType codes as playDialect
     * and the file arrays. Any other value gives null.
     */
    public ImageView getClickImage(){
        switch (playDialectType) {
            case DialectType.SHANGHAI:
                return imgShanghainese;
            case DialectType.SUZHOU:
                return imgSuzhouDialect;
            case DialectType.WUXI:
                return imgWuxiDialect;
            case DialectType.MINNAN:
                return imgMinnanLanguage;
            case DialectType.CHAOZHOU:
                return imgChaoshanLanguage;
            case DialectType.KEJIA:
                return imgHakkaDialect;
            case DialectType.GUANGZHOU:
                return imgCantonese;
            default:
                return null;
        }
    }
    /**
     * Flips the favorite icon first, then lets its new state choose between adding and removing,
     * so the DAO call and the toast follow what the icon now shows. The record is rebuilt on every
     * click from fullName, the solar date when cal is set, lunar, gender and the date text.
     */
    private void addFavorite() {
        igvFavorite.setSelected(!igvFavorite.isSelected());
        // The DAO is created on first use and kept in favoriteDao for later clicks.
        if(favoriteDao==null){
            favoriteDao=new FavoriteFullNameDao(getContext());
        }
        String fullName=xing+name;
        DBFavoriteModel model=new DBFavoriteModel(fullName,false);
        if(cal!=null) {
            model.setSolar(cal.getTime());
        }
        model.setLunar(lunar);
        model.setGender(sex);
        model.setDateText(dateText);
        if(igvFavorite.isSelected()){
            favoriteDao.addFavoriteFullName(model);
            ToastUtil.makeText(MyUtil.TranslateChar("收藏成功",getContext()),0);
            isFavorited=true;
        }else{
            favoriteDao.removeFavoriteFullName(model);
            ToastUtil.makeText(MyUtil.TranslateChar("取消收藏",getContext()),0);
            isFavorited=false;
        }
    }
    private FavoriteFullNameDao favoriteDao;
    /**
     * Sets the still image before stopping the animation. animaVoice keeps pointing at the stopped
     * drawable, so isRunning returns false afterwards and dialect clicks are accepted again.
     */
    private void stopAnimalVoice(ImageView igv, int drawableRes) {
        igv.setImageResource(drawableRes);
        if (null != animaVoice)
            animaVoice.stop();
    }

    /**
     * The drawable resource must be an Animatable, or the cast throws ClassCastException. igv must
     * be non-null; getClickImage returns an icon only once playDialectType holds one of the seven
     * codes.
     */
    private void startAnimalVoice(ImageView igv, int drawableRes) {
        igv.setImageResource(drawableRes);
        animaVoice = (Animatable) igv.getDrawable();
        animaVoice.start();
    }
    /**
     * Checks the first two given-name characters with UsuallyWordUtil and picks a template. Two
     * different uncommon characters are both named; one uncommon character is named alone; none
     * gives the positive text. If both are the same uncommon character, the first else-if names it
     * once. A one-character name uses its own pair of templates.
     */
    private String getStrangeContent(){
        StringBuilder sb=new StringBuilder();
        // Given names longer than two characters are judged on their first two characters only.
        if(name.length()>1){
            String nameWord1=String.valueOf(name.charAt(0));
            String nameWord2=String.valueOf(name.charAt(1));
            boolean word1IsUsuallyWord= UsuallyWordUtil.isUsuallyWord(nameWord1,getContext());
            boolean word2IsUsuallyWord= UsuallyWordUtil.isUsuallyWord(nameWord2,getContext());
            if(!word1IsUsuallyWord&&!word2IsUsuallyWord&&!nameWord1.equals(nameWord2)){
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，“%s”与“%s”都是生僻字，生活中很少有人认识，会给生活工作带来非常多的不便，因此起名的时候，不应该选取这个名字，可以考虑改名。",name,nameWord1,nameWord2));
            }else if(!word1IsUsuallyWord){
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，“%s”是生僻字，生活中很少有人认识，会给生活工作带来非常多的不便，因此起名的时候，不应该选取这个名字，可以考虑改名。",name,nameWord1));
            }else if(!word2IsUsuallyWord){
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，“%s”是生僻字，生活中很少有人认识，会给生活工作带来非常多的不便，因此起名的时候，不应该选取这个名字，可以考虑改名。",name,nameWord2));
            }else{
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，没有存在生僻字，易写易认易读，非常方便生活工作，因此选取名字时可优先考虑此名字。",name));
            }
        }else{
            if(!UsuallyWordUtil.isUsuallyWord(name,this.getContext())){
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，“%s”为生僻字，生活中很少有人认识，会给生活工作带来非常多的不便，因此起名的时候，不应该选取这个名字，可以考虑改名。",name,name));
            }else{
                sb.append(String.format("中国汉字大约有八万多个，而其中常用汉字才五千多个，除去常用汉字外，其他字基本上是生僻字，难读难写，生活中几乎无人认识。名字是一个人的称呼，必须方便沟通，因此务必要使用常用汉字。\n　　“%s”这个名字中，没有存在生僻字，易写易认易读，非常方便生活工作，因此选取名字时可优先考虑此名字。",name));
            }
        }
        return MyUtil.TranslateChar(sb.toString(),this.getContext());
    }
    /**
     * Sums the Stroke counts of the first one or two given-name characters; the surname is not
     * counted. Strokes 12 and 14 sum to 26, which is below 27 and gives the "under 26" text.
     * Strokes 13 and 14 give 27 and the "over 26" text, so exactly 26 counts as under.
     */
    private String getStrokeContent(){
        StringBuilder sb=new StringBuilder();
        WordDictionary.WordInfo nameWordInfo=WordDictionary.GetWordInfo(String.valueOf(name.charAt(0)),getContext());
        int nameZbh=nameWordInfo.Stroke;
        if(name.length()>1){
            WordDictionary.WordInfo nameWordInfo2=WordDictionary.GetWordInfo(String.valueOf(name.charAt(1)),getContext());
            int nameZbh2=nameWordInfo2.Stroke;
            nameZbh+=nameZbh2;
        }
        if(nameZbh<27) {
            sb.append(String.format("名字的笔划决定了书写名字时的方便性，一般来说来，名字的笔划在26划以下最为合适。该名字笔划%s，小于26划，在书写方面都是非常方便的。", nameZbh));
        }else{
            sb.append(String.format("名字的笔划决定了书写名字时的方便性，一般来说来，名字的笔划在26划以下最为合适。该名字笔划%s，大于26划，在书写方面比较繁杂，多有不便之处，起此名时请谨慎斟酌。", nameZbh));
        }
        return MyUtil.TranslateChar(sb.toString(),this.getContext());
    }
    /**
     * Compares tones with ShengDiao.isTongShengDiao for two pairs: last surname character with
     * first name character, and first with second name character. It then lists pinyin and tones
     * joined with "、". A two-character surname adds its first character to the lists but not to
     * the comparisons. Four templates cover both pairs matching, only the first, only the second,
     * and neither.
     */
    private String getYinLvAnalysisContent(){
        StringBuilder sb=new StringBuilder();
        String nameWord1=String.valueOf(name.charAt(0));
        if(name.length()>1){
            String xingWord2=String.valueOf(xing.charAt(xing.length()-1));
            String nameWord2=String.valueOf(name.charAt(1));
            boolean xingWord2AndNameWord1 = ShengDiao.isTongShengDiao(this.getContext(), xingWord2, nameWord1);
            boolean nameWord2AndNameWord1 = ShengDiao.isTongShengDiao(this.getContext(), nameWord1, nameWord2);
            WordDictionary.WordInfo word0 = null;
            // word0 stays null for a one-character surname, which leaves w0 and l0 empty so the
            // lists begin at the last surname character.
            if (xing.length()>1)word0 = WordDictionary.GetWordInfoForDYZ(String.valueOf(xing.charAt(0)),this.getContext());
            WordDictionary.WordInfo word2 = WordDictionary.GetWordInfoForDYZ(xingWord2,this.getContext());
            WordDictionary.WordInfo word3 = WordDictionary.GetWordInfoForDYZ(nameWord1,this.getContext());
            WordDictionary.WordInfo word4 = WordDictionary.GetWordInfoForDYZ(nameWord2,this.getContext());
            // A separator follows every entry except the last. For example, a one-character
            // surname with a two-character name gives three pinyin joined as "x、y、z".
            String w0 = "", w2 = "", w3 = "", w4 = "", l0 = "", l2="", l3="", l4="";
            if (word0!= null) {
                w0 = word0.pinYin2 + "、";
                l0= word0.shengDiaoText + "、";
            }
            w2 = word2.pinYin2 + "、";
            w3 = word3.pinYin2 + "、";
            w4 = word4.pinYin2;
            l2 = word2.shengDiaoText + "、";
            l3 = word3.shengDiaoText + "、";
            l4 = word4.shengDiaoText;
            if(xingWord2AndNameWord1&&nameWord2AndNameWord1){
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律上%s与%s与%s声调相同，难以读清楚，并且容易让人记错混淆。因此，应该谨慎选择这个名字。",xing+name, w0+w2+w3+w4, l0+l2+l3+l4, xingWord2, nameWord1, nameWord2));
            }else if(xingWord2AndNameWord1){
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律上%s与%s声调相同，难以读清楚，并且容易让人记错混淆。因此，应该谨慎选择这个名字。",xing+name, w0+w2+w3+w4, l0+l2+l3+l4, xingWord2, nameWord1));
            }else if(nameWord2AndNameWord1){
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律上%s与%s声调相同，难以读清楚，并且容易让人记错混淆。因此，应该谨慎选择这个名字。",xing+name, w0+w2+w3+w4, l0+l2+l3+l4, nameWord1, nameWord2));
            }else{
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律优美，朗朗上口，易读易记，是非常不错的名字。",xing+name, w0+w2+w3+w4, l0+l2+l3+l4));
            }
        }else {
            // Single-character given name: only the surname-to-name pair is compared, and two
            // templates cover same and different tones.
            String xingWord2 = String.valueOf(xing.charAt(xing.length() - 1));
            boolean xingWord2AndNameWord1 = ShengDiao.isTongShengDiao(this.getContext(), xingWord2, nameWord1);
            WordDictionary.WordInfo word0 = null;
            if (xing.length()>1)word0 = WordDictionary.GetWordInfoForDYZ(String.valueOf(xing.charAt(0)),this.getContext());
            WordDictionary.WordInfo word2 = WordDictionary.GetWordInfoForDYZ(xingWord2,this.getContext());
            WordDictionary.WordInfo word3 = WordDictionary.GetWordInfoForDYZ(name, this.getContext());
            String w0 = "", w2 = "", w3 = "", l0 = "", l2 = "" ,l3="";
            if (word0 != null) {
                w0 = word0.pinYin2 + "、";
                l0 = word0.shengDiaoText + "、";
            }
            w2 = word2.pinYin2 + "、";
            w3 = word3.pinYin2;
            l2 = word2.shengDiaoText + "、";
            l3 = word3.shengDiaoText;
            if (xingWord2AndNameWord1) {
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律上%s与%s声调相同，难以读清楚，并且容易让人记错混淆。因此，应该谨慎选择这个名字。", xing + name, w0 + w2 + w3, l0 + l2 + l3, xingWord2, name));
            } else {
                sb.append(String.format("名字是一个人的称呼，因此名字叫起来是否朗朗上口，悦耳动听就显得十分重要了。名字%s拼音分别是%s，声调为%s，音律优美，朗朗上口，易读易记，是非常不错的名字。",xing+name, w0+w2+w3, l0+l2+l3));
            }
        }
        return  MyUtil.TranslateChar(sb.toString(),this.getContext());
    }

    /**
     * Fills the header with the score plus "分", the surname characters with their pinyin, and each
     * given-name character with its pinyin. Each given-name character also gets the element field
     * from KanxiDict, looked up by its traditional form. A two-character surname shows its first
     * character in the backup views and its second in the main views; only the first two surname
     * characters are shown.
     */
    private void setNameInfo() {
        tvScore.setText(String.valueOf(fraction)+"分");
        if (xing.length()>1){
            tvXingPinyinBackup.setVisibility(View.VISIBLE);
            tvXingBackup.setVisibility(View.VISIBLE);
            // tvXingLabel is only made visible here; the else branch leaves it as the layout sets
            // it.
            tvXingLabel.setVisibility(View.VISIBLE);
            tvXingPinyinBackup.setText(ShengDiao.getPinyin2(getContext(),String.valueOf(xing.charAt(0))));
            tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(),String.valueOf(xing.charAt(1))));
            tvXingBackup.setText(String.valueOf(xing.charAt(0)));
            tvXing.setText(String.valueOf(xing.charAt(1)));
        }else{
            tvXingPinyinBackup.setVisibility(View.GONE);
            tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(),xing));
            tvXingBackup.setVisibility(View.GONE);
            tvXing.setText(xing);
        }
        tvFirstNamePinyin.setText(ShengDiao.getPinyin2(getContext(),String.valueOf(name.charAt(0))));
        tvFristName.setText(String.valueOf(name.charAt(0)));
        KanxiDict kanxiDict=new KanxiDict(getContext());
        KanxiDict.KanxiWordInfo kanxiInfo=kanxiDict.getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(0))));
        tvFristNameWx.setText(kanxiInfo.element);
        if (name.length()>1){
            tvSecondNamePinyin.setText(ShengDiao.getPinyin2(getContext(),String.valueOf(name.charAt(1))));
            tvSecondName.setText(String.valueOf(name.charAt(1)));
            KanxiDict.KanxiWordInfo kanxiInfo2=new KanxiDict(getContext()).getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(1))));
            tvSecondNameWx.setText(kanxiInfo2.element);
        }else{
            // A one-character given name hides all three second-character views.
            tvSecondNamePinyin.setVisibility(View.GONE);
            tvSecondName.setVisibility(View.GONE);
            tvSecondNameWx.setVisibility(View.GONE);
        }
    }
    
    /**
     * Video ad callbacks only log; getVideoInfo adds state, duration and position when a player is
     * bound.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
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
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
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
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    /**
     * Returns null when no video player is bound, which string concatenation in the log calls
     * prints as "null".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" +
                    "state:" + videoPlayer.getVideoState() +
                    ",duration:" + videoPlayer.getDuration() +
                    ",position:" + videoPlayer.getCurrentPosition() +
                    "}";
        }
        return null;
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(TAG, "onNoAd");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Replaces whatever ad is shown: the previous ad view is destroyed, the container is made
        // visible and emptied, and the first loaded view is added and rendered. When
        // every_container is null, the method returns right after the destroy, so the new ad is
        // not attached.
        Log.i(TAG, "onADLoaded: " + list.size());
        // 释放前一个展示中的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (every_container == null) {
            return;
        }
        if (every_container.getVisibility() != View.VISIBLE) {
            every_container.setVisibility(View.VISIBLE);
        }
        if (every_container.getChildCount() > 0) {
            every_container.removeAllViews();
        }

        // 保证只有一个广告
        nativeExpressADView = list.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // 视频广告设置MediaListener来获取广告播放状态的回调
            nativeExpressADView.setMediaListener(mediaListener);
        }
        every_container.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    /**
     * Builds the ad loader with this fragment as listener and a full-width, auto-height size. The
     * position id depends on whether the package name equals "predictor.namer", ignoring case.
     * Video autoplays muted on Wi-Fi only, and one ad is requested. Only NumberFormatException is
     * caught, reported as a log warning and a toast.
     */
    private void refreshAd() {
        try {
            String packageName=getActivity().getPackageName();
            String pos_id = packageName.equalsIgnoreCase("predictor.namer") ? "YOUR_GDT_POS_ID_MAIN" : "YOUR_GDT_POS_ID_OTHER";

            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(),
                    pos_id, this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)
                    .build());
            nativeExpressAD.loadAD(1);

        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(getActivity(), "屏幕尺寸错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a log-only summary of title, description, pattern type and, for video ads, player
     * info. It returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infos = new StringBuilder();
            infos.append("title:");
            infos.append(adData.getTitle());
            infos.append(",");
            infos.append("desc:");
            infos.append(adData.getDesc());
            infos.append(",");
            infos.append("patternType:");
            infos.append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infos.append(", video info: ");
                infos.append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infos.toString();
        }
        return null;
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

    /**
     * Removes and hides only when the container exists and holds a view; a null or empty container
     * is left as it is.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // 去除关闭的广告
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

    /**
     * A new size object is built on each refreshAd call.
     */
    private ADSize getMyADSize() {
        ADSize adSize;
        // 宽度占满，高度自适应
        adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        return adSize;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Frees the ad view and then the MediaPlayer before the superclass call. After release the
     * player cannot be used again, so no further character playback happens from it.
     */
    @Override
    public void onDestroy() {
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        mediaPlayer.release();
        super.onDestroy();
    }
}
