/*
 * Opens the chat information screen from OnlyReadChatActivity for its current topic and waits for
 * a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * The group chat's title button opens the chat information (members, name, do-not-disturb).
 */
public class GroupInfoClickListener implements View.OnClickListener {
	final OnlyReadChatActivity activity;

	public GroupInfoClickListener(OnlyReadChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatInfoActivity.class);
		// The topic id goes in the "topicId" extra.
		intent.putExtra("topicId", OnlyReadChatActivity.getTopicId3(activity));
		// Started for a result with REQUEST_CODE_GROUP_ICON, so the chat screen's onActivityResult
		// gets the outcome when the info screen returns.
		activity.startActivityForResult(intent, ChatInfoActivity.REQUEST_CODE_GROUP_ICON);
	}
}
