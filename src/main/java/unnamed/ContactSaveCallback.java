/*
 * After the server accepts the request, it removes the conversation's stored replies from the
 * local chat database when contactName is non-empty. It then removes the item from the list on
 * screen and in memory.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;

	class ContactSaveCallback extends HttpHelper.DefaultCallback {
        final ReplyListFragment owner;
        final String topicParam;
        final String contactName;
        final String doctorIdParam;

        ContactSaveCallback(ReplyListFragment owner, String contactName, String doctorIdParam, String topicParam) {
            this.owner = owner;
            this.contactName = contactName;
            this.doctorIdParam = doctorIdParam;
            this.topicParam = topicParam;
        }

        @Override
        public void onSuccess(String content) {
            if (!TextUtils.isEmpty(contactName)) {
                // 同时删除数据库中保留的消息
                TbContact contact = ChatDatabase
                        .findContactForTopic(doctorIdParam, topicParam);
                ChatDatabase.deleteTopicReplies(contact.getId(), contactName, doctorIdParam);
            }
            // 从界面上及内存中删除
            owner.removeItemByTopic(doctorIdParam);
        }

    }
