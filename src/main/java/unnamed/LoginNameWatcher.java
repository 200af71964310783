/*
 * TextWatcher for the login screen that picks the avatar image again after every change to the
 * login name field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;

/**
 * Shows the saved avatar while the login name field holds the saved login name, and the default
 * avatar as soon as it holds anything else.
 */
public class LoginNameWatcher implements TextWatcher {

	final LogonActivity activity;
	final String loginName;
	final String iconUrl;

	public LoginNameWatcher(LogonActivity activity, String loginName, String iconUrl) {
		this.activity = activity;
		this.loginName = loginName;
		this.iconUrl = iconUrl;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field's full text rather than s. The saved avatar appears only on an exact,
		// case-sensitive match with a non-empty iconUrl, so a matching name with an empty iconUrl
		// still shows the default.
		if (LogonActivity.getLoginNameEdit(activity).getText().toString().equals(loginName)
				&& !StringUtils.isEmpty(iconUrl)) {
			PhotoPicker.display(LogonActivity.getAvatarImage(activity), iconUrl);
		} else {
			LogonActivity.getAvatarImage(activity).setImageResource(R.drawable.avatars_icon);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
