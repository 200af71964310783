/*
 * Hosts shop pages in a web view and handles back navigation, sharing and in-page payment for
 * them. onCreate reads the URL and share details from the Intent, wires a JavaScript bridge and
 * the web view callbacks, then loads the page. As pages change, onUrlLoading and loadPage track
 * currentUrl, a rough history depth and whether the page can be shared. onFinished then posts to
 * handler, which shows or hides the share button. The title-bar back button and the hardware back
 * key follow the same rules, and a payment started from JavaScript reports back through
 * onActivityResult.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;
import com.cyvodex.ruyi.patient.ui.control.WebPayment;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareManager;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.ChatDatabase;
import unnamed.DensityUtil;
import unnamed.ConfirmDialogs;
import unnamed.GsonUtil;
import unnamed.AppUtils;
import unnamed.ShareInfoLoader;
import unnamed.ShareContent;

public class MyShopingWebViewActivity extends WebViewActivity implements AdapterView.OnItemClickListener,
        HTML5WebView.WebViewCallback {
    /**
     * 按下返回后的两秒内为true，此时再按返回则退出页面
     */
    static Boolean backPressPending = false;
    /**
     * 是否退出
     */
    public static Boolean isfinish = false;
    /**
     * Holds the page last recorded by loadPage or taken from the Intent. Back handling, sharing
     * and result routing all test it by substring, and shareCurrentPage may rewrite it.
     */
    String currentUrl;
    private String pageTitle;
    String description;
    String imageUrl;
    private String topicId;
    private String contactId;
    private String contactType;
    private TbContact contact;
    /**
     * Set by the JavaScript bridge when a payment starts and null until then, which
     * onActivityResult checks for.
     */
    WebPayment payment;
    /**
     * Starts from the Intent, then loadPage overwrites it for each page; it decides which message
     * onFinished posts.
     */
    private boolean isShare = false;
    //html5返回栈的层数
    int historyDepth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackEvent(this, "My_ShopingCart_webview");

        // Registered before any load, so page script can call payMethod through the name
        // payMethodAd.
        getWebView().addJavascriptInterface(new JsObject(), "payMethodAd");

        // The url extra is required, because startsWith is called on it right away.
        currentUrl = getIntent().getStringExtra("url");
        AppLogger.debug(currentUrl);
        //直接加载的url
        if (!currentUrl.startsWith(AppConstants.SHOP_URL + "entrance.html?")) {
            // Non-entrance URLs count as the first history level and go through loadPage to set
            // the sharing state. Entrance URLs leave the depth at 0.
            historyDepth = 1;
            loadPage(currentUrl);
        }

        description = getIntent().getStringExtra("description");
        imageUrl = getIntent().getStringExtra("imageUrl");
        topicId = getIntent().getStringExtra("topicId");
        contactId = getIntent().getStringExtra("contactId");
        contactType = getIntent().getStringExtra("contactType");

        // Looked up once here and attached to every share payload.
        contact = ChatDatabase.getContactByTypeAndId(contactType,contactId);

        // This overrides what loadPage just set, so the first page's share button follows the
        // caller's flag.
        isShare = getIntent().getBooleanExtra("isShare", false);

        webView.setActive(true);

        // Loads the page in both branches above; loadPage only records state and loads nothing.
        webView.loadUrl(currentUrl);

        // handler's share-button messages need these views, and they are bound before this
        // activity registers itself as the web view callback.
        titleBarRight = (TableRow) findViewById(R.id.title_bar_right);
        titleBarRightText = (TextView) findViewById(R.id.title_bar_right_txt);

        getWebView().setWebViewCallback(this);

        //设置默认的返回上页逻辑
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即停止当前webView的活动
                webView.setStopped(true);
                // The web view is stopped and the keyboard hidden before any navigation decision
                // is made.
                hideSoftInput();
                // After payment or order pages, back goes to the order list instead of through
                // history, and the depth resets to 1.
                if (currentUrl.contains("/pay_result.html") || currentUrl.contains("/order_create_success.html") ||
                        currentUrl.contains("order_detail.html") || currentUrl.contains("parent_orderlist.html")) {
                    MyShopingWebViewActivity.this.historyDepth = 1;
                    webView.loadUrl(AppConstants.buildUrl("orderList", false));
                } else {
                    // Goes back in web history only when more than one level was counted and the
                    // page is not the entrance page; otherwise the activity finishes.
                    if (historyDepth > 1 && !isEntrancePage()) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    } else {
                        finish();
                    }
                    // Every back press also feeds exitOnDoubleBack, so two presses within two
                    // seconds finish the activity even while web history remains.
                    if (!isfinish) {
                        exitOnDoubleBack();
                    }
                }

            }
        });
    }

    /**
     * post的方式提交A标签
     */
    private void postRuyiLink() throws JSONException {
        // Builds one JSON object with the current URL, account fields, app version and device
        // fields. It then posts that object inside the web view as the URL-encoded urlJson form
        // field to doctor_ruyiLink.action.
        UserEx user = AppConstants.getCurrentUser();

        RequestParams request = new RequestParams();
        JSONObject instance = new JSONObject();
        instance.putOpt("ruyiUrl", currentUrl);
        instance.putOpt("username", user.getLoginName());
        instance.putOpt("password", user.getPassword());
        instance.putOpt("accountId", user.getId());
        instance.putOpt("accountType", "1");
        try {
            // A missing package only skips the version field; the rest is still posted.
            instance.putOpt("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        instance.putOpt("os", "Android");
        instance.putOpt("brand", Build.BRAND);
        instance.putOpt("model", Build.MODEL);

        request.addBodyParameter("urlJson", instance.toString());

        // Uri.encode escapes the JSON so it travels as a single form value.
        String postData = "urlJson=" + Uri.encode(instance.toString());
        webView.postUrl(AppConstants.BASE_URL + "doctor_ruyiLink.action",
                EncodingUtils.getBytes(postData, "base64"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回键
        // Follows the title-bar rules but does not stop the web view or hide the keyboard first.
        // Returning true consumes the back key, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentUrl.contains("/pay_result.html") || currentUrl.contains("/order_create_success.html") ||
                    currentUrl.contains("order_detail.html") || currentUrl.contains("parent_orderlist.html")) {
                MyShopingWebViewActivity.this.historyDepth = 1;
                webView.loadUrl(AppConstants.buildUrl("orderList", false));
            } else {
                if (this.historyDepth > 1 && !isEntrancePage()) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    finish();
                }
                if (!isfinish) {
                    exitOnDoubleBack();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onFinished(WebView view, String url) {
        // The title comes from the loaded document, and onReceivedTitle may refresh it later.
        pageTitle = view.getTitle();
        setTitle(pageTitle);

        // Message 0 shows the share button and message 1 hides it, following the isShare value
        // that loadPage set for this URL.
        if (isShare) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * webView的url监听
     * @param view
     * @param url
     * @return
     */
    @Override
    public boolean onUrlLoading(WebView view, String url) {//处理网页内跳转的地址
        // The exit URL is matched ignoring case and closes the activity without being recorded.
        if (AppConstants.SHOP_EXIT_URL.equalsIgnoreCase(url)) {
            finish();

        } else {
            // Every other in-page navigation adds one level. The address list resets the depth to
            // 1, so back from there finishes the activity instead of stepping through history.
            this.historyDepth++;
            if (url.contains("/addresslist.html")) {
                historyDepth = 1;
            }
            loadPage(url);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens subscription details for the topic and contact from the Intent.
        // Position 1 shares the page, but only for a logged-in user who is not a tourist.
        switch (position) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("topicId", topicId);
                intent.setClass(context, SubscriptionNumberDetailsActivity.class);
                intent.putExtra("contactId", contactId);
                intent.putExtra("contactType", contactType);
                startActivity(intent);
                break;
            case 1:

                if (ConfirmDialogs.showTouristPromptIfNeeded(this))
                    return;

                UserEx hasLogined = AppConstants.getCurrentUser();
                if (hasLogined == null) {
                    return;
                }
                shareCurrentPage();
                break;
            default:
                break;
        }
    }

    final void shareCurrentPage() {

        // For an entrance URL, the real page is the URL-decoded page query parameter, and
        // currentUrl is replaced with it permanently.
        if (currentUrl.startsWith(AppConstants.SHOP_URL + "entrance.html?")) {
            try {
                currentUrl = URLDecoder.decode(Uri.parse(currentUrl).getQueryParameter("page"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // An empty title falls back to the URL and an empty description to the title, so every
        // text field of the share has content.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = this.currentUrl;
        }
        if (TextUtils.isEmpty(description)) {
            description = pageTitle;
        }
        ShareManager d = new ShareManager(this);

        ShareContent shareParams = new ShareContent();

        // Tracking tails are cut off together with the character before the key, normally ? or &.
        // For example, .../goods-7.html?ryinfo=2_5 becomes .../goods-7.html. Entrance URLs are
        // left as they are.
        if (!currentUrl.contains("/entrance.html?") && currentUrl.contains("ryinfo="))
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("ryinfo=") - 1);

        if (!currentUrl.contains("/entrance.html?") && currentUrl.contains("from_member="))
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("from_member=") - 1);

        AppLogger.debug(currentUrl);
        shareParams.pageUrl = currentUrl;
        // Only home and goods pages get a shareUrl, which carries ryinfo=2_ plus the user id. It
        // is joined with & for home.html and with ? for goods pages; other pages do not assign it
        // here.
        if (currentUrl.contains("/home.html"))
            shareParams.shareUrl = currentUrl + "&ryinfo=2_" + AppConstants.getCurrentUser().getId();
        else if (currentUrl.contains("/goods-"))
            shareParams.shareUrl = currentUrl + "?ryinfo=2_" + AppConstants.getCurrentUser().getId();
        shareParams.shareType = 0;
        shareParams.title = pageTitle;
        shareParams.description = description;
        shareParams.summary = description;
        shareParams.summary = description;
        shareParams.caption = pageTitle;
        shareParams.captionWithUrl = pageTitle + currentUrl;
        shareParams.message = description;
        shareParams.content = description;
        // Uses the image from the loaded share info when there is one, and otherwise the bundled
        // logo.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareParams.imageUrl = imageUrl;
        } else
            shareParams.imageResId = R.drawable.app_logo_share;

        TbReply reply = new TbReply();
        reply.setContent(shareParams.shareUrl);
        reply.setMsgType("patient");
        // Requires a current user, because getId is called on it directly.
        reply.setUserId("" + AppConstants.getCurrentUser().getId());
        shareParams.reply = reply;
        shareParams.contact = contact;
        // The reply and the contact from onCreate go to ShareManager with the rest of the
        // parameters.
        d.showPopup(23, shareParams);

    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    /**
     * 记录当前url，商品页和首页时加载分享信息
     * @param url
     */
    private void loadPage(String url) {
        // Records the URL before any check, so back handling and sharing see the newest page.
        this.currentUrl = url;

        // Home and goods pages turn sharing on and start an asynchronous lookup whose results
        // replace imageUrl and description. A failed lookup keeps the earlier values, and the
        // looked-up title is ignored. Every other page turns sharing off.
        if (url.contains("/home.html") || url.contains("/goods-")) {
            isShare = true;
            ShareInfoLoader.load(url, new ShareInfoLoader.Callback() {
                @Override
                public void onSuccess(String title, String description, String imageUrl) {
                    MyShopingWebViewActivity.this.imageUrl = imageUrl;
                    MyShopingWebViewActivity.this.description = description;
                }

                @Override
                public void onFailed(String message) {
                }
            });
        } else{
            isShare=false;
        }
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Keeps pageTitle in step with the web page, so shares use the latest title.
        pageTitle = title;
        setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by the current page: home and goods pages send them to ShareManager,
        // and other pages send them to the JavaScript-started payment, if there is one. The
        // superclass always receives them afterwards.
        if (currentUrl.contains("/home.html") || currentUrl.contains("/goods-")) {
            ShareManager.onActivityResult(requestCode, resultCode, data);
        } else {
            // 调用对方页面支付请求的接口
            if (payment != null) {
                payment.handleActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void exitOnDoubleBack() {
        // The first press opens a two-second window, which a Timer thread closes. A second press
        // inside the window finishes the activity. For example, presses at 0 s and 1.5 s exit,
        // while presses at 0 s and 2.5 s only reopen the window.
        if (!backPressPending) {
            backPressPending = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressPending = false;
                }
            }, 2000);
        } else {
            isfinish = true;
            finish();
            isfinish = false;
        }
    }

    /**
     * Matches anywhere in the URL, unlike the prefix test against SHOP_URL that onCreate uses.
     */
    final boolean isEntrancePage() {
        // 当前是否为商城入口页
        return currentUrl.contains("/entrance.html");
    }

    /**
     * Exposed to page script as payMethodAd. Bridge calls arrive on a background thread, so the
     * work is posted to a Handler created when this object was built in onCreate on the main
     * thread.
     */
    class JsObject {
        Handler handler = new Handler();

        @JavascriptInterface
        public void payMethod(final String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Parses the JSON into payment parameters and keeps the new WebPayment in
                    // payment, so onActivityResult can pass it the result. Each call replaces the
                    // previous payment.
                    WebPayment.ShoppingPaymentParamter data = GsonUtil.createDefaultGson().fromJson(json,
                            WebPayment.ShoppingPaymentParamter.class);

                    payment = new WebPayment();
                    payment.start2(context, data, webView);
                }
            });
        }

    }

    /**
     * Bound in onCreate and used only by handler.
     */
    TableRow titleBarRight;
    TextView titleBarRightText;
    /**
     * Message 0 shows a 25 dp share icon that shares the page after the tourist check, and message
     * 1 hides the button. Other message values are ignored.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    titleBarRightText.setWidth(DensityUtil.dpToPx(MyShopingWebViewActivity.this, 25.0F));
                    titleBarRightText.setHeight(DensityUtil.dpToPx(MyShopingWebViewActivity.this, 25.0F));
                    titleBarRightText.setBackgroundResource(R.drawable.share_icon_onclick);
                    titleBarRightText.setVisibility(View.VISIBLE);
                    titleBarRightText.setText("");
                    titleBarRight.setVisibility(View.VISIBLE);

                    // Clears the row background so only the icon shows.
                    titleBarRight.setBackgroundDrawable(null);

                    // Each message 0 sets a new listener, replacing the previous one.
                    titleBarRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ConfirmDialogs.showTouristPromptIfNeeded(MyShopingWebViewActivity.this))
                                return;

                            shareCurrentPage();

                        }
                    });

                    break;
                case 1:
                    titleBarRightText.setVisibility(View.GONE);
                    titleBarRightText.setText("");

                    titleBarRight.setVisibility(View.GONE);
                    break;
            }
        }

        ;
    };


}
