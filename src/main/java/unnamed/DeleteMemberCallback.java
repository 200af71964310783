/*
 * parseResponse keeps message and messageContent, and onSuccess reads both. On success the
 * selected group entry is marked with delFlag "1" and saved. It is then removed from the current
 * tab's list at the selected position and from the member list, and the title count and the tab
 * are drawn again.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientGroupCommon_delContactGroup. On OK the member is marked as left in the local
 * database and taken off the lists on screen.
 */
public class DeleteMemberCallback extends HttpHelper.DefaultCallback {
	final ChatInfoMemberActivity activity;
	String message;
	String messageContent;

	public DeleteMemberCallback(ChatInfoMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String body) {
		if (!"OK".equalsIgnoreCase(message)) {
			// A failure with no text shows nothing at all.
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		TbContactGroup removed = ChatInfoMemberActivity.getSelectedGroup(activity);
		removed.setDelFlag("1");
		ChatDatabase.saveContactGroup(removed);
		// The adapter shows a prefix of the tab's list, so the selected position indexes it.
		if (ChatInfoMemberActivity.isDoctorTab(activity)) {
			ChatInfoMemberActivity.getDoctorGroups(activity).remove(ChatInfoMemberActivity.getSelectedPosition(activity));
		} else {
			ChatInfoMemberActivity.getPatientGroups(activity).remove(ChatInfoMemberActivity.getSelectedPosition(activity));
		}
		// The member list is searched for the object itself, because its index there can differ
		// from the tab position.
		ChatInfoMemberActivity.getGroupMembers(activity).remove(removed);
		ChatInfoMemberActivity.setModified(activity, true);
		// The title shows the new count, so 5 members becomes "群成员（4）".
		ChatInfoMemberActivity.getTitleName(activity).setText("群成员（" + ChatInfoMemberActivity.getGroupMembers(activity).size() + "）");
		if (ChatInfoMemberActivity.isDoctorTab(activity)) {
			ChatInfoMemberActivity.invokeShowDoctorList(activity);
		} else {
			ChatInfoMemberActivity.invokeShowPatientList(activity);
		}
	}
}
