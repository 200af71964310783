/*
 * parseResponse keeps only the status and text. onSuccess reads the brief from the edit field
 * rather than from the reply, so the stored text is what the field holds when the reply arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoGourpBriefActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patient_updateContactInfo for the group brief. On OK the brief is stored with the
 * group contact and handed back to the chat info screen ("brief", "isModified").
 */
public class SaveBriefCallback extends HttpHelper.DefaultCallback {
	final ChatInfoGourpBriefActivity activity;
	String message;
	String messageContent;

	public SaveBriefCallback(ChatInfoGourpBriefActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			String brief = String.valueOf(ChatInfoGourpBriefActivity.getBriefEdit(activity).getText());
			TbContact contact = ChatInfoGourpBriefActivity.getContact(activity);
			// The contact is updated in place before saving, so the screen's own copy matches the
			// database.
			contact.setDetail(brief);
			ChatDatabase.saveContact(contact);
			// Cleared so the screen no longer treats the brief as unsaved.
			ChatInfoGourpBriefActivity.setDirty(activity, false);
			Intent data = new Intent();
			data.putExtra("brief", brief);
			data.putExtra("isModified", true);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
	}
}
