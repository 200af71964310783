/*
 * Receives the social platform's user info for one uid. Status 200 with a non-null map logs the
 * map's keys one per line and hands uid and map to the activity. Any other result logs the status
 * and posts code 4 to the activity's handler.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

public class SocialUserInfoListener implements SocializeListeners.UMDataListener {

	final LoginActivity activity;
	final String uid;


	public SocialUserInfoListener(LoginActivity activity, String uid) {
		this.activity = activity;
		this.uid = uid;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Both conditions must hold, so a 200 status with a null map is still treated as an error.
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			// 只记录字段名，不记录令牌等字段值
			for (String key : keys) {
				sb.append(key + "\r\n");
			}
			Log.d(LoginActivity.getTag(activity), sb.toString());
			LoginActivity.handleThirdPartyInfoFor(activity, uid, info);
		} else {
			Log.d(LoginActivity.getTag(activity), "发生错误：" + status);
			activity.handler.sendEmptyMessage(4);
		}
	}
}
