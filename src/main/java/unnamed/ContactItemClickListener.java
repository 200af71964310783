/*
 * Opens the tapped contact for either the contacts fragment or the older ContactActivity; a
 * non-null contactActivity selects the activity's list and context. List position 0 is the header,
 * so position p reads contact p - 1. Positions past the list, such as the footer, are ignored. The
 * family entry with account id -99 and type "2" restarts the app into its chat topic. Any other
 * contact is passed to ContactHelper.openContact with its account id and type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactFragment fragment;
    /**
     * Set instead of fragment for the older contacts screen.
     */
    ContactActivity contactActivity;

    ContactItemClickListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    public ContactItemClickListener(ContactActivity activity) {
        fragment = null;
        contactActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Both sources must be the same list the adapter shows; otherwise the position offset
        // would point at the wrong contact.
        List<PhoneContact> contactList = contactActivity != null ? ContactActivity.getPhoneContacts(contactActivity) : fragment.contactList;
        Context context = contactActivity != null ? ContactActivity.getContext(contactActivity) : fragment.mainActivity;
        //用户点击了联系人条目（位置0是列表头）
        if (position >= 1 && position <= contactList.size()) {
            PhoneContact lvcontactcountryEntity = contactList.get(position - 1);
            // Both conditions are needed; an id of -99 with any other type takes the normal path.
            if ("-99".equals(String.valueOf(lvcontactcountryEntity.getAccountId())) && "2".equals(lvcontactcountryEntity.getAccountType())) {
                //家人联系人的情况
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("topicId", lvcontactcountryEntity.getTopicId());
                MyApplication.getInstance().restartWithIntent(intent);
                return;
            } else {
                //普通联系人的情况
                ContactGroupEx contactGroupEx = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(lvcontactcountryEntity), ContactGroupEx.class);
                contactGroupEx.setAddStatus("1");
                Bundle bundle = new Bundle();
                bundle.putString("topicId", lvcontactcountryEntity.getTopicId());
                bundle.putSerializable("ContactGroupEx", contactGroupEx);
                Intent it = new Intent(context, ContactDetailedInformation.class);
                it.putExtras(bundle);
                ContactHelper.openContact(context, "" + contactGroupEx.getAccountId(), contactGroupEx.getAccountType());
            }
        }
    }
}
