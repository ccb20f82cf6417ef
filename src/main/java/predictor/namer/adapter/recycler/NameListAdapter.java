/*
 * Lists generated given names for one surname in a RecyclerView and, when a version check allows
 * it, puts a native express ad row after every ten names. The constructor takes its per-list flags
 * from the NameBean and requests ads at once. onADLoaded stores the returned views, and bindADView
 * renders them only once their count equals the number of ad slots. Adapter positions become name
 * indices by subtracting the ad rows before them, and the click handler repeats that mapping. Name
 * rows show surname, score, element characters and dictionary notes per character; clicks toggle a
 * favorite through FavoriteFullNameDao or open the detail screen.
 */
package predictor.namer.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.bean.NameBean;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.TrimUtil;
import predictor.namer.util.WordDictionary;
import predictor.utilies.Translation;

public class NameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeExpressAD.NativeExpressADListener {
    /**
     * The same list object as nameBean.items, so flags set here by updateFavoriteState or a click
     * are visible through nameBean too.
     */
    private List<NameBean.ItemBean> nameList;
    private boolean isCompoundSurname;//复姓
    private boolean isDoubleName;//双字名
    private Context context;
    private Date dateOfBirth;
    private String dateText;//出生日期文字
    private String surname;
    private int gender;
    private FavoriteFullNameDao favoriteDao;
    private NameBean nameBean;
    private boolean similarName;
    /**
     * Ad views from the last onADLoaded call, indexed by ad order; stays null until that callback
     * runs.
     */
    private List<NativeExpressADView> mAdViewList;
    private List<FrameLayout> frameLayouts = new ArrayList<>();
    /**
     * Adapter positions of ad rows whose ad was closed, kept so that a rebound container also gets
     * a zero bottom margin.
     */
    private List<Integer> closedPosition = new ArrayList<>();
    private static final String TAG = "nemeList";

    private NativeExpressAD nativeExpressAD;
    private boolean isOpenTencentAd;
    /**
     * Time of the last accepted row click in epoch milliseconds; shared by all holders, so the
     * one-second debounce covers the whole list.
     */
    private long clickTime = 0;

    public NameListAdapter(@NonNull Context context, String surname, int gender, NameBean nameBean, boolean similarName) {
        this.context = context;
        this.nameBean = nameBean;
        this.surname = surname;
        nameList = nameBean.items;
        // Only the first two characters of a longer surname are used, as tvSurnameBackup and
        // tvSurname in setNameInfo.
        isCompoundSurname = surname.length() > 1;
        this.gender = gender;
        this.dateOfBirth = nameBean.getDateOfBirth();
        this.dateText = nameBean.getDateOfBirthText();
        // Name length is taken from the first item and applied to every row; with an empty list
        // the flag stays false.
        if (nameList.size() > 0) isDoubleName = nameList.get(0).getName().length() > 1;
        favoriteDao = new FavoriteFullNameDao(context);
        this.similarName = similarName;
        // Ad rows exist only while the app's version code is below the number OnLineUtils returns
        // for the key CheckVersion.
        isOpenTencentAd = GetNameApp.getVerCode() < OnLineUtils.getInstance(context).getValueByKey("CheckVersion");

        // Ads are requested even when the flag is false; getItemViewType and getItemCount then
        // never make room for them.
        refreshAd();
    }

    /**
     * Recomputes every item's favorite flag by comparing surname plus given name with each stored
     * full name. Every item is cleared first, so a name removed from the DAO also loses its flag.
     * Callers pass notify = false when they refresh the list themselves.
     */
    public void updateFavoriteState(boolean notify) {
        List<DBFavoriteModel> models = favoriteDao.getFavoriteFullNameList();
        for (NameBean.ItemBean itemBean : nameList) {
            itemBean.setFavorite(false);
            String name = surname + itemBean.getName();
            for (DBFavoriteModel model : models) {
                if (model.getFullName().equals(name)) {
                    itemBean.setFavorite(true);
                    break;
                }
            }
        }
        if (notify) notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With ads on, positions 10, 21, 32 and so on (every eleventh row) are ad rows, one after
        // each block of ten names.
        if (isOpenTencentAd && (position + 1) % 11 == 0) {
            return R.layout.item_name_list_ad;
        } else return R.layout.item_name_list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource id, so it is inflated directly; any unknown type
        // falls through to the name layout.
        switch (viewType) {
            default:
            case R.layout.item_name_list:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));

            case R.layout.item_name_list_ad:
                return new ADViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so the cast
        // below depends on getItemViewType matching the type the holder was created for.
        if (R.layout.item_name_list_ad == getItemViewType(position)) {
            bindADView((ADViewHolder) holder, position);
        } else bindNameListView((ViewHolder) holder, position);
    }

    /**
     * Draws the ad for an ad row. Until onADLoaded has delivered exactly getADNum() views, the row
     * is left as inflated and nothing is rendered.
     */
    private void bindADView(@NonNull final ADViewHolder holder, final int position) {
        if (mAdViewList == null || mAdViewList.size() != getADNum()) return;
        // frameLayouts is meant to be indexed by ad order, matching mAdViewList. onADClosed
        // takes the container from the ad view's parent instead. The list is reset once it
        // holds one entry per ad, so that rebinding after scrolling starts it over.
        if (frameLayouts.size() >= getADNum()) frameLayouts.clear();
        // The cast requires the ad layout to place every_container inside a LinearLayout.
        if (closedPosition.contains(position)) {
            ((LinearLayout.LayoutParams) holder.every_container.getLayoutParams()).bottomMargin = 0;
        }
        frameLayouts.add(holder.every_container);
        if (holder.every_container.getVisibility() != View.VISIBLE) {
            holder.every_container.setVisibility(View.VISIBLE);
        }
        if (holder.every_container.getChildCount() > 0) {
            holder.every_container.removeAllViews();
        }
        // Ad rows sit at positions 10, 21, 32, so position/11 gives ad indices 0, 1, 2.
        NativeExpressADView adView = mAdViewList.get(position/11);
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(mediaListener);
        }
        // A view that still has a parent (for example, a recycled container) cannot be added to
        // another ViewGroup; Android throws IllegalStateException, so it is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        holder.every_container.addView(adView);
        adView.render();
    }

    private void bindNameListView(@NonNull ViewHolder holder, int position) {
        // Converts the adapter position to a name index by subtracting the ad rows before it:
        // position 12 becomes 12 - 13/11 = 11, and positions 0 to 9 are unchanged.
        if (isOpenTencentAd) position -= (position+1)/11;
        NameBean.ItemBean item = nameList.get(position);
        setNameInfo(holder, item);
        setYZFX(holder, item);
        // Here position is already the name index, so only the first name gets this background.
        if (position == 0) {
            //第一项使用单独的背景
            holder.itemView.setBackground(GetNameApp.getInstance().getResources().getDrawable(R.drawable.shape_name_list_simplicity_bg));
        }
        // The selection comes from the item flag, which survives recycling; the click handler
        // updates both the icon and the flag.
        holder.igvFavorite.setSelected(item.isFavorite());
    }

    /**
     * Fills the two explanation views with dictionary text, one per distinct character of the
     * given name. Both are cleared first because holders are recycled.
     */
    private void setYZFX(@NonNull NameListAdapter.ViewHolder holder, NameBean.ItemBean item) {
        holder.tvFromFrist.setText("");
        holder.tvFromSecond.setText("");
        String name = item.getName();
        String frist = String.valueOf(name.charAt(0));
        String second = name.length() > 1 ? String.valueOf(name.charAt(1)) : "";
        if (second.length() > 1) second = String.valueOf(second.charAt(0));
        // getWordExplain is tried first and gives pinyin plus an explanation; GetWordInfo is the
        // fallback, whose entry text is reshaped below.
        WordDictionary.WordInfo fristWi = WordDictionary.getWordExplain(Translation.ToSimple(frist), context);
        if (fristWi != null) {
            String desc = TrimUtil.trim(fristWi.Explain) + "。";
            setYzfxText(getYzfxName(frist), "\n" + fristWi.Py + "\n" + desc, holder.tvFromFrist);
        } else {
            WordDictionary.WordInfo wi = WordDictionary.GetWordInfo(Translation.ToSimple(frist), context);
            if (wi != null) {
                String desc = TrimUtil.trim(wi.Explain);
                if (desc == null) return;
                // Text longer than 40 characters is cut to the first 41 characters of the
                // untrimmed Explain, with an ellipsis appended.
                if (desc.length() > 40) desc = wi.Explain.substring(0, 41) + "……";
                // The first line is located with an index into desc itself, and text without a
                // line break has no first line to check.
                if (desc.indexOf("\n") >= 0 && desc.substring(0, desc.indexOf("\n")).contains("（")) {
                    //首行含“（”时去掉首行
                    desc = desc.replaceFirst("[\\s\\S]+?\\n", "\n");
                    setYzfxText(getYzfxName(frist), desc, holder.tvFromFrist);
                } else {
                    // Otherwise the first occurrence of the character itself becomes a line break.
                    // replaceFirst treats it as a regular expression.
                    desc = desc.replaceFirst(frist, "\n");
                    setYzfxText(getYzfxName(frist), desc, holder.tvFromFrist);
                }
            }
        }
        // A repeated character, as in a name made of the same character twice, gets a single
        // explanation in the first view.
        if (name.length() > 1 && !frist.equals(second)) {
            //二字名，但是两个字不相同的情况
            WordDictionary.WordInfo secondWi = WordDictionary.getWordExplain(Translation.ToSimple(second), context);
            if (secondWi != null) {
                String desc = TrimUtil.trim(secondWi.Explain) + "。";
                setYzfxText(getYzfxName(second), "\n" + secondWi.Py + "\n" + desc, holder.tvFromSecond);
            } else {
                WordDictionary.WordInfo wi = WordDictionary.GetWordInfo(Translation.ToSimple(second), context);
                if (wi != null) {
                    String desc = TrimUtil.trim(wi.Explain);
                    if (desc.length() > 40) desc = wi.Explain.substring(0, 41) + "……";
                    if (desc.indexOf("\n") >= 0 && desc.substring(0, desc.indexOf("\n")).contains("（")) {
                        //首行含“（”时去掉首行
                        desc = desc.replaceFirst("[\\s\\S]+?\\n", "\n");
                        setYzfxText(getYzfxName(second), desc, holder.tvFromSecond);
                    } else {
                        desc = desc.replaceFirst(second, "\n");
                        setYzfxText(getYzfxName(second), desc, holder.tvFromSecond);
                    }
                }
            }
        }
        // Empty views are hidden. If both end up empty, the first shows the "no analysis yet"
        // placeholder, passed through MyUtil.TranslateChar like other displayed text.
        holder.tvFromFrist.setVisibility(TextUtils.isEmpty(holder.tvFromFrist.getText().toString()) ? View.GONE : View.VISIBLE);
        holder.tvFromSecond.setVisibility(TextUtils.isEmpty(holder.tvFromSecond.getText().toString()) ? View.GONE : View.VISIBLE);
        if (holder.tvFromFrist.getVisibility() == View.GONE && holder.tvFromSecond.getVisibility() == View.GONE) {
            holder.tvFromFrist.setText(MyUtil.TranslateChar("暂无解析", context));
            holder.tvFromFrist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "name：content" and colors everything from the colon onward #333333; the name,
     * including any alternate form in brackets, keeps the view's own color. For a name of four
     * characters the span starts at index 4, the colon.
     */
    private void setYzfxText(String name, String content, TextView tv) {
        SpannableString spannableString = new SpannableString(String.format("%s：%s", name, MyUtil.TranslateChar(content, context)));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    //简繁体写法不同时，显示为：字（另一写法）
    private String getYzfxName(String name) {
        // If converting to traditional changes the character, the result is name（traditional
        // form). Otherwise it is name（simplified form) when converting to simplified changes it,
        // or the bare name when neither does.
        String traditional = Translation.ToTradition(name);
        String simple = Translation.ToSimple(name);
        if (name.equals(traditional)) {
            if (name.equals(simple)) return name;
            else return String.format("%s（%s）", name, simple);
        }
        return String.format("%s（%s）", name, traditional);
    }

    /**
     * Both flags are fixed for the adapter's lifetime, so every recycled row takes the same
     * branches and the visibility changes never need undoing.
     */
    private void setNameInfo(@NonNull ViewHolder holder, NameBean.ItemBean item) {
        holder.tvScore.setText(String.valueOf(item.getFraction()));
        if (isCompoundSurname) {
            holder.tvSurnameBackup.setVisibility(View.VISIBLE);
            holder.tvSurnameBackup.setText(String.valueOf(surname.charAt(0)));
            holder.tvSurname.setText(String.valueOf(surname.charAt(1)));
        } else holder.tvSurname.setText(surname);
        String name = item.getName();
        holder.tvFristName.setText(String.valueOf(name.charAt(0)));
        // One element character per name character: the first name character uses index 0 and the
        // second uses index 1, so a two-character name needs at least two.
        holder.tvFristNameWx.setText(item.getElements().substring(0, 1));
        if (isDoubleName) {
            String secondName = String.valueOf(name.charAt(1));
            holder.tvSecondName.setText(secondName);
            holder.tvSecondNameWx.setText(item.getElements().substring(1, 2));
        } else {
            holder.tvSecondName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With ads on, the count is names plus ad rows: 25 names give 25 + 2 = 27 rows.
        if (isOpenTencentAd) {
            int num = 0;
            if (nameList != null) {
                num += nameList.size();
                num += getADNum();
            }
            return num;
        } else {
            return nameList != null ? nameList.size() : 0;
        }
    }

    /**
     * One ad per full block of ten names, except that a count divisible by ten drops the last one
     * so no ad trails the list. 25 names give 2 ads; 30 names also give 2, at positions 10 and 21
     * of 32 rows.
     */
    private int getADNum() {
        int n = nameList.size() / 10;
       return nameList.size() % 10 == 0 ? n-1 : n;
    }

    /**
     * Only swaps the reference; flags derived in the constructor and the ad count requested in
     * refreshAd stay as they were, and the view is not notified.
     */
    public void setNameList(List<NameBean.ItemBean> nameList) {
        this.nameList = nameList;
    }

    /**
     * Builds a one-line log description of the ad's title, description and pattern type, adding
     * video player state for pattern type 2; returns null when no data is bound.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder info = new StringBuilder();
            info.append("title:").append(adData.getTitle()).append(",");
            info.append("desc:").append(adData.getDesc()).append(",");
            info.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                info.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return info.toString();
        }
        return null;
    }

    /**
     * Creates the ad loader for this adapter and requests getADNum() ads; results arrive through
     * the listener methods below. The placement id argument depends on whether the package name
     * equals predictor.namer, ignoring case.
     */
    private void refreshAd() {
        try {
            String pkName = context.getPackageName();
            nativeExpressAD = new NativeExpressAD(context, getMyADSize(),
                    pkName.equalsIgnoreCase("predictor.namer") ? "GDT_NATIVE_POS_ID" : "GDT_NATIVE_POS_ID_2", this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0) // WIFI环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            nativeExpressAD.loadAD(getADNum());
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(context, "屏幕尺寸错误", Toast.LENGTH_SHORT).show();
        }
    }

    private ADSize getMyADSize() {
        // Full width and automatic height, so the rendered ad's height follows its content.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Formats video state, duration and current position for the log, or returns null when there
     * is no player.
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
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAd");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Replaces any earlier list; bindADView compares its size with getADNum() before using it.
        mAdViewList = list;
        Log.i(TAG, "onADLoaded: " + list.size());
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
        // The margin is zeroed on the container now, and the recorded slot applies it again on
        // later rebinds. If the view is not in the list, indexOf gives -1 and the recorded slot is
        // -1, which matches no adapter position.
        Log.i(TAG, "onADClosed");
        // pos is the ad index, and the container is the ad view's current parent. The recorded
        // slot 10 + pos*11 is the inverse of position/11 in bindADView.
        int pos = mAdViewList.indexOf(adView);
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) ((LinearLayout.LayoutParams) parent.getLayoutParams()).bottomMargin = 0;
        closedPosition.add(10+pos*11);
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

    /**
     * Destroys each loaded ad view; the host should call it when the list is no longer shown.
     */
    public void releaseAD() {
        if (mAdViewList != null) {
            for (int i = 0; i < mAdViewList.size(); i++) {
                NativeExpressADView view = mAdViewList.get(i);
                view.destroy();
            }
        }
    }

    /**
     * Attached in bindADView only to views of pattern type 2; its callbacks only log video state.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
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
    };

    /**
     * ButterKnife fills the annotated fields in the constructor, so they must stay non-private and
     * their ids must exist in item_name_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.igv_favorite)
        ImageView igvFavorite;
        @BindView(R.id.tv_surname_backup)
        TextView tvSurnameBackup;
        @BindView(R.id.tv_surname)
        TextView tvSurname;
        @BindView(R.id.tv_frist_name)
        TextView tvFristName;
        @BindView(R.id.tv_frist_name_wx)
        TextView tvFristNameWx;
        @BindView(R.id.tv_second_name)
        TextView tvSecondName;
        @BindView(R.id.tv_second_name_wx)
        TextView tvSecondNameWx;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_from_frist)
        TextView tvFromFrist;
        @BindView(R.id.tv_from_second)
        TextView tvFromSecond;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(value = {R.id.igv_favorite, R.id.name_list_itemview})
        public void onViewClick(View v) {
            // Uses the same position-to-name-index mapping as bindNameListView; both must change
            // together.
            int position = getAdapterPosition();
            if (isOpenTencentAd) position -= (position + 1) / 11;
            NameBean.ItemBean item = nameList.get(position);
            switch (v.getId()) {
                case R.id.igv_favorite:
                    // The icon is toggled first, and its new selection decides whether the model
                    // is added to or removed from the DAO.
                    igvFavorite.setSelected(!(igvFavorite.isSelected()));
                    String name = surname + item.getName();
                    // The model is keyed by the full name, surname plus given name, which is also
                    // what updateFavoriteState matches on.
                    DBFavoriteModel model = new DBFavoriteModel(name, false);
                    model.setSolar(nameBean.getDateOfBirth());
                    model.setLunar(nameBean.getLunarDateOfBirth());
                    model.setGender(gender);
                    model.setDateText(dateText);
                    model.fraction = item.getFraction();
                    if (igvFavorite.isSelected()) {
                        item.setFavorite(true);
                        favoriteDao.addFavoriteFullName(model);
                        ToastUtil.makeText(MyUtil.TranslateChar("收藏成功", context), 0);
                    } else {
                        item.setFavorite(false);
                        favoriteDao.removeFavoriteFullName(model);
                        ToastUtil.makeText(MyUtil.TranslateChar("取消收藏", context), 0);
                    }
                    break;

                case R.id.name_list_itemview:
                    long currentTime = new Date().getTime();
                    // Two taps within 1000 ms open one screen: a tap at t + 600 is ignored, while
                    // one at t + 1200 is accepted and becomes the new clickTime.
                    if (currentTime - clickTime < 1000) return;
                    else clickTime = currentTime;

                    HashMap<String, String> map = new HashMap<>();
                    map.put("tab", "详细视图");
                    // Logs an analytics event for opening a detail view.
                    MobclickAgent.onEvent(context, "AcBasicInformation_item", map);

                    Intent intent = new Intent(context, AcTotalParsing.class);
                    intent.putExtra("DATE_OF_BIRTH", dateOfBirth);
                    intent.putExtra("XING", surname);
                    if (context instanceof AcBasicInformation2) {
                        intent.putExtra("animal", ((AcBasicInformation2) context).animal);
                        intent.putExtra("Elements", ((AcBasicInformation2) context).requestElements);
                        intent.putExtra("NeedName", ((AcBasicInformation2) context).needName);
                        intent.putExtra("Impression", ((AcBasicInformation2) context).requestImpression);
                        intent.putExtra("Dialect", ((AcBasicInformation2) context).dialect);
                    } else {
                        intent.putExtra("animal", ((AcBasicInformation2) context).animal);
                        intent.putExtra("Elements", ((AcBasicInformation2) context).requestElements);
                        intent.putExtra("NeedName", ((AcBasicInformation2) context).needName);
                        intent.putExtra("Impression", ((AcBasicInformation2) context).requestImpression);
                        intent.putExtra("Dialect", ((AcBasicInformation2) context).dialect);
                    }
                    intent.putExtra("NAME", item.getName());
                    intent.putExtra("SEX", gender);
                    intent.putExtra("DATE_TEXT", dateText);
                    intent.putExtra("DATE_OF_BIRTH_LUNAR", nameBean.getLunarDateOfBirth());
                    intent.putExtra("TOTAL", nameBean.countBean.getTotal());
                    intent.putExtra("SHOW_BOTTOM", true);
                    intent.putExtra("IS_FAVORITED", item.isFavorite());
                    intent.putExtra("ITEM", item);
                    // Name length is sent as 2 or 1 from the list-wide flag, not from this item's
                    // name.
                    intent.putExtra("NAMELEN", isDoubleName ? 2 : 1);

                    intent.putExtra("similarName", similarName);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                    break;
            }
        }
    }

    /**
     * Holds the FrameLayout into which bindADView moves the loaded ad view.
     */
    public class ADViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout every_container;

        public ADViewHolder(View view) {
            super(view);
            every_container = (FrameLayout) view.findViewById(R.id.every_container);
        }
    }
}
