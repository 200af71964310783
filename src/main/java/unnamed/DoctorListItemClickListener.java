/*
 * Opens ChatActivity for a tapped conversation row. The list position is first mapped to an index
 * in parent.items, skipping the header. The row's map then supplies the topic, contact, doctor,
 * patient, type and name extras. A non-zero unread count is reset in the row, saved to the contact
 * in ChatDatabase, and the new total is sent to the app's unread handler.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.Map;

class DoctorListItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyListFragment parent;

    DoctorListItemClickListener(ReplyListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // 第0项为列表头
        if (position == 0) {
            return;
        }
        // 获取真实的点击项
        position -= 1;

        // Ignores taps that map past the end of items, including when it is empty.
        if (position < 0 || position >= parent.items.size()
                || parent.items.size() == 0) {
            return;
        }
        // 隐藏当前未读消息
        if (adapterView.findViewById(R.id.clnic_doctor_item_unread_tv) != null) {
            adapterView.findViewById(R.id.clnic_doctor_item_unread_tv).setVisibility(View.GONE);
        }
        Intent intent = new Intent(parent.activity2, ChatActivity.class).putExtra("BACK_TO_HOME", "true");

        // 先获取当前点击医生
        Map<String, String> obj = parent.items.get(position);
        String topicId = obj.get("topicId");
        String xiaoRuId = obj.get("id");
        intent.putExtra("topicId", topicId);
        intent.putExtra("contactId", xiaoRuId);
        // doctorId is added only when present, then the variable is reused for the row's "userId",
        // which becomes the patient id extra.
        String doctorId = obj.get("doctorId");
        if (!TextUtils.isEmpty(doctorId)) {
            intent.putExtra("doctorId", doctorId);
        }
        doctorId = obj.get("userId");
        String id = obj.get("id");
        if (!TextUtils.isEmpty(doctorId)) {
            intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, doctorId);
        }
        // An empty topic or the topic "-1" also sets xiaoRuId to "-1".
        if (TextUtils.isEmpty(topicId) || TextUtils.equals(topicId, "-1")) {
            intent.putExtra("xiaoRuId", "-1");
        }
        String type = obj.get("type");
        intent.putExtra("type", type);
        String doctorName = obj.get("name");
        // The name is added only when the row has a non-empty type.
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("name", doctorName);
        }
        // 若未读消息数目为0,则进入下一层，无需更新未读消息数据库
        String newcnt = obj.get("newcnt");
        // The database is touched only for a non-empty count other than "0"; a row already at zero
        // skips the lookup and save.
        if (!TextUtils.isEmpty(newcnt)
                && !TextUtils.equals(newcnt, "0")) {
            // 1) 先更新数据库中的未读消息
            obj.put("newcnt", "0");
            parent.listAdapter.notifyDataSetChanged();
            TbContact contact = ChatDatabase.findContactForTopic(
                    topicId, id);
            contact.setUnreadMessageCnt("0");
            ChatDatabase.saveContact(contact);
            // The total unread count across the database is sent as the message code of an empty
            // message to the app's unread handler.
            int allUnreadCount = ChatDatabase.getUnreadMessageCount();
            // 2) 更新缓存中的所有未读消息
            MyApplication.getInstance().getUnreadHandler()
                    .sendEmptyMessage(allUnreadCount);
        }

        // 未读消息置为0
        obj.put("newcnt", "0");
        parent.listAdapter.notifyDataSetChanged();
        // NEW_TASK is set on the intent before the fragment starts it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.startActivity(intent);
    }
}
