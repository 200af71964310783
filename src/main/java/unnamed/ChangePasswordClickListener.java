/*
 * Click handler for the change-password submit action. Unless the tourist prompt is shown, it
 * hides the keyboard, validates the form and submits only when validation passes.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.ChangePasswordActivity;

public class ChangePasswordClickListener implements View.OnClickListener{

	final ChangePasswordActivity activity;
	
	
	
	public ChangePasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		// A true result from showTouristPromptIfNeeded ends the click with no validation or
		// submit.
		if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
			activity.hideSoftInput();
			
			if (ChangePasswordActivity.validateForm(activity)) {
				ChangePasswordActivity.submitForm(activity);
			}
		}
	}

}
