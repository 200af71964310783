/*
 * Click handler on the chat screen that opens the chat info screen for the current topic, passes
 * its id as "topicId" and waits for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

/**
 * 聊天信息点击事件监听器
 *
 */
public class ChatInfoClickListener implements View.OnClickListener {
    final ChatActivity.ReplyPageCallback replyPageCallback;

    public ChatInfoClickListener(ChatActivity.ReplyPageCallback replyPageCallback) {
        this.replyPageCallback = replyPageCallback;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.replyPageCallback.chatActivity, ChatInfoActivity.class);
        intent.putExtra("topicId", ChatActivity.getTopicId2(this.replyPageCallback.chatActivity));
        // The result comes back to the chat activity under REQUEST_CODE_GROUP_ICON, so its result
        // handling must recognise that code.
        this.replyPageCallback.chatActivity.startActivityForResult(intent, ChatInfoActivity.REQUEST_CODE_GROUP_ICON);
    }
}
