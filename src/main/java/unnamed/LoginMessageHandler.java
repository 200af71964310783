/*
 * Turns numeric codes posted to the login screen into actions. Codes 1, 3, 4 and 5 show toasts,
 * code 2 starts a login with the activity's third-party parameters, and unknown codes are ignored.
 * Codes 3 and 4 are the ones the social auth listeners send on cancel and error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class LoginMessageHandler extends Handler {

	final LoginActivity activity;

	public LoginMessageHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showShortToast(R.string.userid_found);
			break;
		case 2:
			LoginActivity.requestLoginFor(activity, LoginActivity.getThirdPartyParams(activity));
			break;
		case 3: // 取消
			activity.showShortToast(R.string.auth_cancel);
			break;

		case 4: // 错误
			activity.showShortToast(R.string.auth_error);
			break;

		case 5: // 完成
			activity.showShortToast(R.string.auth_complete);
			break;

		default:
			break;
		}
	}
}
