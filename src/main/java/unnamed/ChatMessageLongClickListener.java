/*
 * On a long press of a chat message view, reads the text of its tv_chatcontent child and, when
 * that text is not empty, shows a three-item menu titled with the sender's name and wired to
 * ChatCopyForwardAction. The context and reply fields are package-visible so that action can read
 * them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ChatMessageLongClickListener implements View.OnLongClickListener {
    private TbContact contact;
    Context context;
    ReplyEx reply;

    public ChatMessageLongClickListener(TbContact contact2,
            Context context2, ReplyEx reply2) {
        contact = contact2;
        context = context2;
        reply = reply2;
    }

    @Override
    public boolean onLongClick(View view) {
        String content = ((TextView) view.findViewById(R.id.tv_chatcontent))
                .getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The third label is empty, so only "复制" and "转发" carry text; the title goes through
            // StringUtils.valueOrDefault with resource ChatActivity014 as the alternative.
            MenuDialog
                    .showThreeItemMenu(
                            context,
                            StringUtils.valueOrDefault(getSenderName(),
                            context.getResources().getString(
                                    R.string.ChatActivity014)), "复制", "转发", "",
                            new ChatCopyForwardAction(this, content));
        }
        // Returns false even when the menu was shown, so the long click is reported as not
        // consumed.
        return false;
    }

    /**
     * In group chats (the static ChatActivity.chatType equals TYPE_GROUP), the name comes from the
     * contact that ChatDatabase finds for the reply's topic id and official id; otherwise it comes
     * from the contact given to the constructor, with "匿名" when that name is null.
     */
    private String getSenderName() {
        return ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType) ? ChatDatabase
                .findContactForTopic("" + reply.getTopicId(),
                        reply.getOfficialId()).getName() : contact.getName() == null ? "匿名"
                : contact.getName();
    }
}
