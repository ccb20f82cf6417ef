// Billing stand-in for the Alipay SDK: every payment answers "not paid" (resultStatus 6001, the
// user cancelled). Only a test's own call to setPaidForTest may make it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only; the app's code never calls it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers a result string of the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        // Fixed answers in this stub; the real Alipay PayTask runs the payment itself.
        if (paidForTest) {
            return "resultStatus={9000};memo={paid};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={not paid: payment service not available};result={}";
    }
}
