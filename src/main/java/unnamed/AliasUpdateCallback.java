/*
 * Handles the server reply to a group rename. parseResponse keeps the reply's message and
 * messageContent, and onSuccess then acts on them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupNameActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to replyV2_setContactAliasPlus. On OK the group contact takes the new name, is stored and
 * returned to the caller as "contact" and "name".
 */
public class AliasUpdateCallback extends HttpHelper.DefaultCallback {
	final GroupNameActivity activity;
	final String name;
	String message;
	String messageContent;

	public AliasUpdateCallback(GroupNameActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String body) {
		// The contact object held by the activity is renamed in place, saved to the chat database,
		// and then put in the result, so the caller receives the renamed copy.
		if ("OK".equalsIgnoreCase(message)) {
			GroupNameActivity.getContact(activity).setName(name);
			ChatDatabase.saveContact(GroupNameActivity.getContact(activity));
			Intent data = new Intent();
			data.putExtra("name", name);
			data.putExtra("contact", GroupNameActivity.getContact(activity));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
	}
}
