/*
 * Shows a web page in the inherited WebViewActivity, loading the "url" intent extra only when it
 * is present and putting the "title" extra in the title bar.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.os.Bundle;

import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

public class OutPatientWebViewActivity extends WebViewActivity {
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		if (url != null)
			webView.loadUrl(url);
		setTitleText(title);
	}
}
