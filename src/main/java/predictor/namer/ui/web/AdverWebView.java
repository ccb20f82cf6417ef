/*
 * Opens an address in its own screen class and reuses every behaviour of AcWebView.
 */
package predictor.namer.ui.web;

import android.app.Activity;

/**
 * The web page of a partner's ad, shown like any other page.
 */
public class AdverWebView extends AcWebView {

    public static void open(Activity activity, String url) {
        open(activity, url, AdverWebView.class);
    }
}
