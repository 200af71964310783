/*
 * Opens and adds chat contacts. openContactForResult first looks for a stored contact flagged to
 * show in the list and opens its detail screen at once. Otherwise fetchContactGroup asks the
 * server, and ContactGroupResponseHandler opens the screen when the reply arrives. The request
 * code and sweep flag pass between these steps through static fields, so a second open started
 * before the reply replaces them. The add, cancel and join calls post to server actions and report
 * through callbacks; most first show the tourist prompt and stop if it appears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;
import com.lidroid.xutils.http.RequestParams;

public class ContactHelper {
	/**
	 * -1 starts the detail screen plainly; any other value goes to startActivityForResult, and it
	 * is reset after each use.
	 */
	private static int pendingRequestCode = -1;
	/**
	 * Sent and cleared by the next fetch, so it applies to one request only.
	 */
	private static boolean sweepFlag = false;

	public static void fetchContactGroup(Context context,
			String contactAccountId, String contactAccountType) {

		ContactGroup contactGroup = new ContactGroup();
		// A non-numeric id skips the request and drops any pending request code.
		if (StringUtils.isNumeric(contactAccountId)) {
			contactGroup.setAccountId(Long.parseLong(contactAccountId));
			contactGroup.setAccountType(contactAccountType);

			RequestParams params = new RequestParams();
			params.addBodyParameter("contactGroupJson", GsonUtil
					.createDefaultGson().toJson(contactGroup));
			// Sent as "true" or "false".
			params.addBodyParameter("sweep", "" + sweepFlag);
			sweepFlag = false;

			HttpHelper.requestWithCallback(context,
					"patientContact_getContactGroup.action", params,
					new ContactGroupResponseHandler(context));
		} else {
			pendingRequestCode = -1;
		}
	}

	static void markContactAdded(ContactEx contactEx) {
		// Updates both the new-friend row and the stored contact for the same id.
		TbNewFriend tbNewFriend = ChatDatabase
				.getNewFriend(contactEx.getId() + "");
		TbContact tbContact = ChatDatabase.findContactByTypeAndId(
				contactEx.getType(), contactEx.getId() + "");

		if (tbNewFriend != null) {
			tbNewFriend.setAddStatus(contactEx.getAddStatus());
			tbNewFriend.setReadStatus("1");
			ChatDatabase.markNewFriendRead(tbNewFriend);
		}

		if ((tbContact != null) && ("1".equals(contactEx.getAddStatus()))) {
			tbContact.setShowInContactList("1");

			ChatDatabase.saveContact(tbContact);
		}
	}

	public static boolean openContactIfInList(Context context,
			String contactAccountId, String contactAccountType) {
		TbContact tbContact = ChatDatabase.findContactByTypeAndId(
				contactAccountType, contactAccountId);
		if (tbContact != null) {
			// Round-trips through JSON to copy the stored fields into a ContactEx.
			ContactEx contactEx = GsonUtil
					.createDefaultGson()
					.fromJson(
							GsonUtil.createDefaultGson().toJson(tbContact,
									TbContact.class), ContactEx.class);
			// A stored contact not flagged for the list counts as not found, so the caller falls
			// back to the server request.
			if ("1".equals(contactEx.getShowInContactList())) {
				// Marked as added before opening, in line with the list flag.
				contactEx.setAddStatus("1");

				openContactDetail(context, contactEx);

				return true;
			}
		}

		return false;
	}

	public static void openContact(Context context,
			String contactAccountId, String contactAccountType) {
		openContactForResult(context, contactAccountId, contactAccountType, -1);
	}

	static void openContactDetail(Context context, ContactEx contactEx) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("ContactEx", contactEx);
		if (pendingRequestCode == -1) {
			context.startActivity(new Intent(context,
					ContactDetailedInformation.class).putExtras(bundle));
		} else {
			((Activity) context).startActivityForResult(new Intent(context,
					ContactDetailedInformation.class).putExtras(bundle),
					pendingRequestCode);
		}

		// Cleared so a later open does not reuse this request code.
		pendingRequestCode = -1;
	}

	public static void openContactWithSweep(Context context,
			String contactAccountId, String contactAccountType, boolean sweep) {
		// Set before the fetch, which sends it and clears it.
		sweepFlag = sweep;
		pendingRequestCode = -1;

		fetchContactGroup(context, contactAccountId, contactAccountType);
	}

	public static void openContactForResult(Context context,
			String contactAccountId, String contactAccountType, int requestCode) {
		// Set before the local lookup because both the local path and the server reply read it in
		// openContactDetail.
		pendingRequestCode = requestCode;

		if (!openContactIfInList(context, contactAccountId, contactAccountType)) {
			fetchContactGroup(context, contactAccountId, contactAccountType);
		}
	}

	/**
	 * Empty implementation, so callers override only the callbacks they need.
	 */
	public static class ContactCallbackAdapter implements
			ContactHelper.ContactCallback {

		@Override
		public void onFailed(String message) {

		}

		@Override
		public boolean onReplyReceived(ContactEx contactEx, TbReply tbReply) {
			return false;
		}

		@Override
		public void onFinished() {
		}

	}

	public interface ContactCallback {
		public abstract void onFailed(String message);

		public abstract boolean onReplyReceived(ContactEx paramContactEx,
				TbReply paramTbReply);

		public abstract void onFinished();
	}

	public static void addContactGroup(Context context,
			String contactAccountId, String contactAccountType,
			ContactHelper.ContactCallback clickCallback) {
		addContactGroupInternal(context, contactAccountId, contactAccountType,
				true, clickCallback);
	}

	public static void addContactGroupSilently(Context context,
			String contactAccountId, String contactAccountType,
			ContactHelper.ContactCallback clickCallback) {
		addContactGroupInternal(context, contactAccountId, contactAccountType,
				false, clickCallback);
	}

	private static void addContactGroupInternal(Context context,
			String contactAccountId, String contactAccountType,
			boolean attention, ContactHelper.ContactCallback clickCallback) {
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			return;
		}
		// A non-numeric id returns without a request, so the callback is never called.
		if (StringUtils.isNumeric(contactAccountId)) {
			long accountId = Long.parseLong(contactAccountId);

			ContactGroup contactGroup = new ContactGroup();
			contactGroup.setAccountId(accountId);
			contactGroup.setAccountType(contactAccountType);

			RequestParams params = new RequestParams();
			// addContactGroup sends attention=true; the silent variant leaves the parameter out.
			if (attention) {
				params.addBodyParameter("attention", "true");
			}
			params.addBodyParameter("contactGroupJson", GsonUtil
					.createDefaultGson().toJson(contactGroup));

			HttpHelper.requestWithCallback(context,
					"patientContact_addContactGroup.action", params,
					new AddFriendCallback(clickCallback, contactAccountId,
							context));
		}
	}

	/**
	 * Friend request with a validation message, answered through callback.
	 */
	public static void sendFriendRequest(Context context, String contactAccountId, String message,
			String contactAccountType, boolean attention, HttpHelper.DefaultCallback callback) {
		ContactGroup contactGroup = new ContactGroup();
		// Long.valueOf throws NumberFormatException for a non-numeric id; there is no isNumeric
		// check here.
		contactGroup.setAccountId(Long.valueOf(contactAccountId));
		contactGroup.setAccountType(contactAccountType);

		RequestParams params = new RequestParams();
		if (attention) {
			params.addBodyParameter("attention", "true");
		}
		params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(contactGroup));
		params.addBodyParameter("message", message);
		HttpHelper.requestWithCallback(context, "patientContact_addContactGroup.action", params, callback);
	}

	/**
	 * Starts intent unless the tourist prompt is shown instead; true when it was started.
	 */
	public static boolean navigate(Context context, Intent intent) {
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}

	public static void cancelDoctorAttention(Context context, String doctorId,
			ContactHelper.ContactCallback clickCallback) {
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			return;
		}

		// The doctor id is posted to user_doctorCancel, and the result goes through
		// ContactActionCallback to clickCallback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("doctorId", doctorId);

		HttpHelper.requestWithCallback(context, "user_doctorCancel.action",
				params, new ContactActionCallback(clickCallback));
	}

	public static void addSelfToGroup(String groupId, Context context,
			String extraData) {
		RequestParams params = new RequestParams();
		// The group id is sent as contactId, with extraData as scanCode; the reply is handled by
		// ChatOpenCallback.
		params.addBodyParameter("contactId", groupId);

		params.addBodyParameter("scanCode", extraData);

		HttpHelper.requestWithCallback(context,
				"patientGroupCommon_addSelfToGroup.action", params,
				new ChatOpenCallback(context));
	}
}
