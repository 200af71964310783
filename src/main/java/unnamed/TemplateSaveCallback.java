/*
 * Handles the reply to the template save request. parseResponse stores the "message" field, and
 * onSuccess shows 模板保存成功! only when that message equals OK, ignoring case.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class TemplateSaveCallback extends HttpHelper.DefaultCallback {
    String message;
    final TemplateSaveLongClickListener owner;

    TemplateSaveCallback(TemplateSaveLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void parseResponse(String rs) throws JSONException {
        JSONObject jsonObject = new JSONObject(rs);
        // getString throws JSONException when the field is missing, unlike optString in the drug
        // callbacks.
        message = jsonObject.getString("message");
    }

    @Override
    public void onSuccess(String rs) {
        // message is null until parseResponse runs, and equalsIgnoreCase(null) is false, so a
        // toast appears only after a parsed OK.
        if ("OK".equalsIgnoreCase(message)) {
            UiMessages.showShortToast(owner.context, "模板保存成功!");
        }
    }
}
