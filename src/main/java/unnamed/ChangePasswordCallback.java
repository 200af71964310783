/*
 * After a successful password-change request, stores the new password in the userInfo preferences,
 * shows a success toast and closes the screen. The stored value is the one passed to the
 * constructor, not anything read from the reply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvodex.ruyi.patient.ui.activitys.account.ChangePasswordActivity;

public class ChangePasswordCallback extends HttpHelper.DefaultCallback {

	final ChangePasswordActivity activity;
	final String newPassword;


	public ChangePasswordCallback(ChangePasswordActivity activity,
			String newPassword) {
		this.activity = activity;
		this.newPassword = newPassword;
	}


	@Override
	public void onSuccess(String result) {
		// 密码写入到本地
		SharedPreferences share = activity.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("password", newPassword);
		editor.commit();
		activity.showShortToast("密码修改成功!");
		activity.finish();
	}
}
