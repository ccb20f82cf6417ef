/*
 * Shows a payment screen where the user picks one of two price tiers for a surname and pays with
 * WeChat Pay or Alipay. initViews reads the surname, the preselected tier and pageCount from the
 * launching intent. Clicks on the tier rows keep sbmPrice and the highlighted button in step. A
 * pay click logs analytics, builds an order from sbmPrice and the getpageCounts string, starts the
 * payment SDK, then registers a one-shot receiver for PAY_BROADCAST. On a success code that
 * receiver stores the order, returns RESULT_OK to the caller and closes the screen; any other code
 * shows a failure dialog.
 */
package predictor.namer.ui.pay;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import predictor.namer.R;
import predictor.namer.base.BaseActivity;
import predictor.namer.pay.NameOrderNo;
import predictor.namer.pay.NamePayUtil;
import predictor.namer.pay.ali.Alipay;
import predictor.namer.wxapi.WxPay;

public class AcPay extends BaseActivity {
    /**
     * Action that the payment result broadcast must carry; setBroadcast filters on it and reads
     * the extras "code" and "payType" from the intent.
     */
    public static final String PAY_BROADCAST = "pay_broadcast";
    public static final String PAY_BROADCAST_MEASURE = "pay_broadcast_measure";
    /**
     * Channel tags passed to NamePayUtil.addOrUpdate, recording which channel paid an order.
     */
    public static final String PAYMENT_TYPE_WX = "wxPay";
    public static final String PAYMENT_TYPE_ALI = "aliPay";
    public static final String PAYMENT_TYPE_OLD = "OLD_VERSION_BUY";
    /**
     * Name of the SharedPreferences file that getId reads the stored "id" from.
     */
    private static final String file_name = "config";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_old_price_68)
    TextView tvOldPrice68;
    @BindView(R.id.tv_old_price_118)
    TextView tvOldPrice118;
    @BindView(R.id.btn_38)
    Button btn38;
    @BindView(R.id.btn_68)
    Button btn68;
    @BindView(R.id.tv_trait_title)
    TextView tv_trait_title;
    @BindView(R.id.tv_trait_title_all)
    TextView tv_trait_title_all;
    private String surname;
    //sbmPrice表示当前选择的是68元还是38元
    private float sbmPrice = 68;
    /**
     * Intent flag "SELECT_ONE"; true opens the screen with the 38 tier chosen, false or absent
     * with 68.
     */
    private boolean selectOne;
    /**
     * Intent extra "pageCount", defaulting to 1; getpageCounts builds the order's page string from
     * it.
     */
    private int pageCount;

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.tv_txt_title_pay);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Intent extras set the initial state; a missing surname is concatenated as the text
        // "null" into both titles below.
        Intent intent = getIntent();
        surname = intent.getStringExtra("surname");
        //该字段表示支付打开的是68还是38支付，true则38，反之68
        selectOne = intent.getBooleanExtra("SELECT_ONE", false);
        pageCount = intent.getIntExtra("pageCount", 1);

        // Price and button selection are set together because umengStatistics reads the button
        // state while the payment methods read sbmPrice.
        if (selectOne) {
            sbmPrice = 38;
            btn38.setSelected(true);
        } else {
            btn68.setSelected(true);
            sbmPrice = 68;
        }
        //加上中间的那杠
        tvOldPrice68.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice118.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_trait_title.setText("解锁【" + surname + "】姓的500个好名");
        tv_trait_title_all.setText("解锁【" + surname + "】姓全部好名");

        MobclickAgent.onEvent(this, "AcPay");
    }

    /**
     * All five views reach this through the binding class; the two tier rows change both the
     * highlighted button and sbmPrice, which the next pay click then uses.
     */
    @OnClick({R.id.btn_wxpay, R.id.btn_alipay, R.id.rl_item_38, R.id.rl_item_68, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wxpay:
                umengStatistics(view.getId());
                wxpay();
                break;
            case R.id.btn_alipay:
                umengStatistics(view.getId());
                alipay();
                break;
            case R.id.rl_item_38:
                changedBtnState(btn38);
                sbmPrice = 38;
                break;

            case R.id.rl_item_68:
                changedBtnState(btn68);
                sbmPrice = 68;
                break;
            case R.id.tv_copy:
                copy("12300000000", this);
                break;
        }
    }

    /**
     * Sends an "AcPay_start" event with the chosen tier, taken from btn38's selection, and the
     * channel; any id other than btn_wxpay is logged as Alipay.
     */
    public void umengStatistics(int viewID) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (btn38.isSelected()) {
            hashMap.put("select_price", "38元");
        } else {
            hashMap.put("select_price", "68元");
        }
        if (viewID == R.id.btn_wxpay) {
            hashMap.put("pay_type", "微信支付");

        } else {
            hashMap.put("pay_type", "支付宝支付");
        }
        MobclickAgent.onEvent(this, "AcPay_start", hashMap);
        return;
    }

    //复制
    private void copy(String phoneNumber, final Context context) {
        // Copies the fixed account string to the clipboard, using it as both label and text; any
        // exception is caught and its message shown in the failure toast.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(phoneNumber, phoneNumber));
            Toast.makeText(this, "复制微信号成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "复制微信号失败！\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //生成当前订单id前需要调用
    public String getpageCounts() {
        // For 38, 49 or 69 the result is the ten numbers pageCount+1 to pageCount+10 joined; with
        // pageCount 1 that gives "02030405060708091011". For 68 it is "00", and any other price
        // gives an empty string. Exact float comparison works because this class only assigns
        // whole values to sbmPrice.
        String pagecStr = "";
        if (sbmPrice == 38 || sbmPrice == 49 || sbmPrice == 69) {
            int pageCountsArr[] = {pageCount + 1, pageCount + 2, pageCount + 3, pageCount + 4, pageCount + 5, pageCount + 6, pageCount + 7, pageCount + 8, pageCount + 9, pageCount + 10};
            for (int i = 0; i < 10; i++) {
                // Only values below 10 are padded, so the entries are two digits until they reach
                // 100; pageCount 99 yields 100 to 109 and a 30-character string.
                if (pageCountsArr[i] < 10) {
                    pagecStr = pagecStr + "0" + pageCountsArr[i];
                } else {
                    pagecStr = pagecStr + pageCountsArr[i];
                }
            }
        } else if (sbmPrice == 68) {
            pagecStr = "00";
        }
        return pagecStr;
    }


    private void alipay() {
        // Order number and price come from NamePayUtil for the current tier; the description joins
        // a fixed prefix, the surname and the stored id from getId.
        NameOrderNo noAndPrice = NamePayUtil.generateNameOrderNo(sbmPrice, getpageCounts());
        new Alipay().pay(this, "灵占起名_" + surname + getId(this), noAndPrice.getOrderPrice(), noAndPrice.getOrderNo());

        // The receiver is registered after the payment call returns, and each tap registers its
        // own receiver bound to this order and channel.
        setBroadcast(surname, noAndPrice, PAYMENT_TYPE_ALI);

    }

    private void wxpay() {
        // Same steps as alipay, but using the WeChat client and recording PAYMENT_TYPE_WX on
        // success.
        NameOrderNo noAndPrice = NamePayUtil.generateNameOrderNo(sbmPrice, getpageCounts());
        new WxPay().pay(this, "灵占起名_" + surname + getId(this), noAndPrice.getOrderPrice(), noAndPrice.getOrderNo());
        setBroadcast(surname, noAndPrice, PAYMENT_TYPE_WX);
    }

    /**
     * Returns the "id" string from the private "config" preferences, or an empty string when none
     * is stored; being static it needs only a Context.
     */
    public static String getId(Context ct) {
        String ID = "";
        SharedPreferences sps = ct.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        ID = sps.getString("id", "");
        return ID;
    }

    /**
     * Clears both buttons before selecting one so that exactly one tier is highlighted.
     */
    private void changedBtnState(Button btn) {
        btn38.setSelected(false);
        btn68.setSelected(false);
        btn.setSelected(true);
    }

    /**
     * 注册广播
     *
     * @param surname    名字
     * @param noAndPrice 当前的订单
     * @param payType    支付方式
     */
    public void setBroadcast(final String surname, final NameOrderNo noAndPrice, final String payType) {
        IntentFilter paySuccessFilter = new IntentFilter(PAY_BROADCAST);

        BroadcastReceiver paySuccessBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes this receiver one-shot, so a later PAY_BROADCAST is
                // left to receivers registered for later orders.
                unregisterReceiver(this);
                // A missing "code" defaults to -1 and counts as failure, since only 1 is success;
                // a missing "payType" defaults to 0 and is logged as WeChat.
                int code = intent.getIntExtra("code", -1);
                int type = intent.getIntExtra("payType", 0);
                if (code == 1) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    if (type == 0) {
                        hashMap.put("pay_success", "微信支付成功");
                    } else {
                        hashMap.put("pay_success", "支付宝支付成功");
                    }
                    MobclickAgent.onEvent(AcPay.this, "AcPay_success", hashMap);
                    // The order is saved to the cache and then recorded with the payType captured
                    // at registration, not the one carried in the intent.
                    NamePayUtil.addOrUpdateToCache(surname, noAndPrice);
                    NamePayUtil.addOrUpdate(surname, noAndPrice, payType);
                    // setResultCode is the receiver's own method for the broadcast result, while
                    // setResult on the activity hands RESULT_OK back to the launching screen
                    // before finish closes this one.
                    setResultCode(RESULT_OK);
                    AcPay.this.setResult(RESULT_OK);
                    finish();
                } else {
                    AlertDialog.Builder customizeDialog = null;
                    if (Build.VERSION.SDK_INT >= 14) {
                        customizeDialog = new AlertDialog.Builder(AcPay.this, 5);
                    } else {
                        customizeDialog = new AlertDialog.Builder(AcPay.this);
                    }
                    customizeDialog.setTitle("支付失败")
                            .setMessage("支付遇到问题可联系\nQQ：123456789 或者 微信：12300000000")
                            .setPositiveButton("确定", null).show();
                }
            }
        };

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        registerReceiver(paySuccessBroadcast, paySuccessFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
