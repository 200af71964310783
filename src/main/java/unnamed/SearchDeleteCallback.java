/*
 * HTTP callback for the member-removal request. parseResponse runs first and stores message and
 * messageContent, which onSuccess then reads. On anything but OK it only shows messageContent as a
 * toast, and only if that text is not empty. On OK it marks the selected group deleted and saves
 * it, drops it from the screen's lists, flags the screen as modified and refreshes the adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the member removal sent from the search screen. On OK the member leaves the local
 * database, the results and the doctor or patient list that the member screen gets back.
 */
public class SearchDeleteCallback extends HttpHelper.DefaultCallback {
	final ChatInfoMemberSearchActivity activity;
	String message;
	String messageContent;

	public SearchDeleteCallback(ChatInfoMemberSearchActivity activity) {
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
		// equalsIgnoreCase, so "ok" also passes; a missing message is empty and fails.
		if (!"OK".equalsIgnoreCase(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		TbContactGroup removed = ChatInfoMemberSearchActivity.getSelectedGroup(activity);
		// The group is saved back with delFlag set to "1" rather than dropped from storage here.
		removed.setDelFlag("1");
		ChatDatabase.saveContactGroup(removed);
		// The filtered list is cut by index, matching the tapped row; the doctor and patient lists
		// are cut by object, since the member's index differs there.
		ChatInfoMemberSearchActivity.getFilteredList(activity).remove(ChatInfoMemberSearchActivity.getSelectedPosition(activity));
		ChatInfoMemberSearchActivity.getDoctorGroups(activity).remove(removed);
		ChatInfoMemberSearchActivity.getPatientGroups(activity).remove(removed);
		// Records on the activity that its lists changed.
		ChatInfoMemberSearchActivity.setModified(activity, true);
		ChatInfoMemberSearchActivity.getMemberAdapter(activity).notifyDataSetChanged();
		// When the last result is removed, the no-result text appears.
		if (ChatInfoMemberSearchActivity.getFilteredList(activity).isEmpty()) {
			ChatInfoMemberSearchActivity.getNoResultText(activity).setVisibility(View.VISIBLE);
		}
	}
}
