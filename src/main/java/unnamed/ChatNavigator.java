/*
 * Routes to either the chat screen or the group-join screen by building an Intent with string
 * extras and starting it from the given context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.factory.JoinGroupChatActivity;

public class ChatNavigator {
	/**
	 * 进入聊天会话窗口，未在联系人列表中时进入加群验证页面
	 */
	public static void openContactChat(Activity context, String id, String code) {
		// A true result means the prompt was shown, so nothing is opened.
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			return;
		}
		// Fetches the contact of type "3" with this id from ChatDatabase.
		final TbContact contact = ChatDatabase.getContactByTypeAndId("3", id);
		if (contact != null) {
			// Only a value of exactly "1" opens the chat, reusing the contact's last topic id;
			// null or any other value falls through to joining with the scanned code.
			if ("1".equals(contact.getShowInContactList())) {
				startChatActivity(context, contact.getId(), contact.getLastTopicId());
			} else
				startJoinGroupActivity(context, id, code);

		} else
			startJoinGroupActivity(context, id, code);
	}

	/**
	 * 进入聊天页面
	 */
	public static void startChatActivity(Context context, String id, String topicId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("contactId", id);
		intent.putExtra("topicId", topicId);
		context.startActivity(intent);
	}

	/**
	 * 进入加群验证页面
	 */
	public static void startJoinGroupActivity(Context context, String id, String scanCode) {
		Intent intent = new Intent(context, JoinGroupChatActivity.class);
		intent.putExtra("scanCode", scanCode);
		intent.putExtra("contactGroupID", id);
		context.startActivity(intent);
	}
}
