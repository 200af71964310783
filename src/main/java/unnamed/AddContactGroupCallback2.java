/*
 * Handles the server's answer to an add-contact-group request. parseResponse reads the JSON
 * envelope into the message, reply, contact and contactEx fields. onSuccess then acts on those
 * fields: it saves the reply and contact to ChatDatabase, updates any matching new-friend row and
 * shows a toast or dialog. onSuccess never parses the string it is given, so it depends on
 * parseResponse having already run for the same response. On failure it only shows a retry toast,
 * then defers to the base callback.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AddContactGroupCallback2 extends HttpHelper.DefaultCallback {
	/**
	 * The click listener that sent the request; its contact gets updated, and its owner's context
	 * is used for every toast and dialog.
	 */
	final AddContactGroupClickListener2 owner;
	
	TbReply reply;
	TbContact contact;
	ContactEx contactEx;
	String message = "";
	String errorMessage = "";
	
	AddContactGroupCallback2(AddContactGroupClickListener2 owner) {
		this.owner = owner;
	}

	/**
	 * Shows the retry toast, then returns whatever the base callback's failure handling returns.
	 */
	@Override
	public boolean handleFailure(Throwable e, String msg) {
		UiMessages.showShortToast(owner.owner.context, "添加失败，请稍后再试。");
		return super.handleFailure(e, msg);
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject responseData = new JSONObject(
				result);
		Gson gson = GsonUtil.createDefaultGson();
		// getString throws JSONException when message is absent, so none of the result fields are
		// set in that case.
		message = responseData.getString("message");
		if ("OK".equalsIgnoreCase(message)) {
			JSONObject json = responseData
					.getJSONObject("result");
			reply = gson.fromJson(
					json.optString("reply"),
					TbReply.class);
			contact = gson
					.fromJson(
							json.optString("contactGroup"),
							TbContact.class);
			// The same contactGroup JSON is parsed twice: as TbContact for storage and as
			// ContactEx to read its add status.
			contactEx = gson
					.fromJson(json
							.optString("contactGroup"),
							ContactEx.class);
			if (contactEx != null) {
				// Copies the last topic id from the parsed contact onto the listener's contact, so
				// the caller's in-memory object carries the server's value.
				owner.contact.setLastTopicId(contact.getLastTopicId());
			}
		} else {
			errorMessage = responseData
					.getString("messageContent");
		}
	}

	@Override
	public void onSuccess(String response) {
		// Anything other than OK or NG shows the server's messageContent text.
		if ("OK".equalsIgnoreCase(message)) {
			if (reply != null) {
				ChatDatabase.saveReply(reply);
			}
			TbNewFriend newFriend = ChatDatabase
					.getNewFriend(String
							.valueOf(owner.contact.getId()));
			TbContact savedContact;
			// The new-friend row is looked up by contact id. When it exists, it is marked added
			// and read.
			if (newFriend == null) {
				savedContact = contact;
			} else {
				UiMessages.showShortToast(owner.owner.context, "添加成功");
				savedContact = contact;
				newFriend.setAddStatus("1");
				ChatDatabase.markNewFriendRead(newFriend);
			}
			// The contact is saved in both branches, whether or not a new-friend row was found.
			ChatDatabase.saveContact(savedContact);
			if (contactEx != null) {
				if ("1".equals(contactEx
						.getAddStatus())) {
					UiMessages.showShortToast(
							owner.owner.context, "添加陈功");
				} else if ("3".equals(contactEx
						.getAddStatus())) {
					ConfirmDialogs.showConfirm(
							owner.owner.context,
							"您已经发送验证请求",
							"我知道了", null, null);
				}
			} else {
				UiMessages.showShortToast(owner.owner.context,
						"添加失败，请稍后再试。");
			}
		} else if ("NG".equalsIgnoreCase(message)) {
			UiMessages.showShortToast(owner.owner.context, "添加失败，请稍后再试。");
		} else {
			UiMessages.showShortToast(owner.owner.context, errorMessage);
		}
	}
}
