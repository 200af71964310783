/*
 * Opens ChatInfoActivity for the current topic, passing its id under the extra key "topicId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

public class OpenChatInfoListener implements View.OnClickListener {
	final ChatActivity activity;

	public OpenChatInfoListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatInfoActivity.class);
		intent.putExtra("topicId", ChatActivity.getTopicId2(activity));
		// Started for result with REQUEST_CODE_GROUP_ICON, so the answer comes back to this chat
		// activity's onActivityResult under that code.
		activity.startActivityForResult(intent, ChatInfoActivity.REQUEST_CODE_GROUP_ICON);
	}
}
