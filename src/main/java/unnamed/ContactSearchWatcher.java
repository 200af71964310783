/*
 * Filters the add-group-chat contact list as the search text changes; only onTextChanged does any
 * work. An empty query brings back the side bar, the header view and the full contact list. A
 * non-empty query hides the side bar, removes the header and shows only contacts whose name
 * contains the text, ignoring case. The activity's selected list is reused to hold the filtered
 * result.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

import java.util.List;

public class ContactSearchWatcher implements TextWatcher {

    final AddGroupChatActivity activity;
    
    public ContactSearchWatcher(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            AddGroupChatActivity.getSideBar(activity).setVisibility(View.VISIBLE);
            //重新赋值adpter
            AddGroupChatActivity.getListView(activity).setAdapter(null);
            AddGroupChatActivity.getListView(activity).addHeaderView(AddGroupChatActivity.getHeaderView(activity));
            AddGroupChatActivity.getContactAdapter(activity).setContactsSilently(AddGroupChatActivity.getContacts(activity));
            AddGroupChatActivity.getListView(activity).setAdapter(AddGroupChatActivity.getContactAdapter(activity));
        } else {
            AddGroupChatActivity.getSideBar(activity).setVisibility(View.INVISIBLE);
            AddGroupChatActivity.getListView(activity).setAdapter(null);
            AddGroupChatActivity.getListView(activity).removeHeaderView(AddGroupChatActivity.getHeaderView(activity));
            // Rebuilt from scratch on each change. For example, "li" matches both "Li Na" and
            // "ALICE" because both sides are compared in upper case.
            AddGroupChatActivity.getSelectedList(activity).clear();
            for (PhoneContact contact : AddGroupChatActivity.getContacts(activity)) {
                // A contact with a null name throws NullPointerException here.
                boolean contains = contact.getName().toUpperCase().contains(s.toString().toUpperCase());
                if (contains) {
                    AddGroupChatActivity.getSelectedList(activity).add(contact);
                }
            }
            AddGroupChatActivity.getContactAdapter(activity).setContactsSilently(AddGroupChatActivity.getSelectedList(activity));
            AddGroupChatActivity.getContactAdapter(activity).notifyDataSetChanged();
            AddGroupChatActivity.getListView(activity).setAdapter(AddGroupChatActivity.getContactAdapter(activity));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }}
