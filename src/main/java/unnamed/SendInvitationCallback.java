/*
 * Handles the reply to a phone invitation sent from MobileContactAdapter. parseResponse shows the
 * server's messageContent as a toast when the message field is not "OK" (ignoring case) and the
 * content is non-empty. On an "OK" message, onSuccess marks the contact as invited in memory,
 * restyles the tapped button directly, and saves a TbPhoneContact with status 6 so the invited
 * state is also stored locally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbPhoneContact;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class SendInvitationCallback extends HttpHelper.DefaultCallback {

	final MobileContactAdapter adapter;
	final Context context6;
	final int position;
	final Button button;
	final PhoneContact contactInfos;
	
	SendInvitationCallback(MobileContactAdapter adapter, Context context6,
			int position, Button button, PhoneContact contactInfos) {
		super();
		this.adapter = adapter;
		this.context6 = context6;
		this.position = position;
		this.button = button;
		this.contactInfos = contactInfos;
	}
	
	@Override
	public void parseResponse(String rspStr) throws JSONException {
		JSONObject json1 = new JSONObject(rspStr);
		
		// parse message
		if (!"OK".equalsIgnoreCase(json1.optString("message")) && !TextUtils.isEmpty(json1.optString("messageContent"))) {
			// Any exception from showing the toast is swallowed so parsing still completes.
			try {
				Toast.makeText(context6, json1.optString("messageContent"), Toast.LENGTH_SHORT).show();

			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onSuccess(String rspStr) {
		try {
			JSONObject json1 = new JSONObject(rspStr);
			// A non-OK message leaves the status and the button unchanged.
			if (!"OK".equalsIgnoreCase(json1.optString("message"))) {
				return;
			}
			Toast.makeText(this.adapter.context, "邀请成功", Toast.LENGTH_LONG).show();
			// The button is restyled by hand rather than through a list refresh, so it must still
			// be the view bound to this row.
			this.adapter.phoneContacts.get(position).setAddStatus("6");
			button.setText("已邀请");
			button.setTextColor(this.adapter.context.getResources().getColor(R.color.text_color_797979));
			button.setBackgroundResource(R.color.white);					
			TbPhoneContact phoneContact = new TbPhoneContact();
			phoneContact.setPhoneNumber(contactInfos.getPhoneNumber());
			// Records when the invitation was sent, with the zone offset included.
			phoneContact.setDateTime(DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss Z"));
			phoneContact.setAddStatus("6");
			phoneContact.setLocalName(contactInfos.getLocalName());
			ChatDatabase.savePhoneContact(phoneContact);
			
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
	}

}
