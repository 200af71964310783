/*
 * Handler that, on message 1, closes the loading dialog and shows a toast if the shared
 * LocationHelper still has no location.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

/**
 * Message 1 arrives 30 s after PersonMessageCompleteActivity started locating. If no location has
 * come by then, the loading dialog is closed and the user is told; the address can still be
 * picked by hand, and a location that arrives later still fills it.
 */
public class LocationTimeoutHandler extends Handler {

	final PersonMessageCompleteActivity activity;

	public LocationTimeoutHandler(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored. location is read when the message is delivered, so a
		// fix saved before then turns the timeout into a no-op.
		if (msg.what == 1 && MyApplication.getInstance().locationHelper.location == null) {
			UiMessages.dismissLoading();
			activity.showShortToast("定位失败，请手动选择地区");
		}
	}
}
