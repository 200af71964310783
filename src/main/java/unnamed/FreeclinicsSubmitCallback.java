/*
 * Handles the reply to a free-clinic submission. parseResponse keeps the message, message content,
 * result and split list, and saves the result's contact to the chat database. If the message
 * equals "OK" in any case, onSuccess opens the submit-result screen with those values and the
 * entered text, then finishes. Otherwise it shows the message content in a confirm dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeclinicsSubmitCallback extends HttpHelper.DefaultCallback {

    final FreeclinicsActivity activity;

    /**
     * These fields are filled by parseResponse, read by onSuccess, and overwritten by each reply.
     */
    String message;
    String messageContent;
    String result;
    TbContact contact;
    ArrayList<String> splitList;

    public FreeclinicsSubmitCallback(FreeclinicsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void parseResponse(String rawResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResult);
        Gson gson = GsonUtil.createDefaultGson();

        message = jsonObject.optString("message");
        messageContent = jsonObject.optString("messageContent");
        result = jsonObject.optString("result");

        // optJSONObject returns null when "result" is missing or is not an object.
        JSONObject objJSON = jsonObject.optJSONObject("result");
        JSONArray jsonArray = objJSON == null ? null : objJSON.optJSONArray("splitList");
        Type listType = new SplitListTypeToken(this).getType();
        // With no split list, String.valueOf(null) gives "null", which Gson decodes to a null
        // list, so splitList is null rather than empty.
        splitList = gson.fromJson(String.valueOf(jsonArray), listType);

        if (objJSON != null) {
            contact = gson.fromJson(objJSON.optString("contact"), TbContact.class);
            if (contact != null) {
                // Before saving, the contact takes its last topic id as its id.
                contact.setId(contact.getLastTopicId());
            }
            ChatDatabase.saveContact(contact);
        }
    }

    @Override
    public void onSuccess(String rawResult) {
        if ("OK".equalsIgnoreCase(message)) {
            // Uses the context handed to the base callback's constructor.
            Intent intent = new Intent(context, FreeClinicsSubmitActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("splitList", splitList);
            intent.putExtra("mSearchKey", FreeclinicsActivity.getContentEdit(activity).getText().toString());
            activity.startActivity(intent);
            // Finishing after starting the result screen means back does not return to the
            // submitted form.
            activity.finish();
        } else {
            ConfirmDialogs.showConfirm(activity, messageContent, "", "我知道了", new ConfirmDialogs.ConfirmCallbackAdapter());
        }
    }
}
