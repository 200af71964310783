/*
 * Routes the Enter key to the screen's own onClick, passing the register button so the same submit
 * path runs as for a tap.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;

/**
 * Enter in the password field of RegisterActivity acts as a tap on the register button.
 */
public class RegisterKeyListener implements View.OnKeyListener {

	final RegisterActivity activity;

	public RegisterKeyListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean value = false;
		// Only the key-up is handled, so one press submits once; the key-down returns false and
		// goes on to the field.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(RegisterActivity.getRegisterButton(activity));
			value = true;
		}
		return value;
	}
}
