/*
 * Handles the getContactGroup reply. parseResponse stores the message and, when it is "ok", the
 * contact. onSuccess reads those fields and does nothing otherwise. On success it inserts or
 * updates the stored contact row, marks the contact added when the server says so, and opens the
 * detail screen.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;

import org.json.JSONException;
import org.json.JSONObject;

final class ContactGroupResponseHandler extends
		HttpHelper.DefaultCallback {
	final Context context;
	ContactEx contact;
	JSONObject result;
	String message;
	ContactGroupResponseHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean handleFailure(Throwable error, String errorMessage) {
		return super.handleFailure(error, errorMessage);
	}

	@Override
	public void parseResponse(String responseInfo) throws JSONException {
		JSONObject resultObj = new JSONObject(responseInfo);
		this.message = resultObj.getString("message");
		if ("ok".equalsIgnoreCase(message)) {
			this.result = resultObj.getJSONObject("result");
			JSONObject jsonContact = this.result.getJSONObject("contact");
			this.contact = GsonUtil.createDefaultGson()
					.fromJson(jsonContact.toString(), ContactEx.class);
		}
	}

	@Override
	public void onSuccess(String object) {
		if (("ok".equalsIgnoreCase(this.message)) && (this.contact != null)) {
			TbContact tbContact = ChatDatabase.findContactByTypeAndId(
					this.contact.getType(), this.contact.getId() + "");

			// A contact that is not stored yet is built by copying the ContactEx fields through
			// JSON into a TbContact.
			if (tbContact == null) {
				tbContact = GsonUtil
						.createDefaultGson().fromJson(
								GsonUtil.createDefaultGson().toJson(
										this.contact, ContactEx.class),
								TbContact.class);
			} else if (this.contact != null) {
				tbContact.setName(this.contact.getName());
				tbContact.setIconUrl(this.contact.getIconUrl());
				// An existing last topic id is kept; only an empty one takes the server's topic
				// id.
				if (TextUtils.isEmpty(tbContact.getLastTopicId())) {
					tbContact
							.setLastTopicId(this.contact.getTopicId() == null ? null
									: this.contact.getTopicId() + "");
				}
			}
			ChatDatabase.saveContact(tbContact);

			// addStatus "1" also updates the new-friend row and sets the contact's list flag
			// through markContactAdded.
			if ("1".equals(this.contact.getAddStatus())) {
				ContactHelper.markContactAdded(this.contact);
			}

			ContactHelper.openContactDetail(this.context, this.contact);
		}
	}
}
