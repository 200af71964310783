/*
 * Handles broadcasts from a push service. An action of 10001 carries a byte payload: the literal
 * "cancel_app_info" logs the user out and reopens the login screen, and anything else wakes the
 * screen and goes to ReplyNotifier.handlePush as JSON. An action of 10002 carries a client id,
 * which is saved in the "pushset" preferences and, while AppConstants.syncFlag is set, posted to
 * the server with the stored login name and password. mContext is set on the payload path before
 * messageTypeIntent runs, and parseMessage and cancelIntent read it, so they depend on that order.
 */
package com.cyvodex.ruyi.patient.thirdparty.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.HttpHelper;
import unnamed.ReplyNotifier;
import unnamed.UiMessages;

public class PushReceiver extends BroadcastReceiver {

	public final static String TAG = PushReceiver.class.getSimpleName();

	private Context mContext;
	
	/**
	 * Reused for different preference files ("pushset" and "userInfo") depending on the path, so
	 * it holds whichever file was opened last.
	 */
	private SharedPreferences sharePreDataBase;
	/**
	 * Guards the client id upload so this receiver instance sends it at most once.
	 */
	public boolean hasBindPushServices = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without extras are ignored entirely.
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			Log.d(TAG, "PushReceiver.onReceive() action=" + bundle.getInt("action"));
			
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					// new String(byte[]) decodes with the platform default charset.
					String data = new String(payload);
					Log.d(TAG, "透传数据:" + data);
					// Must be assigned before messageTypeIntent, because parseMessage and
					// cancelIntent use mContext rather than the context argument.
					mContext = context;
					messageTypeIntent(data, context, true);
				}

				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				Log.i(TAG, "cId=" + cid);
				sharePreDataBase = context.getSharedPreferences("pushset", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharePreDataBase.edit();
				// The saved cId is read back by loginWithSavedCredentials and sent with every
				// login request.
				editor.putString("cId", cid);
				editor.commit();
		
				// cancelIntent clears syncFlag, so after a remote cancel this receiver sends no
				// client id while the flag stays false.
				if(hasBindPushServices == false && AppConstants.syncFlag ) {
					hasBindPushServices = true;
					RequestParams params = new RequestParams();
					params.addBodyParameter("cId", cid);
					// Credentials come from the in-memory user when present, otherwise from
					// "userInfo", with empty strings when nothing is stored.
					if(AppConstants.getUser() != null){
						params.addBodyParameter("loginName", AppConstants.getUser().getLoginName());
						params.addBodyParameter("password", AppConstants.getUser().getPassword());
					}else{
						sharePreDataBase = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
						params.addBodyParameter("loginName", sharePreDataBase.getString("loginName", ""));
						params.addBodyParameter("password", sharePreDataBase.getString("password", ""));
					}
					HttpHelper.showLoading = false; // 后台处理消息更新 不需要显示loading dlg
					HttpHelper.requestWithCallback(MyApplication.getInstance(), "user_updateIosCid.action", params,
							new HttpHelper.DefaultCallback());
				}
				break;

			default:
				break;
			}
			
		}
	}

	public void messageTypeIntent(String messageDdata, Context context,  boolean backLook){
		
		sharePreDataBase = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// A cancel acts only when "userInfo" still holds a password or, failing that, a
		// description; with both empty the signal is dropped and nothing happens.
		if("cancel_app_info".equals(messageDdata)){
			if (TextUtils.isEmpty(sharePreDataBase.getString("password", ""))) {
				if (!TextUtils.isEmpty(sharePreDataBase.getString("description", ""))) {
					cancelIntent();
				}
			}else {
				cancelIntent();
			}
		} else {
			screenBright();
			// Any other payload must parse as JSON; a parse failure is logged with the raw text
			// and otherwise ignored.
			parseMessage(messageDdata);
		}
	}
	
	private void parseMessage(String dada){
		if(!TextUtils.isEmpty(dada)){
			try {
				JSONObject json = new JSONObject(dada);
				ReplyNotifier.handlePush(mContext, json);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				Log.e(TAG, dada);
			}
		}
	}
	
	private void screenBright(){
		if(AppHelper.isScreenOff()){
			AppHelper.wakeScreen();
		}
	}
	
	private void cancelIntent(){
		// Local state, the initialized flag, the user and syncFlag are reset, and the stored
		// password and description are removed, so the splash's auto-login takes its skip path
		// instead of logging in again.
		AppHelper.clearState(mContext);
		
		((MyApplication)mContext.getApplicationContext()).setInitialized(false);
		AppConstants.setUser((User) null);
		AppConstants.syncFlag = false; // 暂停接受消息
		sharePreDataBase = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		sharePreDataBase.edit().remove("password").remove("description").commit();
		UiMessages.showShortToast(mContext, R.string.UserCancel003);
		MyApplication.getInstance().finishAllActivities();
		ReplyNotifier.cancelNotification();
		MyApplication.getInstance().finishAllActivities();
		
		// mContext is the receiver's context, not an Activity, so starting an activity from it
		// needs FLAG_ACTIVITY_NEW_TASK.
		Intent loginSuccIntent = new Intent(mContext, LoginActivity.class);
		loginSuccIntent.setAction(Intent.ACTION_MAIN);
		loginSuccIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		loginSuccIntent.putExtra("IsAppStart", true);
		mContext.startActivity(loginSuccIntent);
	}
}
