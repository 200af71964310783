package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.R;

/**
 * Opens the tapped contact by account id and type, taking the position from the tag stored under
 * the item_layout key. A view without that tag is ignored.
 */
class MobileContactItemClickListener implements View.OnClickListener {
	final MobileContactAdapter adapter;
	
	MobileContactItemClickListener(MobileContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag(R.id.item_layout);
		if(obj != null) {
			Integer tag = (Integer)obj;
			ContactHelper.openContact(adapter.context, "" +adapter.phoneContacts.get(tag).getAccountId(),
					adapter.phoneContacts.get(tag).getAccountType());
		}
	}
	
}
