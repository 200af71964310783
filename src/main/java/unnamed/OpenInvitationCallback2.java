/*
 * Reports the result of an open-invitation request as a toast, reaching the Context through the
 * click listener's owning row. A message of exactly "ERR" shows string ChatActivity021, and any
 * other message, even a missing one, shows ChatActivity022.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;

import org.json.JSONException;
import org.json.JSONObject;

class OpenInvitationCallback2 extends HttpHelper.DefaultCallback {

    final OpenInvitationClickListener2 owner;

    OpenInvitationCallback2(OpenInvitationClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void parseResponse(String text) throws JSONException {
        // Malformed JSON makes this constructor throw JSONException before any toast is shown.
        JSONObject jsonObject = new JSONObject(
                text);
        if (jsonObject.optString("message")
                .equals("ERR")) {
            UiMessages
                    .showShortToast(owner.owner.context, owner.owner.context
                            .getResources()
                            .getString(
                                    R.string.ChatActivity021));
        } else {
            UiMessages
                    .showShortToast(owner.owner.context, owner.owner.context
                            .getResources()
                            .getString(
                                    R.string.ChatActivity022));
        }
    }
}
