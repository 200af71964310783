/*
 * Handler bound to one User. Any message with a non-zero what saves that user through the activity
 * and closes the login screen, while what=0 does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class LoginUserHandler extends Handler {

	final LoginActivity activity;
	final User user;

	public LoginUserHandler(LoginActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			LoginActivity.saveUserInfoFor(activity, user);
			activity.finish();
		}
	}

}
