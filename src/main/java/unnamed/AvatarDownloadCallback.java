/*
 * Handler tied to one LogonActivity and the logged-in user; any message other than 0 saves the
 * user and closes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;

/**
 * Waits for the avatar download that LogonActivity starts after a login, then stores the user and
 * closes the login screen.
 */
public class AvatarDownloadCallback extends Handler {

	final LogonActivity activity;
	/**
	 * The user from the login reply, held here so it is saved only once the wait ends.
	 */
	final User user;

	public AvatarDownloadCallback(LogonActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any result other than 0 ends the wait, whether the picture arrived or not.
		if (msg.what != 0) {
			LogonActivity.saveUserFromActivity(activity, user);
			activity.finish();
		}
	}
}
