/*
 * Keeps the activity's selected-contact list in step with check changes from PhoneContactAdapter.
 * It then refreshes the horizontal strip of selected avatars and the confirm label, which shows
 * the count. Finally it splits the screen width between that strip and the search box.
 */
package unnamed;

import android.graphics.Point;
import android.view.ViewGroup;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class ContactSelectionListener implements PhoneContactAdapter.OnContactCheckListener {

    final AddGroupChatActivity activity;
    
    public ContactSelectionListener(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void onContactCheckChanged(boolean checked, PhoneContact contact) {
        if (checked) {
            AddGroupChatActivity.getSelectedContacts(activity).add(contact);
        } else {
            // Entries are matched by account id compared as strings, so a different PhoneContact
            // object with the same id still matches.
            for (int i = 0; i < AddGroupChatActivity.getSelectedContacts(activity).size(); i++) {
                if (AddGroupChatActivity.getSelectedContacts(activity).get(i).getAccountId().toString().equals(contact.getAccountId().toString())) {
                    AddGroupChatActivity.getSelectedContacts(activity).remove(i);
                }
            }
        }
        AddGroupChatActivity.getHorizontalListView(activity).setAdapter(AddGroupChatActivity.getHorizontalAdapter(activity));
        if (AddGroupChatActivity.getSelectedContacts(activity).size() == 0){
            activity.setRightText("确定");
            activity.setRightEnabled(true);
        } else {
            activity.setRightText("确定(" + AddGroupChatActivity.getSelectedContacts(activity).size() + ")");
            activity.setRightEnabled(true);
        }
        // The strip gets 60dp per selected contact, capped at the screen width minus 70dp. For
        // example, on a 720px screen at 2x density, 3 contacts give 360px, while 6 give 720px
        // capped to 580px. The search box gets the remaining 140px.
        int ws = AddGroupChatActivity.getSelectedContacts(activity).size() * DensityUtil.dpToPx(activity, 60.0F);
        Point screenSize = DensityUtil.getScreenSize(activity);
        ws = Math.min(ws, screenSize.x - DensityUtil.dpToPx(activity, 70.0F));
        ViewGroup.LayoutParams lp = AddGroupChatActivity.getHorizontalListView(activity).getLayoutParams();
        lp.width = ws;
        AddGroupChatActivity.getHorizontalListView(activity).setLayoutParams(lp);
        AddGroupChatActivity.getSearchEdit(activity).setWidth(screenSize.x - ws);
    }}
