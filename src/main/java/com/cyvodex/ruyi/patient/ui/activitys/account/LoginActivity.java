/*
 * Drives the patient sign-in screen, which offers password login, a guest preview login and
 * third-party OAuth login, each ending in a server login whose reply becomes a User that is stored
 * and followed by navigation. onClick dispatches every button. doLogin and doPreviewLogin build
 * request parameters from the form, the device and push settings. startOauth begins an OAuth flow
 * whose separate listener classes call back through the static accessors into requestPlatformInfo,
 * handleThirdPartyInfo and the handler. handleServerResponse and parseUserAndLogin turn a reply
 * into a saved user, either at once or after the avatar download. Buttons are disabled while a
 * request is in flight and re-enabled from onResume or from outside.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.PassWordSwitcher;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarTextWatcher;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.UiMessages;
import unnamed.ConfirmDialogs;
import unnamed.LoginDialogCallback;
import unnamed.LoginFinishCallback;
import unnamed.LoginKeyListener;
import unnamed.LoginMessageHandler;
import unnamed.LoginResponseCallback;
import unnamed.LoginUserHandler;
import unnamed.Md5Utils;
import unnamed.GsonUtil;
import unnamed.PasswordToggleListener;
import unnamed.StorageUtils;
import unnamed.ShareManager;
import unnamed.SocialAuthListener;
import unnamed.SocialUserInfoListener;
import unnamed.StringUtils;
import unnamed.UpdateDialogListener;
import unnamed.AppConstants;

public class LoginActivity extends PublicActivity implements View.OnClickListener {

	/**
	 * Time in milliseconds of the previous back press; it is static, so every instance of this
	 * screen in the process shares it.
	 */
	private static long lastBackPressTime; // 经过简单推算，long类型支持到292,277,266年10月，所以不用考虑溢出问题
	private static final int codeOne = 1;
	private static final int codeTwo = 2;
	private static final int codeThree = 3;
	private static final int codeFour = 4;
	private static final int codeFive = 5;
	private PassWordSwitcher passwordSwitcher;
	private Button loginButton;
	private LinearLayout weiboButtonLayout, qqButtonLayout, weixinButtonLayout;
	private TextView registerView, previewView;
	private LinearLayout rootLayout;
	private ClearEditText accountEdit;
	private ClearEditText passwordEdit;
	private ImageView avatarView;
	/**
	 * platformType holds one of these; loginTypeNone is used for the Weibo button, and
	 * handleThirdPartyInfo maps each value to the description sent to the server.
	 */
	private static final int loginTypeNone = 0, loginTypeQq = 1,
			loginTypeWeixin = 2;
	private final String tag = getClass().getSimpleName();
	/**
	 * Null until the OAuth listener stores an id through setOauthId; startOauth resets it, and
	 * onResume treats an empty value as an authorization that has not come back.
	 */
	private String oauthId = null;
	/**
	 * Time of the last third-party login tap, used by startOauth to ignore taps closer than two
	 * seconds apart.
	 */
	private long lastShareClickTime = 0;
	private SHARE_MEDIA shareMedia;
	private int platformType;
	/**
	 * Built by handleThirdPartyInfo and read back by outside classes through getThirdPartyParams.
	 */
	private RequestParams thirdPartyParams;
	private UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	@SuppressLint("HandlerLeak")
	public Handler handler = new LoginMessageHandler(this);

	// 供外部监听类访问的方法
	public static ClearEditText getAccountEdit(LoginActivity activity) {
		return activity.accountEdit;
	}

	public static ImageView getAvatarView(LoginActivity activity) {
		return activity.avatarView;
	}

	public static Button getLoginButton(LoginActivity activity) {
		return activity.loginButton;
	}

	public static String getTag(LoginActivity activity) {
		return activity.tag;
	}

	public static void setButtonsEnabledFor(LoginActivity activity, boolean enabled) {
		activity.setButtonsEnabled(enabled);
	}

	public static void setOauthId(LoginActivity activity, String oauthId) {
		activity.oauthId = oauthId;
	}

	public static RequestParams getThirdPartyParams(LoginActivity activity) {
		return activity.thirdPartyParams;
	}

	public static void requestLoginFor(LoginActivity activity, RequestParams params) {
		activity.requestLogin(params);
	}

	public static void handleThirdPartyInfoFor(LoginActivity activity, String oauthId, Map<String, Object> userInfo) {
		activity.handleThirdPartyInfo(oauthId, userInfo);
	}

	public static void requestPlatformInfoFor(LoginActivity activity, String oauthId, SHARE_MEDIA type) {
		activity.requestPlatformInfo(oauthId, type);
	}

	public static void handleLoginResult(LoginActivity activity, String userJson) {
		activity.parseUserAndLogin(userJson);
	}

	public static void saveUserInfoFor(LoginActivity activity, User user) {
		activity.saveUserInfo(user);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_longon);
		setTitle(R.string.LogOnActivity005);
		weiboButtonLayout = (LinearLayout) findViewById(R.id.btn_weibo_logon);
		qqButtonLayout = (LinearLayout) findViewById(R.id.btn_qq_logon);
		weixinButtonLayout = (LinearLayout) findViewById(R.id.btn_weichat_logon);
		loginButton = (Button) findViewById(R.id.btn_log_on);// “登 录”按钮
		accountEdit = (ClearEditText) findViewById(R.id.edt_logon);// “账户”文本框
		accountEdit.setContainer(findViewById(R.id.layout_logon));
		passwordEdit = (ClearEditText) findViewById(R.id.edt_logon_pwd);// “密码”文本框
		passwordEdit.setContainer(findViewById(R.id.layout_logon_pwd));
		avatarView = (ImageView) findViewById(R.id.img_logon_avatar);// “头像”
		previewView = (TextView) findViewById(R.id.travel_preview);// “预览”
		previewView.setOnClickListener(this);
		passwordSwitcher = ((PassWordSwitcher) findViewById(R.id.passdword_switcher));
		passwordSwitcher.bindEditText(passwordEdit);
		passwordEdit.setPasswordToggleListener((PasswordToggleListener) passwordSwitcher);
		rootLayout = (LinearLayout) findViewById(R.id.layout);
		rootLayout.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.Login_textView);
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weiboButtonLayout.setOnClickListener(this);
		qqButtonLayout.setOnClickListener(this);
		weixinButtonLayout.setOnClickListener(this);
		findViewById(R.id.txt_resetpassword).setOnClickListener(this);
		setBackVisibility(View.GONE);

		// The password field gets its own key listener, which receives this activity.
		passwordEdit.setOnKeyListener(new LoginKeyListener(this));
		// Runs last, after accountEdit and avatarView are bound, because it writes into both.
		restoreSavedAccount();// 初始化账户头像
	}

	/**
	 * Prefills the account and avatar from the last saved login, but only when the saved name is
	 * non-empty and a mobile number; otherwise the screen stays blank and no watcher is attached.
	 */
	private void restoreSavedAccount() {
		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String loginName = sp.getString("loginName", "");
		String iconUrl = sp.getString("iconUrl", "");
		if (StringUtils.isEmpty(loginName)
				|| !StringUtils.isMobileNumber(loginName))
			return;

		accountEdit.setText(loginName);
		if (!StringUtils.isEmpty(iconUrl)) {
			// With no saved icon URL the default avatar drawable is shown instead.
			PhotoPicker.display(avatarView, iconUrl);
		} else {
			avatarView.setImageResource(R.drawable.avatars_icon);
		}
		// The watcher is attached only after a restore and receives the saved name and icon URL
		// for comparison with what the user types.
		accountEdit.addTextChangedListener(new AvatarTextWatcher(this,
				loginName, iconUrl));
	}

	/**
	 * 捕捉返回键，两秒内连按两次才退出应用
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10000 ms stores 10000; a press at 11500 gives 12000 > 11500 and
			// exits, while a press at 12500 only shows the toast and starts a new window. The
			// method returns false in both branches.
			if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
				try {// 连续两次点击后退键，才结束应用
					MyApplication.getInstance().onTerminate();
					finish();
					android.os.Process
							.killProcess(android.os.Process.myPid());
				} catch (Exception localException) {
				}
			} else {
				UiMessages.showShortToast(this, R.string.MainActivity101);
			}
			// Updated after both branches, so every press, toast or not, opens a fresh two-second
			// window.
			lastBackPressTime = System.currentTimeMillis();
		}
		return false;
	}

	public void onClick(View view) {
		// Every click hides the keyboard first, whichever view was tapped.
		hideSoftInput();

		switch (view.getId()) {
		case R.id.travel_preview:
			doPreviewLogin();
			break;
		case R.id.Login_textView:
			// Request code 1002 is what onActivityResult checks to detect a finished registration.
			startActivityForResult(new Intent(this, RegisterActivity.class),
					1002);
			break;
		case R.id.layout:
			hideSoftInput();
			break;
		case R.id.btn_log_on:
			if (validateInput()) {
				doLogin();
			}
			break;
		case R.id.txt_resetpassword:
			Intent intent = new Intent(LoginActivity.this,
					ForgetPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_weichat_logon:
			// The platform handler is registered with the social SDK before startOauth asks it to
			// authorize.
			new UMWXHandler(this, "YOUR_WECHAT_APP_ID",
					"YOUR_WECHAT_APP_SECRET").addToSocialSDK();
			startOauth(loginTypeWeixin, SHARE_MEDIA.WEIXIN);
			break;
		case R.id.btn_qq_logon:
			new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
					.addToSocialSDK();
			startOauth(loginTypeQq, SHARE_MEDIA.QQ);
			break;
		case R.id.btn_weibo_logon:
			this.socialService.getConfig().setSsoHandler(new SinaSsoHandler());
			// Weibo is tracked with loginTypeNone, which handleThirdPartyInfo maps to the Weibo
			// description.
			startOauth(loginTypeNone, SHARE_MEDIA.SINA);
			break;
		}
	}

	/**
	 * Guest login: sends blank loginName and password plus the same device fields as doLogin to
	 * the experience endpoint, and answers go to LoginResponseCallback rather than
	 * LoginFinishCallback.
	 */
	private void doPreviewLogin() {
		this.setButtonsEnabled(false);
		String password = this.passwordEdit.getText().toString().trim()
				.replaceAll(" ", "");
		String loginName = this.accountEdit.getText().toString().trim()
				.replaceAll(" ", "");
		password = Md5Utils.md5(password);

		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", "");
		params.addBodyParameter("password", "");
		try {
			// If the package lookup fails the version parameter is simply left out and the request
			// still goes out.
			params.addBodyParameter("version",
					getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("os", "Android");
		params.addBodyParameter("brand", android.os.Build.BRAND);
		params.addBodyParameter("model", android.os.Build.MODEL);
		SharedPreferences shared = this.getSharedPreferences("pushset", this.MODE_PRIVATE);
		// The push client id defaults to an empty string when none has been saved.
		String cId = shared.getString("cId","");
		params.addBodyParameter("cId",cId);
		String channelId = AppUtils.getMetaDataString("UMENG_CHANNEL");
		params.addBodyParameter("umengChannelId", channelId);
		params.addBodyParameter("imei", AppUtils.getDeviceUuid());
		HttpHelper.requestInternal(this, "user_loginExp.action", params,
				new LoginResponseCallback(this), false, false);
		// Marks the session as a preview; saveUserInfo later reads this flag to store
		// ispreview=ok.
		MyApplication.setTravelPreview(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to ShareManager first, so the social SDK sees OAuth results
		// whatever the request code.
		ShareManager.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			//注册跳转
			Integer i = AppConstants.getUser().getAuthStatus();
			// After registration, authStatus 0 opens the profile-completion screen and keeps this
			// one; null, 1 or 2 opens MainActivity and finishes; any other value does nothing.
			if(i!=null&&i==0){
				Intent intent = new Intent(this,
						PersonMessageCompleteActivity.class);
				startActivity(intent);
			} else if(i==null||i==2||i==1){
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}

		}
	}

	/**
	 * Checks in order: a non-empty account, a non-empty password, then a trimmed password of at
	 * least six characters. Example: "12345" fails the last check and shows MSGE0003 filled with
	 * the password label and "6".
	 */
	private boolean validateInput() {
		String loginName = accountEdit.getText().toString().trim();
		if (StringUtils.isEmpty(loginName)) {
			showShortToast(MessageFormat.format(
					getResources()
							.getText(R.string.MSGE0001).toString(),
					getResources()
							.getText(R.string.LogOnActivity001).toString()));
			return false;
		} else {
			String password = this.passwordEdit.getText().toString().trim();
			if (StringUtils.isEmpty(password)) {
				showShortToast(MessageFormat.format(
						getResources()
								.getText(R.string.MSGE0001).toString(),
						getResources()
								.getText(R.string.LogOnActivity012).toString()));
				return false;
			} else {
				if (password.length() < 6) {
					showShortToast(MessageFormat.format(
							getResources()
									.getText(R.string.MSGE0003).toString(),
							getResources()
									.getText(R.string.LogOnActivity012)
									.toString(), "6"));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Example: a password typed as " 12 34 56 " is trimmed and its inner spaces removed to
	 * "123456" before the MD5 hash is sent; the account gets the same cleanup.
	 */
	private void doLogin() {
		this.setButtonsEnabled(false);
		String password = this.passwordEdit.getText().toString().trim()
				.replaceAll(" ", "");
		String loginName = this.accountEdit.getText().toString().trim()
				.replaceAll(" ", "");
		password = Md5Utils.md5(password);

		RequestParams params = new RequestParams();
		params.addBodyParameter("loginName", loginName);
		params.addBodyParameter("password", password);
		try {
			params.addBodyParameter("version",
					getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("os", "Android");
		params.addBodyParameter("brand", android.os.Build.BRAND);
		params.addBodyParameter("model", android.os.Build.MODEL);
		SharedPreferences shared = getSharedPreferences("pushset", this.MODE_PRIVATE);
		String cId = shared.getString("cId","");
		params.addBodyParameter("cId",cId);
		String channelId = AppUtils.getMetaDataString("UMENG_CHANNEL");
		params.addBodyParameter("umengChannelId", channelId);
		params.addBodyParameter("imei", AppUtils.getDeviceUuid());
		requestLogin(params);
		// Clears the preview flag so a later saveUserInfo records this as a real login.
		MyApplication.setTravelPreview(false);
	}

	private void requestLogin(RequestParams params) {
		HttpHelper.requestInternal(this, "user_loginV2.action", params,
				new LoginFinishCallback(this), false, false);
	}

	/**
	 * Parses a login reply. A message starting with ERR is an error: ERR5 opens the update dialog,
	 * any other code toasts messageContent. Otherwise status ERR6 opens the update dialog with
	 * statusMessage, and any other status treats message as the user JSON. A missing message key,
	 * or a missing messageContent on an error, throws JSONException to the caller.
	 */
	public void handleServerResponse(String info) throws JSONException {
		JSONObject jsonObject = new JSONObject(info);
		// The raw reply and its contact-jump data are stored before the message is inspected, so
		// they are saved even for error replies.
		StorageUtils.saveBuyInfo(info);
		String json = jsonObject.getString("message");
		StorageUtils.saveContactJumpInfo(jsonObject);
		if (json.startsWith("ERR")) {
			String extraInfo = jsonObject.getString("messageContent");
			if (json.equalsIgnoreCase("ERR5")) {
				showUpdateDialog(json, extraInfo, true);
			} else
				showShortToast(extraInfo);
		} else {
			String status = jsonObject.optString("status");
			if ("ERR6".equals(status)) {
				showUpdateDialog(json, jsonObject.optString("statusMessage"), false);
			} else {
				parseUserAndLogin(json);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private void parseUserAndLogin(String info) {
		User user = GsonUtil.createDefaultGson().fromJson(info, User.class);
		AppConstants.setUser(user);
		AppConstants.syncFlag = true;
		if (user != null) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("lastUpdateDate",
					StorageUtils.getUserString("lastUpdateDate"));
		}
		String iconUrl = user.getIconUrl();

		// With no icon URL, or one already cached under STORAGE_DIR, the user is saved and the
		// screen closes at once; otherwise the avatar is downloaded and LoginUserHandler, holding
		// the user, is given to the display call.
		if (StringUtils.isEmpty(iconUrl)
				|| new File(AppConstants.STORAGE_DIR + iconUrl).exists()) {
			saveUserInfo(user);
			this.finish();
		} else {
			LoginUserHandler handler = new LoginUserHandler(this, user);

			PhotoPicker.display((ImageView) findViewById(R.id.img_logon_avatar), iconUrl, handler);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Writes the user to the userInfo preferences, which restoreSavedAccount and onResume read,
	 * and records ispreview as ok or no from the travel-preview flag. Analytics events are sent
	 * only when not on the debug server. commit writes synchronously before navigating: authStatus
	 * 0 opens profile completion, and any other status, including null, opens MainActivity.
	 */
	private void saveUserInfo(User user) {
		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("id", user.getId());
		editor.putString("loginName", user.getLoginName());
		editor.putString("nickname", user.getNickname());
		editor.putString("password", user.getPassword());
		editor.putString("phoneNumber", user.getPhoneNumber());
		editor.putString("description", user.getDescription());
		editor.putString("iconUrl", user.getIconUrl());
		if (MyApplication.isTravelPreview()) {
			editor.putString("ispreview", "ok");
			if (!AppConstants.isDebugServer())
				MobclickAgent.onEvent(LoginActivity.this, "Guest_ToGuest");
		} else {
			editor.putString("ispreview", "no");
			if (!AppConstants.isDebugServer())
				MobclickAgent.onEvent(LoginActivity.this, "Guest_ToLogin");
		}
		editor.commit();
		Integer i = AppConstants.getUser().getAuthStatus();
		if (i != null && i == 0) {
			Intent intent = new Intent(this,
					PersonMessageCompleteActivity.class);
			startActivity(intent);
		} else if (i == null || i == 0
				&& getIntent().getBooleanExtra("IsAppStart", false) != true
				|| i != 0) {
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Example: a tap at 5000 ms starts authorization; a tap at 6000 ms fails 7000 <= 6000 and is
	 * ignored but still moves the timestamp to 6000, so the next accepted tap is at 8000 or later.
	 * The preview flag is cleared even for ignored taps.
	 */
	private void startOauth(int platform, SHARE_MEDIA type) {
		MyApplication.setTravelPreview(false);
		if (lastShareClickTime + 2000 <= System.currentTimeMillis()) {
			shareMedia = type;
			UiMessages.showLoading(this, "", "");
			this.setButtonsEnabled(false);
			platformType = platform;
			// Cleared so onResume can tell that this authorization has not yet returned an id.
			oauthId = null;
			socialService.doOauthVerify(LoginActivity.this, type,
					new SocialAuthListener(this));
		}
		lastShareClickTime = System.currentTimeMillis();
	}

	private void requestPlatformInfo(String oauthId, SHARE_MEDIA type) {
		socialService.getPlatformInfo(this, type, new SocialUserInfoListener(
				this, oauthId));
	}

	@SuppressLint("HandlerLeak")
	private void handleThirdPartyInfo(String oauthId,
			Map<String, Object> userInfo) {
		// Weibo and QQ profiles use screen_name and profile_image_url; when no screen name is
		// present the WeChat-style keys nickname and headimgurl are read, and unionid replaces the
		// passed oauthId.
		String loginName = (String) userInfo.get("screen_name"); // 昵称
		String iconUrl = (String) userInfo.get("profile_image_url"); // 头像
		String description = "";
		if (TextUtils.isEmpty(loginName)) {
			loginName = (String) userInfo.get("nickname");
			iconUrl = (String) userInfo.get("headimgurl");
			oauthId = (String) userInfo.get("unionid");
		}
		switch (platformType) {
		case loginTypeWeixin:
			description = "微信用户";
			break;
		case loginTypeQq:
			description = "QQ用户";
			break;
		case loginTypeNone:
			description = "微博用户";
			break;
		default:
			break;
		}
		thirdPartyParams = new RequestParams();
		// The server account name is the platform id, not the nickname; the nickname goes in its
		// own field.
		thirdPartyParams.addBodyParameter("loginName", oauthId);
		thirdPartyParams.addBodyParameter("nickname", loginName);
		thirdPartyParams.addBodyParameter("description", description);
		thirdPartyParams.addBodyParameter("iconUrl", iconUrl);
		try {
			String version = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			thirdPartyParams.addBodyParameter("version", version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(tag, e.getMessage(), e);
		}
		thirdPartyParams.addBodyParameter("os", "Android");
		thirdPartyParams.addBodyParameter("brand", android.os.Build.BRAND);
		thirdPartyParams.addBodyParameter("model", android.os.Build.MODEL);
		thirdPartyParams.addBodyParameter("imei", AppUtils.getDeviceUuid());
		SharedPreferences shared = getSharedPreferences("pushset", this.MODE_PRIVATE);
		String cId = shared.getString("cId","");
		thirdPartyParams.addBodyParameter("cId",cId);
		// The request is not sent here: the handler receives message codeTwo, and the built
		// parameters stay readable through getThirdPartyParams.
		handler.sendEmptyMessage(codeTwo);
	}

	// 微信授权尚未返回结果时，结束等待动画并重新激活登录按钮。
	@Override
	protected void onResume() {
		super.onResume();
		// A non-null shareMedia shows an OAuth attempt was started, and an empty oauthId shows no
		// id has come back yet, so only a pending WeChat attempt triggers this reset.
		if (platformType == loginTypeWeixin && shareMedia != null
				&& StringUtils.isEmpty(oauthId)) {
			UiMessages.dismissLoading();
			this.setButtonsEnabled(true);
		}

		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// After a guest preview session the account field is emptied.
		if ("ok".equalsIgnoreCase(sp.getString("ispreview", "no")))
			this.accountEdit.setText("");

		String phoneNum = StorageUtils.getUserString("ResetPwd_phone");
		if (!StringUtils.isEmpty(phoneNum)) {
			// The saved phone number is cleared before the dialog opens, so the reset-success
			// notice shows only once.
			StorageUtils.putUserString("ResetPwd_phone", "");
			ConfirmDialogs.showMenuConfirm(LoginActivity.this,
					phoneNum, "重置密码成功！请使用新密码登录", "", "我知道了", new LoginDialogCallback(this));
		}
	}

	/**
	 * Toggles all login entry points together; any exception, such as from views not yet bound, is
	 * ignored.
	 */
	private void setButtonsEnabled(boolean enabled) {
		try {
			this.weiboButtonLayout.setEnabled(enabled);
			this.qqButtonLayout.setEnabled(enabled);
			this.weixinButtonLayout.setEnabled(enabled);
			this.loginButton.setEnabled(enabled);
		} catch (Exception localException) {
		}
	}

	/**
	 * flag true, which ERR5 passes, leaves the extra content empty; false, from ERR6, adds the
	 * MSGI0002 text. UpdateDialogListener receives the original message code.
	 */
	private void showUpdateDialog(String json, String loginMessage,
			boolean flag) {
		String content = "";
		if (!flag) {
			content = getResources().getString(R.string.MSGI0002);
		}

		ConfirmDialogs.showConfirm(this, loginMessage, getResources().getString(
				R.string.checkversion_gotoupdate), content,
				new UpdateDialogListener(this, json));
	}
}
