/*
 * Serves two screens with one listener. Each constructor fills a different set of fields, and
 * onClick picks its action by checking which activity field is non-null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubSailActivity;

/**
 * The title bar's right button. On the sell list it is the plus that opens a new sell form; in a
 * public-number chat it is the settings icon that opens the account's details.
 */
public class TitleRightClickListener implements View.OnClickListener {
	/**
	 * Set only by the sell-list constructor; when it is non-null, the sell branch runs.
	 */
	private DrugDonationSailsActivity sailsActivity;

	private ChatPubNumActivity chatActivity;
	private TbContact contact;
	/**
	 * Passed on as a string extra, since the details screen reads contactType as text.
	 */
	private int contactType;

	public TitleRightClickListener(DrugDonationSailsActivity activity) {
		this.sailsActivity = activity;
	}

	/**
	 * @param contactType the contact type the details screen reads the account under (8: public number)
	 */
	public TitleRightClickListener(int contactType, ChatPubNumActivity activity, TbContact contact) {
		this.contactType = contactType;
		this.chatActivity = activity;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// The sell-list check runs first, so the chat branch runs only when this listener was
		// built for a chat.
		if (sailsActivity != null) {
			sailsActivity.startActivity(new Intent(sailsActivity, DrugDonationSubSailActivity.class));
		} else if (chatActivity != null && contact != null) {
			chatActivity.startActivity(new Intent(chatActivity, SubscriptionNumberDetailsActivity.class)
					.putExtra("contactId", contact.getId())
					.putExtra("contactType", String.valueOf(contactType)));
		}
	}
}
