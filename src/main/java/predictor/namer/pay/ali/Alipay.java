/*
 * pay builds the order string and runs the blocking SDK call on a new thread. It reads the status
 * code through PayResult, then returns to the main thread to broadcast the outcome.
 */
package predictor.namer.pay.ali;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;

/**
 * Pays an order with the Alipay SDK and tells the result to the receivers of "pay_broadcast"
 * (code 1 paid, 0 not; payType 1 for Alipay).
 */
public class Alipay {

    public void pay(final Activity activity, final String body, final float price, final String orderNo) {
        // Locale.US with %.2f writes the amount with a dot and two decimals, so 9.9 becomes
        // "9.90". body fills both the subject and the body field.
        final String orderInfo = String.format(Locale.US,
                "out_trade_no=%s&subject=%s&body=%s&total_amount=%.2f", orderNo, body, body, price);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow returns
                PayResult payResult = new PayResult(new PayTask(activity).pay(orderInfo, true));
                // TextUtils.equals is null-safe, so a missing status counts as not paid; 8000
                // (still processing) is also reported as 0.
                final boolean paid = TextUtils.equals(payResult.getResultStatus(), "9000");
                // The broadcast is sent from the main thread after the worker thread finishes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("pay_broadcast");
                        intent.putExtra("code", paid ? 1 : 0);
                        intent.putExtra("payType", 1);
                        activity.sendBroadcast(intent);
                    }
                });
            }
        }).start();
    }
}
