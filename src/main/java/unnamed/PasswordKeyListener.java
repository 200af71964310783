/*
 * Key listener on the login password field that turns Enter into the login button's click.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;

/**
 * Enter in the password field of LogonActivity acts as a tap on the login button.
 */
public class PasswordKeyListener implements View.OnKeyListener {

	final LogonActivity activity;

	public PasswordKeyListener(LogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean value = false;
		// Only the key-up of Enter triggers login, so one press logs in once. The key-down returns
		// false and is passed on.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(LogonActivity.getLogonButton(activity));
			value = true;
		}
		return value;
	}
}
