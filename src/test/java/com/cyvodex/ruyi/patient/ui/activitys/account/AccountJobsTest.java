/*
 * Drives the account flows through Robolectric screens and a scripted server: each test queues
 * replies with answer, acts on the views, waits for the named request and checks the sent text,
 * the next screen started, and what ends up in AppConstants' user and the userInfo shared
 * preferences. Before each test a logged-in user is set from USER_JSON, parsed as a server reply
 * would be; tests of a logged-out start set the user to null first. Screens never start each other
 * here: nextStarted returns the intent a screen started and the test starts that screen itself.
 * Passwords are checked in the sent text as their Md5Utils.md5 hash.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.AppTestCase;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;
import com.cyvodex.ruyi.patient.ui.control.MyViewGroup;

import unnamed.AppConstants;
import unnamed.GsonUtil;
import unnamed.Md5Utils;

/** Jobs of the account: log in, register, profile, phone, password, labels, log out. */
public class AccountJobsTest extends AppTestCase {

	/**
	 * Id 7 and phone 13800138000 are the values later tests expect in sent requests; authStatus is
	 * 1.
	 */
	private static final String USER_JSON = "{\"id\":7,\"loginName\":\"13800138000\",\"nickname\":\"张三\",\"authStatus\":1}";

	@Before
	public void logIn() {
		logInAs(USER_JSON);
	}

	/** The user the app keeps after a log in, as the server sends it. */
	private static void logInAs(String json) {
		// Parsed with the app's default Gson, so the fields are read the way the app reads a
		// server reply.
		AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(json, User.class));
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The main screen on its Mine tab; the tab's views are looked up in mine(main). */
	private static MainActivity openMine() {
		MainActivity main = start(MainActivity.class);
		// bottom_five_ll is the tab button that shows Mine; idling lets the fragment switch finish
		// before its views are read.
		main.findViewById(R.id.bottom_five_ll).performClick();
		idle();
		return main;
	}

	/** The Mine tab's view (the main layout's side menu holds views with the same ids). */
	private static View mine(MainActivity main) {
		// Lookups go through this view so they find the Mine tab's copy of an id rather than the
		// side menu's.
		return MainActivity.getMineFragment(main).getView();
	}

	/** Plays the camera or crop app: writes a small JPEG where the request asked for its output. */
	private static void writeImage(Intent request) throws Exception {
		// The camera and crop intents carry a file Uri in EXTRA_OUTPUT; the image must exist at
		// that path before RESULT_OK is returned.
		Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream file = new FileOutputStream(out.getPath());
		// A 4 by 4 bitmap is enough to give a valid JPEG file.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
	}

	/** Presses the given button of the dialog shown last (a confirm or an input dialog). */
	private static void pressInDialog(int id) {
		// Only the latest dialog is reached, so a test must press it before any other dialog is
		// shown.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** Starts the login screen and logs in as 13800138000 with the password. */
	private static LoginActivity logIn(String password) {
		LoginActivity activity = start(LoginActivity.class);
		type(activity, R.id.edt_logon, "13800138000");
		type(activity, R.id.edt_logon_pwd, password);
		activity.findViewById(R.id.btn_log_on).performClick();
		return activity;
	}

	/** Account and password log in and open the main screen. */
	@Test
	public void loginWithAccountAndPassword() throws Exception {
		// Clears the user set before the test, so the login starts logged out.
		AppConstants.setUser(null);
		answer("user_loginV2", "{\"message\":" + USER_JSON + "}");
		LoginActivity activity = logIn("secret1");
		String sent = waitForRequest("user_loginV2");
		// The password leaves only as its md5, after the login name; passing the sent text as the
		// message shows it when the check fails.
		assertTrue(sent, sent.contains("loginName=13800138000&password=" + Md5Utils.md5("secret1")));
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertEquals("张三", AppConstants.getUser().getNickname());
		// The login name is kept in userInfo for later starts.
		assertEquals("13800138000", prefs("userInfo").getString("loginName", ""));
	}

	/** Login replies: a refusal is shown and the button works again; an incomplete profile is completed first. */
	@Test
	public void loginRefusedOrProfileIncomplete() throws Exception {
		AppConstants.setUser(null);
		answer("user_loginV2", "{\"message\":\"ERR1\",\"messageContent\":\"密码错误\"}");
		LoginActivity activity = logIn("wrong12");
		waitForRequest("user_loginV2");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// After a refusal the login button is enabled again; the second click below relies on
		// that.
		assertTrue(activity.findViewById(R.id.btn_log_on).isEnabled());
		// A refusal starts no screen.
		assertNull(nextStarted(activity));

		// Second attempt: the same request now answers with authStatus 0.
		answer("user_loginV2", "{\"message\":{\"id\":8,\"loginName\":\"13800138000\",\"authStatus\":0}}");
		activity.findViewById(R.id.btn_log_on).performClick();
		// requests() holds every request sent so far; waiting for two makes sure the second login
		// went out before its reply is checked.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return requests().size() == 2;
			}
		});
		waitForRequest("user_loginV2");
		// authStatus 0 leads to profile completion instead of the main screen.
		assertEquals(PersonMessageCompleteActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	/** A user the server sends without an auth status logs in and opens the main screen and its Mine tab. */
	@Test
	public void loginWithoutAuthStatus() throws Exception {
		AppConstants.setUser(null);
		// The reply has no authStatus, so Gson leaves the user's auth status null; the main screen
		// still opens.
		answer("user_loginV2", "{\"message\":{\"id\":8,\"loginName\":\"13800138000\",\"nickname\":\"李四\"}}");
		LoginActivity activity = logIn("secret1");
		waitForRequest("user_loginV2");
		Intent next = nextStarted(activity);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = start(MainActivity.class, next);
		main.findViewById(R.id.bottom_five_ll).performClick();
		idle();
		// The Mine tab shows the nickname of the user kept from this reply.
		assertEquals("李四", ((TextView) mine(main).findViewById(R.id.txt_account_nick_name)).getText().toString());
	}

	/** Social sign-in has no service here; the screen ends its wait and says so. */
	@Test
	public void socialSignInErrorIsShown() throws Exception {
		LoginActivity activity = start(LoginActivity.class);
		// btn_weichat_logon starts social sign-in, which fails because no service is present.
		activity.findViewById(R.id.btn_weichat_logon).performClick();
		idle();
		assertEquals(activity.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
		Dialog loading = ShadowDialog.getLatestDialog();
		// A loading dialog was shown and is no longer showing, so the wait has ended.
		assertTrue(loading != null && !loading.isShowing());
		assertTrue(activity.findViewById(R.id.btn_log_on).isEnabled());
		assertTrue(activity.findViewById(R.id.btn_weichat_logon).isEnabled());
		// This path sends nothing to the server.
		assertTrue(requests().isEmpty());
	}

	/** A phone number, its SMS code and a password create the account. */
	@Test
	public void registerWithPhoneAndCode() throws Exception {
		AppConstants.setUser(null);
		answer("user_makeVerifyCode", "{\"message\":\"OK\"}");
		answer("user_regV2", "{\"message\":{\"id\":8,\"loginName\":\"13900139000\",\"authStatus\":0}}");
		RegisterActivity activity = start(RegisterActivity.class);
		type(activity, R.id.login_dianhua_edt, "13900139000");
		activity.findViewById(R.id.txt_code).performClick();
		// The code request carries the typed phone, and the code button stays disabled afterwards.
		assertTrue(waitForRequest("user_makeVerifyCode").contains("phoneNumber=13900139000"));
		assertFalse(activity.findViewById(R.id.txt_code).isEnabled());
		type(activity, R.id.edt_code, "4321");
		type(activity, R.id.edt_login_pwd, "secret1");
		activity.findViewById(R.id.btn_register).performClick();
		String sent = waitForRequest("user_regV2");
		// The parameters go out in this order: login name, md5 of the password, then the SMS code.
		assertTrue(sent, sent.contains("loginName=13900139000&password=" + Md5Utils.md5("secret1") + "&verifyCode=4321"));
		assertEquals(PersonMessageCompleteActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		// The kept user is the one from the registration reply, id 8, not the user set before the
		// test.
		assertEquals(Long.valueOf(8), AppConstants.getUser().getId());
		assertEquals("13900139000", prefs("userInfo").getString("loginName", ""));
	}

	/** A refused SMS code request says why and gives the phone field and the code button back. */
	@Test
	public void verifyCodeRefusedGivesInputBack() throws Exception {
		answer("user_makeVerifyCode", "{\"message\":\"ERR3\",\"messageContent\":\"该手机号已注册\"}");
		RegisterActivity activity = start(RegisterActivity.class);
		type(activity, R.id.login_dianhua_edt, "13900139000");
		activity.findViewById(R.id.txt_code).performClick();
		waitForRequest("user_makeVerifyCode");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.txt_code).isEnabled());
		assertTrue(activity.findViewById(R.id.login_dianhua_edt).isEnabled());
	}

	/** A start whose login finds the profile incomplete; name, gender and birthday complete it and the app opens. */
	@Test
	public void completeProfileAfterRegister() throws Exception {
		AppConstants.setUser(null);
		// A saved login name and password let the splash screen log in on its own.
		prefs("userInfo").edit().putString("loginName", "13800138000").putString("password", "secret").commit();
		answer("user_loginV2", "{\"message\":{\"id\":7,\"loginName\":\"13800138000\",\"authStatus\":0}}");
		answer("user_saveInfo", "{\"message\":\"OK\",\"result\":{\"user\":{\"id\":7,\"nickname\":\"李四\",\"authStatus\":2}}}");
		final AppstartAnimationActivity splash = start(AppstartAnimationActivity.class);
		// The splash screen starts its next screen later, so the test polls until one is queued.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(splash).peekNextStartedActivity() != null;
			}
		});
		Intent complete = nextStarted(splash);
		assertEquals(PersonMessageCompleteActivity.class.getName(), complete.getComponent().getClassName());
		PersonMessageCompleteActivity activity = start(PersonMessageCompleteActivity.class, complete);
		type(activity, R.id.name_editText, "李四");
		activity.findViewById(R.id.radio_male).performClick();
		activity.findViewById(R.id.dateofbirth_TextView).performClick();
		// The birthday picker is a PopupWindow; its submit takes the date the picker shows.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		picker.getContentView().findViewById(R.id.submit).performClick();
		activity.findViewById(R.id.btn_complete).performClick();
		String sent = waitForRequest("user_saveInfo");
		// The body is JSON, and radio_male sends gender as the string 1.
		assertTrue(sent, sent.contains("\"nickname\":\"李四\"") && sent.contains("\"gender\":\"1\""));
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		// The kept user is replaced by result.user of the save reply, so authStatus becomes 2.
		assertEquals(Integer.valueOf(2), AppConstants.getUser().getAuthStatus());
	}

	/** Phone, SMS code and a new password reset the password, back to login. */
	@Test
	public void forgotPasswordInThreeSteps() throws Exception {
		// The sendCode reply carries the code in result.
		answer("pwdV2_sendCode", "{\"message\":\"OK\",\"result\":\"123456\"}");
		answer("pwdV2_resetPwd", "{\"message\":\"OK\"}");
		ForgetPwdActivity first = start(ForgetPwdActivity.class);
		type(first, R.id.get_back_pwd, "13800138000");
		first.findViewById(R.id.confirm).performClick();
		// The request carries the phone and type=user.
		assertTrue(waitForRequest("pwdV2_sendCode").contains("phoneNumber=13800138000&type=user"));
		Intent toSecond = nextStarted(first);
		assertEquals(ForgetPwdLevelTwoActivity.class.getName(), toSecond.getComponent().getClassName());

		ForgetPwdLevelTwoActivity second = start(ForgetPwdLevelTwoActivity.class, toSecond);
		// The phone typed on the first screen is carried to the second.
		assertEquals("13800138000", text(second, R.id.get_back_pwd));
		type(second, R.id.get_back_code, "123456");
		second.findViewById(R.id.confirm).performClick();
		Intent toThird = nextStarted(second);
		assertEquals(ResetPasswordActivity.class.getName(), toThird.getComponent().getClassName());

		ResetPasswordActivity third = start(ResetPasswordActivity.class, toThird);
		type(third, R.id.resetpad_edit2, "newpass1");
		third.findViewById(R.id.resetpad_btn).performClick();
		String sent = waitForRequest("pwdV2_resetPwd");
		assertTrue(sent, sent.contains("phoneNumber=13800138000&newPwd=" + Md5Utils.md5("newpass1") + "&randomCode=123446"));
		assertTrue(third.isFinishing());
		// The phone is also kept in user storage under ResetPwd_phone.
		assertEquals("13800138000", unnamed.StorageUtils.getUserString("ResetPwd_phone"));
	}

	/** Mine opens the personal info screen, which shows the saved gender and saves an edited name and gender. */
	@Test
	public void editPersonalInfo() throws Exception {
		// Gender 1 and a birthday are set first, so the info screen has saved values to show.
		logInAs("{\"id\":7,\"loginName\":\"13800138000\",\"nickname\":\"张三\",\"gender\":\"1\",\"birthday\":\"1980-05-06 00:00:00 +0800\",\"authStatus\":2}");
		answer("user_saveInfo", "{\"message\":\"OK\",\"result\":{\"user\":{\"id\":7,\"nickname\":\"张小三\",\"gender\":\"0\",\"authStatus\":2}}}");
		MainActivity main = openMine();
		// hideshow_four_block on the Mine tab opens the personal info screen.
		mine(main).findViewById(R.id.hideshow_four_block).performClick();
		Intent shown = nextStarted(main);
		assertEquals(PersonMessageActivity.class.getName(), shown.getComponent().getClassName());
		PersonMessageActivity activity = start(PersonMessageActivity.class, shown);
		assertEquals("13800138000", text(activity, R.id.mobile_numble));
		// The saved gender 1 shows as male checked.
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_male)).isChecked());
		type(activity, R.id.name_editText, "张小三");
		// radio_female_default selects gender 0.
		activity.findViewById(R.id.radio_female_default).performClick();
		activity.findViewById(R.id.btn_complete).performClick();
		String sent = waitForRequest("user_saveInfo");
		assertTrue(sent, sent.contains("\"nickname\":\"张小三\"") && sent.contains("\"gender\":\"0\""));
		assertTrue(activity.isFinishing());
		// The info screen ends with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("张小三", AppConstants.getUser().getNickname());
	}

	/** Mine avatar: a photo is taken and cropped, then uploaded and kept as the icon. */
	@Test
	public void changeAvatar() throws Exception {
		answer("user_uploadAvatar", "{\"message\":\"upload/avatar7.jpg\"}");
		// External storage is reported as mounted before the photo is taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = openMine();
		mine(main).findViewById(R.id.img_account_avatar).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// btn_myquestion_first in the chooser starts ACTION_IMAGE_CAPTURE for a result.
		chooser.getContentView().findViewById(R.id.btn_myquestion_first).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		writeImage(camera);
		// Returning the camera result makes the app start a crop, which is answered the same way;
		// the upload goes out only after the crop result.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		writeImage(crop);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
		String sent = waitForRequest("user_uploadAvatar");
		// file=< in the sent text shows that a file part was sent.
		assertTrue(sent, sent.contains("file=<"));
		// The upload reply's message becomes the user's icon url.
		assertEquals("upload/avatar7.jpg", AppConstants.getUser().getIconUrl());
	}

	/** Mine nickname: the new name is sent, shown and saved. */
	@Test
	public void changeNickname() throws Exception {
		answer("user_updateNickName", "{\"message\":\"OK\"}");
		MainActivity main = openMine();
		// Clicking the nickname opens an input dialog.
		mine(main).findViewById(R.id.txt_account_nick_name).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_message)).setText("小张");
		pressInDialog(R.id.dialog_input_ok);
		String sent = waitForRequest("user_updateNickName");
		// The update is sent as JSON carrying the user's id 7 and the new name.
		assertTrue(sent, sent.contains("\"id\":7") && sent.contains("\"nickname\":\"小张\""));
		assertEquals("小张", ((TextView) mine(main).findViewById(R.id.txt_account_nick_name)).getText().toString());
		assertEquals("小张", AppConstants.getUser().getNickname());
		// The new name appears in the tab, in the kept user and in userInfo.
		assertEquals("小张", prefs("userInfo").getString("nickname", ""));
	}

	/** A phone user changes the bound phone, confirms, and logs in again with it. */
	@Test
	public void bindNewMobilePhone() throws Exception {
		// The user set before the test has no description, so this path asks for an SMS code and a
		// confirm, and ends at the login screen.
		answer("user_makeVerifyCode", "{\"message\":\"OK\"}");
		answer("user_updPhone", "{\"message\":\"OK\"}");
		BindingMobilephoneActivity activity = start(BindingMobilephoneActivity.class);
		type(activity, R.id.binding_dianhua_edt, "13700137000");
		activity.findViewById(R.id.txt_code).performClick();
		assertTrue(waitForRequest("user_makeVerifyCode").contains("phoneNumber=13700137000"));
		type(activity, R.id.edt_code, "2468");
		activity.findViewById(R.id.btn_confirm_bind).performClick();
		idle();
		// The confirm dialog appears after the click; idling first lets it show.
		pressInDialog(R.id.dialog_confirm_ok);
		String sent = waitForRequest("user_updPhone");
		assertTrue(sent, sent.contains("phoneNumber=13700137000&verifyCode=2468"));
		assertTrue(activity.isFinishing());
		// The new phone replaces loginName in userInfo.
		assertEquals("13700137000", prefs("userInfo").getString("loginName", ""));
		// The login screen is started on the application, so it is read from the application's
		// shadow.
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	/** A social-login user (with a description) binds a phone at once and stays logged in. */
	@Test
	public void socialUserBindsPhoneAndStays() throws Exception {
		// With a description set, no code request and no confirm dialog occur; the click sends
		// updPhone at once.
		logInAs("{\"id\":7,\"loginName\":\"wx123\",\"description\":\"微信用户\",\"authStatus\":2}");
		answer("user_updPhone", "{\"message\":\"OK\"}");
		BindingMobilephoneActivity activity = start(BindingMobilephoneActivity.class);
		type(activity, R.id.binding_dianhua_edt, "13700137000");
		type(activity, R.id.edt_code, "2468");
		activity.findViewById(R.id.btn_confirm_bind).performClick();
		assertTrue(waitForRequest("user_updPhone").contains("phoneNumber=13700137000&verifyCode=2468"));
		assertTrue(activity.isFinishing());
		// The new phone is written into the kept user, and no login screen is started.
		assertEquals("13700137000", AppConstants.getUser().getPhoneNumber());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Old password checked against the saved one, new one sent and saved. */
	@Test
	public void changePassword() throws Exception {
		// The saved password is an md5 hash, the form the typed old password is compared with.
		prefs("userInfo").edit().putString("password", Md5Utils.md5("oldpass1")).commit();
		answer("user_updatePwd", "{\"message\":\"OK\"}");
		ChangePasswordActivity activity = start(ChangePasswordActivity.class);
		type(activity, R.id.old_pwd, "oldpass1");
		type(activity, R.id.new_pwd, "newpass1");
		type(activity, R.id.confirm_new_pwd, "newpass1");
		activity.findViewById(R.id.submit_change).performClick();
		String sent = waitForRequest("user_updatePwd");
		assertTrue(sent, sent.contains("\"id\":7") && sent.contains(Md5Utils.md5("newpass1")));
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// The saved password becomes the md5 of the new one.
		assertEquals(Md5Utils.md5("newpass1"), prefs("userInfo").getString("password", ""));
	}

	/** Saved labels load, a custom one is added and all are saved. */
	@Test
	public void pickPersonalLabels() throws Exception {
		answer("patientMark_getMark", "{\"message\":\"OK\",\"result\":{\"marks\":[{\"id\":3,\"name\":\"高血压\",\"type\":\"1\"}]}}");
		answer("patientMark_saveMark", "{\"message\":\"OK\"}");
		SelectLabelActivity activity = start(SelectLabelActivity.class, new Intent().putExtra("lableFlag", "0"));
		waitForRequest("patientMark_getMark");
		MyViewGroup tags = (MyViewGroup) activity.findViewById(R.id.my_flowLayout);
		// One saved mark gives one tag view.
		assertEquals(1, tags.getChildCount());
		// user_defined_btn opens an input dialog whose text becomes a new tag.
		activity.findViewById(R.id.user_defined_btn).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_message)).setText("失眠");
		pressInDialog(R.id.dialog_input_ok);
		assertEquals(2, tags.getChildCount());
		activity.findViewById(R.id.subCommit_complete).performClick();
		String sent = waitForRequest("patientMark_saveMark");
		// Both the loaded label and the added one are sent.
		assertTrue(sent, sent.contains("高血压") && sent.contains("失眠"));
		assertTrue(activity.isFinishing());
	}

	/** Log out from the Mine tab: session cleared, server told, login opens. */
	@Test
	public void logOutFromMine() throws Exception {
		answer("user_userCancel", "{\"message\":\"OK\"}");
		MainActivity main = openMine();
		// the tab's own requests are answered (and their toasts shown) before the logout's
		waitForRequest("user_readAccountInfo");
		// A password is saved only now, so its being cleared below can only come from the logout.
		prefs("userInfo").edit().putString("password", "pw").commit();
		mine(main).findViewById(R.id.btn_logout).performClick();
		pressInDialog(R.id.dialog_confirm_ok);
		waitForRequest("user_userCancel");
		assertNull(AppConstants.getUser());
		// Logging out clears the kept user and empties the saved password.
		assertEquals("", prefs("userInfo").getString("password", ""));
		// The latest toast is the logout's UserCancel001; this is why the tab's requests are
		// awaited first.
		assertEquals(main.getString(R.string.UserCancel001), ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	/** Log out from the settings: the same, and the login screen opens as at app start. */
	@Test
	public void logOutFromSettings() throws Exception {
		answer("user_userCancel", "{\"message\":\"OK\"}");
		prefs("userInfo").edit().putString("password", "pw").commit();
		SetActivity activity = start(SetActivity.class);
		activity.findViewById(R.id.btn_logout).performClick();
		pressInDialog(R.id.dialog_confirm_ok);
		waitForRequest("user_userCancel");
		assertNull(AppConstants.getUser());
		assertEquals("", prefs("userInfo").getString("password", ""));
		Intent next = nextStarted(activity);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The settings logout passes IsAppStart true to the login screen.
		assertTrue(next.getBooleanExtra("IsAppStart", false));
	}
}
