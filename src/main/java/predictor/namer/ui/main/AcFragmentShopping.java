/*
 * Shows two shop pages, each in its own WebView, inside a pager that two check-box tabs switch
 * between, with a title bar that slides and fades as the user drags. The first time the fragment
 * becomes visible, it runs the left-tab click and a selection of page 0, which loads the first
 * shop. After that, a page loads its shop only when it is selected and has no URL yet. Vertical
 * drags move the title bar through setTitleTopMargin and the bottom bar through the host-set
 * OnMainBottomListener, and a background loop finishes the slide after release. Back first walks
 * the current WebView's history and then expands both bars.
 */
package predictor.namer.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.vpager.ViewPagerViewAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.util.MyUtil;
import predictor.namer.util.NetworkDetectorUtil;
import predictor.namer.widget.NoScrollViewPager;

public class AcFragmentShopping extends BaseFragment {
    /**
     * Address for page 1. The right tab and page selection use it, and so does refresh on any page
     * other than 0.
     */
    public static final String shiUrl = "https://shop-two.example/shop/shop_index.htm?spm=0.0.0.0&shop_id=1000002";
    /**
     * Address for page 0, used by the left tab, by page selection and by refresh.
     */
    public static final String fuUrl = "https://shop-one.example/shop/shop_index.htm?spm=0.0.0.0&shop_id=1000001";

    private View mainView;
    private CheckBox btn_left, btn_right;
    private NoScrollViewPager vp_pager;
    /**
     * Index of the selected page, kept current by onPageSelected. The refresh button reads it to
     * choose which shop URL to reload.
     */
    private int page = 0;
    private List<View> views;
    private ImageView btn_browser;
    /**
     * Makes the initial load in setUserVisibleHint happen only once.
     */
    private boolean isFirstLoad = true;
    private FrameLayout fl_title;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false;
            onClickListener.onClick(btn_left);
            onPageChangeListener.onPageSelected(0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac_main_fragment_shopping;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mainView = view;
        initTitle();
        btn_left = mainView.findViewById(R.id.btn_left);
        btn_right = mainView.findViewById(R.id.btn_right);
        vp_pager = (NoScrollViewPager) mainView.findViewById(R.id.vp_pager);
        vp_pager.setNoScroll(true);
        vp_pager.addOnPageChangeListener(onPageChangeListener);
        views = new ArrayList<>();
        views.add(getWebView());
        views.add(getWebView());
        vp_pager.setAdapter(new ViewPagerViewAdapter(views));

        btn_left.setOnClickListener(onClickListener);
        btn_right.setOnClickListener(onClickListener);
    }


    @SuppressWarnings("all")
    private View getWebView() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.shopping_fragment_viewpager_item, null);
        final ProgressBar pb_Progress = view.findViewById(R.id.pb_progress);
        final WebView webView = view.findViewById(R.id.wv_web);
        final RelativeLayout noNetLayout = view.findViewById(R.id.noNetLayout);
        TextView refreshBtn = view.findViewById(R.id.refreshBtn);
        // A network type of 0 shows the overlay when the page is built. Later resource loads and
        // link clicks check again and hide it.
        if (NetworkDetectorUtil.getNetworkType(getActivity()) == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        }
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network is available, this reloads by the shared page field, so page 0
                // gets fuUrl and any other page gets shiUrl.
                if (NetworkDetectorUtil.getNetworkType(getActivity()) == 0) {
                    noNetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                } else {
                    webView.loadUrl(page == 0 ? fuUrl : shiUrl);
                }

            }
        });

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 启用DOM storage api功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setAppCacheEnabled(true);// 启用application cache api功能
        webView.setWebViewClient(new WebViewClient() {
            // The channel is read once, when this page's client is created.
            private String umengChannel = MyUtil.getUmengChannel(getContext());

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // VIVO渠道在店铺首页隐藏页面最后一个div
                if ("VIVO".equals(umengChannel) && (shiUrl.equals(view.getUrl()) || fuUrl.equals(view.getUrl()))) {
                    // Runs on every resource load while the WebView's URL exactly matches either
                    // shop address, query string included. The last div present at that moment
                    // gets zero height.
                    webView.loadUrl("javascript:var abcdef=document.getElementsByTagName('div');" +
                            "abcdef[abcdef.length-1].style.height=0;");
                }

                // Each resource load syncs the overlay with the current network state.
                if (NetworkDetectorUtil.getNetworkType(getActivity()) != 0) {
                    noNetLayout.setVisibility(View.GONE);
                } else {
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Only the prefix is tested, so "http" also covers https. These three schemes
                    // fall through to the default handling. If no app can handle the intent for
                    // another scheme, the exception is swallowed and that URL falls through as
                    // well.
                    if (url.startsWith("http") || url.startsWith("taobao") || url.startsWith("tbopen")) {
                    } else {
                        // 其他协议的链接交给外部应用打开
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                }

                if (NetworkDetectorUtil.getNetworkType(getActivity()) != 0) {
                    noNetLayout.setVisibility(View.GONE);
                } else {
                    noNetLayout.setVisibility(View.VISIBLE);
                }
                // Returning the superclass result leaves the load to the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again if hidden, so a new load
                // after a finished one displays progress again.
                if (newProgress == 100) {
                    pb_Progress.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb_Progress.getVisibility()) {
                        pb_Progress.setVisibility(View.VISIBLE);
                    }
                    pb_Progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private float offsetY;
            // Direction of the last qualifying drag: true when the finger moved down and the bars
            // show, false when it moved up and they hide. The release animation keeps using it.
            private boolean isShow = false;
            // Minimum vertical travel, in pixels, before a move slides the bars.
            public float touchSlop;
            {
                startX = 0.0f;
                startY = 0.0f;
                offsetY = 0.0f;
                touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
            }

            // Holds the running release animation so that the next release can cancel it.
            public AsyncTask<Void, Void, Void> asyncTask;

            public boolean onTouch(View view, MotionEvent event) {
                // On release, a background loop has offsetY grown by 2 about every millisecond, on
                // the UI thread. It continues until neither the title bar nor the bottom bar
                // reports further movement, which finishes their slide animation.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startX = 0f;
                        startY = 0f;
                        if (asyncTask != null) {
                            // cancel(true) interrupts the sleeping loop, which then ends.
                            asyncTask.cancel(true);
                        }

                        // offsetY carries on from the last move value, so the bars resume where
                        // the drag left them. For example, a drag ending at offsetY 100 gives 102
                        // on the first update, and 51 is passed to both setters.
                        asyncTask = new AsyncTask<Void, Void, Void>() {

                            public boolean isRun = true;

                            @Override
                            protected Void doInBackground(Void... params) {
                                while (isRun && !isCancelled()) {
                                    try {
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // publishProgress with no values schedules one
                                    // onProgressUpdate on the UI thread on each pass.
                                    publishProgress();
                                }
                                return null;
                            }

                            @Override
                            protected void onProgressUpdate(Void... values) {
                                offsetY += 2;
                                if (onMainBottomListener != null) {
                                    // Both setters get half of offsetY, the same scale the move
                                    // handler uses.
                                    boolean isIntercept = setTitleTopMargin(offsetY / 2, isShow);
                                    boolean bTabIntercept = onMainBottomListener.onBottomOffset(offsetY / 2, isShow);
                                    // The loop keeps going while either bar still moves and stops
                                    // once both report false, meaning they are already fully shown
                                    // or hidden. With no listener set, nothing here changes and
                                    // the loop runs until it is cancelled.
                                    if (!isIntercept && !bTabIntercept) {
                                        isRun = false;
                                    }
                                }
                            }
                        };
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // The shared pool runs each gesture's animation at once instead of
                            // queuing it behind a previous one.
                            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            asyncTask.execute();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-relative, so the measured offset does not
                        // change when the title margin shifts the WebView during the drag.
                        startX = event.getRawX();
                        startY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        // This is a distance only; the direction goes into isShow below.
                        offsetY = Math.abs(moveY - startY);
                        float offsetX = Math.abs(moveX - startX);

                        // Only mostly vertical drags beyond the slop move the bars. With a slop of
                        // 16, a move of dx 10, dy 40 qualifies and passes 20 to both setters. A
                        // move of dx 50, dy 40 does nothing.
                        if (offsetX <= offsetY && offsetY > touchSlop) {
                            if (moveY > startY) {// 手指下滑，显示
                                isShow = true;
                            } else {// 手指上滑，隐藏
                                isShow = false;
                            }

                            if (onMainBottomListener != null) {
                                setTitleTopMargin(offsetY / 2, isShow);
                                onMainBottomListener.onBottomOffset(offsetY / 2, isShow);
                            }
                        }
                        break;
                }
                // Returning false lets the WebView still scroll and handle the touch.
                return false;
            }
        });

        return view;
    }



    /**
     * Positions the title bar by its top margin, from 0 (fully shown) to minus its height (fully
     * hidden), and sets its alpha to match. It returns false and changes nothing when the bar is
     * already at the target end, and true otherwise; the release loop stops on that result. When
     * showing, offsetY counts up from hidden: with a 120 px bar and offsetY 30, the margin is
     * -(120-30) = -90 and alpha is 0.25. When hiding, offsetY counts down from shown: offsetY 30
     * gives a margin of -30 and alpha 0.75.
     */
    public boolean setTitleTopMargin(float offsetY, boolean isShow) {
        LinearLayout.LayoutParams layoutParams_appbar = (LinearLayout.LayoutParams) fl_title.getLayoutParams();
        if (isShow) {// 显示标题栏
            if (layoutParams_appbar.topMargin == 0) {
                return false;
            } else {

            }

            layoutParams_appbar.topMargin = (int) (0 - (fl_title.getHeight() - offsetY));
            // Clamps at fully shown. Integer.MAX_VALUE from onKeyDown ends up here and snaps the
            // bar fully open.
            if (layoutParams_appbar.topMargin > 0) {
                layoutParams_appbar.topMargin = 0;
            }
            fl_title.setLayoutParams(layoutParams_appbar);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                float alphaFloat = offsetY / fl_title.getHeight();
                // The ratio can go outside 0..1 for drags longer than the bar, so it is clamped
                // for setAlpha.
                alphaFloat = alphaFloat < 0.0f ? 0.0f : alphaFloat;
                alphaFloat = alphaFloat > 1.0f ? 1.0f : alphaFloat;
                fl_title.setAlpha(alphaFloat);
            }
            return true;
        } else {// 隐藏标题栏
            if (layoutParams_appbar.topMargin == 0 - fl_title.getHeight()) {
                return false;
            } else {

            }

            layoutParams_appbar.topMargin = (int) (0 - offsetY);
            // Clamps at fully hidden, so large offsets cannot push the bar any further up.
            if (layoutParams_appbar.topMargin < 0 - fl_title.getHeight()) {
                layoutParams_appbar.topMargin = 0 - fl_title.getHeight();
            }
            fl_title.setLayoutParams(layoutParams_appbar);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                float alphaFloat = 1.0f - Math.abs(offsetY / fl_title.getHeight());
                alphaFloat = alphaFloat < 0.0f ? 0.0f : alphaFloat;
                alphaFloat = alphaFloat > 1.0f ? 1.0f : alphaFloat;
                fl_title.setAlpha(alphaFloat);
            }
            return true;
        }
    }


    /**
     * Must run before any drag, since setTitleTopMargin reads fl_title. The browser button opens
     * the current page's URL in an external app. A null or empty URL, as before the page's first
     * load, does nothing, and any failure is caught and logged.
     */
    private void initTitle() {
        fl_title = (FrameLayout) mainView.findViewById(R.id.fl_title);

        btn_browser = (ImageView) mainView.findViewById(R.id.btn_browser);
        btn_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    View view = views.get(vp_pager.getCurrentItem());
                    WebView webView = view.findViewById(R.id.wv_web);
                    String url = webView.getUrl();
                    if (url != null && !"".equals(url)) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // page is set first because the refresh button reads it.
            page = position;
            btn_left.setChecked(false);
            btn_right.setChecked(false);
            switch (page) {
                case 0:
                    btn_left.setChecked(true);
                    break;
                case 1:
                    btn_right.setChecked(true);
                    break;
            }
            // Loads a shop only when the WebView has no URL yet, so returning to a page keeps its
            // browsing state instead of reloading.
            if (views.size() > 0) {
                View view = views.get(vp_pager.getCurrentItem());
                WebView webView = view.findViewById(R.id.wv_web);
                if (webView != null) {
                    String url = webView.getUrl();
                    if (url == null || url.equals("")) {
                        if (page == 0) {
                            webView.loadUrl(fuUrl);
                        } else if (page == 1) {
                            webView.loadUrl(shiUrl);
                        }
                    }
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unchecks both boxes and then checks the clicked one, so the tabs behave as a radio
            // pair even before the page change fires.
            btn_left.setChecked(false);
            btn_right.setChecked(false);
            ((CheckBox) v).setChecked(true);
            switch (v.getId()) {
                case R.id.btn_left:
                    // Clicking the tab of the page already shown reloads its shop home page.
                    // Otherwise the pager moves, and onPageSelected loads the shop only if that
                    // page has no URL.
                    if (vp_pager.getCurrentItem() == 0) {
                        if (views.size() > 0) {
                            View view = views.get(vp_pager.getCurrentItem());
                            WebView webView = view.findViewById(R.id.wv_web);
                            if (webView != null) {
                                webView.loadUrl(fuUrl);
                            }
                        }
                    } else {
                        vp_pager.setCurrentItem(0, true);
                    }
                    break;
                case R.id.btn_right:
                    if (vp_pager.getCurrentItem() == 1) {
                        if (views.size() > 0) {
                            View view = views.get(vp_pager.getCurrentItem());
                            WebView webView = view.findViewById(R.id.wv_web);
                            if (webView != null) {
                                webView.loadUrl(shiUrl);
                            }
                        }
                    } else {
                        vp_pager.setCurrentItem(1, true);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (views != null && views.size() > 0) {
                WebView webView = views.get(vp_pager.getCurrentItem()).findViewById(R.id.wv_web);
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }else{
                    // 展开标题栏和底部栏
                    boolean isIntercept1 = onMainBottomListener.onBottomOffset(Integer.MAX_VALUE, true);
                    boolean isIntercept2 = setTitleTopMargin(Integer.MAX_VALUE, true);
                    if(isIntercept1 && isIntercept2){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Set by the host. The drag and release handlers skip all bar movement while it is null.
     */
    public OnMainBottomListener onMainBottomListener;

    public void setOnMainBottomListener(OnMainBottomListener onMainBottomListener) {
        this.onMainBottomListener = onMainBottomListener;
    }

    /**
     * The release loop and onKeyDown read the result the same way as setTitleTopMargin's: true
     * means the bar moved, false means it was already at the end.
     */
    public interface OnMainBottomListener {
        boolean onBottomOffset(float offsetY, boolean isShow);
    }
}
