/*
 * Signs the user in either with a login name and password or through a Weibo, QQ or WeChat account
 * obtained via ShareSDK. Both paths build RequestParams holding device details and the push ids
 * that the push receiver stored in "baidu_Push", and send them to "user_login.action" through
 * postLogon, whose callback is built with this activity. Third-party results arrive in onComplete,
 * onError and onCancel, which post numbered messages to handleMessage so that toasts and the
 * follow-up request run there. The login buttons are disabled while a request or authorization is
 * pending and re-enabled on failure, cancellation or an unauthorized WeChat return in onResume. On
 * success the user is saved to the "userInfo" preferences and the activity finishes.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.PassWordSwitcher;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PasswordKeyListener;
import unnamed.LoginNameWatcher;
import unnamed.LogonResponseCallback;
import unnamed.AvatarDownloadCallback;
import unnamed.DialogAction;
import unnamed.DialogOkListener;
import unnamed.DialogCancelClickListener;
import unnamed.PasswordToggleListener;
import unnamed.AppConstants;
import unnamed.DensityUtil;
import unnamed.ConfirmDialogs;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.Md5Utils;
import unnamed.StringUtils;
import unnamed.GsonUtil;
import unnamed.UiMessages;

public class LogonActivity extends PublicActivity implements Handler.Callback, View.OnClickListener,
        PlatformActionListener {
    /**
     * 登录名输入框
     */
    private ClearEditText loginNameEdit;
    /**
     * 密码输入框
     */
    private ClearEditText passwordEdit;
    /**
     * 注册按钮
     */
    private TextView registerText;
    /**
     * 微博登陆按钮
     */
    private LinearLayout weiboLayout;
    /**
     * QQ登陆按钮
     */
    private LinearLayout qqLayout;
    /**
     * 微信登陆按钮
     */
    private LinearLayout wechatLayout;
    /**
     * 登录按钮
     */
    private Button logonButton;
    /**
     * 头像展示
     */
    private ImageView avatarImage;
    /**
     * 密码眼睛
     */
    private PassWordSwitcher passwordSwitcher;
    /**
     * 最后一次按下back键的时间
     */
    private static long lastBackPressTime;
    /**
     * 微信、qq、微博登录请求参数
     */
    private RequestParams shareParams;
    /**
     * 验证平台，0：微博,1：qq,2：微信
     */
    private int platformType;
    /**
     * 平台对象
     */
    private Platform platform;
    /**
     * 点击过微信登录时为2
     */
    private int platformIndex = 0;
    /**
     * 上次授权时间
     */
    private long lastAuthTime = 0;

    /**
     * 获取登录按钮
     *
     * @return 返回登录按钮view
     */
    public static Button getLogonButton(LogonActivity logonActivity) {
        // This and the other static accessors expose private views to code that holds a
        // LogonActivity reference.
        return logonActivity.logonButton;
    }

    /**
     * 获取用户名输入框
     *
     * @return 返回用户名输入框view
     */
    public static ClearEditText getLoginNameEdit(LogonActivity logonActivity) {
        return logonActivity.loginNameEdit;
    }

    /**
     * 获取用户头像
     *
     * @return 返回用户头像imageview
     */
    public static ImageView getAvatarImage(LogonActivity logonActivity) {
        return logonActivity.avatarImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_longon);
        // 这行代码必须在使用SDK前调用
        ShareSDK.initSDK(this);
        // 设置标题
        setTitle(R.string.LogOnActivity005);
        weiboLayout = (LinearLayout) findViewById(R.id.btn_weibo_logon);
        qqLayout = (LinearLayout) findViewById(R.id.btn_qq_logon);
        wechatLayout = (LinearLayout) findViewById(R.id.btn_weichat_logon);
        logonButton = (Button) findViewById(R.id.btn_log_on);
        loginNameEdit = (ClearEditText) findViewById(R.id.edt_logon);
        loginNameEdit.setContainer(findViewById(R.id.layout_logon));
        passwordEdit = (ClearEditText) findViewById(R.id.edt_logon_pwd);
        passwordEdit.setContainer(findViewById(R.id.layout_logon_pwd));
        avatarImage = (ImageView) findViewById(R.id.img_logon_avatar);
        passwordSwitcher = (PassWordSwitcher) findViewById(R.id.passdword_switcher);
        passwordSwitcher.bindEditText(passwordEdit);
        passwordEdit.setPasswordToggleListener((PasswordToggleListener) passwordSwitcher);
        registerText = (TextView) findViewById(R.id.Login_textView);
        registerText.setOnClickListener(this);
        logonButton.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        findViewById(R.id.txt_resetpassword).setOnClickListener(this);
        setBackVisibility(View.GONE);
        // 密码监听事件
        passwordEdit.setOnKeyListener(new PasswordKeyListener(this));

        // 设置用户登录名
        SharedPreferences preferences = this.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        String longinName = preferences.getString("loginName", "");
        String iconUrl = preferences.getString("iconUrl", "");
        // The saved name and avatar are restored only when the stored login name passes
        // isMobileNumber; any other stored name leaves the field empty. The watcher receives the
        // original name and avatar url.
        if (!StringUtils.isEmpty(longinName)
                && StringUtils.isMobileNumber(longinName)) {
            this.loginNameEdit.setText(longinName);
            if (!StringUtils.isEmpty(iconUrl)) {
                PhotoPicker.display(avatarImage, iconUrl);
            } else {
                avatarImage.setImageResource(R.drawable.avatars_icon);
            }
            this.loginNameEdit.addTextChangedListener(new LoginNameWatcher(this, longinName, iconUrl));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the hint and records
            // 10000; one at 11500 ms sees 12000 > 11500 and terminates the process. The time is
            // static, so it survives recreation of the activity, and any exception during shutdown
            // is ignored.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                try {
                    MyApplication.getInstance().onTerminate();
                    finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                }
            } else {
                UiMessages
                        .showShortToast(this, R.string.MainActivity101);
            }
            lastBackPressTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Stays true unless a check below fails; only the btn_log_on branch reads it.
        boolean requestVilidate = true;
        hideSoftInput();
        switch (v.getId()) {
            case R.id.btn_log_on:// 登陆
                String message;
                // Checks run in order and stop at the first failure: empty name, empty password,
                // then a trimmed password shorter than 6. Each toast formats a field label into
                // MSGE0001, or into MSGE0003 with "6" for the length case.
                String nameTrim = loginNameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(nameTrim)) {
                    message = getResources().getText(R.string.LogOnActivity001)
                            .toString();
                    message = MessageFormat.format(
                            getResources().getText(R.string.MSGE0001)
                                    .toString(), message);
                    showShortToast(message);
                    requestVilidate = false;
                } else {
                    // nameTrim is reused here to hold the trimmed password.
                    nameTrim = passwordEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(nameTrim)) {
                        message = getResources()
                                .getText(R.string.LogOnActivity012).toString();
                        message = MessageFormat.format(
                                getResources().getText(R.string.MSGE0001)
                                        .toString(), message);
                        showShortToast(message);
                        requestVilidate = false;
                    } else if (nameTrim.length() < 6) {
                        message = getResources()
                                .getText(R.string.LogOnActivity012).toString();
                        message = MessageFormat.format(
                                getResources().getText(R.string.MSGE0003)
                                        .toString(), message, "6");
                        showShortToast(message);
                        requestVilidate = false;
                    }
                }
                // The buttons are disabled before sending and stay so until enableLogonButtons or
                // another setLogonButtonsEnabled(true) call turns them back on.
                if (requestVilidate) {
                    // 禁用登录按钮
                    setLogonButtonsEnabled(false);
                    // All spaces are removed before hashing, so " ab cdef " is sent as the MD5 of
                    // "abcdef"; the request carries only the hash, never the typed password.
                    String passwordHash = passwordEdit.getText().toString().trim().replaceAll(" ", "");
                    String loginName = loginNameEdit.getText().toString().trim().replaceAll(" ", "");
                    String secretPassword = Md5Utils.md5(passwordHash);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("loginName", loginName);
                    params.addBodyParameter("password", secretPassword);
                    try {
                        // Reads this app's own version name; if the lookup throws, the version
                        // parameter is left out and the request still goes ahead.
                        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                        params.addBodyParameter("version", info.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    params.addBodyParameter("os", "Android");
                    params.addBodyParameter("brand", Build.BRAND);
                    params.addBodyParameter("model", Build.MODEL);
                    // 百度推送ID
                    SharedPreferences preferences = getSharedPreferences("baidu_Push", Activity.MODE_PRIVATE);
                    // Written by MyPushMessageReceiver.onBind; if no bind has been stored yet both
                    // ids go out as empty strings.
                    String appUserId = preferences.getString("userId", "");
                    String appChannelId = preferences.getString("channelId", "");
                    params.addBodyParameter("appUserId", appUserId);
                    params.addBodyParameter("appChannelId", appChannelId);
                    postLogon(params);
                }
                break;
            case R.id.Login_textView:// 注册
                // Request code 1002 is matched in onActivityResult, which opens MainActivity and
                // closes this screen when registration returns RESULT_OK.
                startActivityForResult(new Intent(this,
                        RegisterActivity.class), 1002);
                break;
            case R.id.txt_resetpassword://重置密码
                this.startActivity(new Intent(this,
                        ForgetPwdActivity.class));
                break;
            case R.id.btn_weichat_logon:// 微信登陆
                authorize(2, new Wechat(this));
                // Set after authorize and never reset, so from then on every authorization failure
                // in handleMessage case 4 shows the WeChat download hint, whichever platform
                // failed.
                platformIndex = 2;
                break;
            case R.id.btn_qq_logon:// qq登陆
                authorize(1, new QQ(this));
                break;
            case R.id.btn_weibo_logon:// 微博登陆
                authorize(0, new SinaWeibo(this));
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                //启动首页界面
                startActivity(new Intent(this,
                        MainActivity.class));
                LogonActivity.this.finish();
            }
        }
    }

    private void postLogon(RequestParams params) {
        // Both the password path and the third-party path send their parameters to this one
        // endpoint.
        HttpHelper.requestInternal(this, "user_login.action", params, new LogonResponseCallback(this), false, false);
    }

    /**
     * 登录处理
     * 参数:json,返回用户信息实体
     *
     * @param content
     * @throws JSONException
     */
    @SuppressLint("HandlerLeak")
    public final void handleLogonResponse(String content) throws JSONException {
        String msVL;
        Integer count;
        JSONObject obj = new JSONObject(content);
        // The message field holds either an error code or the user JSON: a value starting with
        // "ERR" selects a toast, anything else is parsed as a User.
        String message = obj.getString("message");

        if (message.startsWith("ERR")) {
            if ("ERR1".equals(message)) {
                showShortToast(R.string.MSGE4001);
            } else if ("ERR2".equals(message)) {
                showShortToast(R.string.MSGE4002);
            } else if ("ERR3".equals(message)) {
                showShortToast(R.string.MSGE4003);
            } else if (message.startsWith("ERR4")) {
                // The part after the first dash is the count: "ERR4-3" gives 5 - 3 = 2, which is
                // formatted into MSGE4004.
                String[] msList = message.split("-");
                count = Integer.valueOf(msList[1]);
                count = (5 - count);
                msVL = getResources().getText(R.string.MSGE4004).toString();
                msVL = MessageFormat.format(msVL, String.valueOf(count));
                showShortToast(msVL);
            } else {
                showShortToast(R.string.MSGE4005);
            }
        } else {
            // 登录成功
            User user = GsonUtil.createDefaultGson().fromJson(message, User.class);
            // Login state is set before the avatar check so it holds on every branch, including
            // while the avatar is still downloading.
            AppConstants.setUser(user);
            AppConstants.loginFlag = true;
            // 获取头像
            String iconUrl = user.getIconUrl();
            if (!StringUtils.isEmpty(iconUrl)) {
                // A local file under STORAGE_DIR means no download is needed, so the user is saved
                // and the screen closed at once; otherwise the user is handed to
                // AvatarDownloadCallback and this method neither saves nor finishes.
                File file = new File(AppConstants.STORAGE_DIR + iconUrl);
                if (!file.exists()) {
                    AvatarDownloadCallback callback = new AvatarDownloadCallback(
                            this, user);
                    ImageView imageView = (ImageView) findViewById(R.id.img_logon_avatar);
                    PhotoPicker.display(imageView, iconUrl, callback);
                } else {
                    saveUser(user);
                    finish();
                }
            } else {
                // With no avatar url there is nothing to fetch, so the user is saved and the
                // screen closed immediately.
                saveUser(user);
                finish();
            }
        }
    }

    /**
     * 保存用户信息的sharepreference
     *
     * @param user
     */
    public static void saveUserFromActivity(LogonActivity logonActivity, User user) {
        // Static wrapper that lets code holding the activity reach the private saveUser.
        logonActivity.saveUser(user);
    }

    /**
     * 保存用户信息的sharepreference
     *
     * @param user
     */
    private void saveUser(User user) {
        SharedPreferences.Editor editor = this.getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE).edit();
        // onCreate reads loginName and iconUrl back from here, and MyPushMessageReceiver checks
        // password and description before acting on a forced-logout message.
        editor.putLong("id", user.getId());
        editor.putString("loginName", user.getLoginName());
        editor.putString("nickname", user.getNickname());
        editor.putString("password", user.getPassword());
        editor.putString("phoneNumber", user.getPhoneNumber());
        editor.putString("description", user.getDescription());
        editor.putString("iconUrl", user.getIconUrl());
        editor.commit();
        // MyPushMessageReceiver.forceLogout sets this extra after finishing every activity, so
        // MainActivity is started here instead of returning to a previous screen.
        if (this.getIntent().getBooleanExtra("IsAppStart", false)) {
            // 启动首页界面
            startActivity(new Intent(this,
                    MainActivity.class));
        }
    }

    /**
     * 验证信息
     *
     * @param type     授权平台， 0：微博,1：qq,2：微信
     * @param platform 平台对象
     */
    private void authorize(int type, Platform platform) {
        //屏蔽2秒内的重复点击
        if (lastAuthTime + 2000 <= System.currentTimeMillis()) {
            this.platform = platform;
            UiMessages.showLoading(this, "", "");
            setLogonButtonsEnabled(false);
            platformType = type;
            // Clears any account kept from an earlier authorization before user info is requested
            // again.
            if (platform.isValid()) {
                platform.removeAccount();
            }
            // Results of showUser come back to onComplete, onError or onCancel below.
            platform.setPlatformActionListener(this);
            // true不使用SSO授权方式登录, false使用SSO授权方式登录
            platform.SSOSetting(false);
            platform.showUser(null);
        }
        // Updated on every click, even ignored ones, so steady clicking keeps extending the block:
        // clicks at t, t+1500 and t+3000 authorize only at t, because each later click falls
        // within 2000 ms of the one before.
        lastAuthTime = System.currentTimeMillis();

    }

    @Override
    public void onComplete(Platform p, int action,
                           HashMap<String, Object> results) {
        // Callbacks for any other action are ignored.
        if (action == Platform.ACTION_USER_INFOR) {

            // UIHandler delivers these codes to handleMessage: 5 shows the success toast here, and
            // 2 below sends the login request.
            UIHandler.sendEmptyMessage(5, this);
            String userId = p.getDb().getUserId();
            // Falls back to the "nickname" key when "name" is empty or absent.
            String displayName = (String) results.get("name");
            if (StringUtils.isEmpty(displayName)) {
                displayName = (String) results.get("nickname");
            }
            String iconUrl = "";
            String description = "";
            // Each platform reports its avatar url under a different key, and the description
            // names the platform for the server.
            switch (platformType) {
                case 0:
                    iconUrl = (String) results.get("avatar_hd");
                    description = "微博用户";
                    break;
                case 1:
                    iconUrl = (String) results.get("figureurl_qq_1");
                    description = "QQ用户";
                    break;
                case 2:
                    iconUrl = (String) results.get("headimgurl");
                    description = "微信用户";
                    break;
            }
            // Kept in a field because the request is sent later, from handleMessage case 2.
            shareParams = new RequestParams();
            // On this path the login name is the platform's user id and no password parameter is
            // sent.
            shareParams.addBodyParameter("loginName", userId);
            shareParams.addBodyParameter("nickname", displayName);
            shareParams.addBodyParameter("description", description);
            shareParams.addBodyParameter("iconUrl", iconUrl);
            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = info.versionName;
                shareParams.addBodyParameter("version", version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            shareParams.addBodyParameter("os", "Android");
            shareParams.addBodyParameter("brand", Build.BRAND);
            shareParams.addBodyParameter("model", Build.MODEL);
            // 百度推送ID
            SharedPreferences preferences = getSharedPreferences("baidu_Push", Activity.MODE_PRIVATE);
            String appUserId = preferences.getString("userId", "");
            String appChannelId = preferences.getString("channelId", "");
            shareParams.addBodyParameter("appUserId", appUserId);
            shareParams.addBodyParameter("appChannelId", appChannelId);
            // Posted only after shareParams is complete, since case 2 reads the field.
            UIHandler.sendEmptyMessage(2, this);
            // The account is dropped once its details are copied into shareParams.
            p.removeAccount();


        }
    }

    @Override
    public void onError(Platform p, int action, Throwable arg2) {
        if (action == Platform.ACTION_USER_INFOR) {
            // The loading dialog and buttons are reset directly; only the toast goes through
            // message 4.
            UIHandler.sendEmptyMessage(4, this);
            UiMessages.dismissLoading();
            setLogonButtonsEnabled(true);
        }
    }


    @Override
    public void onCancel(Platform p, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
            UiMessages.dismissLoading();
            setLogonButtonsEnabled(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 2 to 5 come from the ShareSDK callbacks; 2 sends the request, 3 to 5 only show
        // toasts.
        switch (msg.what) {
            case 1: {
                showShortToast(R.string.userid_found);
            }
            break;
            case 2: {
                postLogon(shareParams);
            }
            break;
            case 3: {//未授权
                showShortToast(R.string.auth_cancel);
            }
            break;
            case 4: {// 授权失败
                // platformIndex is non-zero only after a WeChat click, which switches the failure
                // toast to the download hint.
                if (platformIndex != 0) {
                    showShortToast(R.string.download_Wx);
                } else {
                    showShortToast(R.string.auth_error);
                }
            }
            break;
            case 5: {// 授权成功
                showShortToast(R.string.auth_complete);
            }
            break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // 这行代码必须在使用SDK后调用
        ShareSDK.stopSDK(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // platformType defaults to 0, so this runs only after a WeChat authorize. Coming back
        // without authorizing leaves no db or user id, and the loading dialog and buttons are
        // reset here instead of by a callback.
        if (platformType == 2 && platform != null) {//从微信页面的回调
            // 微信页面回调,未授权情况下:DB为null
            if ((platform.getDb() == null) || (StringUtils.isEmpty(platform.getDb().getUserId()))) {
                UiMessages.dismissLoading();
                setLogonButtonsEnabled(true);
            }
        }
        // The stored value is shown once: it is cleared before the dialog is built, so later
        // resumes skip this block.
        String messageAppend = StorageUtils.getUserString("ResetPwd_phone");
        if (!StringUtils.isEmpty(messageAppend)) {
            StorageUtils.putUserString("ResetPwd_phone", "");
            DialogAction dialogAction = new DialogAction(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
            //对话框
            final Dialog dialog = new Dialog(this, R.style.officeDialog);
            dialog.setCancelable(true);
            dialog.setContentView(view);
            TextView message = (TextView) view.findViewById(R.id.dialog_confirm_message);
            Button cancle = (Button) view.findViewById(R.id.dialog_confirm_cancel);
            Button ok = (Button) view.findViewById(R.id.dialog_confirm_ok);
            LinearLayout layoutTitle = (LinearLayout) view
                    .findViewById(R.id.view_dialog_menu_title);
            TextView txtTitle = (TextView) view
                    .findViewById(R.id.view_dialog_menu_title_text);
            layoutTitle.setVisibility(View.VISIBLE);
            // The dialog title shows the stored ResetPwd_phone value.
            txtTitle.setText(messageAppend);
            if (StringUtils.isEmpty("")){
                ok.setVisibility(View.GONE);
            }
            // Limits the message to the screen width less 50 dp as converted by DensityUtil.
            int width = getResources().getDisplayMetrics().widthPixels
                    - DensityUtil.dpToPx(this, 50.0F);
            message.setMaxWidth(width);
            // 显示位置
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            message.setText("重置密码成功！请使用新密码登录");
            // The ok button gets no label; only the cancel button, labelled here, dismisses the
            // dialog for the user.
            ok.setText("");
            cancle.setText("我知道了");
            ok.setOnClickListener(new DialogOkListener(dialog, dialogAction));
            cancle.setOnClickListener(new DialogCancelClickListener(dialog,
                    dialogAction));
            dialog.show();
        }
    }

    /**
     * 启用登录按钮
     */
    public static void enableLogonButtons(LogonActivity logonActivity) {
        // Static wrapper so code holding the activity can re-enable the buttons, for example after
        // a failed request.
        logonActivity.setLogonButtonsEnabled(true);
    }

    /**
     * 设置登录按钮是否启用
     *
     * @param enable 是否启用
     */
    private void setLogonButtonsEnabled(boolean enable) {
        try {
            weiboLayout.setEnabled(enable);
            qqLayout.setEnabled(enable);
            wechatLayout.setEnabled(enable);
            logonButton.setEnabled(enable);
        } catch (Exception e) {
            // 页面关闭后访问按钮可能出现空指针异常
        }
    }
}
