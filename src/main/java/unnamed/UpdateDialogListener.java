/*
 * Callback for the login screen's update dialog. Confirm opens a fixed download address with
 * ACTION_VIEW, and cancel carries on with the stored login result through handleLoginResult.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class UpdateDialogListener extends ConfirmDialogs.ConfirmCallbackAdapter{

	final LoginActivity activity;
	final String value;
	
	
	
	public UpdateDialogListener(LoginActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}



	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("http://www.download.example/app.apk");
		intent.setData(uri);
		// startActivity throws ActivityNotFoundException if no installed app can handle the URI.
		activity.startActivity(intent);		
	}



	@Override
	public void onCancel() {
		LoginActivity.handleLoginResult(activity, value);
	}

}
