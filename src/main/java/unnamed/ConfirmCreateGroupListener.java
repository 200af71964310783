/*
 * On a confirm click, builds the list of ContactGroup members to add to a group chat and hands it
 * to AddGroupChatActivity.addContactsToGroup. When the activity has no group id, contacts from the
 * intent's "defaultCheckList" extra come first, followed by every contact the user selected. If
 * any member has account type "1", a dialog first asks whether to send the invite, because doctor
 * members must agree before they join. The list then goes on only when InviteDialogCallback is
 * confirmed; otherwise the list, or null, is sent at once.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfirmCreateGroupListener implements View.OnClickListener {
    final AddGroupChatActivity activity;
    
    public ConfirmCreateGroupListener(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void onClick(View v) {
        List<ContactGroup> list = new ArrayList<ContactGroup>();

        // Set when any preset or selected member has account type "1"; it alone decides whether
        // the invite dialog is shown.
        boolean addDoctor = false;
        // Preset members from the "defaultCheckList" extra are added only when there is no group
        // id. If the extra is missing, no preset members are added.
        if (TextUtils.isEmpty(AddGroupChatActivity.getGroupId(activity))) {
            Intent intent = activity.getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                @SuppressWarnings("unchecked")
                ArrayList<TbContact> defaultCheckList = (ArrayList<TbContact>) bundle.getSerializable("defaultCheckList");
                if (defaultCheckList == null) {
                    defaultCheckList = new ArrayList<TbContact>();
                }

                for (TbContact item : defaultCheckList) {
                    ContactGroup contactGroup = new ContactGroup();

                    // Long.valueOf throws NumberFormatException if a preset contact's id is not a
                    // numeric string.
                    contactGroup.setAccountId(Long.valueOf(item.getId()));
                    contactGroup.setAccountType(item.getType());
                    if("1".equals(item.getType())){
                        addDoctor = true;
                    }
                    contactGroup.setIconUrl(item.getIconUrl());
                    contactGroup.setName(item.getName());
                    if (!TextUtils.isEmpty(AddGroupChatActivity.getGroupId(activity))) {
                        contactGroup.setContactId(Long.valueOf(AddGroupChatActivity.getGroupId(activity)));
                    }
                    list.add(contactGroup);
                }
            }
        }

        // The cast requires the selected contacts to be held in a CopyOnWriteArrayList; its
        // iterator walks a snapshot, so changes made during the loop are not seen here.
        for (PhoneContact pc : (CopyOnWriteArrayList<PhoneContact>) AddGroupChatActivity.getSelectedContacts(activity)) {
            ContactGroup contactGroup = new ContactGroup();
            contactGroup.setAccountId(pc.getAccountId());
            contactGroup.setIconUrl(pc.getIconUrl());
            contactGroup.setName(pc.getName());
            // For an existing group each member carries the group id as its contact id; for a new
            // group it stays unset.
            if (!TextUtils.isEmpty(AddGroupChatActivity.getGroupId(activity))) {
                contactGroup.setContactId(Long.valueOf(AddGroupChatActivity.getGroupId(activity)));
            }
            contactGroup.setAccountType(pc.getAccountType());
            if("1".equals(pc.getAccountType())){
                addDoctor = true;
            }
            list.add(contactGroup);
        }
        if (addDoctor) {
            ConfirmDialogs.showConfirm(AddGroupChatActivity.getContext(activity),
                    "邀请新的医生成员需对方同意才能加入，是否发起邀请？", "邀请",
                    "取消", new InviteDialogCallback(this,list));
        } else {
            // With no preset and no selected members the list is empty, so null is passed instead
            // of an empty list.
            if ((!AddGroupChatActivity.isContactsLoaded(activity)
                    && AddGroupChatActivity.getSelectedContacts(activity).size() != 0)//选中联系人不为空

                    || list.size() != 0) {
                AddGroupChatActivity.addContactsToGroup(activity, list);
            } else {
                AddGroupChatActivity.addContactsToGroup(activity, null);
            }
        }
    }}
