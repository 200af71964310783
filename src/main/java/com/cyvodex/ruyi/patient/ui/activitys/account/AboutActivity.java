/*
 * Shows an about screen with the app version and two buttons that open the help and legal
 * statement pages in WebViewActivity. The activity is the click listener for both buttons and
 * picks the page by view id.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

/**
 * 关于我们
 */
public class AboutActivity extends PublicActivity implements View.OnClickListener {
	
	Button helpButton;
	/**
	 * 用于展示当前应用的版本信息
	 */
	private TextView versionText;

	Button statementButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_about);
		setTitle(R.string.AboutActivity009);
		helpButton = (Button) findViewById(R.id.btn_install_help);
		versionText = (TextView) findViewById(R.id.about_textView);
		statementButton = (Button) findViewById(R.id.btn_install_statement);
		helpButton.setOnClickListener(this);
		statementButton.setOnClickListener(this);
		
		PackageInfo packageInfo;
		try {
			// Looks up this app's own package, so versionName "1.2" shows as "v1.2". On failure
			// the trace is printed and the text keeps its layout value.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionText.setText("v"+packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_install_help:// 点击后打开帮助中心
			// Only the url extra is passed, so WebViewActivity sets no title from the intent.
			Intent helpIntent = new Intent(this, WebViewActivity.class)
					.putExtra("url", "http://www.clinic-app.example/phone/help.html");
			startActivity(helpIntent);
			break;
		case R.id.btn_install_statement:// 点击后打开法律声明
			Intent statementIntent = new Intent(this, WebViewActivity.class)
					.putExtra("url", "http://www.clinic-app.example/phone/shenming.html");
			startActivity(statementIntent);
			break;
		default:
			break;
		}
	}

}
