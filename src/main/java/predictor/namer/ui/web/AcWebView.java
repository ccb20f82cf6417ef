/*
 * Opens a page in an in-app WebView. open puts the address into the intent as extra "url", and
 * onCreate loads it. A chrome client copies each page title into the title bar. The back key walks
 * the page history before it leaves the screen.
 */
package predictor.namer.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;

/**
 * Shows a web page (extra "url") under the title bar; the page's title becomes the bar's title and
 * back steps back through the page history first.
 */
public class AcWebView extends BaseActivity {
    protected WebView webView;

    public static void open(Context context, String url) {
        open(context, url, AcWebView.class);
    }

    /**
     * Subclasses share this method so each opens its own screen class with the same extra. The
     * screen must be an activity that the app declares.
     */
    static void open(Context context, String url, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_web_view);
        webView = findViewById(R.id.start_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getTitleBar().setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page history has an earlier entry; with none, the
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
