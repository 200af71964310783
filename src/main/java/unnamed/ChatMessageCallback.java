/*
 * Sends a chat reply event as a text message. The first event argument is taken as the content; a
 * null or empty argument list is ignored.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ChatMessageCallback extends ChatReplyHelper.ReplyCallbackAdapter {

    final ChatActivity activity;

    public ChatMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object... replyInfo) {
        if (replyInfo == null || replyInfo.length < 1)
            return;
        
        String content = (String) replyInfo[0];
        ChatActivity.sendTextFor(activity, content, null);
    }

}
