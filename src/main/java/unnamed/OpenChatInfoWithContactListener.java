/*
 * Opens ChatInfoActivity with both the topic id and the contact id, under the extra keys "topicId"
 * and "contactId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

public class OpenChatInfoWithContactListener implements View.OnClickListener {
	final ChatActivity activity;

	public OpenChatInfoWithContactListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatInfoActivity.class);
		intent.putExtra("topicId", ChatActivity.getTopicId2(activity));
		intent.putExtra("contactId", ChatActivity.getContactId(activity));
		// The result comes back to this activity's onActivityResult under REQUEST_CODE_GROUP_ICON.
		activity.startActivityForResult(intent, ChatInfoActivity.REQUEST_CODE_GROUP_ICON);
	}
}
