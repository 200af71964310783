/*
 * Shows a public-welfare screen with a close control and a share button, both handled by
 * clickButton, which the layout must wire because onCreate sets no listeners.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

import unnamed.AppConstants;

/**
 * 公益人才
 *
 */
public class PublicHelpfulTalentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_helpful_talent);	
	}
	
	public void clickButton(View v) {
		switch (v.getId()) {
		case R.id.pubilc_helpful_talent_close_iv:
			finish();
			break;
		case R.id.go_to_share_btn:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("showShareIcon", "true");
			intent.putExtra("title", getResources().getString(R.string.ContactDrugDonation005));
			// The share link is built from type "2" and the donationId extra. The web view shows a
			// share icon, and this screen closes as soon as the web view is started.
			intent.putExtra("url", AppConstants.getShareUrl("2", getIntent().getStringExtra("donationId")));
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
