/*
 * Handles a long press on a link reply by showing a menu with 转发 and 分享, with the third label left
 * empty, and lets LinkReplyAction handle the choice. It returns false so the press is not
 * consumed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

/**
 * @Description: 长按回复
 * ，>>外链，提供转发分享
 */

public class LinkReplyLongClickListener implements View.OnLongClickListener {
    private TbContact contact;// 联系人
    Context context;
    /**
     * Forwarded unchanged by LinkReplyAction, which also uses its content as the link and as the
     * OutLink lookup key.
     */
    ReplyEx reply;

    public LinkReplyLongClickListener(TbContact contact, Context context,
                                      ReplyEx replyEx) {
        this.contact = contact;
        this.context = context;
        this.reply = replyEx;
    }

    @Override
    public boolean onLongClick(View v) {
        // 弹出popWindow
        MenuDialog.showThreeItemMenu(
                context,
                StringUtils.valueOrDefault(getDisplayName(), context
                        .getResources().getString(R.string.ChatActivity014)),
                "转发", "分享", "", new LinkReplyAction (this));
        return false;
    }

    /**
     * In a group chat, where ChatActivity.chatType equals TYPE_GROUP, the title comes from the
     * contact stored for the reply's topic and official id. That result is dereferenced directly,
     * so a stored contact is required. Otherwise the constructor's contact must be non-null, and
     * its missing name becomes 匿名.
     */
    private String getDisplayName() {
        // 如果是群消息
        if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
            TbContact contact = ChatDatabase.findContactForTopic(reply.getTopicId()
                    + "", reply.getOfficialId());
            return contact.getName();
        }
        return contact.getName() == null ? "匿名" : contact.getName();
    }
}
