/*
 * Click listener whose tap hands the stored activity to AddGroupChatActivity's static
 * finishWithResult helper; it keeps no other state.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class AddGroupChatSubmitListener implements View.OnClickListener {

    final AddGroupChatActivity activity;
    
    public AddGroupChatSubmitListener(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void onClick(View v) {
        AddGroupChatActivity.finishWithResult(activity);
    }}
