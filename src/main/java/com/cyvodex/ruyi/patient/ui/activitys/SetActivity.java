/*
 * Builds the settings screen: account actions, clearing the cache, checking for updates, the
 * recommendation page and logout. Most rows first pass through a tourist check, and then either
 * open another activity or start a confirm dialog or an HTTP request whose listener or callback is
 * built with this activity. The static accessors take the activity explicitly, so that code
 * outside it can read or change the cache size, the handler, the loading dialog and the cache-size
 * label. The cache size is not computed in onCreate; it is queued as a task on the activity's
 * handler.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.AboutActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.ChangePasswordActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.CustomDisturbActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RecommendationWebViewActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AppLogger;
import unnamed.ConfirmDialogs;
import unnamed.AppUtils;
import unnamed.AppConstants;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.LogoutConfirmListener;
import unnamed.UserCancelCallback;
import unnamed.ClearCacheConfirmListener;
import unnamed.SetActivityHandler;
import unnamed.UpgradeVersionCallback;
import unnamed.MessageDialogListener;
import unnamed.CacheSizeTask;

/**
 * 设置
 * 
 */
public class SetActivity extends PublicActivity implements View.OnClickListener {

	private RelativeLayout changePwdLayout, changePwd1Layout, installLayout,
			feedbackLayout, customDisturbLayout, recommendationLayout;
	private RelativeLayout updateLayout;
	private TextView logoutText;
	/**
	 * Cache size text, kept in step with the label through setCacheSize and getCacheSize; it stays
	 * "0M" until a value is written.
	 */
	private String cacheSize = "0M";
	private TextView cacheSizeText;

	private static final String UPGRADE_VERSION_URL = "user_upgradeVersion.action";
	public boolean mIsExit = false;
	private Dialog loadingDialog;

	/**
	 * Created in the field initializer, so it already exists when initViews posts the cache-size
	 * task.
	 */
	private Handler handler = new SetActivityHandler(this);

	public static Handler getHandler(SetActivity activity) {
		return activity.handler;
	}

	public static String setCacheSize(SetActivity activity, String cacheSize) {
		activity.cacheSize = cacheSize;
		return cacheSize;
	}

	public static void showMessage(SetActivity activity, String title,
			String message, String closeButtonText, boolean cancel) {
		activity.showDialog(title, message, closeButtonText, cancel);
	}

	public static Dialog getLoadingDialog(SetActivity activity) {
		return activity.loadingDialog;
	}

	public static String getCacheSize(SetActivity activity) {
		return activity.cacheSize;
	}

	public static TextView getCacheSizeText(SetActivity activity) {
		return activity.cacheSizeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		setTitle("设置");
		initViews();

		// The change-password row shows only when the current user's description is empty.
		if (StringUtils.isEmpty(AppConstants.getUser()
				.getDescription())) {
			changePwdLayout.setVisibility(View.VISIBLE);
		} else {
			changePwdLayout.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		changePwdLayout = (RelativeLayout) findViewById(R.id.btn_account_change_pwd);
		changePwd1Layout = (RelativeLayout) findViewById(R.id.btn_account_change_pwd1);
		installLayout = (RelativeLayout) findViewById(R.id.btn_account_install);
		feedbackLayout = (RelativeLayout) findViewById(R.id.btn_account_feedback);
		customDisturbLayout = (RelativeLayout) findViewById(R.id.btn_account_customdisturb);
		recommendationLayout = (RelativeLayout) findViewById(R.id.btn_account_recommendation);
		updateLayout = (RelativeLayout) findViewById(R.id.btn_account_update);
		logoutText = (TextView) findViewById(R.id.btn_logout);
		cacheSizeText = (TextView) findViewById(R.id.clear_cache_size);
		changePwdLayout.setOnClickListener(this);
		changePwd1Layout.setOnClickListener(this);
		installLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		customDisturbLayout.setOnClickListener(this);
		recommendationLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		// In travel-preview mode the logout button becomes a login button; onClick handles that
		// case separately.
		if (MyApplication.isTravelPreview()) {
			logoutText.setText("马上登录");
		}
		updateRecommendationVisibility();
		postCacheSizeUpdate();
	}

	private void updateRecommendationVisibility() {
		String isRecommendationSwitch = StorageUtils
				.getUserString("recSW");
		// Only the exact stored value "0" hides the recommendation row; a missing or other value
		// shows it.
		if ("0".equals(isRecommendationSwitch)) {
			recommendationLayout.setVisibility(View.GONE);
		} else {
			recommendationLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_account_change_pwd: // 修改密码
		{
			// Password change, cache clearing and feedback go ahead only when
			// showTouristPromptIfNeeded returns false. About, do-not-disturb, update check and
			// recommendations skip this check.
			if (!ConfirmDialogs.showTouristPromptIfNeeded(SetActivity.this)) {
				Intent intent = new Intent(this, ChangePasswordActivity.class);
				startActivity(intent);
			}
		}

			break;
		case R.id.btn_account_change_pwd1: // 清除缓存
		{
			if (!ConfirmDialogs.showTouristPromptIfNeeded(SetActivity.this)) {
				showClearCacheDialog();
			}
		}

			break;
		case R.id.btn_account_install: // 关于我们
		{
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
		}

			break;
		case R.id.btn_account_feedback: // 意见反馈
		{
			if (!ConfirmDialogs.showTouristPromptIfNeeded(SetActivity.this)) {
				Intent intent = new Intent(this, FeedbackActivity.class);
				startActivity(intent);
			}
		}

			break;
		case R.id.btn_account_customdisturb: // 自定义免打扰
		{
			Intent intent = new Intent(this, CustomDisturbActivity.class);
			startActivity(intent);
		}

			break;
		case R.id.btn_account_update: // 检查更新
			// Marks the update check as user-started before the request goes out, so
			// UpgradeVersionCallback can read the shared flag.
			AppConstants.isManualUpdate = true;
			checkUpgrade();
			break;
		case R.id.btn_account_recommendation: {
			AppUtils.trackEvent(this, "Account_Recommendation_Patient");
			Intent intent = new Intent(this,
					RecommendationWebViewActivity.class);
			// The recommendation URL comes from the same user storage as the visibility switch
			// "recSW".
			intent.putExtra("url",
					StorageUtils.getUserString("recUrl"));
			intent.putExtra("title", "精品推荐");
			startActivity(intent);
		}
			break;
		case R.id.btn_logout: // 退出
		{
			// A preview user is not asked to confirm: every activity is finished, the preview flag
			// is cleared, and login opens with IsAppStart set. The inner break leaves the switch
			// before the logout confirm is shown.
			if (MyApplication.isTravelPreview()) {
				MyApplication.getInstance().finishAllActivities();
				MyApplication.setTravelPreview(false);

				Intent intent = new Intent(SetActivity.this,
						LoginActivity.class);
				intent.putExtra("IsAppStart", true);
				startActivity(intent);
				break;
			}
			ConfirmDialogs.showConfirm(SetActivity.this, "是否退出当前用户?", "确定",
					"取消", new LogoutConfirmListener(this));
		}

			break;
		default:
			break;
		}
	}

	// 退出登录
	public void cancel() {
		// Sends the logout request with no parameters. UserCancelCallback handles the reply.
		HttpHelper.requestInternal(this, "user_userCancel.action", null,
				new UserCancelCallback(this), false, false);
	}

	protected void showClearCacheDialog() {
		ConfirmDialogs.showConfirm(this, "确定清除缓存吗？", "确定", "取消",
				new ClearCacheConfirmListener(this));
	}

	/**
	 * 显示清除缓存进度弹窗 *
	 */
	public void showUnDissProcessDialog(Context context) {
		AppLogger.debug("");
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.loading_dialog, null);
		final RelativeLayout dialogAction = (RelativeLayout) layout
				.findViewById(R.id.loading_dialog);
		dialogAction.setVisibility(View.VISIBLE);
		((TextView) layout.findViewById(R.id.progress_text))
				.setText("正在清除缓存...");
		// The dialog is created once and reused, but every call inflates a fresh layout and sets
		// it as the content.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(context, R.style.officeDialog);
		}
		// The dialog cannot be dismissed by back or by an outside touch, so it stays up until it
		// is dismissed in code, for example through getLoadingDialog.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(layout);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		loadingDialog.show();

		AppLogger.debug("");
	}

	/** 检查更新 请求 */
	private void checkUpgrade() {
		RequestParams params = new RequestParams();
		try {
			// If the package lookup throws, none of the three body parameters are added and the
			// request still goes out with empty params.
			String version = this.getPackageManager()
					.getPackageInfo(this.getPackageName(), 0).versionName;

			params.addBodyParameter("os", "Android");
			params.addBodyParameter("version", version);
			params.addBodyParameter("loginFlag", "0");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Switches off HttpHelper's shared loading indicator before this request.
		HttpHelper.showLoading = false;
		// The request runs with the application context rather than the activity.
		HttpHelper.requestInternal(this.getApplication(), UPGRADE_VERSION_URL,
				params, new UpgradeVersionCallback(this), false, false);
	}

	private void showDialog(String title, String message,
			String closeButtonText, boolean cancel) {
		// The title argument is not passed on; only the message, the button text and the cancel
		// flag reach the dialog.
		ConfirmDialogs.showMessageDialog(this, message, closeButtonText,
				cancel, new MessageDialogListener(this));
	}

	/**
	 * 更新缓存 *
	 */
	private void postCacheSizeUpdate() {
		// Posted rather than run inline, so the size is computed in a later handler message.
		handler.post(new CacheSizeTask(this));
	}
}
