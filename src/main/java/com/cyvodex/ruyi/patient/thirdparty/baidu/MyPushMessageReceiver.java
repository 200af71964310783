/*
 * Receives the push service's callbacks, records the channel binding, and turns each incoming
 * payload into either a forced logout or a notification followed by listener fan-out. onBind saves
 * the ids to the "baidu_Push" preferences, which LogonActivity later reads into every login
 * request, and uploads them at once if a user is already logged in. onMessage and
 * onNotificationClicked both store the context and then route their text through processMessage,
 * so forceLogout can rely on the context field being set. Listeners live in a static list shared
 * by all receiver instances.
 */
package com.cyvodex.ruyi.patient.thirdparty.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.PushMessageListener;
import unnamed.ReplyNotifier;
import unnamed.UiMessages;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * Assigned by onMessage and onNotificationClicked before processMessage runs; forceLogout uses
     * it to reach the application, show the toast and start LogonActivity, so it must be set
     * first.
     */
    private Context context;
    /**
     * Reassigned on each call to whichever preferences file that call reads: "baidu_Push" in
     * onBind, "userInfo" in processMessage and forceLogout.
     */
    private SharedPreferences preferences;
    /**
     * 用户当前的百度AppUserId和ChannelId是否已经上传过应用服务器
     */
    public boolean keySent = false;

    /**
     * 收到推送消息时逐个通知的侦听器
     */
    private static List<PushMessageListener> listeners = new ArrayList<PushMessageListener>();

    /**
     * Synchronized on the class, as removeListener is; the contains check keeps a listener from
     * being registered twice, so it is told of each message once.
     */
    public static synchronized void addListener(PushMessageListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static synchronized void removeListener(PushMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
     * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id。errorCode非0时为null
     * @param userId    应用user id。errorCode非0时为null
     * @param channelId 应用channel id。errorCode非0时为null
     * @param requestId 向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.i(TAG, responseString);
        // Every bind result is stored, including failed ones whose ids are null; LogonActivity
        // reads userId and channelId from here with "" as the default.
        preferences = context.getSharedPreferences("baidu_Push", Activity.MODE_PRIVATE);
        Editor baiduEditor = preferences.edit();
        baiduEditor.putLong("errorCode", errorCode);
        baiduEditor.putString("appid", appid);
        baiduEditor.putString("userId", userId);
        baiduEditor.putString("channelId", channelId);
        baiduEditor.putString("requestId", requestId);
        baiduEditor.commit();
        //验证用户是否登录状态下重新获取百度推送key，并上传
        if (!keySent && AppConstants.loginFlag) {
            // The upload happens only when a login is already active; otherwise the saved ids
            // reach the server inside the login request. keySent stops this receiver instance from
            // uploading a second time.
            keySent = true;
            Log.i(TAG, "已经登录状态下上传百度推送ID.appUserId=" + userId + ",appChannelId=" + channelId);
            RequestParams pushParams = new RequestParams();
            pushParams.addBodyParameter("appUserId", userId);
            pushParams.addBodyParameter("appChannelId", channelId);
            // This static HttpHelper flag is cleared before the request is made.
            HttpHelper.showLoading = false;
            HttpHelper.requestWithCallback(MyApplication.getInstance(), "user_updateBaiduKey.action", pushParams, new HttpHelper.DefaultCallback());
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param description          推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String description,
                          String customContentString) {
        this.context = context;
        processMessage(description, context);
    }

    /**
     * The literal "cancel_app_info" triggers a logout; any other text is parsed as a JSON object
     * for ReplyNotifier and then passed raw to every listener.
     */
    private void processMessage(String message, Context context) {
        preferences = context.getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        if ("cancel_app_info".equals(message)) {
            // With a stored password the logout always happens; with an empty one it happens only
            // when a description is stored. Because forceLogout removes both keys, a repeated
            // cancel message afterwards does nothing.
            if (TextUtils.isEmpty(preferences.getString("password", ""))) {//password为空是第三方登录，需要描述不为空
                if (!TextUtils.isEmpty(preferences.getString("description", ""))) {
                    forceLogout();
                }
            } else {
                forceLogout();
            }
        } else {
            PowerManager powerManager = (PowerManager) MyApplication.getInstance()
                    .getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = null;
            // The wake lock is taken only when the screen is already on and is released after the
            // listeners run; with the screen off wakeLock stays null and the release step is
            // skipped.
            if (powerManager.isScreenOn()) {
                wakeLock = powerManager
                        .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                                "bright");
                wakeLock.acquire();
            }
            try {
                JSONObject json = new JSONObject(message);
                ReplyNotifier.handlePush(context, json);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                Log.e(TAG, message);
            }
            // A listener may remove itself while being told, so a copy is walked.
            for (PushMessageListener listener : new ArrayList<PushMessageListener>(listeners)) {
                listener.onMessage(message);
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Clears the session in memory and in "userInfo", then replaces every open activity with
     * LogonActivity.
     */
    private void forceLogout() {
        ReplyNotifier.cancelNotification();
        ((MyApplication) context.getApplicationContext()).setInitialized(false);
        AppConstants.setUser((User) null);
        AppConstants.loginFlag = false;
        // 清空密码
        preferences = context.getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE);
        // With password and description both removed, the next "cancel_app_info" check in
        // processMessage sees both empty and skips the logout.
        preferences.edit().remove("password").remove("description").commit();

        UiMessages.showShortToast(this.context, R.string.UserCancel003);
        MyApplication.getInstance().finishAllActivities();
        ReplyNotifier.cancelNotification();
        Intent intent = new Intent(this.context, LogonActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // LogonActivity.saveUser checks this extra and starts MainActivity after the next
        // successful login.
        intent.putExtra("IsAppStart", true);
        this.context.startActivity(intent);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String gertText, String customContentString) {

        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + gertText + "\" customContent=" + customContentString;

        Log.d(TAG, notifyString);

        this.context = context;
        // The notification's description text takes the same path as a pass-through message, so
        // clicking a "cancel_app_info" notification also logs the user out.
        processMessage(gertText, context);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags    设置成功的tag
     * @param failTags      设置失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // This and the remaining tag and unbind callbacks only log their results.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param sucessTags    成功删除的tag
     * @param failTags      删除失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags,
                          String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码。0表示列举tag成功；非0表示失败。
     * @param tags          当前应用设置的所有tag。
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
    }

    /**
     * PushManager.stopWork() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);
    }
}
