/*
 * Receives the result of a link-preview fetch for a news reply and caches it as an OutLink, keyed
 * by the reply id, with the reply content as its address. On success it marks the reply as a
 * parsed link and stores the title, text and picture with flag "1". It then scrolls the open chat
 * list to the bottom. On error it stores only the flag reported by the parser.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ChatNewsUrlParseCallback implements LinkPreviewParser.LinkPreviewCallback {
    final ChatNewsTextItem item;
    final ReplyEx reply;

    ChatNewsUrlParseCallback(ChatNewsTextItem item, ReplyEx reply) {
        this.item = item;
        this.reply = reply;

    }

    @Override
    public void onSuccess(String title, String content, String imgUrl) {
        reply.setMsgType("urlPareseContent");
        OutLink link = new OutLink();
        // Appending to a StringBuilder turns the id into text, e.g. id 42 becomes "42".
        link.setReplyId((new StringBuilder()).append(reply.getId()).append("").toString());
        link.setTitle(title);
        link.setContent(content);
        link.setPicUri(imgUrl);
        link.setFlag("1");
        link.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(link);
        // Goes through the static ChatActivity.currentInstance, so a chat screen must be open when
        // the fetch completes.
        ChatActivity.currentInstance.scrollListToBottom();
    }

    @Override
    public void onError(String flag) {
        OutLink link = new OutLink();
        link.setReplyId((new StringBuilder()).append(reply.getId()).append("").toString());
        link.setFlag(flag);
        link.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(link);
    }

}
