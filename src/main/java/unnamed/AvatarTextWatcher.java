/*
 * Keeps the login screen's avatar in step with the account field. On each text change it compares
 * the field's whole text with a stored account, and shows that account's avatar when they match or
 * a default drawable when they don't. The other two TextWatcher callbacks are empty, so
 * onTextChanged alone drives the update.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class AvatarTextWatcher implements TextWatcher {
	
	final LoginActivity activity;
    final String account;
    final String avatarUrl;
    

    public AvatarTextWatcher(LoginActivity activity, String account, String avatarUrl) {
		this.activity = activity;
		this.account = account;
		this.avatarUrl = avatarUrl;
	}



	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
    		int after) {
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before,
    		int count) {
        // The comparison is exact and case-sensitive on the full text, so typing "abc" against a
        // stored "Abc" takes the default-image branch.
        if (LoginActivity.getAccountEdit(activity).getText().toString().equals(
                account)) {
            // A matching account with an empty avatarUrl still gets the default icon rather than a
            // blank view.
            if (!StringUtils.isEmpty(avatarUrl)) {
                PhotoPicker.display(LoginActivity.getAvatarView(activity), avatarUrl);
            } else {
            	LoginActivity.getAvatarView(activity).setImageResource(R.drawable.avatars_icon);
            }
        } else {
        	LoginActivity.getAvatarView(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.avatars_icon));
        }
    }



	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
