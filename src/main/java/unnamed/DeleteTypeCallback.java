/*
 * parseResponse keeps message and messageContent, and onSuccess reads them. index is the entry
 * that was deleted. The selected position is moved so it still points at the same entry. The
 * activity's pending-result flag is then set so the edited list is returned.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;
import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawSelectActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to patient_deleteDrawCashType.action. "OK" removes the entry from the list the adapter
 * shows and keeps the selection on the same entry; when the selected one was removed, the first
 * entry becomes the selected default. Leaving the screen then returns the edited list.
 */
public class DeleteTypeCallback extends HttpHelper.DefaultCallback {

	final WithdrawSelectActivity activity;
	final int index;

	String message;
	String messageContent;

	public DeleteTypeCallback(WithdrawSelectActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String result) {
		if (!"OK".equalsIgnoreCase(message)) {
			// A failure shows messageContent as a toast, even when it is empty.
			activity.showShortToast(messageContent);
			return;
		}
		List<WithdrawAccountType> types = WithdrawSelectActivity.getTypeList(activity);
		// An index outside the current list stops here and leaves the list untouched.
		if (index < 0 || index >= types.size()) {
			return;
		}
		// The selection is read before the removal so it can be compared with the removed index.
		int selected = WithdrawSelectActivity.getSelectedPosition(activity);
		types.remove(index);
		// Example with entries A, B, C and B selected (1): removing A (0) moves the selection to
		// 0, still B. Removing C (2) keeps it at 1. Removing B sets it to 0 and marks A as the
		// default.
		if (index == selected) {
			selected = 0;
			if (!types.isEmpty()) {
				types.get(0).setDefaultChoice("1");
			}
		} else if (index < selected) {
			selected--;
		}
		// The activity and its adapter each hold the selection, so both are set to the same value.
		WithdrawSelectActivity.setSelectedPosition(activity, selected);
		WithdrawSelectActivity.getTypeAdapter(activity).setSelectedPosition(selected);
		WithdrawSelectActivity.getTypeAdapter(activity).notifyDataSetChanged();
		WithdrawSelectActivity.setHasPendingResult(activity, true);
	}
}
