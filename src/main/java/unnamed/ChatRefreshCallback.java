/*
 * Scrolls the open chat list to the bottom once reply parsing reports success. Nothing happens
 * when the result is unparsed. It goes through the static ChatActivity.currentInstance, which must
 * be set when onParsed fires.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ChatRefreshCallback implements ReplyMessageHelper.ParseResultListener {
    final ChatAdapter owner;

    ChatRefreshCallback(final ChatAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onUnparsed() {
    }

    @Override
    public void onParsed() {
        ChatActivity.currentInstance.scrollListToBottom();
    }
}
