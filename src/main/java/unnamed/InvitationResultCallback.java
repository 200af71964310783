/*
 * Parses the JSON reply of the invitation request and shows one of two toasts, reaching the
 * context through the click listener's adapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationResultCallback extends HttpHelper.DefaultCallback {
    final InvitationClickListener owner;

    InvitationResultCallback(final InvitationClickListener invitationclicklistener) {
        super();
        owner = invitationclicklistener;
    }

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject root = new JSONObject(response);
		// optString returns "" when "message" is absent, so only the exact value "ERR" selects
		// ChatActivity021. Any other value, including a missing one, shows ChatActivity022.
		// Malformed JSON throws from the JSONObject constructor out of parseResponse.
		String message = root.optString("message");
		if (message.equals("ERR")) {
			UiMessages.showShortToast(
					owner.owner.context,
					owner.owner.context.getResources().getString(
							R.string.ChatActivity021));
		} else {
			UiMessages.showShortToast(
					owner.owner.context,
					owner.owner.context.getResources().getString(
							R.string.ChatActivity022));
		}
	}

}
