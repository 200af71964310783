/*
 * Shows the result of the logout request as a toast.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;
import org.json.JSONObject;

class CancelAccountCallback extends HttpHelper.DefaultCallback{
	final AccountFragment fragment;

	CancelAccountCallback(AccountFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void parseResponse(String responseBody) throws JSONException {
		JSONObject json = new JSONObject(responseBody);
		String message = json.getString("message");
		// "OK" and "NG" are matched ignoring case, and any other message shows nothing; the toast
		// comes from parseResponse, not onSuccess.
		if ("OK".equalsIgnoreCase(message))
			this.fragment.showToast(R.string.UserCancel001);
		else if ("NG".equalsIgnoreCase(message))
			this.fragment.showToast(R.string.UserCancel002);
	}
}
