/*
 * Contact callback for the add or accept action on the contact details page: a reply advances the
 * shown status through handleAddStatusChange before the base handling runs, and a failure shows
 * its message as a toast.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;

/**
 * The add or accept sent from the contact's details went through: the shown contact and its
 * button move on from the status they had (e.g. a doctor's request "0" becomes added, "2" becomes
 * awaiting verification). A failure shows its message.
 */
public class AddSilentContactCallback extends ContactHelper.ContactCallbackAdapter {
	final ContactDetailedInformation activity;

	public AddSilentContactCallback(ContactDetailedInformation activity) {
		this.activity = activity;
	}

	@Override
	public boolean onReplyReceived(ContactEx contactEx, TbReply tbReply) {
		// The page is updated before super is called, and super's result is returned unchanged.
		ContactDetailedInformation.handleAddStatusChange(activity);
		return super.onReplyReceived(contactEx, tbReply);
	}

	@Override
	public void onFailed(String message) {
		activity.showShortToast(message);
	}
}
