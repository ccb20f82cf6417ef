/*
 * Sells one fixed-price reading and keeps a record of the resulting order on the device. pay shows
 * PayTypeDialog, starts the chosen payment under a fresh order number, saves an unpaid OrderInfo,
 * and registers a one-shot receiver that marks the order paid when a pay_broadcast with code 1
 * arrives. isPaid and isPay read that record later; for an unpaid order, isPaid polls WxPay in the
 * background through CheckPay. The record is AES-encoded JSON in a file on external storage. get
 * copies the raw file text into SharedPreferences, and after a failed decode the isSync flag makes
 * every later read use that preference value instead of the file.
 */
package predictor.namer.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.pay.ali.Alipay;
import predictor.namer.util.EncryptAES;
import predictor.namer.wxapi.WxPay;

/**
 * 购买命运
 */
public class BuyFate {

    /**
     * Name of the SharedPreferences file that holds the isSync flag and the order string.
     */
    private static final String BUY_FATE = "buy_fate";
    public static final float price = 12;
    /**
     * The most recent failure dialog, kept so that a new failure dismisses it before showing
     * another.
     */
    private static AlertDialog dialog;

    /**
     * Registers a receiver for the pay_broadcast action that handles one broadcast. It marks the
     * stored order paid when code is 1, otherwise shows a failure dialog, and in both cases then
     * runs runnable on the UI thread.
     */
    private static void setBroadcast(final Activity activity, final String orderNo, final String paymentType,
                              final Runnable runnable) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_broadcast");

        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Unregistering first makes the receiver one-shot, so a later pay_broadcast, for
                // example from another purchase, does not reach this handler again.
                activity.unregisterReceiver(this);
                // A missing code extra defaults to -1, so it counts as a failure, like any value
                // other than 1.
                int code = intent.getIntExtra("code", -1);
                if (code == 1) {
                    // Updates the record that pay saved, keeping its order number and payment type
                    // and changing only isPaid.
                    OrderInfo orderInfo = getOrderInfo();
                    orderInfo.isPaid = true;
                    setOrderInfo(orderInfo);
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The two-argument builder with theme 5 is used only on API 14 and above;
                    // older devices get the default dialog theme.
                    dialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
                            new AlertDialog.Builder(context, 5) : new AlertDialog.Builder(context))
                            .setTitle("支付失败")
                            .setMessage("支付遇到问题可联系\nQQ：123456789 或者 微信：13800000000")
                            .setPositiveButton("确定", null)
                            .show();
                }
                // runOnUiThread runs the callback at once when called on the main thread, where
                // onReceive normally runs, and posts it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
            }
        }, intentFilter);

    }

    /**
     * Shows the payment dialog. Both buttons share one listener, which starts the payment for the
     * tapped button's id, saves a new unpaid record over any earlier one, and registers the
     * receiver that finishes the flow.
     */
    public static void pay(final Activity activity, final Runnable runnable) {
        final PayTypeDialog payTypeDialog = new PayTypeDialog(activity);
        payTypeDialog.setOnBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the tapped button and closing the dialog first keeps a quick second
                // tap from starting another payment.
                v.setEnabled(false);
                payTypeDialog.dismiss();
                String paymentType = "";
                // A new order number is drawn on each tap, and the same number goes both to the
                // payment call and to the saved record.
                String orderNo = NamePayUtil.getOrderNo();
                switch (v.getId()) {
                    case R.id.btn_zhifubao: {
                        new Alipay().pay(activity, "灵占起名_八字算命", price, orderNo);
                        paymentType = "aliPay";
                        break;
                    }
                    case R.id.btn_weixin: {
                        new WxPay().pay(activity, "灵占起名_八字算命", price, orderNo);
                        paymentType = "wxPay";
                        break;
                    }
                }
                // Only one record is kept, so this replaces any earlier order, paid or not, and
                // isPaid then reports on the new one.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.orderNo = orderNo;
                orderInfo.paymentType = paymentType;
                orderInfo.isPaid = false;
                setOrderInfo(orderInfo);

                setBroadcast(activity, orderNo, paymentType, runnable);
            }
        });
        // The title and explanation are set before show; the button labels stay as the layout
        // defines them, because setPrice is not called here.
        payTypeDialog.setTitle("八字算命");
        payTypeDialog.setExplain("可查看您一生流年大运，知晓一生命运起伏，掌握自我命运！现在优惠价只需要12元！");
        payTypeDialog.show();

    }


    /**
     * Answers through onCheckPay: false when no order is stored, true when the record is already
     * marked paid, and otherwise the result of CheckPay polling in the background. In the first
     * two cases the callback runs on the calling thread; in the third it runs on the UI thread via
     * onPostExecute.
     */
    public static void isPaid(final Context context, final OnCheckPay onCheckPay) {
        OrderInfo orderInfo = getOrderInfo();
        if (orderInfo == null) {
            if (onCheckPay != null) {
                onCheckPay.pay(false);
            }
        } else {
            if (orderInfo.isPaid) {
                if (onCheckPay != null) {
                    onCheckPay.pay(true);
                }
            } else {
                AsyncTask<Void, Void, Boolean> checkPay = new CheckPay(context, orderInfo, onCheckPay);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // From API 11, execute queues tasks on one shared serial executor; running on
                    // a new cached pool lets this check start without waiting behind other
                    // AsyncTasks.
                    checkPay.executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    checkPay.execute();
                }
            }
        }
    }

    public interface OnCheckPay {
        void pay(boolean isPay);
    }

    /**
     * Checks only the stored flag, with no polling. When no order is stored, getOrderInfo returns
     * null and the exception is caught, so the result is false.
     */
    public static boolean isPay() {
        boolean isPay = false;
        try {
            isPay = getOrderInfo().isPaid;
        } catch (Exception e) {
        }
        return isPay;
    }

    /**
     * On first use, creates the PredictorNamer folder and an empty buyFate.txt under external
     * storage. Errors are only printed, so callers can receive a file that is missing or
     * unreadable; their own try blocks catch what follows.
     */
    private static File getFile() {
        File file = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer";
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(path + "/buyFate.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Returns the decoded JSON text of the stored order, or an empty string when the file is empty
     * or unreadable. Once isSync is true, it skips the file entirely and returns getOrder().
     */
    private static String get() {
        String order = "";
        String json = "";
        String read;
        if (isSync()) {
            return getOrder();
        }
        try {
            File myfile;
            myfile = getFile();
            InputStreamReader in = new InputStreamReader(new FileInputStream(myfile), "utf-8");
            //生成InputStreamReader和FileInputStream的缓冲区
            BufferedReader out = new BufferedReader(in);
            //读取文件中的数据
            while ((read = out.readLine()) != null) {
                // Line breaks are dropped while the lines are joined; save writes the encoded text
                // in a single write and adds none.
                json = json + read;
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The raw file text, even when empty, is copied into preferences through setOrder
            // before any decoding is tried.
            setOrder(json);
            if (json != null && !json.equals("")) {
                setOrder(json);
                order = EncryptAES.decode(json);

            }
        } catch (Exception ex) {
            // A decode failure switches reads over: isSync is now true, so every later get returns
            // getOrder() and does not reread the file unless setIsSync(false) is called.
            setIsSync(true);
            return "";
        }
        return order;
    }

    /**
     * Replaces the whole file, since FileOutputStream truncates it, with the encoded text; null
     * becomes an empty string before encoding. Errors are printed and dropped, so a failed write
     * is not reported to the caller.
     */
    private static void save(String orderInfo) {
        try {
            if (orderInfo == null) {
                orderInfo = "";

            }
            File myFile = getFile();
            OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(myFile), "utf-8");
            BufferedWriter wr = new BufferedWriter(out);
            wr.write(EncryptAES.encode(orderInfo));
            wr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means there is no record: the read came back empty or failed. A non-empty string that
     * is not valid JSON still yields an OrderInfo with all defaults, because its constructor
     * ignores the parse error.
     */
    private static OrderInfo getOrderInfo() {
        String json = get();

        if (json != null && json.length() > 0) {
            return new OrderInfo(json);
        }
        return null;
    }

    /**
     * Writes only the file; the preference string changes the next time get reads the file.
     */
    private static void setOrderInfo(OrderInfo orderInfo) {
        save(orderInfo.toJson());
    }

    /**
     * Polls up to three times, stopping early on success, and saves the record as paid if any poll
     * succeeds; the result reaches onCheckPay on the UI thread.
     */
    public static class CheckPay extends AsyncTask<Void, Void, Boolean> {
        private OnCheckPay onCheckPay;
        private OrderInfo orderInfo;
        private Context context;

        public CheckPay(Context context, OrderInfo orderInfo, OnCheckPay onCheckPay) {
            this.onCheckPay = onCheckPay;
            this.orderInfo = orderInfo;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isPaid = false;
            // The three attempts run back to back on the background thread with no delay between
            // them.
            int count = 3;
            while (!isPaid && count > 0) {
                if (orderInfo.paymentType.equals("aliPay")) {

                } else if (orderInfo.paymentType.equals("wxPay")) {
                    isPaid = new WxPay().isPaid(context, orderInfo.orderNo);
                }
                count--;
            }
            if (isPaid) {
                // Changes the same OrderInfo that was passed in and then saves it, so the next
                // isPaid or isPay answers true without polling.
                orderInfo.isPaid = true;
                setOrderInfo(orderInfo);
            }
            return isPaid;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (onCheckPay != null) {
                onCheckPay.pay(aBoolean);
            }
        }
    }

    /**
     * The stored record of the latest order. toJson and the JSON constructor both use the keys
     * orderNo, paymentType and isPaid, so the two must change together.
     */
    public static class OrderInfo {
        public String orderNo = null;
        public String paymentType = null;
        public boolean isPaid = false;

        public OrderInfo() {

        }

        /**
         * A missing key keeps its default (null, null, false), and invalid JSON leaves all three
         * defaults because the exception is ignored.
         */
        public OrderInfo(String json) {
            try {
                JSONObject object = new JSONObject(json);
                orderNo = object.optString("orderNo", null);
                paymentType = object.optString("paymentType", null);
                isPaid = object.optBoolean("isPaid", false);
            } catch (Exception e) {

            }
        }

        /**
         * org.json's put with a null value removes the key instead of storing it, so a null
         * orderNo is written as an absent field and reads back as null.
         */
        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("orderNo", orderNo);
                object.put("paymentType", paymentType);
                object.put("isPaid", isPaid);
            } catch (Exception e) {

            }
            return object.toString();
        }
    }


    // 使用sp进行数据的保存
    public static boolean isSync() {
        // Defaults to false, which keeps get reading the file; it becomes true only through
        // setIsSync.
        SharedPreferences sharePF = GetNameApp.getInstance().getSharedPreferences(BUY_FATE, Context.MODE_PRIVATE);
        return sharePF.getBoolean("isSync", false);
    }


    public static void setIsSync(boolean isSync) {
        SharedPreferences sharePF = GetNameApp.getInstance().getSharedPreferences(BUY_FATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePF.edit();
        edit.putBoolean("isSync", isSync);
        edit.apply();
    }


    /**
     * Encodes the given string before storing it; getOrder applies EncryptAES.decode to read it
     * back.
     */
    public static void setOrder(String order) {
        SharedPreferences sharePF = GetNameApp.getInstance().getSharedPreferences(BUY_FATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharePF.edit();
        edit.putString("order", EncryptAES.encode(order));
        edit.apply();
    }

    public static String getOrder() {
        SharedPreferences sharePF = GetNameApp.getInstance().getSharedPreferences(BUY_FATE, Context.MODE_PRIVATE);
        // An absent or empty stored value gives an empty string without calling decode.
        String temp = sharePF.getString("order", "");
        if (!TextUtils.isEmpty(temp)) {
            temp = EncryptAES.decode(temp);
        } else {
            temp = "";
        }
        return temp;
    }
}
