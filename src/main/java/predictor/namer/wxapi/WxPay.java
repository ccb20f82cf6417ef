/*
 * pay starts a worker thread that posts the order as JSON and parses the reply; on ResultCode "1"
 * it turns the reply's Data into an Entity. Back on the UI thread it hands that entity to the
 * WeChat SDK. With no entity, no WeChat app, or a request the SDK refuses, pay broadcasts
 * "pay_broadcast" with code 0 itself. isPaid is a separate, blocking check of one order. Both
 * network calls go through call, which builds the request and reads the whole body as a string.
 */
package predictor.namer.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import predictor.namer.network.RetrofitHelper;

/**
 * Pays an order with WeChat: the pay server makes the WeChat order, the WeChat app pays it and
 * WXPayEntryActivity tells the result to the receivers of "pay_broadcast". When the order cannot
 * be made or WeChat cannot take it, "pay_broadcast" says not paid (code 0) at once.
 */
public class WxPay {
    public static final String APP_ID = "YOUR_WX_PAY_APP_ID";
    private static final String ORDER_URL = "https://api.pay.example/api/Pay/WechatAppPay";
    private static final String CHECK_URL = "http://api.payment-check.example/api/Pay/CheckPayState?orderId=";

    public void pay(final Activity activity, final String body, final float price, final String orderNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Entity entity = null;
                try {
                    JSONObject order = new JSONObject();
                    order.put("Amount", price);
                    order.put("Body", body);
                    // Source is 1 for the package predictor.namer, matched ignoring case, and 2
                    // for any other package.
                    order.put("Source", activity.getPackageName().equalsIgnoreCase("predictor.namer") ? 1 : 2);
                    order.put("OrderId", orderNo);
                    JSONObject answer = new JSONObject(call(new Request.Builder().url(ORDER_URL)
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), order.toString()))));
                    // Any other ResultCode, a malformed reply or an exception leaves entity null,
                    // which the UI step turns into the not-paid broadcast.
                    if ("1".equals(answer.getString("ResultCode"))) {
                        entity = new Gson().fromJson(answer.getString("Data"), Entity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the inner Runnable can read it.
                final Entity wxOrder = entity;
                // The SDK call and the broadcast run on the main thread, using the activity
                // captured when pay was called.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The || short-circuits, so sendReq is never called with a null order.
                        if (wxOrder == null || !sendReq(activity, wxOrder)) {
                            Intent intent = new Intent("pay_broadcast");
                            intent.putExtra("code", 0);
                            intent.putExtra("payType", 0);
                            activity.sendBroadcast(intent);
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean sendReq(Context context, Entity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // Checked before registering, so nothing is sent when WeChat is missing; the false return
        // leads to the not-paid broadcast.
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getMch_id();
        req.prepayId = entity.getPrepay_id();
        req.nonceStr = entity.getNonce_str();
        // The fixed package value the WeChat SDK uses for app payments.
        req.packageValue = "Sign=WXPay";
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // True only means the request was handed to WeChat, not that the payment succeeded.
        return api.sendReq(req);
    }

    /** Asks the pay server whether the order is paid; blocks, so call it off the main thread. */
    public boolean isPaid(Context context, String orderNo) {
        try {
            // Paid only when the reply's ResultCode is the string "1"; any network, parse or
            // missing-field error counts as not paid.
            return "1".equals(new JSONObject(call(new Request.Builder().url(CHECK_URL + orderNo))).getString("ResultCode"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String call(Request.Builder request) throws Exception {
        // execute is synchronous, so both callers must run off the main thread; the body is read
        // once, as one string.
        return RetrofitHelper.initOkHttpClient().newCall(request.build()).execute().body().string();
    }
}
