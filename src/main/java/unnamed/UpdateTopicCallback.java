/*
 * Handles the reply_updateTopic.action response: on an "OK" message it copies result.lastReadTime
 * onto the contact given by sendTopicUpdate and saves it, while onSuccess does nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateTopicCallback extends HttpHelper.DefaultCallback {
    final ChatReplyHelper owner;
    final TbContact      contact;

    UpdateTopicCallback(ChatReplyHelper helper, TbContact tbcontact) {
        owner = helper;
        contact = tbcontact;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void parseResponse(String s)
            throws JSONException {
        JSONObject jsonobject = new JSONObject(s);
        Object obj = jsonobject.optString("message");
        if ("OK".equalsIgnoreCase(((String) (obj)))) {
            // A missing result object or null contact throws here and is only printed, leaving the
            // stored contact unchanged.
            try {
                jsonobject = jsonobject.optJSONObject("result");
                contact.setLastReadTime(jsonobject.optString("lastReadTime"));
                obj = contact;
                ChatDatabase.saveContact(((TbContact) (obj)));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
