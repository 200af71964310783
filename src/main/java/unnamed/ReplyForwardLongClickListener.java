/*
 * Handles a long press on a reply by showing a menu whose only labelled item is 转发, with the other
 * two labels empty. ReplyForwardAction handles the choice, and the method returns false so the
 * press is not consumed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

/**
 * @Description: 长按回复，>>转发
 */

public class ReplyForwardLongClickListener implements View.OnLongClickListener {
    private TbContact contact;// 联系人
    Context context;
    /**
     * ReplyForwardAction forwards this unchanged.
     */
    ReplyEx reply;

    public ReplyForwardLongClickListener(TbContact contact, Context context,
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
                StringUtils.valueOrDefault(resolveName(), context
                        .getResources().getString(R.string.ChatActivity014)),
                "转发", "", "", new ReplyForwardAction(this));
        return false;
    }

    /**
     * In a group chat the stored contact for the reply's topic and official id supplies the name,
     * and that lookup must return a contact because it is dereferenced directly. Otherwise the
     * constructor's contact must be non-null, and a missing name becomes 匿名. ChatActivity014 is
     * the default passed to valueOrDefault.
     */
    private String resolveName() {
        if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
            TbContact contact = ChatDatabase.findContactForTopic(reply.getTopicId()
                    + "", reply.getOfficialId());
            return contact.getName();
        }
        return contact.getName() == null ? "匿名" : contact.getName();

    }
}
