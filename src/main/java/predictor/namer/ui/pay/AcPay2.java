/*
 * Shows a paid unlock screen for one surname at one of three tiers and takes payment through
 * Alipay or WeChat. initViews reads the surname and level extras, fills the texts and the
 * struck-through price, and fixes price at 38, 68 or 88. It also starts two scrolling banner
 * chains and fills a list with ten random comments. A pay click that passes the login check asks a
 * backend for an order, stores the order id under surname plus level through OrderUtils, and hands
 * it to the payment SDK. The receiver from setBroadcast, registered in the same click, then asks
 * OrderUtils whether that key is paid and either records the purchase and finishes with RESULT_OK
 * or shows a failure dialog.
 */
package predictor.namer.ui.pay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import predictor.namer.R;
import predictor.namer.adapter.recycler.CommentGetNameAdapter;
import predictor.namer.base.BaseActivity;
import predictor.namer.bean.CommentBean;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.pay.ali.PayResult;
import predictor.namer.ui.login.LoginUtils;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OkHttpUtils;
import predictor.namer.util.OrderUtils;
import predictor.namer.util.ParseComment;
import predictor.namer.util.ToastUtil;
import predictor.namer.wxapi.Entity;

/**
 * surname, level and price are set once in initViews and read by both payment paths and by the
 * receiver. dialog, req and api hold the latest progress dialog and WeChat request.
 */
public class AcPay2 extends BaseActivity {

    /**
     * Charged amounts for levels 1, 2 and 3, where any level other than 1 or 2 uses 88. The value
     * is sent as Amount and reported in the success analytics event.
     */
    private static final float PRICE_38 = 38;
    private static final float PRICE_68 = 68;
    private static final float PRICE_88 = 88;

    /**
     * SharedPreferences file that getId reads its id key from.
     */
    private static final String file_name = "config";

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_surname)
    TextView tv_surname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rl_wxpay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.img_pay_p2)
    ImageView img_pay_p2;
    @BindView(R.id.img_pay_p3)
    ImageView img_pay_p3;
    @BindView(R.id.img_pay_p4)
    ImageView img_pay_p4;
    @BindView(R.id.tv_explain_1)
    TextView tv_explain_1;
    @BindView(R.id.tv_explain_2)
    TextView tv_explain_2;
    @BindView(R.id.tv_explain_3)
    TextView tv_explain_3;
    @BindView(R.id.tv_explain_4)
    TextView tv_explain_4;
    @BindView(R.id.tv_broadcast)
    TextView tv_broadcast;
    @BindView(R.id.tv_phone_1)
    TextView tv_phone_1;
    @BindView(R.id.tv_phone_2)
    TextView tv_phone_2;
    @BindView(R.id.fl_contain)
    FrameLayout fl_contain;
    @BindView(R.id.tv_name_good)
    TextView tv_name_good;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private static String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    private String surname;
    private float price;
    private int level;

    public static final String PAYMENT_TYPE_ALI = "aliPay";
    public static final String PAYMENT_TYPE_WX = "wxPay";
    /**
     * Action shared by the Alipay result sender in aliPay and the receiver registered in
     * setBroadcast.
     */
    public static final String PAY_BROADCAST = "pay_broadcast";

    private PayReq req;
    private IWXAPI api;
    /**
     * Progress dialog from the latest showDialog call; dissDialog closes it.
     */
    private AlertDialog dialog;

    @Override
    public void initToolBar() {
        toolbar_title.setText("支付");
        // An empty title means only the custom toolbar_title text shows.
        toolbar.setTitle("");
        toolbar.setBackgroundResource(R.drawable.title_bar_bg3);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String channel;
        // A null channel falls back to "UM", which only matters for the channel comparison inside
        // each tier branch below.
        if (MyUtil.getUmengChannel(this) == null) {
            channel = "UM";
        } else {
            channel = MyUtil.getUmengChannel(this);
        }

        Intent intent = getIntent();
        surname = intent.getStringExtra("surname");
        // Level defaults to 1 when the extra is absent. Values 1 and 2 pick their own tiers, and
        // every other value gets the top tier at 88.
        level = intent.getIntExtra("level", 1);
        if (level == 1) {
            img_pay_p2.setImageResource(R.drawable.pay_p2);
            img_pay_p3.setImageResource(R.drawable.pay_p3);
            img_pay_p4.setImageResource(R.drawable.pay_p4);
            tv_explain_1.setText(MyUtil.TranslateChar("老师推荐好名，寓意深刻，雅致动听!", this));
            tv_explain_2.setText(MyUtil.TranslateChar("五行八字100%相合相生，卦象吉祥!", this));
            // For one channel value, the second selling point and the p2 image are replaced.
            if (channel.equalsIgnoreCase("HW")) {
                tv_explain_2.setText(MyUtil.TranslateChar("字形美观，朴茂工稳,字构严整。", this));
                img_pay_p2.setImageResource(R.drawable.pay_p2_hw);
            }
            tv_explain_3.setText(MyUtil.TranslateChar("好听好记，易念易写，无歧义谐音!", this));
            tv_explain_4.setText(MyUtil.TranslateChar("寓意吉祥，助孩子快乐成长，一生平安!", this));
            SpannableString s = new SpannableString("仅需￥38\u3000原价￥68");
            tv_surname.setText(MyUtil.TranslateChar("解锁“" + surname + "”姓所有普通好名", this));
            tv_name_good.setText(MyUtil.TranslateChar("普通好名的优势", this));
            tv_level.setText(MyUtil.TranslateChar("普通好名", this));
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 16)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 35)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StrikethroughSpan(), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(s);
            price = PRICE_38;
        } else if (level == 2) {
            img_pay_p2.setImageResource(R.drawable.pay_p2);
            img_pay_p3.setImageResource(R.drawable.pay_g3);
            img_pay_p4.setImageResource(R.drawable.pay_g4);
            tv_explain_1.setText(MyUtil.TranslateChar("老师专业推荐，发音好听，韵律优美!", this));
            tv_explain_2.setText(MyUtil.TranslateChar("遵循三才五格，生肖八字100%相合相生!", this));
            if (channel.equalsIgnoreCase("HW")) {
                tv_explain_2.setText(MyUtil.TranslateChar("字形端庄秀丽，字构严谨美观，字势飞动不拘。", this));
                img_pay_p2.setImageResource(R.drawable.pay_g2_hw);
            }
            tv_explain_3.setText(MyUtil.TranslateChar("字义引经据典，富含深意，读音朗朗上口!", this));
            tv_explain_4.setText(MyUtil.TranslateChar("寓意深远，助孩子前程似锦，名利双收!", this));
            SpannableString s = new SpannableString("仅需￥68\u3000原价￥138");
            tv_surname.setText(MyUtil.TranslateChar("解锁“" + surname + "”姓所有高端好名", this));
            tv_name_good.setText(MyUtil.TranslateChar("高端好名的优势", this));
            tv_level.setText(MyUtil.TranslateChar("高端好名", this));
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 16)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 35)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StrikethroughSpan(), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(s);
            price = PRICE_68;
        } else {
            tv_explain_1.setText(MyUtil.TranslateChar("老师权威推荐，落笔优美，字体结构平衡!", this));
            tv_explain_2.setText(MyUtil.TranslateChar("生肖100%相合相生，弥补五行，平衡八字!", this));
            if (channel.equalsIgnoreCase("HW")) {
                tv_explain_2.setText(MyUtil.TranslateChar("字形神韵超逸，字构精丽韵美，字势风度翩翩。", this));
                img_pay_p2.setImageResource(R.drawable.pay_d2_hw);
            }
            tv_explain_3.setText(MyUtil.TranslateChar("参考楚辞诗经、唐诗宋词，名字气质优美!", this));
            tv_explain_4.setText(MyUtil.TranslateChar("吉祥佳名，助孩子金榜题名，飞黄腾达!", this));
            SpannableString s = new SpannableString("仅需￥88\u3000原价￥198");
            tv_surname.setText(MyUtil.TranslateChar("解锁“" + surname + "”姓所有顶级好名", this));
            tv_name_good.setText(MyUtil.TranslateChar("顶级好名的优势", this));
            tv_level.setText(MyUtil.TranslateChar("顶级好名", this));
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 16)), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 35)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StrikethroughSpan(), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(s);
            price = PRICE_88;
        }

        // Two chains start 5000 ms apart. Each cycle lasts 8000 ms of animation plus a 2000 ms
        // gap, so chain A starts lines at 0, 10000, 20000 ms and chain B at 5000, 15000 ms, giving
        // a new line about every 5 seconds.
        runnable = new Runnable() {
            @Override
            public void run() {
                startScroll(0);
                startScroll(5000);
            }
        };
        // Posting to the banner view defers the first calls until it is attached. By then
        // tv_broadcast.getWidth(), used for the width and the end position of each line, is
        // normally measured.
        tv_broadcast.post(runnable);

        // Draws random indexes 0..19 until 10 distinct comments are picked, so only the first 20
        // parsed entries can appear; distinctness goes through list contains. Any exception here
        // leaves the list without an adapter.
        try {
            List<CommentBean> list = new ParseComment(this).GetList();
            List<CommentBean> list1 = new ArrayList<>();
            Random random = new Random();
            for (int i = 0; i < 10; ) {
                int rd = random.nextInt(20);
                if (!list1.contains(list.get(rd))) {
                    list1.add(list.get(rd));
                    i++;
                }
            }
            CommentGetNameAdapter adapter = new CommentGetNameAdapter(this, list1, 2);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * Adds one off-screen TextView with a made-up purchase line and slides it from the screen's
     * right edge to minus the banner width over 8000 ms. When it ends, the view is removed and
     * another one is scheduled 2000 ms later, so each call starts a chain that runs until the
     * activity is destroyed.
     */
    private void startScroll(int delay) {
        Log.e("startScroll", "startScroll");
        // Builds a random time from 08:00 to 23:59 that is never later than now. An earlier random
        // hour replaces the hour; otherwise an earlier random minute replaces the minute;
        // otherwise the current time stays. At 14:30, hour 10 gives 10:30, hour 20 with minute 15
        // gives 14:15, and hour 20 with minute 45 gives 14:30.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        Random random = new Random();
        int hour = random.nextInt(16) + 8;
        int min = random.nextInt(60);
        if (hour < calendar.get(Calendar.HOUR_OF_DAY)) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        } else if (min < calendar.get(Calendar.MINUTE)) {
            calendar.set(Calendar.MINUTE, min);
        }
        String time = df.format(calendar.getTime());

        String posX = "\u8d75\u94b1\u5b59\u674e\u5468\u5434\u90d1\u738b\u51af\u9648\u536b\u848b\u6c88\u97e9\u6768\u6731\u79e6\u8bb8\u4f55\u5415\u65bd\u5f20\u5b54\u66f9\u4e25\u534e\u91d1\u9b4f\u9676\u59dc\u621a\u8c22\u90b9\u55bb\u6c34\u7ae0\u4e91\u82cf\u6f58\u8303\u5f6d\u9c81\u97e6\u660c\u9a6c\u82d7\u82b1\u65b9\u4fde\u4efb\u8881\u67f3\u53f2\u5510\u8d39\u5ec9\u859b\u96f7\u8d3a\u7f57\u90dd\u5e73\u9ec4\u548c\u7a46\u8427\u5c39\u59da\u90b5\u6c6a\u7941\u6bdb\u72c4\u660e\u6210\u6234\u5b8b\u5e9e\u718a\u7eaa\u9879\u795d\u8463\u6881\u675c\u962e\u84dd\u5b63\u8d3e\u8def\u5a04\u5371\u6c5f\u7ae5\u989c\u90ed\u6885\u76db\u6797\u949f\u4e18\u5f90\u90b1\u9ad8\u590f\u8521\u7530\u80e1\u51cc\u970d\u67ef\u5362\u623f\u89e3\u5b97\u4e01\u5ba3\u9093\u5355\u5305\u77f3\u5d14\u9f9a\u7a0b\u90a2\u88f4\u9646\u8363\u7fc1\u4e8e\u66f2\u9773\u6bb5\u5b81\u5218\u53f6\u767d\u8d56\u5353\u4e54\u82cd\u5c1a\u6e29\u5e84\u53e4\u6613\u803f\u6587\u6b27\u5e08\u5de9\u8042\u51b7\u8f9b\u90a3\u7b80\u66fe\u6c99\u97a0\u4e30\u5173\u5cb3 ";
        // One random character of posX becomes the surname in the line.
        String surname = String.valueOf(posX.charAt(random.nextInt(posX.length())));
        String sex = random.nextInt(2) == 0 ? "女士" : "先生";
        String broadcast;
        // The tier text is picked uniformly among the three prices, whatever level is on sale
        // here.
        int i = random.nextInt(3);
        if (i == 0) {
            broadcast = " 付款38元购买普通好名";
        } else if (i == 1) {
            broadcast = " 付款68元购买高端好名";
        } else {
            broadcast = " 付款88元购买顶级好名";
        }
        broadcast = time + " " + surname + sex + broadcast;

        // Each call builds a fresh view, as wide as the banner and 24dp high. It stays invisible
        // through the start delay and only shows once the animation begins.
        final TextView textView = new TextView(this);
        textView.setHeight(DisplayUtil.dip2px(this, 24));
        textView.setWidth(tv_broadcast.getWidth());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#AE4A00"));
        textView.setSingleLine(true);
        textView.setText(broadcast);
        textView.setVisibility(View.INVISIBLE);
        fl_contain.addView(textView);
        // tv_broadcast gets the same text at once, separate from the sliding copy.
        tv_broadcast.setText(broadcast);
        // Slides from the display width, off the right edge, to minus the banner width, so a
        // banner-wide view ends fully left of its own origin.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationX", DisplayUtil.getDisplaySize(this).width, -tv_broadcast.getWidth());
        objectAnimator.setDuration(8000);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(new LinearInterpolator());//线性匀速
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                try {
                    textView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    textView.setText("");
                    fl_contain.removeView(textView);
                    // The finished view is removed first, so views do not pile up in fl_contain.
                    // destroyed then stops the chain once onDestroy has run.
                    if (!destroyed) {
                        startScroll(2000);
                    }
                } catch (Exception e) {
                }
            }
        });
        objectAnimator.start();
    }

    @OnClick({R.id.rl_wxpay, R.id.rl_alipay, R.id.tv_phone_1, R.id.tv_phone_2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_wxpay:
                // A pay click asks the user to log in only when they are not logged in and the
                // channel equals one specific value. "Yes" starts one-key login and "no" just
                // closes the dialog, and neither choice starts a payment.
                if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(this))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示");
                    builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginUtils.pullOneKeyLogin(AcPay2.this);
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } else {
                    wxpay();
                }
                break;
            case R.id.rl_alipay:
                if (!LoginUtils.isLogin() && "vivo".equals(MyUtil.getUmengChannel(this))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle("提示");
                    builder.setMessage("为了方便您使用此功能，请先登录。是否现在前去登录注册？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginUtils.pullOneKeyLogin(AcPay2.this);
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } else {
                    alipay();
                }
                break;
            case R.id.tv_phone_1:
            case R.id.tv_phone_2:
                // The clicked view's own text is what gets copied.
                copy(((TextView) v).getText().toString(), this);
                break;
        }
    }

    /**
     * Copies content as plain text, using itself as the clip label. Any failure shows a toast with
     * the exception message.
     */
    private void copy(String content, Context context) {
        // 得到剪贴板管理器
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(content, content));
            Toast.makeText(this, "复制微信号成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "复制微信号失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This runs on the UI thread, so setBroadcast registers the receiver before aliPay's network
     * callback can post its result broadcast back to that thread. The body is the fixed prefix
     * plus surname plus the stored id; with no stored id it ends at the surname.
     */
    private void alipay() {
        NamePayUtil.generateNameOrderNo(price);
        aliPay(surname, price, "灵占起名_" + surname +
                AcPay2.getId(this));
        setBroadcast(surname, level);
    }

    /**
     * Same sequence as alipay, using the WeChat request.
     */
    private void wxpay() {
        NamePayUtil.generateNameOrderNo(price);
        wxPay(surname, price, "灵占起名_" + surname +
                getId(this));
        setBroadcast(surname, level);
    }

    /**
     * Returns the value saved under "id" in the config preferences, or an empty string when none
     * is stored.
     */
    public static String getId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return preferences.getString("id", "");
    }

    /**
     * Each call registers a one-shot receiver that unregisters itself on its first PAY_BROADCAST.
     * Two seconds later it asks OrderUtils about the key surname + level, the same key writeOrder
     * used (for example "李2" for surname 李 at level 2).
     */
    public void setBroadcast(final String name, final int level) {
        IntentFilter filter = new IntentFilter(PAY_BROADCAST);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                unregisterReceiver(this);
                // The code extra does not decide the outcome; only the OrderUtils check below
                // does.
                intent.getIntExtra("code", -1);
                // A broadcast without payType counts as WeChat (0); the Alipay path sends 1.
                final int payType = intent.getIntExtra("payType", 0); // 0为微信、  1为支付宝
                // new Handler() binds to the thread running onReceive, which is the main thread
                // for a receiver registered this way, so the check starts there after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OrderUtils.isPay(AcPay2.this, surname + level, new OrderUtils.CallBack() {
                            @Override
                            public void isPay(boolean isPay) {
                                // Both outcomes close the progress dialog opened by showDialog.
                                dissDialog();
                                if (isPay) {
                                    Toast.makeText(AcPay2.this, "支付成功", Toast.LENGTH_SHORT).show();
                                    HashMap<String, String> map = new HashMap<>();
                                    if (payType == 0) {
                                        map.put("pay_success", "微信支付成功");
                                    } else {
                                        map.put("pay_success", "支付宝支付成功");
                                    }
                                    map.put("pay_price", price + "");
                                    MobclickAgent.onEvent(AcPay2.this, "AcPay_success", map);
                                    // Records the unlocked surname and level through NamePayUtil,
                                    // then returns RESULT_OK to the caller and closes the screen.
                                    NamePayUtil.addOrUpdate2(name, level);
                                    AcPay2.this.setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // SDK 14 and up gets the light device theme. Any exception
                                    // while showing the dialog is swallowed.
                                    try {
                                        (Build.VERSION.SDK_INT >= 14 ?
                                                new AlertDialog.Builder(AcPay2.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                                : new AlertDialog.Builder(AcPay2.this))
                                                .setTitle("支付失败")
                                                .setMessage("支付遇到问题可联系\nQQ：100000000 或者 微信：13000000000")
                                                .setPositiveButton("确定", null).show();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }, 2000);
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Posted in initViews and removed in onDestroy.
     */
    private Runnable runnable;
    /**
     * Set only by onDestroy. Each animation end checks it before scheduling the next line.
     */
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        // This removes the posted start runnable and stops the chains from scheduling more.
        // Animators that are already running keep their own listeners.
        destroyed = true;
        tv_broadcast.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Does nothing until showDialog has created a dialog; after that it dismisses the latest one.
     */
    private void dissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each call replaces the dialog reference. Back cancels the dialog, but touches outside it do
     * not.
     */
    private void showDialog() {
        dialog = new ProgressDialog(this, 0);
        dialog.setMessage(MyUtil.TranslateChar("正在请求支付……", this));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The request body is JSON with Amount (the float price, e.g. 38.0), Body and Source. Source
     * is 1 when the package name equals predictor.namer ignoring case, and 2 otherwise. A put
     * failure is only logged, and the request still goes out.
     */
    private void aliPay(String paySurname, float payPrice, final String body) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        int source = 1;
        if (!getPackageName().equalsIgnoreCase("predictor.namer")) {
            source = 2;
        }
        try {
            jsonObject.put("Amount", payPrice);
            jsonObject.put("Body", body);
            jsonObject.put("Source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postForJson("https://api.pay.example/api/Pay/AliAppPay", jsonObject.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissDialog();
                        ToastUtil.makeText(MyUtil.TranslateChar("网络连接异常", AcPay2.this), Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();

                    JSONObject object = new JSONObject(json);
                    String result = object.getString("ResultCode");
                    if (!result.equalsIgnoreCase("1")) {
                        String message = object.getString("Message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissDialog();
                                ToastUtil.makeText(MyUtil.TranslateChar("" + message, AcPay2.this), Toast.LENGTH_SHORT);
                            }
                        });
                        return;
                    }
                    JSONObject data = object.getJSONObject("Data");
                    // 订单支付数据
                    final String payData = data.getString("PayData");
                    // 订单号
                    final String orderId = data.getString("OrderId");
                    Log.e("OrderId", orderId);
                    // 保存订单
                    OrderUtils.writeOrder(surname + level, orderId);
                    // 调取支付宝支付
                    final PayTask alipay = new PayTask(AcPay2.this);
                    // PayTask.pay blocks until the Alipay flow returns. It runs inside this OkHttp
                    // callback, off the UI thread, and only the broadcast is posted back.
                    String result2 = alipay.pay(payData, true);
                    PayResult payResult = new PayResult(result2);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    final String finalResultStatus = resultStatus;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(PAY_BROADCAST);
                            // Status 9000 or 8000 sends code 1 and anything else sends 0, both
                            // with payType 1. The progress dialog stays up until the receiver's
                            // check closes it.
                            if (TextUtils.equals(finalResultStatus, "9000") || TextUtils.equals(finalResultStatus, "8000")) {
                                intent.putExtra("code", 1);
                            } else {
                                intent.putExtra("code", 0);
                            }
                            intent.putExtra("payType", 1);
                            sendBroadcast(intent);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissDialog();
                            ToastUtil.makeText(MyUtil.TranslateChar("服务器正在维护", AcPay2.this), Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        });
    }

    // 保存订单
    private void saveOrder(String orderId) {
        // Stores orderId as both key and value in the Test preferences and writes it synchronously
        // with commit. wxPay passes the whole Data string here.
        SharedPreferences sharedPreferences = getSharedPreferences("Test", MODE_PRIVATE); // 实例化SharedPreferences对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(orderId, orderId);
        editor.commit();
    }

    /**
     * Same request shape and error handling as aliPay, sent to the WeChat endpoint.
     */
    private void wxPay(String paySurname, float payPrice, final String body) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        int source = 1;
        if (!getPackageName().equalsIgnoreCase("predictor.namer")) {
            source = 2;
        }
        try {
            jsonObject.put("Amount", payPrice);
            jsonObject.put("Body", body);
            jsonObject.put("Source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postForJson("https://api.pay.example/api/Pay/WechatAppPay", jsonObject.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissDialog();
                        ToastUtil.makeText(MyUtil.TranslateChar("网络连接异常", AcPay2.this), Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();

                    JSONObject object = new JSONObject(json);
                    String result = object.getString("ResultCode");
                    if (!result.equalsIgnoreCase("1")) {
                        String message = object.getString("Message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissDialog();
                                ToastUtil.makeText(MyUtil.TranslateChar(message + "", AcPay2.this), Toast.LENGTH_SHORT);
                            }
                        });

                        return;
                    }
                    // Data is read as a raw string, saved, then parsed by Gson into Entity. Gson
                    // returns null for empty input, and sendWx3 checks for that.
                    String data = object.getString("Data");
                    saveOrder(data);
                    final Entity entity = new Gson().fromJson(data, Entity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hops to the UI thread because sendWx3 shows toasts and makes the SDK
                            // call.
                            sendWx3(entity);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissDialog();
                            ToastUtil.makeText(MyUtil.TranslateChar("服务器正在维护", AcPay2.this), Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        });
    }

    /**
     * A null entity shows the maintenance toast and closes the dialog. Otherwise the getOutOrder
     * value is written under surname + level, and the PayReq is filled from server fields plus the
     * fixed package value "Sign=WXPay". The app id is registered before sendReq, and the progress
     * dialog stays open until the receiver's check.
     */
    private void sendWx3(Entity entity) {
        if (entity == null) {
            ToastUtil.makeText("服务器正在维护", Toast.LENGTH_SHORT);
            dissDialog();
            return;
        }
        OrderUtils.writeOrder(surname + level, entity.getOutOrder());
        req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getMch_id();
        req.prepayId = entity.getPrepay_id();
        req.nonceStr = entity.getNonce_str();
        req.packageValue = "Sign=WXPay";
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_pay2;
    }
}
