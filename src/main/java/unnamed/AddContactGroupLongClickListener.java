/*
 * Handles a long press on a chat reply by inserting an at-mention, but only when the contact
 * stored for the reply's topic has type "3". It looks that contact up through ChatDatabase, builds
 * a ContactGroup from the contact passed to the constructor and hands the group to
 * AtMentionHelper.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;

/**
 * @Description: 用户联系人群组
 */
public class AddContactGroupLongClickListener implements View.OnLongClickListener {
    private TbContact contact;
    private ReplyEx reply;

    public AddContactGroupLongClickListener(TbContact contact, ReplyEx reply) {
        this.contact=contact;
        this.reply = reply;
    }

    /**
     * Returns true only when a mention was inserted, which consumes the press; otherwise it
     * returns false. The contact looked up here decides whether to act, but the name, id and type
     * copied into the group come from the constructor's contact.
     */
    @Override
    public boolean onLongClick(View arg0) {
        // 群消息的会话
        TbContact contact= ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
        // 判断是否是群消息，还是单点消息
        if(contact!=null&&"3".equals(contact.getType())){
            // 群消息,封装成ContactGroup对象
            ContactGroup group=new ContactGroup();
          if(this.contact!=null){
              group.setName(this.contact.getName());
              group.setAccountId(Long.valueOf(this.contact.getId()));
              group.setAccountType(this.contact.getType());
              AtMentionHelper.getInstance().insertAtMention(group);
              return  true;
            }
        }
        return false;
    }
}
