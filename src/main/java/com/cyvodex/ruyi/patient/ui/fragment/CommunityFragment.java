/*
 * Shows a server-hosted web page inside a fragment and lets that page's JavaScript ask the native
 * app to act. onCreateView inflates the layout, binds the title bar and adds the web view built by
 * createWebView, which registers JsObject and loads url. JsObject methods are called by page
 * scripts on a WebView bridge thread, not the UI thread, so each one only posts a Message with a
 * numeric code. The handler switches on that code on the main thread, using the static
 * MainActivity.instance as the context for logging, tracking, contacts and new screens.
 * onActivityCreated ties the title bar refresh to PersonMessageActivity's icon-update callback.
 */
package com.cyvodex.ruyi.patient.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;
import com.cyvodex.ruyi.patient.ui.control.SildingFinishLayout;

import unnamed.AppLogger;
import unnamed.BaseFragment;
import unnamed.ConfirmDialogs;
import unnamed.ContactHelper;
import unnamed.AppUtils;
import unnamed.TitleBarController;
import unnamed.WebUtil;
import unnamed.AppConstants;

public class CommunityFragment extends BaseFragment {

    protected SildingFinishLayout slidingFinishLayout;
    protected HTML5WebView webView;
    TitleBarController titleBar;
    private View rootView;
    /**
     * Built once when the fragment object is constructed, so a later change to the server URL does
     * not reach an existing instance.
     */
    private String url = AppConstants.getServerUrl() + "/community/community_main.jsp";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1003:
                    AppLogger.info(msg.obj);
                    break;
                case 1005:
                    webView.clearHistory();
                    break;
                case 1006:
                    // arg1 is 0 or 8, as set by setWebNavigationPlay.
                    webView.setNavigationVisibility(msg.arg1);
                    break;
                case 1007:
                    // This case and the ones below use MainActivity.instance, so MainActivity must
                    // have set it before the page calls the bridge.
                    WebUtil.scanImage((String) msg.obj, MainActivity.instance);
                    break;
                case 1008:
                    AppUtils.trackEvent(MainActivity.instance, (String) msg.obj);
                    break;
                case 1009:
                    WebUtil.updateRedPoint((String) msg.obj);
                    break;
                case 1010:
                    ContactHelper.openContact(MainActivity.instance, (String) msg.obj, "0");
                    break;
                case 1011:
                    MainActivity.instance.startActivity(new Intent(MainActivity.instance,
                            WebViewActivity.class).putExtra("url", (String) msg.obj).putExtra("showShareIcon", "false"));
                    break;
                case 1013:
                    if (ConfirmDialogs.showTouristPromptIfNeeded(MainActivity.instance)) {
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_community_main, container, false);
        titleBar = new TitleBarController();
        titleBar.bindTitleBar(rootView, R.string.ChatActivity044);

        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.main_frament_community_rl);
        // This has to run after rootView is assigned, because createWebView looks up the sliding
        // layout inside rootView.
        layout.addView(createWebView());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.info("");
        // The listener is registered through a static setter. The callback reads titleBar, which
        // onCreateView sets before onActivityCreated runs.
        PersonMessageActivity.setUpdateIcon(new PersonMessageActivity.OnUpdateIconListener() {
            @Override
            public void update() {
                titleBar.refresh();
            }
        });
    }

    private HTML5WebView createWebView() {
        webView = new HTML5WebView(getContext());
        // A freshly constructed view normally has no parent. If it does have one, the code assumes
        // it is a FrameLayout and detaches it before the view is added elsewhere.
        ViewParent parent = webView.getParent();
        AppLogger.info(parent);
        if (parent != null) {
            ((FrameLayout) parent).removeView(webView);
        }
        // "JsObject" is the global name that page scripts use to reach the bridge methods below.
        webView.addJavascriptInterface(new JsObject(), "JsObject");
        slidingFinishLayout = (SildingFinishLayout) rootView.findViewById(R.id.sildingFinishLayout);
        // The layout may be absent from the inflated tree, so locking is skipped when it is not
        // found.
        if (slidingFinishLayout != null) {
            slidingFinishLayout.setSlidingLocked(true);
        }

        webView.loadUrl(url);

        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each method only builds and sends a message, so all view and activity work happens on the
     * handler's thread, never on the bridge thread.
     */
    class JsObject {

        @JavascriptInterface
        public void setUserInfo() {
            handler.sendMessage(handler.obtainMessage(1002));
        }

        @JavascriptInterface
        // 打印日志
        public void printLog(String str) {
            Message message = handler.obtainMessage(1003, str);
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void setAppNavigation(String str) {
            Message message = handler.obtainMessage(1004, str);
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 清除WebView的历史记录
        public void clearnAppHistory() {
            Message message = handler.obtainMessage(1005);
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 控制网页导航栏的显示
        public void setWebNavigationPlay(boolean content) {
            Message message = handler.obtainMessage();
            message.what = 1006;
            // true becomes 0 (View.VISIBLE) and false becomes 8 (View.GONE), which case 1006
            // passes to setNavigationVisibility.
            message.arg1 = content == true ? 0 : 8;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 调取本地扫描picture
        public void scanAppImage(String scanImageUrl) {
            Message message = handler.obtainMessage();
            message.what = 1007;
            message.obj = scanImageUrl;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 页面埋点统计
        public void buriedAppPoint(String url) {
            Message message = handler.obtainMessage();
            message.what = 1008;
            message.obj = url;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 更新社区红点
        public void updatCommunityeRedPoint(String str) {
            Message message = handler.obtainMessage();
            message.what = 1009;
            message.obj = str;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 页面跳转到群聊界面
        public void jumpAppContactGroup(String str) {
            Message message = handler.obtainMessage();
            message.what = 1010;
            message.obj = str;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        // 打开新的WEBVIEW
        public void jumpAppWebViewActivity(String str) {
            Message message = handler.obtainMessage();
            message.what = 1011;
            message.obj = str;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        //游客模式打开拦截提示登陆
        public boolean jumpAppTourist() {
            // The script gets its answer synchronously. true means tourist preview mode is on and
            // a prompt has been queued to appear later on the handler; false means nothing was
            // queued.
            if (MyApplication.isTravelPreview()) {
                Message message = handler.obtainMessage();
                message.what = 1013;
                handler.sendMessage(message);
                return true;
            }
            return false;
        }
    }
}
