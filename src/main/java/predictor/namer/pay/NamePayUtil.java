/*
 * Records and looks up which surnames a user has paid to unlock, and starts WeChat or Alipay
 * payments from a chooser dialog. After a payment, a one-shot broadcast receiver reports the
 * result and, on success, merges the order into an AES-encoded JSON store. Each store (buyName4
 * per-surname orders, buyName5 unlock levels, buyNameCache price lines) is read once from its
 * file, then copied into encoded SharedPreferences, and an isSync flag sends later reads to
 * preferences instead of the file. So writers must keep preferences current, or reset the flag,
 * for new data to be seen. Unlock counts come from summing order prices, with the cache store as a
 * lower bound.
 */
package predictor.namer.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.pay.ali.Alipay;
import predictor.namer.ui.expand.facemeasure.view.AcFaceTestClass;
import predictor.namer.ui.expand.facemeasure.view.AcWifeClass;
import predictor.namer.ui.expand.heart.view.HeartLieAc;
import predictor.namer.ui.expand.lingfu.AcLingfuListClass;
import predictor.namer.ui.expand.lingfu.AcLingfuSingleClass;
import predictor.namer.util.EncryptAES;
import predictor.namer.wxapi.WxPay;
import predictor.utilies.Translation;

import rx.Observable;
import rx.Subscriber;

public class NamePayUtil {
    /**
     * SharedPreferences file that holds every isSync_ flag and every encoded order_ value used
     * below.
     */
    private static final String BUY_NAME = "buy_name";
    /**
     * Most recent payment-failure dialog, kept so a repeated failure dismisses the old dialog
     * before showing a new one.
     */
    private AlertDialog dialog;
    /**
     * Price charged by the two-argument dialog.
     */
    public static final float price = 38.00f;

    /** 取得解锁的总次数 **/
    public static Observable<Integer> unlockCount(Context context, final String xingShi, final int totalCount) {
        // The surname is converted with Translation.ToSimple so it matches the keys that
        // addOrUpdate stores, which are converted the same way.
        final String surname = Translation.ToSimple(xingShi);
        // The work runs when the Observable is subscribed, so the file or preference reads happen
        // on whatever scheduler the caller subscribes on.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Decoded JSON of the buyName4 store, a map from surname to its payment info; it
                // is empty when nothing was ever recorded.
                String buyName = getNewFileOrder();

                int count = 0;
                // With no store, no entry for the surname, or no order list, the count falls back
                // to the cache store alone.
                if (TextUtils.isEmpty(buyName)) {
                    count = getBuyNameCountForCache(surname, totalCount);
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                    return;
                }

                Map<String, NamePayInfo> parseObject = JSON.parseObject(buyName, new TypeReference<Map<String, NamePayInfo>>() {
                });
                NamePayInfo nameInfo = parseObject.get(surname);
                if (nameInfo == null) {
                    count = getBuyNameCountForCache(surname, totalCount);
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                    return;
                }
                List<NameOrderNo> orderNos = nameInfo.getOrderNos();
                if(orderNos==null){
                    count = getBuyNameCountForCache(surname, totalCount);
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                    return;
                }
                String paymentType = nameInfo.getPaymentType();
                // Entries with this payment type are treated as fully unlocked, so the loop over
                // prices is skipped.
                if(paymentType.equals("OLD_VERSION_BUY")){
                    subscriber.onNext(totalCount);
                    subscriber.onCompleted();
                }else if(paymentType.equals("wxPay")){
                    // Each 49, 69 or 38 order adds 500 unlocks, and a 99 or 68 order unlocks all
                    // and stops the loop; for example orders priced 38 and 49 give 1000, and 38
                    // then 68 give totalCount. Prices not listed add nothing.
                    for (int i = 0; i < orderNos.size(); i++) {
                        float orderPrice = orderNos.get(i).getOrderPrice();
                        if(orderPrice == 49.0f||orderPrice == 69.0f||orderPrice == 38.0f){
                            count += 500;
                        }else if(orderPrice == 99.0f||orderPrice == 68.0f){
                            count = totalCount;
                            break;
                        }
                    }
                    // The cache store acts as a floor: if the orders give 500 but the cache holds
                    // 1000 for this surname, 1000 is emitted.
                    int buyNameCountForCache = getBuyNameCountForCache(surname, totalCount);
                    if(count<buyNameCountForCache){
                        count = buyNameCountForCache;
                    }
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                }else if(paymentType.equals("aliPay")){
                    // Same price rules as the wxPay branch: 500 per 49, 69 or 38 order, and the
                    // full count for a 99 or 68 order.
                    for (int i = 0; i < orderNos.size(); i++) {
                        float orderPrice = orderNos.get(i).getOrderPrice();
                        if(orderPrice == 49.0f||orderPrice == 69.0f||orderPrice == 38.0f){
                            count += 500;
                        }else if(orderPrice == 99.0f||orderPrice == 68.0f){
                            count = totalCount;
                            break;
                        }
                    }
                    int buyNameCountForCache = getBuyNameCountForCache(surname, totalCount);
                    if(count<buyNameCountForCache){
                        count = buyNameCountForCache;
                    }
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Looks up the unlock-level record for a surname in the buyName5 list; returns null when the
     * store is empty, when no record matches, or when the JSON cannot be parsed.
     */
    public static NameOrderNoNew unlockCount(String xingShi) {
        String simple = Translation.ToSimple(xingShi);
        String buyName = getNewFileOrder5();
        if (TextUtils.isEmpty(buyName)) {
            return null;
        }
        try {
            List<NameOrderNoNew> parseObject = JSON.parseObject(buyName, new TypeReference<List<NameOrderNoNew>>() {
            });
            for (NameOrderNoNew nameOrderNoNew : parseObject) {
                // The comparison uses the converted surname, matching how addOrUpdate2 stores its
                // records.
                if (nameOrderNoNew.surname.equals(simple)) {
                    return nameOrderNoNew;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Shows the payment chooser at the fixed price and starts payment for the button the user
     * taps.
     */
    public NamePayUtil showGoodNameDialog(final Activity activity, final String xingShi) {
        final PayTypeDialog goodNameDialog = new PayTypeDialog(activity);
        goodNameDialog.setOnBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled and the dialog dismissed at once, so a second tap cannot
                // start a second payment or register a second receiver.
                view.setEnabled(false);
                goodNameDialog.dismiss();
                int id = view.getId();
                NameOrderNo nameOrderNo = null;
                // The same order number goes to the payment SDK and into the order record, so the
                // stored order can be matched to the payment.
                String orderNo = getOrderNo();
                String paymentType = "";
                // If neither payment button matched, paymentType stays empty, yet the order is
                // still built and a receiver registered.
                if (id == R.id.btn_weixin) {//微信
                    new WxPay().pay(activity, "灵占起名_" + xingShi, NamePayUtil.price, orderNo);
                    paymentType = "wxPay";
                } else if (id == R.id.btn_zhifubao) {//支付宝
                    new Alipay().pay(activity, "灵占起名_" + xingShi, NamePayUtil.price, orderNo);
                    paymentType = "aliPay";
                }
                nameOrderNo = new NameOrderNo(orderNo, "00", NamePayUtil.price);
                // Passing 0 as prices means a failed payment here does not re-send the broadcast.
                setBroadcast(activity, xingShi, nameOrderNo, paymentType, 0.0f);
            }
        });
        goodNameDialog.setTitle("精选好名");
        String str = "精选好名由众多专家学者历时多年精挑细选而成，好名一起，鸿运不断，只需要38元便可查看" + xingShi + "姓氏下所有好名！";
        goodNameDialog.setExplain(str);
        goodNameDialog.show();

        return this;
    }

    /**
     * Variant with a caller-supplied price: the price is shown on the dialog and the explanation
     * text is hidden.
     */
    public NamePayUtil showGoodNameDialog(final Activity activity, final String xingShi, final float prices) {
        final PayTypeDialog goodNameDialog = new PayTypeDialog(activity);
        goodNameDialog.setPrice("（" + prices + "元）");
        goodNameDialog.setOnBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                goodNameDialog.dismiss();
                int id = view.getId();
                NameOrderNo nameOrderNo = null;
                String orderNo = getOrderNo();
                String paymentType = "";
                if (id == R.id.btn_weixin) {   //微信
                    new WxPay().pay(activity, "灵占起名_" + xingShi, prices, orderNo);
                    paymentType = "wxPay";
                } else if (id == R.id.btn_zhifubao) {//支付宝
                    new Alipay().pay(activity, "灵占起名_" + xingShi, prices, orderNo);
                    paymentType = "aliPay";
                }
                nameOrderNo = new NameOrderNo(orderNo, "00", prices);
                // A positive prices value makes the failure path re-send the broadcast with code
                // 0.
                setBroadcast(activity, xingShi, nameOrderNo, paymentType, prices);
            }
        });
        goodNameDialog.setTitle("请选择支付方式");
        goodNameDialog.setExplainVisiable(false);
        goodNameDialog.show();

        return this;
    }

    /**
     * Registers a receiver for the "pay_broadcast" action; the payment result must arrive after
     * this call, which is why it runs right after the SDK call.
     */
    private void setBroadcast(final Activity activity, final String xingShi, final NameOrderNo nameOrderNo, final String paymentType, final float prices) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_broadcast");
        BroadcastReceiver payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes the receiver fire once per payment, so later
                // broadcasts do not record this order again.
                activity.unregisterReceiver(this);
                // A code of 1 means success; a missing extra reads as -1 and, like any other
                // value, is handled as a failure.
                int code = intent.getIntExtra("code", -1);
                if (code == 1) {//成功
                    // The order is stored before the activity is notified, so the activity's
                    // success handler can already see the new unlock.
                    addOrUpdate(xingShi, nameOrderNo, paymentType);
                    // The xingShi text selects which activity type to cast to; any other value is
                    // cast to AcFaceTestClass, so the caller must be that type in that case.
                    if (xingShi.equals("夫妻相测试")) {
                        ((AcWifeClass) activity).paySucces();
                    } else if (xingShi.equals("心率测谎仪")) {
                        ((HeartLieAc) activity).paySucces();
                    } else if (xingShi.equals("灵占符阁")) {
                        ((AcLingfuSingleClass) activity).paySuccess();
                    } else if (xingShi.equals("灵占符阁_widget")) {
                        ((AcLingfuListClass) activity).paySuccess();
                    } else {
                        ((AcFaceTestClass) activity).paySucces();
                    }
                } else {//失败
                    // Re-sends the same intent with code 0 to other receivers of the action; this
                    // receiver is already unregistered, so it does not receive it again.
                    if (prices > 0) {
                        intent.putExtra("code", 0);
                        activity.sendBroadcast(intent);
                    }
                    // Dismisses any earlier failure dialog so only one is shown.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AlertDialog.Builder builder;
                    // The device-default light theme constant is used only from API 14 on; earlier
                    // versions get the plain builder.
                    if (Build.VERSION.SDK_INT >= 14)
                        builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    else
                        builder = new AlertDialog.Builder(context);
                    // Shows a failure dialog with support contact details and a single confirm
                    // button.
                    dialog = builder.setTitle("支付失败").setMessage("支付遇到问题可联系\nQQ：100000000 或者 微信：13800000000").setPositiveButton("确定", null).show();
                }
            }
        };
        // From API 33 the not-exported flag keeps broadcasts sent by other apps away from this
        // receiver.
        if (Build.VERSION.SDK_INT >= 33)
            activity.registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            activity.registerReceiver(payReceiver, intentFilter);
    }

    /**
     * 生成名字订单号
     */
    public static NameOrderNo generateNameOrderNo(float price, String avaliableNames) {
        // Builds an order with a fresh order number from getOrderNo, the given price and the
        // avaliableNames string.
        return new NameOrderNo(getOrderNo(), avaliableNames, price);
    }

    public static NameOrderNo generateNameOrderNo(float price) {
        // Same as above, without the names string.
        return new NameOrderNo(getOrderNo(), price);
    }

    public static String getOrderNo() {
        //订单号为yyyyMMddHHmmssSSS + UUID，截取前32位
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        // The format pattern gives 17 digits: year, month, day, hour, minute, second and
        // millisecond.
        String timeStr = dateFormat.format(new Date());
        // The UUID with hyphens removed adds 32 hex characters, so the joined string is 49
        // characters long.
        String tradeNo = timeStr + UUID.randomUUID().toString().replaceAll("-", "");
        // Keeping the first 32 characters leaves the 17-digit timestamp plus the first 15 UUID hex
        // characters.
        return tradeNo.substring(0, 32);
    }

    /**
     * Returns the decoded JSON of the buyName4 store, or an empty string when there is none.
     */
    public static String getNewFileOrder() {
        String buyNameStr = "";
        // Once synced, the preferences copy is the source and the file is not read again.
        if (isSync("buyName4")) {
            buyNameStr = NamePayUtil.getOrder("buyName4");
            return buyNameStr;
        }
        // Lines are joined without separators, so the encoded text must not depend on line breaks.
        String data = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(getNewFile()), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null)
                data += line;
            inputStreamReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is set even when the file was empty or unreadable, so from then on only
        // preferences are consulted.
        NamePayUtil.setIsSync("buyName4", true);
        if (data != null && !data.equals("")) {
            // The file holds EncryptAES-encoded text; the decoded JSON is stored back through
            // setOrder, which encodes it again.
            buyNameStr = EncryptAES.decode(data);
            NamePayUtil.setOrder("buyName4", buyNameStr);
        }
        return buyNameStr;
    }

    /**
     * Same read-once-then-use-preferences flow as getNewFileOrder, for the buyName5 unlock-level
     * list.
     */
    public static String getNewFileOrder5() {
        String buyNameStr = "";
        if (NamePayUtil.isSync("buyName5")) {
            buyNameStr = NamePayUtil.getOrder("buyName5");
            return buyNameStr;
        }
        String data = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(getNewFile5()), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null)
                data += line;
            inputStreamReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with buyName4, the flag is set even when the file gave no data.
        NamePayUtil.setIsSync("buyName5", true);
        if (data != null && !data.equals("")) {
            buyNameStr = EncryptAES.decode(data);
            NamePayUtil.setOrder("buyName5", buyNameStr);
        }
        return buyNameStr;
    }

    /**
     * Builds a map from surname to unlock count out of the cache file; after the first successful
     * read, the map comes from preferences until addOrUpdateToCache resets the flag.
     */
    public static HashMap<String, Integer> getNewFileOrderForCache(int totalCount) {
        HashMap<String, Integer> infoMapCache = new HashMap<>();
        boolean isSyncCache = NamePayUtil.isSync("buyNameCache");
        if (isSyncCache) {
            String buyNameStr = NamePayUtil.getOrder("buyNameCache");
            if(!TextUtils.isEmpty(buyNameStr)){
                // Parsing the preferences value yields null for JSON null, which the next check
                // turns into an empty map.
                infoMapCache = JSON.parseObject(buyNameStr, new TypeReference<HashMap<String,Integer>>() { });
            }
            if (infoMapCache == null){
                return new HashMap<>();
            }else {
                return infoMapCache;
            }
        }
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(getNewFileForCache()), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String key = "";
            // Each line is "surname#price"; for example the lines "X#38" and "X#38" give X 1000,
            // while "X#68" sets X to totalCount.
            while ((key = bufferedReader.readLine()) != null) {
                String[] split = key.split("#");
                if (infoMapCache.containsKey(split[0])) {
                    if (split[1].equals("68")) {
                        infoMapCache.put(split[0], totalCount);
                    } else {
                        // A non-68 line adds 500 to the count built so far for that surname.
                        infoMapCache.put(split[0], infoMapCache.get(split[0]) + 500);
                    }
                } else {
                    if (split[1].equals("68")) {
                        infoMapCache.put(split[0], totalCount);
                    } else {
                        infoMapCache.put(split[0], 500);
                    }
                }
            }
            inputStreamReader.close();

            // The map is cached and marked synced only when the whole file was read; an exception
            // skips both, so the next call reads the file again.
            NamePayUtil.setOrder("buyNameCache", JSON.toJSONString(infoMapCache));
            NamePayUtil.setIsSync("buyNameCache", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoMapCache;
    }
    /**
     * Returns the cached count for the surname, or 0 when the surname is absent or reading the
     * cache fails.
     */
    public static int getBuyNameCountForCache(String surname, int totalCount) {
        int count = 0;
        try {
            HashMap<String, Integer> newFileOrderForCache = getNewFileOrderForCache(totalCount);
            if (newFileOrderForCache.containsKey(surname)){
                count = newFileOrderForCache.get(surname);
            }
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * 取外部存储-每个人的购买明细
     */
    private static File getNewFile() {
        File file = null;
        try {
            String destDirStr = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer";
            File destDir = new File(destDirStr);
            if (!destDir.exists()) destDir.mkdirs();
            String filePath = destDirStr + "/buyName4.txt";
            file = new File(filePath);
            if (!file.exists()) file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            // Creation failures are reported to the Umeng analytics service, first as a message
            // and then as the exception.
            MobclickAgent.reportError(GetNameApp.getInstance(), "创建外部存储buyName4.txt文件失败");
            MobclickAgent.reportError(GetNameApp.getInstance(), e);
        }
        // When the external file still does not exist, the app's internal files directory is used
        // instead, so reads and writes can go to either location.
        if (!file.exists()) {
            file = new File(GetNameApp.getInstance().getFilesDir().getPath() + "/buyName4.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 取外部存储-解锁姓氏列表
     */
    private static File getNewFile5() {
        File file = null;
        try {
            String destDirStr = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer";
            File destDir = new File(destDirStr);
            if (!destDir.exists()) destDir.mkdirs();
            String filePath = destDirStr + "/buyName5.txt";
            file = new File(filePath);
            if (!file.exists()) file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(GetNameApp.getInstance(), "创建外部存储buyName5.txt文件失败");
            MobclickAgent.reportError(GetNameApp.getInstance(), e);
        }
        if (!file.exists()) {
            file = new File(GetNameApp.getInstance().getFilesDir().getPath() + "/buyName5.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * The cache file lives only in internal storage.
     */
    private static File getNewFileForCache() {
        File file = new File(GetNameApp.getInstance().getFilesDir().getPath() + "/buyNameCache.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Flags are stored as "isSync_" plus the key and default to false, so a store counts as
     * unsynced until its file has been read once.
     */
    public static boolean isSync(String key) {
        SharedPreferences share = GetNameApp.getInstance().getSharedPreferences(BUY_NAME, Activity.MODE_PRIVATE);
        boolean isSync = share.getBoolean("isSync_" + key, false);
        return isSync;
    }

    /**
     * apply writes asynchronously, and the in-memory preferences reflect the change at once for
     * later reads in this process.
     */
    public static void setIsSync(String key, boolean b) {
        SharedPreferences share = GetNameApp.getInstance().getSharedPreferences(BUY_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("isSync_" + key, b);
        edit.apply();
    }

    /**
     * Values are stored as "order_" plus the key, encoded with EncryptAES.
     */
    public static void setOrder(String key, String order) {
        SharedPreferences share = GetNameApp.getInstance().getSharedPreferences(BUY_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("order_" + key, EncryptAES.encode(order));
        edit.apply();
    }

    public static String getOrder(String key) {
        SharedPreferences share = GetNameApp.getInstance().getSharedPreferences(BUY_NAME, Activity.MODE_PRIVATE);
        // A missing value reads as an empty string and is returned without decoding.
        String order = share.getString("order_" + key, "");
        if (!TextUtils.isEmpty(order)) {
            order = EncryptAES.decode(order);
        }
        return order;
    }

    /**
     * Copies purchases from the buyName3, buyName2 and buyName files into the buyName4 preferences
     * store, but only when the external buyName4 file does not exist yet.
     */
    public static void shiftOldData() {
        String buyName4DirStr = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer/buyName4.txt";
        if (new File(buyName4DirStr).exists()) {
            return;
        }
        String buyName3DirStr = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer/buyName3.txt";
        if (new File(buyName3DirStr).exists()) {
            // buyName3 already holds the buyName4 map format; only null page-count strings are
            // replaced with empty ones.
            String data = getBuyName3File();
            if (data.length() > 0) {
                Map<String, NamePayInfo> infoMap = JSON.parseObject(data, new TypeReference<Map<String, NamePayInfo>>() {
                });
                Set<String> strings = infoMap.keySet();
                for (String key : strings) {
                    for (int i = 0; i < infoMap.get(key).getOrderNos().size(); i++) {
                        if (infoMap.get(key).getOrderNos().get(i).getPageCounts() == null) {
                            infoMap.get(key).getOrderNos().get(i).setPageCounts("");
                        }
                    }
                }
                // The result goes only to preferences and is marked synced, so getNewFileOrder
                // returns it without touching the buyName4 file.
                NamePayUtil.setOrder("buyName4", JSON.toJSONString(infoMap));
                NamePayUtil.setIsSync("buyName4", true);
            }
        } else {//无buyName3,则取原2个文件中内容
            Map<String, NamePayInfo> infoMap = new HashMap<>();
            // buyName.txt holds names in parentheses; for example "(A)(B)" becomes "A#B" and then
            // the two names A and B.
            String buyNameStr = getBuyNameFile();
            if (buyNameStr.length() > 0) {
                buyNameStr = buyNameStr.replace(")(", "#").replace("(", "").replace(")", "");
                String[] bns = buyNameStr.split("#");
                for (String bn : bns) {
                    List<NameOrderNo> orderNos = new ArrayList<>();
                    // Every name from this file is stored as one 68 order marked OLD_VERSION_BUY,
                    // which unlockCount treats as fully unlocked.
                    orderNos.add(new NameOrderNo("", "00", 68.00f));
                    infoMap.put(bn, new NamePayInfo(bn, orderNos, "OLD_VERSION_BUY"));
                }
            }
            String buyNameStr2 = getByName2File();
            if (buyNameStr2.length() > 0) {
                try {
                    // buyName2 is a JSON array; only objects with isPaid true are kept, with their
                    // name and order number.
                    JSONArray jsonArray = new JSONArray(buyNameStr2);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsObj = jsonArray.optJSONObject(i);
                        if (jsObj != null) {
                            boolean isPaid = jsObj.optBoolean("isPaid", false);
                            if (isPaid) {
                                String name = jsObj.optString("name");
                                String orderNo = jsObj.optString("orderNo");
                                List<NameOrderNo> orderNos = new ArrayList<>();
                                orderNos.add(new NameOrderNo(orderNo, "00", 68.00f));
                                // A name found in both files keeps the buyName2 entry, because put
                                // replaces the earlier one.
                                infoMap.put(name, new NamePayInfo(name, orderNos, "OLD_VERSION_BUY"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Stored and marked synced even when both files were empty, so an empty map becomes
            // the buyName4 store.
            NamePayUtil.setOrder("buyName4", JSON.toJSONString(infoMap));
            NamePayUtil.setIsSync("buyName4", true);
        }
    }

    /**
     * 取外部存储-每个人的购买明细
     */
    private static String getBuyName3File() {
        String data = "";
        try {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer/buyName3.txt";
            File file = new File(filePath);
            if (!file.exists()) {
                return data;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null)
                data += line;
            inputStreamReader.close();
            data = EncryptAES.decode(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 取外部存储-每个人的购买明细
     */
    private static String getByName2File() {
        String data = "";
        try {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer/buyName2.txt";
            File file = new File(filePath);
            if (!file.exists()) {
                return data;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null)
                data += line;
            inputStreamReader.close();
            data = EncryptAES.decode(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 取外部存储-每个人的购买明细
     */
    public static String getBuyNameFile() {
        String data = "";
        try {
            String destDirStr = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer/buyName.txt";

            File file = new File(destDirStr);
            if (file.exists()) {
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String line = "";
                while ((line = bufferedReader.readLine()) != null)
                    data += line;
                inputStreamReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null && !data.equals("")) {
            data = EncryptAES.decode(data);
        }
        return data;
    }

    /**
     * 新增-每个人的购买明细，订单已存在时返回false
     */
    public static boolean addOrUpdate(String xingShi, NameOrderNo nameOrderNo, String paymentType) {
        boolean bool = true;
        // 订单合并完成后，写文件失败不再改变返回值
        boolean merged = false;
        try {
            File file = getNewFile();
            String buyNameStr = getNewFileOrder();
            // The surname is converted the same way as in the unlock lookups so both use one key.
            xingShi = Translation.ToSimple(xingShi);
            Map<String, NamePayInfo> infoMap = new HashMap<>();
            if (buyNameStr.length() > 0) {
                infoMap = JSON.parseObject(buyNameStr, new TypeReference<Map<String, NamePayInfo>>() {
                });
            }
            NamePayInfo orderNoInfo = infoMap.get(xingShi);
            if (orderNoInfo != null) {
                List<NameOrderNo> orderNos = orderNoInfo.getOrderNos();
                if (orderNos == null) orderNos = new ArrayList<>();
                boolean isExist = false;
                for (int i = 0; i < orderNos.size(); i++) {
                    // Duplicate test: an existing order counts as a duplicate when its page-count
                    // string is a substring of the new order's page-count string.
                    if (nameOrderNo.getPageCounts().contains(orderNos.get(i).getPageCounts())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    orderNos.add(nameOrderNo);
                    Log.e("nameOrderNo", "添加订单号：" + nameOrderNo.getPageCounts());
                } else {
                    // A duplicate is not added, but the map is still written back below.
                    bool = false;
                }
                merged = true;
                orderNoInfo.setOrderNos(orderNos);
            } else {
                List<NameOrderNo> orderNos = new ArrayList<>();
                orderNos.add(nameOrderNo);
                // paymentType is kept only on the first order for a surname; later orders for that
                // surname keep the stored type.
                orderNoInfo = new NamePayInfo(xingShi, orderNos, paymentType);
                merged = true;
            }
            infoMap.put(xingShi, orderNoInfo);

            String orderNoJson = JSON.toJSONString(infoMap);
            // The file is written before preferences are updated, so if the write throws,
            // preferences keep the previous orders.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
            writer.write(EncryptAES.encode(orderNoJson));
            writer.flush();
            writer.close();
            // readers take the orders from preferences once synced: keep them the same as the file
            NamePayUtil.setOrder("buyName4", orderNoJson);
        } catch (Exception e) {
            if (!merged) {
                bool = false;
            }
            e.printStackTrace();
            MobclickAgent.reportError(GetNameApp.getInstance(), "订单写入失败");
            MobclickAgent.reportError(GetNameApp.getInstance(), e);
        }
        return bool;
    }

    /**
     * 新增-姓氏解锁等级
     */
    public static boolean addOrUpdate2(String xingShi, int lelve) {
        boolean bool = true;
        try {
            // Called for its side effect of creating the buyName5 file before the store is read.
            getNewFile5();
            String buyNameStr = getNewFileOrder5();
            xingShi = Translation.ToSimple(xingShi);
            List<NameOrderNoNew> infoMap = new ArrayList<>();
            if (buyNameStr.length() > 0) {
                infoMap = JSON.parseObject(buyNameStr, new TypeReference<List<NameOrderNoNew>>() {
                });
            }
            NameOrderNoNew orderNoInfo = getNameOrderNoFor(infoMap, xingShi);
            if (orderNoInfo != null) {
                if(lelve == 1){
                    orderNoInfo.level1 = true;
                }else if(lelve == 2){
                    orderNoInfo.level2 = true;
                }else {
                    orderNoInfo.level3 = true;
                }
            } else {
                NameOrderNoNew newOrder = new NameOrderNoNew(xingShi);
                if(lelve == 1){
                    newOrder.level1 = true;
                }else if(lelve == 2){
                    newOrder.level2 = true;
                }else {
                    newOrder.level3 = true;
                }
                infoMap.add(newOrder);
            }

            String orderNoJson = JSON.toJSONString(infoMap);
            // The change is written to preferences only, which the sync flag set by
            // getNewFileOrder5 makes the source for later reads.
            NamePayUtil.setOrder("buyName5", orderNoJson);
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(GetNameApp.getInstance(), "订单写入失败5");
            MobclickAgent.reportError(GetNameApp.getInstance(), e);
            bool = false;
        }
        return bool;
    }

    /**
     * Linear search by exact surname match; returns the first match or null.
     */
    private static NameOrderNoNew getNameOrderNoFor(List<NameOrderNoNew> infoMap, String xingShi) {
        for (NameOrderNoNew nameOrderNoNew : infoMap) {
            if( nameOrderNoNew.surname.equals(xingShi)){
                return nameOrderNoNew;
            }
        }
        return null;
    }

    /**
     * 新增-每个人的购买明细(缓存)
     */
    public static boolean addOrUpdateToCache(String xingShi, NameOrderNo nameOrderNo) {
        boolean bool = true;
        File file = getNewFileForCache();

        try {
            // The stream opens in append mode, so earlier lines stay and each order adds a line.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
            String line = "";
            if (nameOrderNo.getOrderPrice() == 68.00f) {
                line = xingShi + "#68";
            } else if (nameOrderNo.getOrderPrice() == 38.00f) {
                line = xingShi + "#38";
            }

            writer.write(line);
            writer.newLine();
            writer.flush();
            writer.close();
            // the cached counts are read again from the file, which now holds this order
            NamePayUtil.setIsSync("buyNameCache", false);
        } catch (Exception e) {
            e.printStackTrace();
            bool = false;
        }
        return bool;
    }
}
