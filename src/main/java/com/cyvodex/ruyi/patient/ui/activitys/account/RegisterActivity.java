/*
 * Signs up a new account with a phone number, a password and an SMS verification code. onCreate
 * wires the views, reloads any unfinished attempt from the "login" preferences and registers for
 * incoming SMS. Asking for a code saves the phone, locks the phone field and calls the server,
 * while a countdown driven by a Timer allows one resend per 60 seconds. Registering sends the
 * hashed password with device details. onRegisterResponse then stores the returned user, copies
 * any picked avatar and opens the profile-completion screen. The static accessors let outside
 * classes read and change this activity's private views and countdown state.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.broadcast.SmsBroadcastReceiver;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.PassWordSwitcher;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CountdownTask5;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.Md5Utils;
import unnamed.PasswordToggleListener;
import unnamed.PhotoPicker;
import unnamed.RegisterHandler;
import unnamed.RegisterKeyListener;
import unnamed.RegisterResponseCallback;
import unnamed.ResultCallback;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.VerifyCodeResponseCallback;

/**
 * 注册页面
 * 
 */
public class RegisterActivity extends PublicActivity implements ResultCallback, View.OnClickListener {

    private final String logTag = getClass().getSimpleName();
    // 验证码获取
    private TextView codeButton;
    // 计时器
    public Timer countdownTimer;
    // 倒计时多少秒再重发
    private int countdownSeconds = 60;
    private Button registerButton;
    // 手机号码编辑框
    private ClearEditText mphone;
    // 密码输入框
    private ClearEditText mpwd;
    private ClearEditText codeEdit;
    // 头像
    private CircleImageView avatarView;
    private PassWordSwitcher passwordSwitcher;
    /**
     * The task currently scheduled on countdownTimer. startCountdown replaces both, and
     * stopCountdown cancels both.
     */
    TimerTask countdownTask;
    @SuppressLint("HandlerLeak")
    // 消息句柄
    private Handler handler = new RegisterHandler(this);
    /**
     * Kept in a field so onDestroy can unregister the receiver that onCreate registered.
     */
    private SmsBroadcastReceiver smsReceiver;

    /**
     * Returns the value it stores, so a caller can assign and test in one expression.
     */
    public static int setCountdownSeconds(RegisterActivity activity, int seconds) {
        activity.countdownSeconds = seconds;
        return seconds;
    }

    /**
     * These static getters give outside classes access to the private views and the handler
     * without widening the fields' visibility.
     */
    public static Button getRegisterButton(RegisterActivity activity) {
        return activity.registerButton;
    }

    public static ClearEditText getCodeEdit(RegisterActivity activity) {
        return activity.codeEdit;
    }

    public static TextView getCodeButton(RegisterActivity activity) {
        return activity.codeButton;
    }

    public static ClearEditText getPhoneEdit(RegisterActivity activity) {
        return activity.mphone;
    }

    /**
     * Lets an outside class start a new countdown timer through the private startCountdown.
     */
    public static void beginCountdown(RegisterActivity activity) {
        activity.startCountdown();
    }

    public static Handler getHandler(RegisterActivity activity) {
        return activity.handler;
    }

    // 返回当前秒数后减一
    public static int decrementCountdownSeconds(RegisterActivity activity) {
        // Postfix decrement: with 60 seconds left it returns 60 and leaves 59, so the caller sees
        // the value from before the tick.
        return activity.countdownSeconds--;
    }

    public static int getCountdownSeconds(RegisterActivity activity) {
        return activity.countdownSeconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_register);
        setTitle(R.string.RegisterActivity013);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        avatarView.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        mphone = (ClearEditText) findViewById(R.id.login_dianhua_edt);
        mpwd = (ClearEditText) findViewById(R.id.edt_login_pwd);
        codeEdit = (ClearEditText) findViewById(R.id.edt_code);
        mphone.setContainer(findViewById(R.id.layout_login_dianhua));
        mpwd.setContainer(findViewById(R.id.layout_login_pwd));
        codeEdit.setContainer(findViewById(R.id.layout_code));

        passwordSwitcher = (PassWordSwitcher) findViewById(R.id.passdword_switcher);
        passwordSwitcher.bindEditText(mpwd);
        // The switcher is bound to the password field and also set as that field's toggle
        // listener, which links the two in both directions.
        mpwd.setPasswordToggleListener((PasswordToggleListener) passwordSwitcher);

        codeButton = (TextView) findViewById(R.id.txt_code);
        codeButton.setOnClickListener(this);
        TextView textViewAgree = (TextView) findViewById(R.id.tv_register_agree_license);
        // LinkMovementMethod makes the links inside the licence text respond to taps.
        textViewAgree.setMovementMethod(LinkMovementMethod.getInstance());

        TextView txt = (TextView) findViewById(R.id.Logonin_textView);
        txt.setOnClickListener(this);

        mpwd.setOnKeyListener(new RegisterKeyListener(this));

        // Must run after the fields and avatar view are bound, because it writes into them.
        loadSavedLogin();

        smsReceiver = new SmsBroadcastReceiver(this);
        IntentFilter intentfilter = new IntentFilter();
        // Registers for the SMS_RECEIVED broadcast at the highest possible priority. The receiver
        // is given this activity, which takes results through onResult.
        intentfilter.setPriority(Integer.MAX_VALUE);
        intentfilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentfilter.addCategory(Intent.CATEGORY_DEFAULT);
        this.registerReceiver(smsReceiver, intentfilter);
    }

    /**
     * 上次未注册完成，加载上次输入信息
     */
    private void loadSavedLogin() {
        // The "login" file holds the unfinished attempt: the phone saved when a code was
        // requested, the path of the picked avatar and "lastTime".
        SharedPreferences lastInfo = getSharedPreferences("login", 0);

        String sessionPhone = lastInfo.getString("telePhoneNumber", "");
        String sessionPhoto = lastInfo.getString("photoUrl", "");
        if (!TextUtils.isEmpty(sessionPhone)) {
            mphone.setText(sessionPhone);
        }
        if (!TextUtils.isEmpty(sessionPhoto)) {
            PhotoPicker.imageLoader.displayImage(sessionPhoto, avatarView, PhotoPicker.AVATAR_OPTIONS, null);
        }

        // When nothing was stored, lastTime defaults to 0, which makes the elapsed time huge, so
        // no countdown starts. If a code was requested 15 seconds ago, waiteSeconds is 15 and the
        // countdown resumes at 45.
        long requestTimes = lastInfo.getLong("lastTime", 0);
        long waiteSeconds = (System.currentTimeMillis() - requestTimes) / 1000;
        if (waiteSeconds < 60) {
            startCountdown();
            countdownSeconds = (int) (60 - waiteSeconds);
            // handleMessage is called directly instead of being posted, so message 1 is processed
            // right away on this thread before onCreate goes on.
            handler.handleMessage(handler.obtainMessage(1));
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
        switch (v.getId()) {
        case R.id.txt_code:
            requestVerifyCode();

            break;
        case R.id.img_avatar:
            // The picked avatar gets a random 15-character .jpg name under the upload folder of
            // the app storage, and PhotoPicker later reports this as its destination path.
            String tempPhotoUrl = AppConstants.STORAGE_DIR + "upload/" + StringUtils.randomString(15) + ".jpg";
            PhotoPicker.getInstance().showPicker(this, avatarView, tempPhotoUrl, true);
            break;
        case R.id.Logonin_textView:
            // 跳转到登陆界面
            finish();

            break;
        case R.id.btn_register:
            if (validateInput()) {
                submitRegister();
            }

            break;
        default:
            break;
        }

    }

    /**
     * Runs the checks in order and stops at the first failure, showing a toast: phone empty, phone
     * not a mobile number, password empty, password shorter than 6 characters.
     */
    private boolean validateInput() {
        String phone = mphone.getText().toString().trim();
        String password = mpwd.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            // The colon is stripped from the field label before the label goes into the message
            // template.
            showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE0001).toString(),
                    getResources().getText(R.string.RegisterActivity001).toString().replaceAll(":", "")));
            return false;
        } else if (!StringUtils.isMobileNumber(phone)) {
            showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE4006).toString(), phone));
            return false;
        } else if (StringUtils.isEmpty(password)) {
            showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE0001).toString(),
                    getResources().getText(R.string.LogOnActivity012).toString()));
            return false;
        } else if (password.length() < 6) {
            showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE0003).toString(),
                    getResources().getText(R.string.LogOnActivity012).toString(), "6"));
            return false;
        }
        return true;
    }

    /**
     * 注册
     */
    private void submitRegister() {
        // Every space is removed here, not only those at the ends, and the password then goes out
        // only as its MD5 hash.
        String password = mpwd.getText().toString().trim().replaceAll(" ", "");
        String phone = mphone.getText().toString().trim().replaceAll(" ", "");
        String verifyCode = codeEdit.getText().toString().trim().replaceAll(" ", "");
        String encryptedPwd = Md5Utils.md5(password);

        RequestParams params = new RequestParams();
        params.addBodyParameter("loginName", phone);
        params.addBodyParameter("password", encryptedPwd);
        params.addBodyParameter("verifyCode", verifyCode);
        try {
            // If the package lookup fails, the version parameter is left out and the request still
            // goes ahead.
            params.addBodyParameter("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("os", "Android");
        params.addBodyParameter("brand", android.os.Build.BRAND);
        params.addBodyParameter("model", android.os.Build.MODEL);

        SharedPreferences pushSet = getSharedPreferences("pushset", 0);
        // cId is read from the "pushset" preferences and is sent as an empty string when none was
        // saved.
        String cId = pushSet.getString("cId", "");

        params.addBodyParameter("cId", cId);
        params.addBodyParameter("umengChannelId", AppUtils.getMetaDataString("UMENG_CHANNEL"));
        params.addBodyParameter("imei", AppUtils.getDeviceUuid());

        HttpHelper.requestInternal(this, "user_regV2.action", params, new RegisterResponseCallback(this),
                false, false);
    }

    @SuppressLint("HandlerLeak")
    public void onRegisterResponse(String result) throws JSONException {
        // A missing "message" key throws JSONException to the caller. The response goes to
        // saveContactJumpInfo before the outcome is checked, for errors and successes alike.
        JSONObject jsonObject = new JSONObject(result);
        String message = jsonObject.getString("message");
        StorageUtils.saveContactJumpInfo(jsonObject);

        // A message starting with "ERR" marks a failure, and the server text in messageContent is
        // shown; otherwise message itself holds the user as JSON.
        if (message.startsWith("ERR")) {
            showShortToast(jsonObject.getString("messageContent"));
        } else {

            // The analytics event is only sent when the app is not pointed at the debug server.
            if (!AppConstants.isDebugServer()) {
                // 友盟统计-游客->注册用户
                MobclickAgent.onEvent(this, "Guest_ToRegister");
            }

            // 重置登陆中的手机号码
            SharedPreferences setting = getSharedPreferences("login", 0);
            // Clearing the saved phone and lastTime means a later visit starts with an empty field
            // and no countdown.
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("telePhoneNumber", "");
            editor.putLong("lastTime", 0);
            editor.commit();
            // 停止倒计时
            stopCountdown();

            // The user becomes the current user and syncFlag is set before any local files are
            // written.
            User user = GsonUtil.createDefaultGson().fromJson(message, User.class);
            AppConstants.setUser(user);
            AppConstants.syncFlag = true;
            String iconUrl = user.getIconUrl();
            // Copies the locally picked avatar to the storage path named by the returned iconUrl.
            // A failed copy is only logged, and registration carries on.
            if (!StringUtils.isEmpty(PhotoPicker.getInstance().getDestPath())
                    && !StringUtils.isEmpty(iconUrl)) {

                try {
                    StorageUtils.copyFile(PhotoPicker.getInstance().getDestPath(), AppConstants.STORAGE_DIR + iconUrl);
                } catch (Exception e) {
                    Log.e(logTag, e.getMessage(), e);
                }
            }

            // 保存用户信息
            saveUserInfo(user);
            // saveUserInfo has already set RESULT_OK, so whoever started this screen sees success
            // once finish runs.
            Intent intentRegister = new Intent(context, PersonMessageCompleteActivity.class);
            startActivity(intentRegister);
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(User user) {
        // Clears the saved avatar path so the next registration screen starts without it.
        SharedPreferences login_data = getSharedPreferences("login", 0);
        SharedPreferences.Editor editor = login_data.edit();
        editor.putString("photoUrl", "");
        editor.commit();

        // The "userInfo" file gets the fields of the returned user exactly as the server sent
        // them.
        SharedPreferences setting = getSharedPreferences("userInfo", 0);
        SharedPreferences.Editor prefEditor = setting.edit();
        prefEditor.putLong("id", user.getId());
        prefEditor.putString("loginName", user.getLoginName());
        prefEditor.putString("nickname", user.getNickname());
        prefEditor.putString("password", user.getPassword());
        prefEditor.putString("phoneNumber", user.getPhoneNumber());
        prefEditor.putString("description", user.getDescription());
        prefEditor.putString("iconUrl", user.getIconUrl());

        prefEditor.commit();

        setResult(Activity.RESULT_OK, new Intent());
    }

    /**
     * 获取验证码、点击发送短信验证码
     */
    private void requestVerifyCode() {
        // Runs the same phone checks as validateInput; invalid input only shows a toast and sends
        // nothing.
        String phone = mphone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE0001).toString(),
                    getResources().getText(R.string.RegisterActivity001).toString().replaceAll(":", "")));
        } else if (!StringUtils.isMobileNumber(phone)) {
            showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE4006).toString(), phone));
        } else {
            SharedPreferences session_data = getSharedPreferences("login", 0);
            SharedPreferences.Editor editor = session_data.edit();
            // The untrimmed field text is saved, so loadSavedLogin restores it exactly as it was
            // typed.
            editor.putString("telePhoneNumber", mphone.getText().toString());
            editor.commit();

            // The phone field and the code button are disabled before the request goes out, so the
            // number cannot be edited once a code has been asked for it.
            mphone.setEnabled(false);
            mphone.clearFocus();
            mphone.setFocusableInTouchMode(false);
            codeButton.setEnabled(false);
            RequestParams params = new RequestParams();
            params.addBodyParameter("phoneNumber", phone);
            HttpHelper.requestInternal(this, "user_makeVerifyCode.action", params,
                    new VerifyCodeResponseCallback(this), false, false);
        }
    }

    /**
     * 启动验证码计时器
     */
    private void startCountdown() {
        // Ticks every 1000 ms, starting at once, on the Timer's own background thread.
        countdownTask = new CountdownTask5(this);
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Acts only when PhotoPicker reports that it handled the result and the request code
            // is 3. A missing destination file falls back to the default head icon.
            if (PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data) && requestCode == 3) {

                File file = new File(PhotoPicker.getInstance().getDestPath());
                if (!file.exists()) {
                    avatarView.setImageResource(R.drawable.bg_head_icon);
                } else {
                    PhotoPicker.imageLoader.displayImage("file:///" + file.getAbsolutePath(), avatarView,
                            PhotoPicker.AVATAR_OPTIONS, null);

                    // The file URI is stored so loadSavedLogin can show the avatar again if
                    // registration is left unfinished.
                    SharedPreferences login_data = getSharedPreferences("login", 0);
                    SharedPreferences.Editor editor = login_data.edit();
                    editor.putString("photoUrl", "file:///" + file.getAbsolutePath());
                    editor.commit();
                }
            }
        } catch (Exception e) {
            // Any failure while showing the picked image is logged, and the avatar view keeps
            // whatever it showed before.
            Log.e(logTag, e.getMessage(), e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PhotoPicker's state is saved along with the three text fields, so a recreated activity
        // keeps the picked photo and the typed input.
        PhotoPicker.getInstance().saveState(outState);
        outState.putString("phoneNumber", mphone.getText().toString());
        outState.putString("verifyCode", codeEdit.getText().toString());
        outState.putString("password", mpwd.getText().toString());
        Log.d(logTag, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only non-empty saved values overwrite the fields, so empty ones leave whatever onCreate
        // loaded.
        if (savedInstanceState != null) {
            PhotoPicker.getInstance().restoreState(savedInstanceState);
            String phoneNumber = savedInstanceState.getString("phoneNumber");
            String verifyCode = savedInstanceState.getString("verifyCode");
            String password = savedInstanceState.getString("password");
            if (!TextUtils.isEmpty(phoneNumber)) {
                mphone.setText(phoneNumber);
            }
            if (!TextUtils.isEmpty(verifyCode)) {
                codeEdit.setText(verifyCode);
            }
            if (!TextUtils.isEmpty(password)) {
                mpwd.setText(password);
            }

            Log.d(logTag, "onRestoreInstanceState");
        }
    }

    @Override
    protected void onDestroy() {
        // 清除handler消息
        handler = null;
        // Cancels the task and the timer and resets the count to 60, so no tick is scheduled after
        // the activity is gone.
        stopCountdown();

        // The null check means a receiver that was never created is not unregistered.
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver);
        }

        super.onDestroy();

    }

    // 停止计时器
    private void stopCountdown() {
        // Each null check covers the case where no countdown was ever started.
        if (countdownTask != null) {
            countdownTask.cancel();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Resetting to 60 here means the next startCountdown begins a full minute unless
        // loadSavedLogin sets a shorter value.
        countdownSeconds = 60;
    }

    @Override
    public void onResult(String result) {
        // Whatever string arrives through ResultCallback replaces the text in the verification
        // code field.
        codeEdit.setText(result);
    }

}
