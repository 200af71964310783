/*
 * Receives the result of parsing a link in a chat reply. Either way it stores an OutLink keyed by
 * the reply id, with the reply's text as the address.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class UrlParseCallback implements LinkPreviewParser.LinkPreviewCallback {
    final ChatAdapter owner;
    final ReplyEx reply;

    UrlParseCallback(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onSuccess(String title, String description, String picUri) {
        // The message type is changed so the reply is treated as a parsed link.
        reply.setMsgType("urlPareseContent");
        OutLink url = new OutLink();
        url.setReplyId("" + reply.getId());
        url.setTitle(title);
        url.setContent(description);
        url.setPicUri(picUri);
        // Flag "1" marks a stored preview that has a title, description and picture.
        url.setFlag("1");
        url.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(url);
        // refresh
        ChatActivity.currentInstance.scrollListToBottom();
    }

    @Override
    public void onError(String flag) {
        // A failed parse is also stored, with the parser's flag and no preview fields.
        OutLink urlParse = new OutLink();
        urlParse.setReplyId("" + reply.getId());
        urlParse.setFlag(flag);
        urlParse.setAddress(reply.getContent());
        ChatDatabase.saveOutLink(urlParse);
    }
}
