/*
 * Reports the outcome of an open-invitation request with a toast. A message field equal to ERR
 * shows one string resource. Every other response, including one with no message field, shows the
 * other.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;
import org.json.JSONObject;

class OpenInvitationCallback extends HttpHelper.DefaultCallback {
	final OpenInvitationClickListener owner;
	
	OpenInvitationCallback(OpenInvitationClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject responseData = new JSONObject(result);
		if (responseData.optString("message").equals("ERR")) {
			UiMessages.showShortToast(owner.owner.context, 
					owner.owner.context.getResources().getString(R.string.ChatActivity021));
		} else {
			UiMessages.showShortToast(owner.owner.context, 
					owner.owner.context.getResources().getString(R.string.ChatActivity022));
		}
	}
}
