package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvodex.ruyi.patient.R;

/**
 * Handles the add button on a phone-contact row, using the position tag set in getView. Status "5"
 * sends an invitation, and statuses 1 and 3 do nothing. Any other status shows "waiting for
 * verification" on the button at once, before the request returns, and then starts a silent add.
 */
class MobileContactAddClickListener implements View.OnClickListener{

	final MobileContactAdapter adapter;
	
	MobileContactAddClickListener(MobileContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		Button btnAdd = (Button)v;
		Integer position = (Integer)btnAdd.getTag();
		
		if("5".equals(adapter.phoneContacts.get(position).getAddStatus())) {
			adapter.sendInvitation(adapter.context, adapter.phoneContacts.get(position), btnAdd, position);
		}else if("1".equals(String.valueOf(adapter.phoneContacts.get(position).getAddStatus())) || "3".equals(String.valueOf(adapter.phoneContacts.get(position).getAddStatus()))) {
			// The contact is already added or awaiting verification, so no request is sent.
			return;
		}else{
			if("1".equals(adapter.phoneContacts.get(position).getAccountType())){
				btnAdd.setText("等待验证");
				btnAdd.setTextColor(adapter.context.getResources().getColor(R.color.text_color_797979));
				btnAdd.setBackgroundResource(R.color.white);
			}else{
				btnAdd.setText("等待验证");
				btnAdd.setTextColor(adapter.context.getResources().getColor(R.color.text_color_797979));
				btnAdd.setBackgroundResource(R.color.white);
			}
		
			adapter.addContact(adapter.phoneContacts.get(position));
		}

	}

}
