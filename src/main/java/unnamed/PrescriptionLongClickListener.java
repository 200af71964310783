/*
 * Handles a long press on a prescription reply by showing a three-item menu (转发, 分享, 保存处方) that
 * PrescriptionAction handles, then returns false so the press is not consumed. The title is the
 * contact name resolved by getDisplayName, with the ChatActivity014 string as the default.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

/**
 * @Description: 长按回复，>>处方，提供转发分享保存
 */

public class PrescriptionLongClickListener implements View.OnLongClickListener {
    private TbContact contact;// 联系人
    Context context;
    /**
     * PrescriptionAction reads this for forwarding and for the picture URL.
     */
    ReplyEx reply;

    public PrescriptionLongClickListener(TbContact contact, Context context,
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
                "转发", "分享", "保存处方", new PrescriptionAction(this));
        return false;
    }

    /**
     * In a group chat the stored contact for the reply's topic and official id supplies the name,
     * and that lookup must find a contact because it is dereferenced directly. Otherwise the
     * constructor's contact must be non-null, and a missing name becomes 匿名.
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
