/*
 * Shows a home page in a web view, with a search header whose background fades in as the page
 * scrolls, an avatar button that toggles a sliding pane, and a reload screen for load errors.
 * onCreateView reuses a single rootView. onActivityCreated runs initViews, which finds the views
 * and installs the page clients, and then initWebView, which applies settings, registers
 * shopObject and starts the first load; onVisible performs that load instead if it has not
 * happened yet. The WebViewClient intercepts every navigation: the first URL becomes homeUrl and
 * loads in place, special schemes go to system apps, contacts or login, and everything else opens
 * in MyShopingWebViewActivity. Page scripts call shopObject, which posts codes to handler to show
 * or hide the header or to run showLoadError.
 */
package com.cyvodex.ruyi.patient.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MySlidingPaneLayout;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.MyShopingWebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.WebSearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.DLViewFlipper;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.MyShopWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import android.support.v4.widget.SlidingPaneLayout;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.PhotoPicker;
import unnamed.BaseFragment;
import unnamed.ContactHelper;
import unnamed.DensityUtil;
import unnamed.ConfirmDialogs;
import unnamed.NetworkChecker;
import unnamed.AppUtils;

public class FindHomeFragment extends BaseFragment implements View.OnClickListener, MyShopWebView.OnScrollChangedListener {
    /**
     * Static, so it is shared by every instance. It counts intercepted navigations since the last
     * reset in initViews or showLoadError; a value of 1 marks the navigation whose URL becomes
     * homeUrl.
     */
    public static int pageLoadCount = 0;
    /**
     * Empty until the first navigation is intercepted. Later navigations to exactly this URL load
     * in this web view instead of opening a new screen.
     */
    public static String homeUrl = "";
    DLViewFlipper accountTypeFlipper;
    RelativeLayout reloadLayout;
    LinearLayout searchHeadLayout;
    MyShopWebView webView;
    RelativeLayout webViewContainer;
    ProgressBar progressBar;
    TextView reloadText;
    TextView errorText;
    private View rootView;
    private CircleImageView avatarImage;
    private TextView searchEditText;
    private ImageView accountTypeImage;
    private Dialog loadingDialog;
    /**
     * Set to one third of the screen height in onResume. It is the scroll range over which the
     * header background goes from transparent to opaque.
     */
    private int scrollThreshold;
    /**
     * Together with needsInitialLoad, this gates the first load. initWebView and onVisible each
     * load only while needsInitialLoad is true and then clear it, so only one of them performs the
     * load; onDestroy restores both flags.
     */
    private boolean viewCreated = false;
    private boolean needsInitialLoad = true;
    /**
     * Set when the client intercepts any navigation. Until then, onProgressChanged reveals neither
     * the header nor the container, and taps on the search field are ignored. showLoadError clears
     * it again.
     */
    boolean hasPageLoaded = false;
    private float titleAlpha = 0;
    /**
     * Message code for the error screen; it must stay distinct from 0 and 1, which hide and show
     * the header.
     */
    private final int loadErrorWhat = 9527;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    searchHeadLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    searchHeadLayout.setVisibility(View.VISIBLE);
                    break;
                case loadErrorWhat:
                    showLoadError();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later use of activity (progress bar, settings, dialogs, intents) relies on
        // MainActivity.instance rather than on the activity the fragment is attached to.
        activity = MainActivity.instance;
        // The view is inflated only once. On later calls the cached view is detached from its old
        // parent first, so it can be returned and added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_findhome, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initViews must assign webView before initWebView uses it, and
        // viewCreated must be true before onVisible may load.
        initViews();
        viewCreated = true;
        initWebView();
    }

    public void showLoading(Context context) {
        // A new dialog is created on every call, replacing the reference held in loadingDialog.
        loadingDialog = new Dialog(context, R.style.LodingDialog);
        loadingDialog.setContentView(R.layout.view_loding2);
        loadingDialog.show();
    }

    private void initViews() {
        searchHeadLayout = (LinearLayout) rootView.findViewById(R.id.search_head_layout);
        // mutate() gives this view its own drawable state, so changing the alpha does not alter
        // other views sharing the same background. The header starts fully transparent and hidden.
        searchHeadLayout.getBackground().mutate().setAlpha(0);
        searchHeadLayout.setVisibility(View.GONE);

        searchHeadLayout.setOnClickListener(this);
        reloadLayout = (RelativeLayout) rootView.findViewById(R.id.find_webview_txt_rela);
        accountTypeFlipper = (DLViewFlipper) rootView.findViewById(R.id.img_account_type_anima);
        errorText = (TextView) rootView.findViewById(R.id.find_webview_txt_error);
        avatarImage = (CircleImageView) rootView.findViewById(R.id.img_account_imageview);
        searchEditText = (TextView) rootView.findViewById(R.id.search_shop_edittext);
        accountTypeImage = (ImageView) rootView.findViewById(R.id.img_account_type);
        avatarImage.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        accountTypeImage.setOnClickListener(this);

        webViewContainer = (RelativeLayout) rootView.findViewById(R.id.find_webview_rel);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 4 pixels high, spans the container width, and is placed at x 0, y 0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 4, 0, 0));
        webViewContainer.addView(progressBar);

        reloadText = (TextView) rootView.findViewById(R.id.find_webview_txt);

        reloadLayout.setOnClickListener(this);
        webView = (MyShopWebView) rootView.findViewById(R.id.find_webview);

        // 初始化集团首页变量
        pageLoadCount = 0;
        // Because these fields are static, resetting them here also resets the navigation state
        // seen by any other instance.
        homeUrl = "";

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any intercepted navigation counts as a loaded page and hides the reload screen
                // if it is showing.
                hasPageLoaded = true;
                if (reloadLayout.getVisibility() == View.VISIBLE) {
                    setLoadingAnimation(false);
                    reloadLayout.setVisibility(View.GONE);
                    accountTypeFlipper.setVisibility(View.GONE);
                    reloadText.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                }

                // The counter is incremented before the branches, so mailto, geo and tel links are
                // counted too. For example, the first navigation makes the count 1 and that URL is
                // stored and loaded. A second navigation to the same URL makes it 2, matches
                // homeUrl and loads in place. A second navigation to a different URL falls through
                // to the later branches.
                pageLoadCount++;
                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    // 邮箱地址，地址或电话地址的话调用系统默认应用
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } else if (pageLoadCount == 1) {
                    homeUrl = url;
                    webView.loadUrl(url);
                } else if (homeUrl.equals(url)) {
                    webView.loadUrl(url);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("dlin://news/")) {
                    try {
                        Uri uri = Uri.parse(url);
                        if ("dlin".equals(uri.getScheme())) {
                            String path = uri.getPath();
                            if ("/getPersonInfo".equals(path)) {
                                String id = uri.getQueryParameter("id");
                                String type = uri.getQueryParameter("type");
                                if (!id.equals(String.valueOf(AppConstants.getUser().getId()))) {
                                    ContactHelper.openContact(activity, id, type);
                                }

                            } else if ("/guestLogin".equals(path)) {
                                String guest = uri.getQueryParameter("guest");//判断是否在加载游客模式，"2"是未登录进入游客模式，按登录处理。
                                if ("2".endsWith(guest))
                                    ConfirmDialogs.goLogin(activity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
                    Intent intent = new Intent(activity, MyShopingWebViewActivity.class);
                    intent.putExtra("isShare", url.contains("/home.html") || url.contains("/goods-") ? true : false);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Always returns true, so the web view never follows a link on its own; every
                // in-place load goes through the explicit loadUrl calls above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLogger.debug(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.trace();
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The window progress feature uses a 0 to 10000 scale, so page progress 50 becomes
                // 5000.
                activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                // Before the first intercepted navigation, progress only updates the window
                // feature; the header and container stay as they are.
                if(hasPageLoaded) {
                    if (searchHeadLayout.getVisibility() == View.GONE) {
                        handler.sendEmptyMessage(1);
                    }
                    webViewContainer.setVisibility(View.VISIBLE);
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppLogger.debug(title);
            }
        });

    }

    private void initWebView() {
        webView.setScrollListener(this);
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be enabled for page scripts to reach shopObject.
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new shopObject(), "shopObject");
        webView.requestFocus();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // 设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 设置成单列模式，这样内容不会超出手机屏幕宽度
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webView.requestFocus();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        String ua = webSettings.getUserAgentString();
        // The server receives " ruyiPatient/" followed by the app's versionName, added to the
        // default agent string.
        webSettings.setUserAgentString(ua + " ruyiPatient/" + AppUtils.getPackageInfo(activity).versionName);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setDomStorageEnabled(true);
        // 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = activity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // 根据网络状态设置缓存模式
        if (!NetworkChecker.isConnected(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 没网时加载本地缓存
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if(needsInitialLoad) {
            setLoadingAnimation(true);
            webView.loadUrl(AppConstants.buildUrl("recom", false));
            needsInitialLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.trace();
        // visible is maintained by BaseFragment. Once the first load has run, needsInitialLoad
        // stays false until onDestroy, so becoming visible again does not reload the page.
        if(viewCreated && visible && needsInitialLoad) {
            setLoadingAnimation(true);
            webView.loadUrl(AppConstants.buildUrl("recom", false));
            needsInitialLoad = false;
        }
    }

    @Override
    protected void onInvisible() {
        AppLogger.trace();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.trace();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputed on every resume; for example, a 1920-pixel-high screen gives 640.
        scrollThreshold = DensityUtil.getScreenHeight(activity) / 3;
        PhotoPicker.display(avatarImage, AppConstants.getUser().getIconUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.trace();
        viewCreated = false;
        needsInitialLoad = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.trace();
        // Detaching the cached rootView here lets the next onCreateView return it and have it
        // added again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean tempVisible) {
        super.onHiddenChanged(tempVisible);
        // The argument is true when the fragment becomes hidden, which calls onPause. Showing the
        // fragment calls onResume, which refreshes the scroll threshold and the avatar.
        if (tempVisible) {
            onPause();
        } else {
            onResume();
        }
        AppLogger.debug(tempVisible);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_webview_txt_rela:
                AppLogger.trace();
                // The reload screen itself is hidden by shouldOverrideUrlLoading once the reloaded
                // page intercepts a navigation.
                setLoadingAnimation(true);
                webView.loadUrl(AppConstants.buildUrl("recom", false));
                break;
            case R.id.img_account_imageview:
                try {
                    // The slide listener is replaced on every tap. Opening the pane hides the web
                    // container and closing it shows it again. Any exception, for example when no
                    // pane layout exists, is swallowed.
                    MySlidingPaneLayout layout = BaseFragmentActivity.getmSlidingPaneLayout();
                    layout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
                        @Override
                        public void onPanelSlide(View panel, float slideOffset) {
                            return;
                        }

                        @Override
                        public void onPanelOpened(View panel) {
                            webViewContainer.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onPanelClosed(View panel) {
                            webViewContainer.setVisibility(View.VISIBLE);
                        }
                    });
                    if (layout.isOpen()) {
                        layout.closePane();
                    } else {
                        layout.openPane();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.search_shop_edittext:
                // Search opens only after a page has loaded and when no tourist prompt is shown.
                if (hasPageLoaded && !ConfirmDialogs.showTouristPromptIfNeeded(activity))
                    startActivity(new Intent(activity, WebSearchActivity.class));
                break;
            case R.id.img_account_type:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
                    Intent intent = new Intent(activity, MyShopingWebViewActivity.class);
                    intent.putExtra("isShare",false);//集团首页的不能分享
                    intent.putExtra("url", AppConstants.buildUrl(AppConstants.SHOP_URL + "all_goods.html",false));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged1(int poin_x, int point_y, int oldX, int oldY) {
        // For example, with a threshold of 640 and y at 320, alpha is 127.5 and the background
        // gets 127. A y of exactly 10 matches none of the branches and leaves the alpha unchanged.
        if (point_y > 10 && point_y <= scrollThreshold) {
            float alpha = (float) point_y / scrollThreshold * 255f; // 立即进行赋值
            AppLogger.info("alpha " + alpha);
            if(searchHeadLayout != null) {
                titleAlpha = alpha;
                searchHeadLayout.getBackground().mutate().setAlpha((int)alpha);
            }
        } else if(point_y < 10) {
            if(searchHeadLayout != null) {
                titleAlpha = 0;
                searchHeadLayout.getBackground().mutate().setAlpha(0);
            }

        } else if(point_y > scrollThreshold) {
            if(searchHeadLayout != null) {
                searchHeadLayout.getBackground().mutate().setAlpha(255);
            }
        }
    }

    // 给与H5获取一些权限
    class shopObject {
        /**
         * hideTitle removes pending messages 0 and 1 first, so only the latest request takes
         * effect. Any value other than "0" or "1" only cancels the pending ones.
         */
        @JavascriptInterface
        // 控制H5页面标题是否显示
        public void hideTitle(String type) {
            AppLogger.trace();
            handler.removeMessages(0);
            handler.removeMessages(1);
            if ("0".equals(type)) {
                handler.sendEmptyMessage(0);
            } else if ("1".equals(type)) {
                handler.sendEmptyMessage(1);
            }
        }

        @JavascriptInterface
        public void loadUrlError(String type) {
            AppLogger.debug(type);
            // The error screen is posted through the handler because this method is called on the
            // bridge thread, not the UI thread.
            handler.sendEmptyMessage(loadErrorWhat);
        }
    }

    /**
     * Stops the current load and clears the navigation state, so the next intercepted navigation
     * becomes homeUrl again. It hides the page container and shows the header and the reload
     * screen, whose click handler loads the page again.
     */
    final void showLoadError() {
        webView.stopLoading();
        hasPageLoaded = false;
        // 初始化集团首页变量
        pageLoadCount = 0;
        homeUrl = "";
        webViewContainer.setVisibility(View.GONE);
        searchHeadLayout.setVisibility(View.VISIBLE);

        reloadLayout.setVisibility(View.VISIBLE);
        reloadText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        reloadText.setText("点击屏幕重新加载");
        setLoadingAnimation(false);
    }

    /**
     * false stops the flipper and resets it to child 0; true starts it. Calls made before
     * initViews has found the flipper have no effect.
     */
    final void setLoadingAnimation(boolean tempVisible) {
        if(!tempVisible) {
            if(accountTypeFlipper != null) {
                accountTypeFlipper.stopFlipping();
                accountTypeFlipper.setDisplayedChild(0);
            }
        } else {
            if(accountTypeFlipper != null) {
                accountTypeFlipper.startFlipping();
            }
        }
    }
}
