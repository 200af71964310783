/*
 * Dispatches chat actions by a type string. For the group chat type, args[0] is a group id, and
 * the current user is added to that group. For the image type, args[0] is a file path, and
 * ChatForwardActivity opens from MainActivity.instance with display mode 1235. Unknown types and
 * empty arguments do nothing.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

/**
 * 用于发送聊天消息，通常独立于单个的聊天会话
 */
public class ChatMessageSender
{
	public static final String TYPE_GROUP_CHAT = "groupchat";

	public static final String TYPE_SEND_IMAGE = "sendImage";

	private static ChatMessageSender instance;

	private ChatMessageSender()
	{
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static ChatMessageSender getInstance()
	{
		if(instance == null)
		{
			instance = new ChatMessageSender();
		}

		return instance;
	}

	public void send(String messageType, Object... args)
	{
		if(TYPE_GROUP_CHAT.equals(messageType))
		{
			if(args != null && args.length > 0)
			{
				ContactHelper.addSelfToGroup((String) args[0],
						MyApplication.getInstance(), null);
			}
		}
		else if(TYPE_SEND_IMAGE.equals(messageType))
		{
			if(args != null && args.length > 0)
			{
				String path = (String) args[0];
				Intent intent = new Intent(MainActivity.instance,
						ChatForwardActivity.class);
				intent.putExtra("SHOWMODE", 1235);
				intent.putExtra("path", path);
				MainActivity.instance.startActivity(intent);
			}
		}
	}
}
