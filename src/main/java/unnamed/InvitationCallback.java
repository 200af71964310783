/*
 * Turns the server's reply to an open-invitation request into a toast: resource ChatActivity021
 * when the JSON message is "ERR", otherwise ChatActivity022.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationCallback extends HttpHelper.DefaultCallback {
    final InvitationClickListener2 owner;

    InvitationCallback(InvitationClickListener2 owner) {
        this.owner = owner;
    }
    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        // optString returns "" for a missing key, so equals never sees null, and an absent message
        // takes the second branch.
        if (object.optString("message").equals("ERR")) {
            UiMessages.showShortToast(owner.context, owner.context.getResources()
                    .getString(R.string.ChatActivity021));
        } else {
            UiMessages.showShortToast(owner.context, owner.context.getResources()
                    .getString(R.string.ChatActivity022));
        }
    }
}
