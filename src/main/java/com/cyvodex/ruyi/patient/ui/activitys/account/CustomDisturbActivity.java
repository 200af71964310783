/*
 * Edits new-message alert settings for the current user, stored as a single "disturb" code in
 * ChatDatabase: "0" is off, "1" is sound only, "2" is vibration only, and anything else means
 * both. loadSettings turns the code into three boolean flags. Every toggle click flips one flag
 * and calls saveSettings, which pushes the flags back onto the toggles and writes the code at
 * once. The master switch also shows or hides the layout that holds the sound and vibration
 * switches.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.ChatDatabase;

public class CustomDisturbActivity extends PublicActivity implements
		View.OnClickListener {
	/**
	 * Visible only while the master switch is on.
	 */
	private LinearLayout configLayout;

	/**
	 * The flags are the source of truth. The toggles are set from them and never read.
	 */
	private boolean isReceiverChecked;
	private ToggleButton receiverToggle;// 新消息提醒开关
	private ToggleButton shockToggle;// 震动开关
	private ToggleButton soundToggle;// 声音开关
	private boolean isSoundChecked;
	private boolean isShockChecked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_custom_disturb);
		setTitleText("新消息提醒");
		this.initViews();
	}

	/**
	 * 初始化布局元素
	 */
	private void initViews() {
		configLayout = (LinearLayout) findViewById(R.id.custom_config);

		receiverToggle = (ToggleButton) findViewById(R.id.remind_recevier);
		shockToggle = (ToggleButton) findViewById(R.id.remind_shock);
		soundToggle = (ToggleButton) findViewById(R.id.remind_sound);

		receiverToggle.setOnClickListener(this);
		shockToggle.setOnClickListener(this);
		soundToggle.setOnClickListener(this);

		// This must run before the setChecked calls, because until then every flag is still false.
		this.loadSettings();

		receiverToggle.setChecked(isReceiverChecked);
		shockToggle.setChecked(isShockChecked);
		soundToggle.setChecked(isSoundChecked);

		// This also calls saveSettings, so opening the screen rewrites the stored code. A missing
		// or unknown value falls into the else branch of loadSettings and is saved back as "3".
		this.setReceiverEnabled(isReceiverChecked);// 设置开关
	}

	/**
	 * 加载已设置的消息提醒策略
	 */
	private void loadSettings() {
		String disturb = ChatDatabase.getCurrentUserSetting("disturb");

		if ("0".equals(disturb)) {// 0,关闭新消息提醒
			isReceiverChecked = false;
			isSoundChecked = false;
			isShockChecked = false;
		} else if ("1".equals(disturb)) {// 1,只有声音
			isReceiverChecked = true;
			isSoundChecked = true;
			isShockChecked = false;
		} else if ("2".equals(disturb)) {// 2,只有震动
			isReceiverChecked = true;
			isSoundChecked = false;
			isShockChecked = true;
		} else {// 3,声音和震动都启用
			isReceiverChecked = true;
			isSoundChecked = true;
			isShockChecked = true;
		}
	}

	/**
	 * 控件点击事件处理
	 */
	@Override
	public void onClick(View view) {
		// Each case flips the field rather than reading the ToggleButton's own state. saveSettings
		// then forces the toggle to match the field.
		switch (view.getId()) {
		case R.id.remind_recevier:
			setReceiverEnabled(!isReceiverChecked);
			break;
		case R.id.remind_sound:
			setSoundEnabled(!isSoundChecked);
			break;
		case R.id.remind_shock:
			setShockEnabled(!isShockChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置是否开启消息通知
	 *
	 * @param isChecked
	 *            是否选中
	 */
	private void setReceiverEnabled(boolean isChecked) {
		isReceiverChecked = isChecked;
		if (isReceiverChecked) {
			configLayout.setVisibility(View.VISIBLE);
			// Turning the master switch on with both sub-switches off turns both back on. This way
			// it does not reopen into a state that saves "0".
			if (!isSoundChecked && !isShockChecked) {
				isSoundChecked = true;
				isShockChecked = true;
			}
		} else {
			// INVISIBLE hides the switches but keeps their space in the layout.
			configLayout.setVisibility(View.INVISIBLE);
			isSoundChecked = false;
			isShockChecked = false;
		}

		this.saveSettings();
	}

	/**
	 * 设置是否启用声音提醒
	 *
	 * @param isChecked
	 *            是否选中
	 */
	private void setSoundEnabled(boolean isChecked) {
		isSoundChecked = isChecked;
		this.saveSettings();
	}

	/**
	 * 设置是否启用振动提醒
	 *
	 * @param isChecked
	 *            是否选中
	 */
	private void setShockEnabled(boolean isChecked) {
		isShockChecked = isChecked;
		this.saveSettings();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 保存通知策略
	 */
	private void saveSettings() {
		this.receiverToggle.setChecked(isReceiverChecked);
		this.shockToggle.setChecked(isShockChecked);
		this.soundToggle.setChecked(isSoundChecked);

		// With the master switch on, the two sub-flags pick the code. For example, shock on and
		// sound off saves "2".
		if (isReceiverChecked) {
			if (isShockChecked && isSoundChecked) {
				ChatDatabase.saveCurrentUserSetting("disturb", "3");
			} else if (isShockChecked) {
				ChatDatabase.saveCurrentUserSetting("disturb", "2");
			} else if (isSoundChecked) {
				ChatDatabase.saveCurrentUserSetting("disturb", "1");
			} else if (!isShockChecked && !isSoundChecked) {
				ChatDatabase.saveCurrentUserSetting("disturb", "0");
			} else {
				ChatDatabase.saveCurrentUserSetting("disturb", "3");
			}
		} else {
			ChatDatabase.saveCurrentUserSetting("disturb", "0");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
