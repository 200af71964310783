/*
 * Confirm-dialog callback for the login screen whose onConfirm does nothing; every other callback
 * keeps ConfirmCallbackAdapter's behaviour.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class LoginDialogCallback extends ConfirmDialogs.ConfirmCallbackAdapter {

	final LoginActivity activity;
	
	
	
	public LoginDialogCallback(LoginActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onConfirm() {
	}

}
