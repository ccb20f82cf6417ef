/*
 * Collects a baby's naming conditions on the main screen. These are surname, gender, single or
 * double given name, born or unborn, a birth date or a chosen missing five-elements element,
 * zodiac animal and dialects, and initView fills them from the LastSearch store. The start button
 * fires three GetNameAPI requests with levels 1, 2 and 3 and parks each reply in nameBeans. Only
 * when all three slots are filled does it dismiss the progress dialog, save the conditions back to
 * LastSearch and open AcBasicInformation2. The fields solar, lunar and dialogReturnWx carry the
 * date-or-five-elements state shared by checkInput, getRequestElements, getRequestParams and the
 * date dialog. A shuffled list of praise words is shown below the form.
 */
package predictor.namer.ui.main.frgs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import fate.power.FateKeyInfo;
import fate.power.XKeyElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.namer.R;
import predictor.namer.adapter.recycler.CommentGetNameAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.CommentBean;
import predictor.namer.bean.MyCustomTabEntity;
import predictor.namer.bean.NameBean;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.ui.dialog.DialogKefu;
import predictor.namer.ui.dialog.TypeSelectDialog;
import predictor.namer.ui.expand.heart.utils.LastSearch;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.get.AcBasicInformation2;
import predictor.namer.ui.login.LoginUtils;
import predictor.namer.ui.new_palm.AcNewPalmMain;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.InputMethodUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NameServerUtils;
import predictor.namer.util.NameUtils;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.util.ParseComment;
import predictor.namer.util.TextCheckUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.AnimalDialog;
import predictor.namer.widget.DateWXSelectorDialog;
import predictor.namer.widget.DialectDialog;
import predictor.namer.widget.ImpressionWordsDialog;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主页的起名Fragment
 */

public class GetNameFragment extends BaseFragment {

    @BindView(R.id.tv_surname)
    EditText tvSurname;  //姓
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;  //日期选择的EditText
    @BindView(R.id.tv_slt_dialect)
    TextView tvSltDialect;  //选择的方言
    @BindView(R.id.tv_birthday_lable)
    TextView tvBirthdayLable;  //日期的标题
    @BindView(R.id.tv_gender)
    TextView tv_gender;   //性别：男/女
    @BindView(R.id.tv_namelength)
    TextView tv_namelength;  //姓名字长：单/双
    @BindView(R.id.tv_animal)
    TextView tv_animal;  //选择的生肖
    @BindView(R.id.ll_slt_dialect)
    LinearLayout ll_slt_dialect;  //方言的选择器
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;  //已出生：未出生的Tab切换
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;  //底部的显示赞美词的地方
    @BindView(R.id.btn_start_parsing_name)
    TextView btnStartName;  //开始解析名字的按钮
    @BindView(R.id.ll_animal)
    LinearLayout ll_animal;  //生肖选择器
    @BindView(R.id.view_animal)
    View view_animal;
    @BindView(R.id.ll_miandan)
    LinearLayout ll_miandan;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.pdd_gif)
    ImageView pdd_gif;

    /**
     * Kept as a field because its listener calls isLunar() and dismiss() on the same instance
     * after the user confirms.
     */
    private DateWXSelectorDialog dateWxDialog; //日期选择器
    private DialectDialog dialectDialog;  //方言选择器
    /**
     * Non-empty only in five-elements mode, where it holds the element read back from the dialog
     * or from the date text. A date choice resets it to "", and getRequestElements then derives
     * elements from solar instead.
     */
    private String dialogReturnWx; //存储选择器返回的五行缺
    /**
     * Null in five-elements mode. When it is null, checkInput requires dialogReturnWx and an
     * animal, and getRequestParams takes the animal from tv_animal instead of computing it from
     * the year.
     */
    private Date solar;  //存储选择器返回的日期
    /**
     * Set from the date dialog or restored from the last search. It is only passed along to each
     * NameBean and to LastSearch.
     */
    private Date lunar;  //农历的日期
    /**
     * Created anew on each start click. The non-null checks around dismiss() also gate re-enabling
     * the start button, so callbacks that run before any click leave the button alone.
     */
    private ProgressDialog dialog; //解析名字的加载框
    /**
     * One slot per request level, index level - 1. A fresh array per click means replies to an
     * earlier click, which wrote into the old array, cannot complete the new set.
     */
    private NameBean[] nameBeans;
    /**
     * Saved to LastSearch as 1 when true and 0 when false.
     */
    private boolean isAllChooseImpression; //是否是全部字选

    private ImpressionWordsDialog impWordsDialog;   //含义选择的dialog

    /**
     * Reset to 0 before every request, so each search asks for the first page of
     * NameBean.PAGE_COUNT names.
     */
    private int requestPage;   //请求的页数
    private CommentGetNameAdapter commentGetNameAdapter;   //赞美词的adapter
    private List<CommentBean> commentList = new ArrayList<>();    //展示用的评论词的列表
    /**
     * Overwritten by getRequestParams before each request; the value sent in the result intent is
     * the one computed for the last request built.
     */
    String animal = "猪";

    /**
     * Remembers which of the five comment headers is highlighted so a repeated tap on it does not
     * reshuffle the list.
     */
    private View selectedComment;  //被选中的评论词item

    private boolean dropDownMenuShow = false;

    /**
     * Returns a new fragment with no arguments; all state comes from the LastSearch store in
     * initView.
     */
    public static GetNameFragment getInstance() {
        return new GetNameFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frg_main_get_name;
    }

    /**
     * Runs after the views are bound. It builds the born/unborn tabs, refills every field from the
     * last search, fills the praise list and sets up the promotional row by channel.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        recyclerview.setNestedScrollingEnabled(false); //禁用RecyclerView的嵌套滑动
        recyclerview.setFocusable(false);   //禁止RecyclerView获取焦点

        // Tab order is relied on throughout: index 0 is born and index 1 is unborn, matching
        // isBorn 1 and 0 in the stored search.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new MyCustomTabEntity("已出生"));
        list.add(new MyCustomTabEntity("未出生"));
        commontablayout.setTabData(list);
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    tvBirthdayLable.setText("出生日期");
                    tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_birth));
                } else {
                    tvBirthdayLable.setText("预产日期");
                    tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_will_birth));
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The map must carry the gender, length and isBorn keys as Integer values, because the
        // unboxing casts below throw on a missing key.
        Map<String, Object> lastInfo = LastSearch.getLastInfo(getActivity());   //设置上一次的起名数据

        if (CommonData.isTrandition()) {
            tvSurname.setText(Translation.ToTradition((String) lastInfo.get("firstName")));
            tvSelectDate.setText(Translation.ToTradition((String) lastInfo.get("birthStr")));
            tvSltDialect.setText(Translation.ToTradition((String) lastInfo.get("sltDia")));

            String date = tvSelectDate.getText().toString();
            // Text that starts with "五" and has at least four characters is treated as
            // five-elements mode. The dialog writes it as "五行缺" plus the element, so for "五行缺X"
            // charAt(3) yields X. solar is cleared here but may be set again below if a non-zero
            // solar time was stored.
            if (date.length() >= 4 && "五".equals(date.substring(0, 1))) {
                ll_animal.setVisibility(View.VISIBLE);
                view_animal.setVisibility(View.VISIBLE);
                tv_animal.setText((String) lastInfo.get("animal"));
                dialogReturnWx = tvSelectDate.getText().toString().charAt(3) + "";
                solar = null;
            }
        } else {
            tvSurname.setText(Translation.ToSimple((String) lastInfo.get("firstName")));
            tvSelectDate.setText(Translation.ToSimple((String) lastInfo.get("birthStr")));
            // Same five-elements detection as the traditional branch, applied to the simplified
            // text.
            String date = tvSelectDate.getText().toString();
            if (date.length() >= 4 && "五".equals(date.substring(0, 1))) {
                ll_animal.setVisibility(View.VISIBLE);
                view_animal.setVisibility(View.VISIBLE);
                tv_animal.setText((String) lastInfo.get("animal"));
                dialogReturnWx = tvSelectDate.getText().toString().charAt(3) + "";
                solar = null;
            }

            tvSltDialect.setText(Translation.ToSimple((String) lastInfo.get("sltDia")));
        }

        //上次起名的数据
        int gender = (int) lastInfo.get("gender");
        int nameLen = (int) lastInfo.get("length");
        int isBornFlag = (int) lastInfo.get("isBorn");

        if (isBornFlag == 1)
            commontablayout.setCurrentTab(0);
        else
            commontablayout.setCurrentTab(1);

        if (gender == 1) {
            tv_gender.setText("男");
        } else {
            tv_gender.setText("女");
        }

        if (nameLen == 2) {
            tv_namelength.setText("双");
        } else {
            tv_namelength.setText("单");
        }

        // Dates are stored as epoch milliseconds under the keys "lunal" and "solar". A stored 0
        // means no date and leaves the field as it was.
        Object calendar = lastInfo.get("lunal");
        if (calendar != null) {
            Long data = (Long) calendar;
            if (data != 0)
                lunar = new Date(data);
        }

        calendar = lastInfo.get("solar");
        if (calendar != null) {
            Long data2 = (Long) calendar;
            if (data2 != 0)
                solar = new Date(data2);
        }

        // Picks 10 distinct praise words at random from the first 20 parsed entries. contains()
        // compares with equals(), and the loop only ends once 10 different beans have been found,
        // so the list needs at least 10 distinct entries among its first 20. Any exception here is
        // caught and the RecyclerView is left without an adapter.
        try {
            ParseComment parseCommon = new ParseComment(getActivity());
            List<CommentBean> l = parseCommon.GetList();
            commentList.clear();
            Random random = new Random();
            int i = 0;
            while (i < 10) {
                int index = random.nextInt(20);
                CommentBean bean = l.get(index);
                if (!commentList.contains(bean)) {
                    commentList.add(bean);
                    i++;
                }
            }
            // The adapter is given commentList itself, so updateComment can refill that same list
            // and just call notifyDataSetChanged().
            commentGetNameAdapter = new CommentGetNameAdapter(getContext(), commentList, 1);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setAdapter(commentGetNameAdapter);
        } catch (Exception e) {

        }

        //获取渠道名
        String neededChannel = MyUtil.getUmengChannel(getActivity());
        if (neededChannel == null)
            neededChannel = "UM";

        if (neededChannel.equalsIgnoreCase("HW")) {
            ll_hot.setVisibility(View.GONE);
        } else {
            Glide.with(mActivity).load(R.drawable.pdd_gif).asGif().into(pdd_gif);
        }

    }

    /**
     * On API 23 and above, if write-storage permission is missing, it requests read and write with
     * request code 1 and returns false at once; the grant arrives later through the activity's
     * permission callback. On older versions, or when already granted, it returns true.
     */
    public boolean isGrantExternalRW(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            return false;
        }
        return true;
    }

    @OnClick({R.id.ll_gender, R.id.btn_start_parsing_name, R.id.ll_miandan, R.id.iv_clear, R.id.ll_suanming, R.id.ll_kefu,
            R.id.tv_select_date, R.id.ll_namelength, R.id.iv_clear_surname, R.id.rl_palm, R.id.ll_animal, R.id.ll_slt_dialect,
            R.id.tv_comment_1, R.id.tv_comment_2, R.id.tv_comment_3, R.id.tv_comment_4, R.id.tv_comment_5})
    public void onViewClicked(View view) {
        // One handler for every bound click; each case is keyed by the view id.
        switch (view.getId()) {
            case R.id.ll_kefu:
                DialogKefu.getInstance().show(getChildFragmentManager(), "");
                break;
            case R.id.ll_suanming:
                // For channel "vivo" without login, this asks the user to log in first; otherwise
                // the page opens directly.
                if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(getActivity()))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示");
                    builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");

                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginUtils.pullOneKeyLogin(mActivity);
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } else {
                    //算命
                    AcWebView.open(mActivity, "http://teller.example/teller?Id=1");
                }
                break;
            case R.id.rl_palm:
                // Same login gate as the fortune-telling entry, here guarding the palm-reading
                // page.
                if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(getActivity()))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示");
                    builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");

                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginUtils.pullOneKeyLogin(mActivity);
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } else
                    startActivity(new Intent(mActivity, AcNewPalmMain.class));
                break;
            case R.id.btn_start_parsing_name:
                // Statistics are sent before validation, so attempts rejected by checkInput are
                // counted too.
                umengStatistics();

                if (!checkInput())
                    return;
                // The dialog cannot be cancelled and the button is disabled, so the only ways out
                // are the three callbacks or the network check in callObtainNameAPI.
                dialog = new ProgressDialog(getContext(), 0);
                dialog.setMessage(getString(R.string.diaolog_loading_name));
                dialog.setCancelable(false);
                dialog.show();

                // Replies are gathered by level; callObtainNameAPI starts navigation only once
                // slots 0, 1 and 2 are all filled.
                nameBeans = new NameBean[3];
                btnStartName.setEnabled(false);
                callObtainNameAPI(1);
                callObtainNameAPI(2);
                callObtainNameAPI(3);

                break;
            case R.id.ll_gender:
                //选择性别
                final TypeSelectDialog dialog = TypeSelectDialog.newInstance(new String[]{"男", "女"});
                dialog.setOnClickLisenter(new TypeSelectDialog.OnClickLisenter() {
                    @Override
                    public void onClick(String name) {
                        tv_gender.setText(name);
                    }
                });
                dialog.show(getFragmentManager(), "typeSelectDialog");
                break;
            case R.id.ll_namelength:
                //选择单双名字
                final TypeSelectDialog typeSelectDialog2 = TypeSelectDialog.newInstance(new String[]{"单", "双"});
                typeSelectDialog2.setOnClickLisenter(new TypeSelectDialog.OnClickLisenter() {
                    @Override
                    public void onClick(String name) {
                        tv_namelength.setText(name);
                    }
                });
                typeSelectDialog2.show(getFragmentManager(), "typeSelectDialog2");

                break;
            case R.id.tv_select_date:
                showDateWxDialog();
                break;
            case R.id.ll_slt_dialect:
                showDialectDialog();
                break;
            case R.id.ll_animal:
                showAnimalDialog();
                break;
            // All five comment headers lead to the same reshuffle; only the highlighted header
            // differs.
            case R.id.tv_comment_1:
            case R.id.tv_comment_2:
            case R.id.tv_comment_3:
            case R.id.tv_comment_4:
            case R.id.tv_comment_5:
                updateComment(view);
                break;
            case R.id.iv_clear_surname:
                tvSurname.setText("");
                break;
            case R.id.iv_clear:
                // Restores the label and hint for the current tab and clears the date state. With
                // solar null and dialogReturnWx empty, checkInput will ask for a date again.
                if (commontablayout.getCurrentTab() == 0) {
                    tvBirthdayLable.setText("出生日期");
                    tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_birth));
                } else {
                    tvBirthdayLable.setText("预产日期");
                    tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_will_birth));
                }
                tvSelectDate.setText("");
                dialogReturnWx = "";
                solar = null;
                break;

            case R.id.ll_miandan:
                // Shows a wait toast and opens the promotional page in the in-app web view.
                ToastUtil.makeText("请稍候！", Toast.LENGTH_LONG);
                AcWebView.open(getActivity(), "https://mobile.yangkeduo.com/duo_gold_center.html?__page=zjd&pid=YOUR_PDD_PID&overdueReopen=1&cpsSign=YOUR_PDD_CPS_SIGN&duoduo_type=2");
                break;
        }
    }

    /**
     * A tap on the already selected header returns early. Otherwise the old header is unselected,
     * the new one selected, and 10 distinct words are drawn from the first 20 parsed entries, as
     * in initView. There is no try block here, so parsing errors reach the click handler.
     */
    private void updateComment(View view) {

        //设置被选中的赞美词的样式
        if (selectedComment == view) return;
        if (selectedComment != null) {
            selectedComment.setSelected(false);
        }
        selectedComment = view;
        selectedComment.setSelected(true);

        //刷新赞美词
        ParseComment parseComment = new ParseComment(getActivity());
        List<CommentBean> mCommentList = parseComment.GetList();    //从文件中解析全部的赞美词。
        commentList.clear();
        Random random = new Random();
        int i = 0;
        while (i < 10) {
            int index = random.nextInt(20);
            CommentBean bean = mCommentList.get(index);
            if (!commentList.contains(bean)) {
                commentList.add(bean);
                i++;
            }
        }   //从中随机取10个显示出来
        commentGetNameAdapter.notifyDataSetChanged();
    }


    /**
     * @return 上次的起名条件是否与这次的起名条件一致
     */
    public boolean isLastSearch() {
        Map<String, Object> lastSearch = LastSearch.getLastInfo(getActivity());

        if (CommonData.isTrandition()) {
            if (!tvSurname.getText().toString().equals(Translation.ToTradition((String) lastSearch.get("firstName"))))
                return false;
            if (!tvSelectDate.getText().toString().equals(Translation.ToTradition((String) lastSearch.get("birthStr"))))
                return false;
            if (!tvSltDialect.getText().toString().equals(Translation.ToTradition((String) lastSearch.get("sltDia"))))
                return false;
        } else {
            if (!tvSurname.getText().toString().equals(Translation.ToSimple((String) lastSearch.get("firstName"))))
                return false;
            if (!tvSelectDate.getText().toString().equals(Translation.ToSimple((String) lastSearch.get("birthStr"))))
                return false;
            if (!tvSltDialect.getText().toString().equals(Translation.ToSimple((String) lastSearch.get("sltDia"))))
                return false;
        }

        int gender = (int) lastSearch.get("gender");
        int length = (int) lastSearch.get("length");
        int isBorn = (int) lastSearch.get("isBorn");

        if (gender == 1 && !tv_gender.getText().toString().equalsIgnoreCase("男"))
            return false;
        if (gender == 0 && !tv_gender.getText().toString().equalsIgnoreCase("女"))
            return false;

        if (length == 2 && !tv_namelength.getText().toString().equalsIgnoreCase("双"))
            return false;
        if (length == 1 && !tv_namelength.getText().toString().equalsIgnoreCase("单"))
            return false;

        if (isBorn == 1 && commontablayout.getCurrentTab() != 0)
            return false;
        if (isBorn == 0 && commontablayout.getCurrentTab() != 1)
            return false;
        return true;
    }

    /**
     * 调用网络请求的接口
     */
    private void callObtainNameAPI(final int level) {

        if (!NetworkDetectorUtil.isNetworkConnected(getContext())) {

            ToastUtil.makeText(getString(R.string.check_net_work), 0);
            if (dialog != null) {
                btnStartName.setEnabled(true);
                dialog.dismiss();
            }

            return;
        }
        // Page 0 makes getRequestParams ask for results 0 to NameBean.PAGE_COUNT.
        requestPage = 0;
        isLastSearch();
        // bindToLifecycle from the base fragment ties the subscription to the fragment's
        // lifecycle. The request runs on the io scheduler. The map step runs before observeOn, so
        // it also runs off the main thread, and it stamps each reply with the date text, both
        // dates and its level.
        RetrofitHelper
                .createApi(GetNameAPI.class, "https://name-api.example/")
                .obtainNameNew(getRequestParams(requestPage, level))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Func1<NameBean, NameBean>() {
                    @Override
                    public NameBean call(NameBean namBean) {
                        namBean.setDateOfBirthText(tvSelectDate.getText().toString().trim());
                        namBean.setDateOfBirth(solar);
                        namBean.setLunarDateOfBirth(lunar);
                        namBean.setNameFraction2(level);
                        return namBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NameBean>() {
                    @Override
                    public void call(NameBean namBean) {
                        // Replies can arrive in any order. For example, with level 2 then 3 then
                        // 1, the first two calls store their bean and return, and the third finds
                        // all slots filled and continues.
                        nameBeans[level - 1] = namBean;
                        if (nameBeans[0] == null || nameBeans[1] == null || nameBeans[2] == null) return;
                        if (dialog != null) {
                            btnStartName.setEnabled(true);
                            dialog.dismiss();
                        }
                        // Saved encodings match those initView reads back: gender 1 or 0, length 2
                        // or 1, and isBorn 1 when tab 0 is selected.
                        LastSearch.putLastInfo(getActivity(),
                                tvSurname.getText().toString(),
                                tvSelectDate.getText().toString(),
                                lunar,
                                tv_gender.getText().toString().equals("男") ? 1 : 0,
                                tv_namelength.getText().toString().equals("双") ? 2 : 1,
                                commontablayout.getCurrentTab() == 0 ? 1 : 0,
                                solar,
                                isAllChooseImpression ? 1 : 0,
                                tvSltDialect.getText().toString(),
                                tv_animal.getText().toString()
                        );   //把这次的条件保存
                        Intent intent = new Intent(getContext(), AcBasicInformation2.class);
                        // NAMEBEAN is the level-1 reply; NAMEBEANS carries all three levels in
                        // level order.
                        intent.putExtra("NAMEBEAN", nameBeans[0]);
                        intent.putExtra("NAMEBEANS", nameBeans);
                        intent.putExtra("IMPRESSION_WORDS_LIST", "全选");  //选中的含义代号
                        intent.putExtra("SURNAME", tvSurname.getEditableText().toString().trim());  //姓名信息
                        intent.putExtra("REQUEST_ELEMENTS", getRequestElements(tv_namelength.getText().toString().equals("双") ? 2 : 1));
                        intent.putExtra("GENDER", tv_gender.getText().toString().equals("男") ? 1 : 0);  //性别
                        intent.putExtra("NAME_LEN", tv_namelength.getText().toString().equals("双") ? 2 : 1); //名字长度
                        intent.putExtra("REQUESTPAGE", requestPage); //请求的页数
                        // animal holds the value getRequestParams computed, either from the solar
                        // year or from the picker.
                        intent.putExtra("animal", Translation.ToSimple(animal));
                        intent.putExtra("DIALECT", tvSltDialect.getText().toString());
                        startActivity(intent);
                        getSupportActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Each failing level shows a toast and dismisses the dialog. Its slot
                        // stays null, so the other levels' replies for this click never reach the
                        // navigation step.
                        if (throwable != null) {
                            throwable.printStackTrace();
                            Log.e("callObtainNameAPI", "" + throwable.getMessage());

                            ToastUtil.makeText(getString(R.string.not_find_name), 0);
                        }
                        if (dialog != null) {
                            btnStartName.setEnabled(true);
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the start button whenever the fragment resumes, such as after returning from
        // the result page.
        btnStartName.setEnabled(true);
    }

    /**
     * @return 获取请求的参数
     */
    private String getRequestParams(int requestPage, int level) {
        String dialect = tvSltDialect.getText().toString();
        int namelength = tv_namelength.getText().toString().equals("双") ? 2 : 1;
        if (solar != null)
            animal = AnimalUtils.getAnimal(Integer.valueOf(new XDate(solar).getYear()));
        else animal = Translation.ToSimple(tv_animal.getText().toString());
        return NameBean.getRequestParams2
                (getContext(),
                        getRequestElements(namelength),
                        Translation.ToSimple(tvSurname.getEditableText().toString().trim()),
                        namelength,
                        tv_gender.getText().toString().equals("男") ? 1 : 0,
                        requestPage * NameBean.PAGE_COUNT,
                        (requestPage + 1) * NameBean.PAGE_COUNT,
                        "",
                        dialect.contains("苏州话") ? 1 : 0,
                        dialect.contains("上海话") ? 1 : 0,
                        dialect.contains("无锡话") ? 1 : 0,
                        dialect.contains("闽南语") ? 1 : 0,
                        dialect.contains("潮汕话") ? 1 : 0,
                        dialect.contains("客家话") ? 1 : 0,
                        dialect.contains("粤语") ? 1 : 0,
                        ChineseStroke.getStroke(tvSurname.getText().toString().charAt(0),
                                R.raw.fan,
                                R.raw.jian,
                                getActivity()),
                        Translation.ToSimple(animal),
                        level
                );
    }

    /**
     * 友盟的统计数据
     * 姓名字数 ：tv_namelength
     * 性别：tv_gender
     * 宝宝信息：commontablayout  eg:已出生 eg: 未出生
     * 方言：tvSltDialect
     */
    private void umengStatistics() {
        // Builds one analytics event. The dialect keys are added only for the dialects present in
        // the text, so a search without dialects sends just the three base keys.
        HashMap<String, String> map = new HashMap<>();
        if (tv_namelength.getText().toString().equalsIgnoreCase("单"))
            map.put("name_length", "单名");
        else map.put("name_length", "双名");

        if (tv_gender.getText().toString().equalsIgnoreCase("男"))
            map.put("gender", "男");
        else map.put("gender", "女");

        if (commontablayout.getCurrentTab() == 0)
            map.put("born_type", "已出生");
        else map.put("born_type", "未出生");

        String dialect = tvSltDialect.getText().toString();
        if (dialect.contains("苏州话")) {
            map.put("dialect_suzhou", "苏州话");
        }
        if (dialect.contains("上海话")) {
            map.put("dialect_shanghai", "上海话");
        }
        if (dialect.contains("无锡话")) {
            map.put("dialect_wuxi", "无锡话");
        }
        if (dialect.contains("闽南语")) {
            map.put("dialect_mingnan", "闽南语");
        }
        if (dialect.contains("潮汕话")) {
            map.put("dialect_chaoshan", "潮汕话");
        }
        if (dialect.contains("客家话")) {
            map.put("dialect_kejia", "客家话");
        }
        if (dialect.contains("粤语")) {
            map.put("dialect_guangzhou", "粤语");
        }
        MobclickAgent.onEvent(getActivity(), "GetNameFragment_ok", map);  //起名的确定按钮
    }

    /**
     * @return 根据生辰获取起名的请求关键部首元素
     */
    private String getRequestElements(int nameLen) {
        String requestElements = "";
        if (TextUtils.isEmpty(dialogReturnWx)) {
            if (!"".equals(tvSelectDate.getText().toString())) {
                try {
                    //solar可能为null，出错时返回空字符串
                    XDate xDate = new XDate(solar);
                    FateKeyInfo fate = XKeyElement.GetFateKeyInfo(XEightUtils.getChineseYear(xDate, getActivity()),
                            XEightUtils.getChineseMonth(xDate, getActivity()), XEightUtils.getChineseDay(xDate),
                            XEightUtils.getChineseHour(xDate));
                    requestElements = NameServerUtils.getPositiveElements(fate, nameLen);
                } catch (Exception e) {
                }
            }
        } else {
            requestElements = dialogReturnWx;
            if (nameLen == 2) {
                requestElements = requestElements + requestElements;
            }
        }
        Log.e("getRequestElements", requestElements);
        return requestElements;
    }


    /**
     * 检测输入框是否合法
     *
     * @return
     */
    public boolean checkInput() {
        // Surname rules: empty is rejected; two characters must equal an entry in
        // NameUtils.DOUBLE_NAME; more than two are rejected; one character must be Chinese. A
        // two-character surname is checked only against that list.
        String surName = Translation.ToSimple(tvSurname.getEditableText().toString().trim());
        if (surName.equals("")) {
            ToastUtil.makeText(getString(R.string.edt_hint_input_surname), 0);
            return false;
        } else if (surName.length() == 2) {  //是复姓的话，就检查是否在支持的复姓列表中
            boolean find = false;
            for (String doubleName : NameUtils.DOUBLE_NAME) {
                if (doubleName.equals(surName)) {
                    find = true;
                }
            }
            if (!find) {
                ToastUtil.makeText(MyUtil.TranslateChar("暂不支持该姓氏的起名", getActivity()), 0);
                return false;
            }
        } else if (surName.length() > 2) {
            ToastUtil.makeText(getString(R.string.surname_max), 0);
            return false;
        } else {
            if (!TextCheckUtil.isAllChineseWords(surName)) {
                ToastUtil.makeText(getString(R.string.hint_input_chinese), 0);
                return false;
            }
        }

        String animal = tv_animal.getText().toString();
        // Needs either a solar date or a five-elements choice. Without a solar date, an animal
        // must also be chosen, because getRequestParams has no year to derive it from.
        if ((solar == null && TextUtils.isEmpty(dialogReturnWx))) {
            ToastUtil.makeText(MyUtil.TranslateChar("请输入" + tvBirthdayLable.getText().toString(), getActivity()), 0);
            return false;
        } else if (solar == null && TextUtils.isEmpty(animal)) {
            ToastUtil.makeText(MyUtil.TranslateChar("请选择生肖", getActivity()), 0);
            return false;
        }
        tvSurname.requestFocus();

        return true;
    }

    /**
     * 显示方言选择对话框
     */
    private void showDialectDialog() {
        // The current text is split on the full-width comma to preselect entries. On ok the text
        // is rebuilt in the order of R.array.dialect, not the order of selection, and the trailing
        // comma is trimmed; an empty selection gives "".
        String selectedStr = tvSltDialect.getText().toString();
        String[] temp = TextUtils.isEmpty(selectedStr) ? new String[]{} : selectedStr.split("，");
        dialectDialog = DialectDialog.newInstance(temp);
        dialectDialog.show(getFragmentManager(), "dialect_dialog");
        dialectDialog.setDialogListener(new DialectDialog.DialogListener() {
            @Override
            public void ok(List<String> list) {
                StringBuilder builder = new StringBuilder();
                List<String> temp = Arrays.asList(getResources().getStringArray(R.array.dialect));
                for (int i = 0; i < temp.size(); i++) {
                    String item = temp.get(i);
                    if (list.contains(item)) {
                        builder.append(item).append("，");
                    }
                }
                if (builder.length() > 0) {
                    tvSltDialect.setText(builder.substring(0, builder.length() - 1));
                } else tvSltDialect.setText("");
            }
        });
    }


    private void showAnimalDialog() {
        // Opens the picker preselected with the current animal and writes the confirmed choice
        // back to tv_animal.
        AnimalDialog animalDialog = AnimalDialog.newInstance(tv_animal.getText().toString());
        animalDialog.setDialogListener(new AnimalDialog.DialogListener() {
            @Override
            public void ok(String name) {
                tv_animal.setText(name);
            }
        });
        animalDialog.show(getFragmentManager(), "animal_dialog");
    }


    /**
     * 显示日期选择对话框
     */
    private void showDateWxDialog() {
        // The date view is disabled until the dialog reports ok or cancel, which turns it back on.
        InputMethodUtils.hideKeyboard(getActivity(), getActivity());
        tvSelectDate.setEnabled(false);//防止重复点击

        // Default when there is no solar date: the current day with the hour set to 0 and the
        // minutes kept.
        Date defaultTime = new Date();
        defaultTime.setHours(0);

        String strDate = tvSelectDate.getText().toString();
        // Re-reads five-elements state from the text so the dialog opens on the current element;
        // charAt(3) is the element after the three-character prefix.
        if (strDate.length() >= 4 && "五".equals(strDate.substring(0, 1))) {
            dialogReturnWx = tvSelectDate.getText().toString().charAt(3) + "";
            solar = null;
        }
        // The dialog opens in lunar mode unless the text contains the translated "公历" marker.
        boolean isLunar = !tvSelectDate.getText().toString().contains(MyUtil.TranslateChar("公历", getContext()));
        dateWxDialog = DateWXSelectorDialog.newInstance
                (
                        (MyUtil.TranslateChar("选择出生日期", getContext())),
                        solar != null ? solar : defaultTime,
                        isLunar,
                        true,
                        dialogReturnWx
                );

        dateWxDialog.setDateWxListener(new DateWXSelectorDialog.DateWxDialogListener() {
            @Override
            public void ok(int type, Date solar, String dialogReturnWx) {
                // type 0 is a calendar date and type 1 a missing five-elements choice. Date mode
                // hides the animal row because the animal is then derived from the year.
                if (type == 0) {
                    ll_animal.setVisibility(View.GONE);
                    view_animal.setVisibility(View.GONE);
                    //国历
                    if (commontablayout.getCurrentTab() == 0) {
                        tvBirthdayLable.setText("出生日期");
                        tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_birth));
                    } else {
                        tvBirthdayLable.setText("预产日期");
                        tvSelectDate.setHint(getString(R.string.edt_hint_choose_date_of_will_birth));
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(solar);
                    GetNameFragment.this.solar = calendar.getTime();

                    // calendar.set takes year, month, day and hour read from XDate, with
                    // getMonth() - 1 for Calendar's zero-based months and minutes set to 0. In
                    // lunar mode the display text is built from that rebuilt date; in solar mode
                    // it is built from the picked date before the rebuild.
                    if (dateWxDialog.isLunar()) {

                        XDate xDate = new XDate(calendar.getTime());
                        calendar.set(xDate.getYear(), xDate.getMonth() - 1, xDate.getDay(), xDate.getHour(), 0);

                        tvSelectDate.setText(ParsingNameFragment.GetDesDate(calendar.getTime(), xDate, dateWxDialog.isLunar()));
                        GetNameFragment.this.lunar = calendar.getTime();
                    } else {
                        final XDate xDate = new XDate(calendar.getTime());
                        tvSelectDate.setText(ParsingNameFragment.GetDesDate(calendar.getTime(), xDate, dateWxDialog.isLunar()));

                        calendar.set(xDate.getYear(), xDate.getMonth() - 1, xDate.getDay(), xDate.getHour(), 0);
                        GetNameFragment.this.lunar = calendar.getTime();

                    }
                    // Clearing the element puts every reader back on the solar-date path.
                    GetNameFragment.this.dialogReturnWx = "";
                    dateWxDialog.dismiss();
                } else if (type == 1) {
                    // Five-elements mode clears solar and shows the animal row, since checkInput
                    // now requires an animal. The text written here has the "五" prefix that
                    // initView and showDateWxDialog look for.
                    ll_animal.setVisibility(View.VISIBLE);
                    view_animal.setVisibility(View.VISIBLE);
                    //五行
                    tvBirthdayLable.setText("所缺五行：");
                    GetNameFragment.this.solar = null;
                    GetNameFragment.this.dialogReturnWx = dialogReturnWx;

                    tvSelectDate.setText(MyUtil.TranslateChar("五行缺" + GetNameFragment.this.dialogReturnWx, getContext()));
                }
                tvSelectDate.setEnabled(true);
            }

            @Override
            public void cancle() {
                tvSelectDate.setEnabled(true);
            }
        });

        dateWxDialog.show(getFragmentManager(), "date_wx_dialog");
    }

}
