/*
 * Receives the link-preview result for a plain text reply and saves it as an OutLink, keyed by the
 * reply id, with the reply content as its address. On success it marks the reply as a parsed link,
 * stores the title, text and picture with flag "1", and scrolls the open chat to the bottom. On
 * error it stores only the flag the parser reports.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ChatTextUrlParseCallback implements LinkPreviewParser.LinkPreviewCallback {
    final ChatTextItem item;
    final ReplyEx reply;

    ChatTextUrlParseCallback(ChatTextItem item, ReplyEx reply) {
        this.item = item;
        this.reply = reply;
    }

    @Override
    public void onSuccess(String title, String content, String imgUrl) {
        reply.setMsgType("urlPareseContent");
        OutLink link = new OutLink();
        // Converts the id to text through a StringBuilder, e.g. id 7 becomes "7".
        link.setReplyId((new StringBuilder()).append(reply.getId()).append("").toString());
        link.setTitle(title);
        link.setContent(content);
        link.setPicUri(imgUrl);
        link.setFlag("1");
        link.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(link);
        ChatActivity.currentInstance.scrollListToBottom();
    }

    @Override
    public void onError(String state) {
        OutLink link = new OutLink();
        link.setReplyId((new StringBuilder()).append(reply.getId()).append("").toString());
        // ChatTextItem fetches again only when this stored flag is "2".
        link.setFlag(state);
        link.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(link);
    }

}
