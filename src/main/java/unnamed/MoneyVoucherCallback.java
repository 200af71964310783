/*
 * Handles the voucher-claim reply. parseResponse stores message and messageContent. On OK,
 * onSuccess opens SuccessActivity with an empty money extra and a fixed name label, then closes
 * this screen. Otherwise it shows messageContent in a confirm dialog whose callback does nothing.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.account.MoneyVoucherActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.SuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyVoucherCallback extends HttpHelper.DefaultCallback {

	
	final MoneyVoucherActivity activity;

	String message;
	String messageContent;
	
	
	
	public MoneyVoucherCallback(MoneyVoucherActivity activity) {
		this.activity = activity;
	}



	@Override
	public void parseResponse(String data) throws JSONException {
		JSONObject result = new JSONObject(data);
		message = result.getString("message");
		// getString requires messageContent even on OK replies; a reply without that key throws
		// JSONException here.
		messageContent = result.getString("messageContent");
	}



	@Override
	public void onSuccess(String data) {
		if ("OK".equalsIgnoreCase(message)) {
			activity.startActivity(new Intent(activity, SuccessActivity.class)
					.putExtra("money", "").putExtra("name", "领取成功"));
			activity.finish();
		} else {
			ConfirmDialogs.showConfirm(activity, messageContent, "",
					"我知道了", new ConfirmDialogs.ConfirmCallbackAdapter());
		}
	}	
}
