/*
 * Item click handler for the add-peer search results: it maps the list position to the activity's
 * contacts and opens that contact through ContactHelper by account id and type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.ui.activitys.contract.AddPeerActivity;

/**
 * A tap on a found person opens that contact's page. Row 0 is the list's pull header.
 */
public class AddPeerItemClickListener implements AdapterView.OnItemClickListener {
	final AddPeerActivity activity;

	public AddPeerItemClickListener(AddPeerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Valid positions run from 1 to the contact count; with 3 contacts, position 3 is index 2,
		// and any footer row is ignored.
		if (position < 1 || position > AddPeerActivity.getContacts(activity).size()) {
			return;
		}
		ContactGroupEx contact = AddPeerActivity.getContacts(activity).get(position - 1);
		ContactHelper.openContact(AddPeerActivity.getActivityContext(activity), String.valueOf(contact.getAccountId()), contact.getAccountType());
	}
}
