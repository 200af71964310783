/*
 * Shows a page in an HTML5WebView whose layout becomes the content view; the URL and optional
 * title come from the "url" and "title" intent extras. Title setters, saved state, the back key,
 * stopping and destroying are all passed to the web view.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;

import unnamed.WebViewCloseListener;

public class WebViewActivity extends PublicActivity {
	public HTML5WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView = new HTML5WebView(this);
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		// On recreation the saved web view state is restored instead of loading the URL again.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(url);
		}
		// Runs before setContentView, and the override sends the title to the web view.
		if (!TextUtils.isEmpty(title))
			setTitleText(title);
		setContentView(webView.getLayout());
		// Replaces the default close listener that setContentView attached to the back row.
		findViewById(R.id.title_bar_back)
				.setOnClickListener(new WebViewCloseListener(WebViewActivity.this));

	}

	@Override
	public void setTitleText(String title) {
		webView.setTitle(title);
	}

	@Override
	public void setTitle(int title) {
		webView.setTitle(title);
	}

	@Override
	public void setTitle(CharSequence title) {
		webView.setTitle(title);
	}

	public HTML5WebView getWebView() {
		return webView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		webView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		webView.stopLoading();
	}

	@Override
	public void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back goes to the web view when it can handle it, and the key then counts as handled;
		// otherwise the activity's default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canHandleBack()) {
			webView.handleBack();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
