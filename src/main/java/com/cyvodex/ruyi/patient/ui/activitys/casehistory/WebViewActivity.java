/*
 * Shows a remote HTML page in a WebView under an overlay panel of buttons. onCreate takes a page
 * name from the intent extra "html" and loads it under NCCN/ on the base URL from the server.url
 * system property, with JavaScript and zoom turned on. PageClient keeps links inside the same
 * view, and the back key steps back through that history before leaving. onClick switches between
 * the collapsed toggle button and the full panel, and also handles closing, asking a doctor,
 * returning to the main screen and zooming.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;

import unnamed.ConfirmDialogs;
import unnamed.WebViewZoomTouchListener;

public class WebViewActivity extends PublicActivity implements View.OnClickListener
{
	public WebView webView;
	private String htmlName = "";
	private LinearLayout panelLayout;
	private Button toggleButton;

	public static LinearLayout getPanelLayout(WebViewActivity activity)
	{
		return activity.panelLayout;
	}

	public static Button getToggleButton(WebViewActivity activity)
	{
		return activity.toggleButton;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_webview);
		webView = (WebView) findViewById(R.id.webview_id);
		toggleButton = (Button) findViewById(R.id.btn_data);
		toggleButton.setOnClickListener(this);
		panelLayout = (LinearLayout) findViewById(R.id.webview_layout);
		findViewById(R.id.btn_1).setOnClickListener(this);
		findViewById(R.id.btn_2).setOnClickListener(this);
		findViewById(R.id.btn_3).setOnClickListener(this);
		findViewById(R.id.btn_4).setOnClickListener(this);
		findViewById(R.id.btn_add).setOnClickListener(this);
		findViewById(R.id.btn_jian).setOnClickListener(this);

		// When the extra is absent this is null, and string concatenation puts the text "null" at
		// the end of the URL.
		htmlName = getIntent().getStringExtra("html");

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus();

		// 是否可以缩放
		webView.getSettings().setSupportZoom(true);
		// 默认缩放大小
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 使页面加载时就进行缩放
		webView.getSettings().setLoadWithOverviewMode(true);
		// Wide viewport together with overview mode makes the page open zoomed out to its full
		// layout width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings();

		webView.setWebViewClient(new PageClient());

		webView.setOnTouchListener(new WebViewZoomTouchListener(this));

		// When server.url is unset the built-in default base is used. The page name is appended
		// exactly as passed, with no encoding.
		webView.loadUrl(System.getProperty("server.url", "http://www.portal.example/") + "NCCN/" + htmlName);
	}

	class PageClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Loading the url here and returning true keeps every link in this WebView rather than
			// passing it to another app. It also adds the page to the history that onKeyDown
			// walks.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back leaves the activity only when the WebView has no earlier page; otherwise it goes
		// back one page and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// btn_data and btn_4 undo each other: one shows the panel and hides the toggle button, the
		// other hides the panel and shows the button again.
		case R.id.btn_data:
			panelLayout.setVisibility(View.VISIBLE);
			toggleButton.setVisibility(View.GONE);
			break;
		case R.id.btn_1:
			finish();
			break;
		case R.id.btn_2:
			// Opens the doctor screen with OpenType "1" only when showTouristPromptIfNeeded
			// returns false; a true return stops here.
			if (!ConfirmDialogs.showTouristPromptIfNeeded(this))
			{
				/* 咨询医生 */
				startActivity(new Intent(this,
						ChooseDoctorAskActivity.class)
						.putExtra("OpenType", "1"));
			}
			break;
		case R.id.btn_3:
			((MyApplication) context.getApplicationContext()).clearToMainActivity();
			break;
		case R.id.btn_4:
			panelLayout.setVisibility(View.GONE);
			toggleButton.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_add:
			webView.zoomIn();
			break;
		case R.id.btn_jian:
			webView.zoomOut();
			break;
		}
	}

}
