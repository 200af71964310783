/*
 * Opens SubscriptionNumberDetailsActivity for the chat's contact, passing its id and type as
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;

public class OpenContactDetailsListener implements View.OnClickListener {
	final ChatActivity activity;

	public OpenContactDetailsListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(ChatActivity.getContext(activity), SubscriptionNumberDetailsActivity.class);
		intent.putExtra("contactId", ChatActivity.getContactId(activity));
		// getContact must return a non-null contact here, or the click throws before the activity
		// starts.
		intent.putExtra("contactType", ChatActivity.getContact(activity).getType());
		// Plain startActivity, so no result returns to the chat.
		activity.startActivity(intent);
	}
}
