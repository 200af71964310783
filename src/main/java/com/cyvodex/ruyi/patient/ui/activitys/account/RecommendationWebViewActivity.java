/*
 * Shows a recommendation web page whose URL and title come from the launching intent. For URLs
 * containing "c-doctor", it first posts the current user's login details, app version and device
 * information to the app's own link endpoint in the web view. Navigation to any URL that does not
 * contain the start URL is handed to an external app. The back key is routed through the title bar
 * back button.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.smtt.sdk.WebView;

import java.net.URI;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;

public class RecommendationWebViewActivity extends WebViewActivity implements
        HTML5WebView.WebViewCallback {

    private String targetUrl;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // Only a URL containing "c-doctor" triggers the user-info post. A JSON failure is logged
        // and the page setup goes on.
        if (targetUrl!=null&&targetUrl.contains("c-doctor")) {
            try {
                postUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        getWebView().setWebViewCallback(this);
    }

    private void postUserInfo() throws JSONException {
        UserEx loginInfo = AppConstants.getCurrentUser();
        RequestParams params = new RequestParams();
        JSONObject urlJSON = new JSONObject();
        // Collects the target URL, the login name, password and description, the app version, the
        // OS name and the device brand and model in one JSON object.
        urlJSON.putOpt("ruyiUrl", targetUrl);
        urlJSON.putOpt("loginName", loginInfo.getLoginName());
        urlJSON.putOpt("password", loginInfo.getPassword());
        urlJSON.putOpt("description", loginInfo.getDescription());
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            urlJSON.putOpt("version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        urlJSON.putOpt("os", "Android");
        urlJSON.putOpt("brand", Build.BRAND);
        urlJSON.putOpt("model", Build.MODEL);

        // The JSON is URL-encoded and sent as one form field named urlJson.
        String sessionId = "urlJson=" + Uri.encode(urlJSON.toString());
        byte[] postData = EncodingUtils.getBytes(sessionId, "base64");
        // webView comes from WebViewActivity. The post goes to the app's base URL and not to the
        // target URL.
        webView.postUrl(
                AppConstants.BASE_URL + "patient_ruyiLink.action",
                postData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always runs the title bar back button's click handler and reports the key as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.title_bar_back)
                    .performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onFinished(WebView webView, String strURL) {
        // Puts the intent title back after each page finishes, so a page title does not stay.
        setTitle(title);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onUrlLoading(WebView webView, String url) {

        // A URL that does not contain the start URL is opened with ACTION_VIEW outside the app.
        // When the start URL is empty, every URL loads in the web view.
        if (!TextUtils.isEmpty(targetUrl) && !url.contains(targetUrl)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

                URI.create(url);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Returning true stops the web view from loading the URL itself.
            return true;
        }
        return false;
    }
}
