/*
 * Splash entry activity. Unless it runs in a process whose name contains "bdservice_v1" or
 * "remote", it prepares the process, records any deep link or shared file for later, and decides
 * where to go. If the application is already initialized and in the foreground, it jumps straight
 * to ChatActivity with the pending data. Otherwise it shows the splash layout and either finishes
 * after a delay when offline or logs in again with the credentials kept in "userInfo". The static
 * methods that take an activity expose its private steps to the handler and callback objects it
 * creates. Every delay subtracts elapsed time from 2 seconds, so the splash stays up at least that
 * long from startTime.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.ConfirmDialogs;
import unnamed.LoginCallback;
import unnamed.HttpHelper;
import unnamed.NetworkChecker;
import unnamed.NoMediaTask;
import unnamed.SendCrashTask;
import unnamed.ReplyNotifier;
import unnamed.SplashFinisher;
import unnamed.SplashHandler;
import unnamed.StartupResponseCallback;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.UiMessages;
import unnamed.UpdateDialogCallback;
import unnamed.AuthResultHandler;

public class AppstartAnimationActivity extends PublicActivity{

	private static final String TAG = AppstartAnimationActivity.class.getSimpleName();

	private static final String UPGRADE_ACTION = "user_upgradeVersion.action";

	/**
	 * Set only when the splash layout is shown; it stays 0 when the activity goes straight to
	 * chat.
	 */
	private long startTime = 0;
	MyApplication application;
	Intent chatIntent;
	private boolean firstLaunch = true;
	private Handler loginHandler = null;

	@SuppressLint("HandlerLeak")
	private Handler authHandler = new AuthResultHandler(this);

	public static void checkUpgradeFor(AppstartAnimationActivity activity) {
		activity.requestUpgradeCheck();
	}

	public static void showUpgradeDialogFor(AppstartAnimationActivity activity, String url, String os, boolean enable) {
		activity.showUpgradeDialog(url, os, enable);
	}

	public static void finishSplash(AppstartAnimationActivity activity) {
		activity.finishSplashDelayed();
	}

	public static void enterAfterAuthCheck(AppstartAnimationActivity activity) {
		activity.checkAuthAndEnter();
	}

	public static Handler getLoginHandler(AppstartAnimationActivity activity) {
		return activity.loginHandler;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String processName = AppHelper.getProcessName(this);
		// In such processes onCreate does nothing beyond the superclass call.
		boolean isvoiceProcess = !TextUtils.isEmpty(processName)
				&& (processName.contains("bdservice_v1") || processName.contains("remote"));

		if (!isvoiceProcess) {
			try {
				AppHelper.setupProcess(this, firstLaunch);
				firstLaunch = false;
				Intent intent = getIntent();
				// A missing jumpType extra counts as 0, so a plain launch still records its launch
				// intent.
				int jumpType = intent.getIntExtra("jumpType", 0);

				if (jumpType == 0) {
					saveLaunchIntent();
				}

				startAppFlow();
				setupStorage();
				new SendCrashTask(getApplicationContext()).execute();

			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * A view link stores its "type" and "groupId" query values, and a shared stream stores its
	 * resolved path under the type "sendImage"; both store the current time in milliseconds as
	 * "saveTime". getQueryParameter yields null for an absent parameter, and that null is passed
	 * on as is.
	 */
	private void saveLaunchIntent() {
		Intent intent = this.getIntent();
		if (intent != null) {
			String action = intent.getAction();
			if (Intent.ACTION_VIEW.equals(action)) {
				Uri data = intent.getData();
				if (data != null) {
					String strType = data.getQueryParameter("type");
					String strGourpId = data.getQueryParameter("groupId");
					StorageUtils.putUserString("jump_type", strType);
					StorageUtils.putUserString("jump_data", strGourpId);
					StorageUtils.putUserString("saveTime", "" + System.currentTimeMillis());
				}
			}

			if (Intent.ACTION_SEND.equals(action)) {
				Bundle extras = intent.getExtras();
				if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
					try {
						// Get resource path from intent callee
						Uri uri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
						// The puts come after this call, so if resolving the path throws, nothing
						// is stored and the error is only logged.
						String pathForDocument = StorageUtils.getPathForDocument(AppstartAnimationActivity.this, uri);
						Log.i(TAG, "path-->" + pathForDocument);
						StorageUtils.putUserString("jump_type", "sendImage");
						StorageUtils.putUserString("jump_data", pathForDocument);
						StorageUtils.putUserString("saveTime", "" + System.currentTimeMillis());
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
		}
	}

	private void setupStorage() {
		File nomedia = new File(AppConstants.STORAGE_DIR, ".nomedia");
		if (!nomedia.exists()) {
			// Created off the main thread, and only when absent.
			new Thread(new NoMediaTask(this, nomedia)).start();
		}

		File xiaoRu = new File(AppConstants.STORAGE_DIR, "avatar/doctor/xiaoRu.png");
		if (xiaoRu.exists()) {
			Date date = new Date();
			long newTime = date.getTime();
			long lastTime = xiaoRu.lastModified();
			long num = newTime - lastTime;
			// 1000*60*60*24*10 is 864,000,000 ms (ten days), which still fits in an int; a cached
			// file last modified longer ago than that is deleted.
			if (num >= 1000 * 60 * 60 * 24 * 10) {
				try {
					xiaoRu.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 界面处理
	private void initSplashView() {
		// 更新登录页面UI状态
		startTime = System.currentTimeMillis();
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appstart_animation);

		if (!NetworkChecker.isConnected(this)) {
			// 网络不通
			UiMessages.showShortToast(AppstartAnimationActivity.this, R.string.MSGE0013);
			// Offline, no login is attempted; the splash just closes after the minimum display
			// time.
			finishSplashDelayed();
		} else {
			// 网络畅通
			startLogin();
		}
	}

	/**
	 * Returns true only when the application is initialized; otherwise it shows the splash and
	 * returns false, and startAppFlow's && then skips checkSessionInfo, so the splash is set up
	 * only once.
	 */
	private boolean checkLoginInfo() {
		boolean isUser = false;
		if (application.isInitialized()) {
			isUser = true;
		} else {
			initSplashView();
		}
		return isUser;
	}

	// 应用是否在后台
	private boolean checkSessionInfo() {
		boolean returnValue = false;
		if (application.isForeground()) {
			returnValue = true;
		} else {
			initSplashView();
		}
		return returnValue;
	}

	private void startAppFlow() {
		application = MyApplication.getInstance();
		if (checkLoginInfo() && checkSessionInfo()) {
			openChat();
		}
	}

	/**
	 * setInitialized(false) after launching chat means a later start takes the login path again
	 * instead of jumping straight to chat.
	 */
	private void openChat() {
		chatIntent = new Intent(AppstartAnimationActivity.this, ChatActivity.class);
		putChatExtras();
		chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(chatIntent);
		ReplyNotifier.cancelNotification();
		application.setInitialized(false);
		finish();
	}

	private void putChatExtras() {
		// Extras from this activity's own intent are copied only when pending data exists; the
		// pending type is forwarded separately as "doctorIdS".
		if (application.getPendingData() != null) {
			if (TextUtils.isEmpty(application.getPendingData())
					|| TextUtils.equals(application.getPendingData(), "-1")) {
				chatIntent.putExtra("xiaoRuId", "-1");
			}

			chatIntent.putExtra("xiaoRuId", getIntent().getStringExtra("xiaoRuId"));
			chatIntent.putExtra("contactId", getIntent().getStringExtra("contactId"));

			chatIntent.putExtra("topicIdS", application.getPendingData());
			chatIntent.putExtra(ChatActivity.TYPE_EXTRA, getIntent().getStringExtra(ChatActivity.TYPE_EXTRA));
			chatIntent.putExtra(ChatActivity.PATIENT_ID_EXTRA,
					getIntent().getStringExtra(ChatActivity.PATIENT_ID_EXTRA));
			chatIntent.putExtra("name", getIntent().getStringExtra("titleName"));
		}
		if (application.getPendingType() != null) {
			chatIntent.putExtra("doctorIdS", application.getPendingType());
		}
	}

	private void finishSplashDelayed() {
		// Example: if the splash appeared 600 ms ago, SplashFinisher runs after 1400 ms; if it
		// appeared 2500 ms ago, the delay is clamped to 0.
		new Handler().postDelayed(new SplashFinisher(this),
				Math.max(2000L - (System.currentTimeMillis() - startTime), 0L));
	}

	@SuppressLint("HandlerLeak")
	private void checkAuthAndEnter() {
		MyApplication.setTravelPreview(false);
		// Integer.valueOf(0).equals avoids unboxing, so a null auth status takes the else branch;
		// a status of 0 opens the profile-completion screen with no delay.
		if (Integer.valueOf(0).equals(AppConstants.getUser().getAuthStatus())) {
			Intent intent = new Intent(AppstartAnimationActivity.this, PersonMessageCompleteActivity.class);
			startActivity(intent);
		} else {
			// Message 10 goes to AuthResultHandler after the same at-least-2-second splash delay
			// used by finishSplashDelayed.
			authHandler.sendMessageDelayed(authHandler.obtainMessage(10),
					Math.max(2000L - (System.currentTimeMillis() - startTime), 0L));
		}
	}

	@SuppressLint("HandlerLeak")
	private void startLogin() {
		// Kept in loginHandler so getLoginHandler can hand it to other classes.
		loginHandler = new SplashHandler(this);
		loginWithSavedCredentials(this, loginHandler, false);
	}

	/**
	 * Public and static, so it works with any context; a null handler is allowed and simply gets
	 * no message on the skip path.
	 */
	public static void loginWithSavedCredentials(Context context, Handler handler, boolean showLoading) {
		SharedPreferences sharePreDataBase = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String userName = sharePreDataBase.getString("loginName", "");
		String password = sharePreDataBase.getString("password", "");
		String description = sharePreDataBase.getString("description", "");
		String ispreview = sharePreDataBase.getString("ispreview", "no");

		// && binds tighter than ||, so the login is skipped when password and description are both
		// empty, or whenever "ispreview" is "ok", and only message 2 is sent. Example: password
		// "", description "x", ispreview "no" sends the request.
		if (StringUtils.isEmpty(password) && StringUtils.isEmpty(description) || "ok".equals(ispreview)) {
			if (handler != null) {
				handler.sendEmptyMessage(2);
			}
		} else {
			// 重新登录获取资源
			RequestParams params = new RequestParams();
			params.addBodyParameter("loginName", userName);
			params.addBodyParameter("password", password);
			params.addBodyParameter("description", description);
			try {
				// If the version lookup fails, the version parameter is left out but the login is
				// still sent.
				String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
				params.addBodyParameter("version", versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			params.addBodyParameter("os", "Android");
			params.addBodyParameter("brand", android.os.Build.BRAND);
			params.addBodyParameter("model", android.os.Build.MODEL);

			// The value PushReceiver stored, or an empty string if no client id has arrived yet.
			String cId = context.getSharedPreferences("pushset", Context.MODE_PRIVATE).getString("cId", "");
			params.addBodyParameter("cId", cId);
			params.addBodyParameter("umengChannelId", AppUtils.getMetaDataString("UMENG_CHANNEL"));

			params.addBodyParameter("imei", AppUtils.getDeviceUuid());
			// A shared static flag, so it is set right before each request that depends on it.
			HttpHelper.showLoading = showLoading;
			HttpHelper.requestInternal(context, "user_loginV2.action", params, new LoginCallback(handler), false,
					false);
		}
	}

	private void requestUpgradeCheck() {
		RequestParams params = new RequestParams();
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			params.addBodyParameter("os", "Android");
			params.addBodyParameter("version", versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HttpHelper.showLoading = false;
		HttpHelper.requestInternal(getApplication(), UPGRADE_ACTION, params,
				new StartupResponseCallback(this), false, false);
	}

	private void showUpgradeDialog(String url, String os, boolean enable) {
		String title = getResources().getString(R.string.MSGI0002);

		// A true enable gives the dialog a blank title; otherwise the MSGI0002 string is used.
		if (enable) {
			title = "";
		}

		ConfirmDialogs.showConfirm(this, os, getResources().getString(R.string.checkversion_gotoupdate), title,
				new UpdateDialogCallback(this, url));
	}

}
