// Stand-in for the Tencent ad SDK (GDT): splash ads. No ad is ever delivered: fetching answers
// onNoAD with an AdError.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** Error code given with onNoAD: the ad service is not part of this build. */
    public static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // The container is left untouched, where the GDT SDK shows the ad in it; only onNoAD is
        // posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NO_AD, "no ad: ad service not available"));
            }
        });
    }
}
