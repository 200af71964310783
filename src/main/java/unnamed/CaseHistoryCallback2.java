/*
 * Loads the user's case histories over HTTP and shows them in a bottom wheel picker, on either the
 * regular chat or the read-only chat. The constructor used decides which activity field is set,
 * and every method branches on readActivity. parseResponse decodes the body into a
 * List<CaseHistory> and stores it on that activity. onSuccess reads the list back from there, so
 * it relies on parseResponse having run first. A null or empty list gives a toast instead of a
 * picker.
 */
package unnamed;

import android.view.Gravity;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;

public class CaseHistoryCallback2 extends HttpHelper.DefaultCallback {
	/**
	 * Exactly one of activity and readActivity is non-null; the other constructor leaves it null.
	 */
	final ChatActivity activity;
	final OnlyReadChatActivity readActivity;

	public CaseHistoryCallback2(ChatActivity activity) {
		super();
		this.activity = activity;
		this.readActivity = null;
	}

	public CaseHistoryCallback2(OnlyReadChatActivity activity) {
		super();
		this.activity = null;
		this.readActivity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		Gson toJson = GsonUtil.createDefaultGson();
		if (readActivity != null) {
			// The TypeToken subclass carries the full List<CaseHistory> type, which a plain List
			// class would lose to erasure.
			OnlyReadChatActivity.setCaseHistories(readActivity, (List<CaseHistory>) toJson.fromJson(response, new CaseHistoryListType(this).getType()));
			return;
		}
		ChatActivity.setCaseHistories(activity, (List<CaseHistory>) toJson.fromJson(response, new CaseHistoryListType(this).getType()));
	}

	@Override
	public void onSuccess(String responseStr) {
		if (readActivity != null) {
			showReadOnlyPicker();
			return;
		}
		if (ChatActivity.getCaseHistories(activity) != null && ChatActivity.getCaseHistories(activity).size() > 0) {
			// Names are copied in list order, so wheel index i stands for
			// getCaseHistories().get(i); CaseHistorySelectHandler relies on that when it reads
			// msg.arg1.
			String[] condition = new String[ChatActivity.getCaseHistories(activity).size()];
			for (int i = 0; i < ChatActivity.getCaseHistories(activity).size(); i++) {
				condition[i] = ((CaseHistory) ChatActivity.getCaseHistories(activity).get(i)).getName();
			}
			ChatActivity.setPopupMenu(activity, new WheelPickerPopup(activity, condition));
			ChatActivity.getPopupMenu(activity).showAtLocationWithCallback(ChatActivity.getListView(activity), Gravity.BOTTOM, 0, 0, activity.popupHandler);
		} else {
			activity.showShortToast(R.string.ChatActivity013);
		}
	}

	/**
	 * The same picker on the read-only chat; its choice comes back through readActivity.popupHandler.
	 */
	private void showReadOnlyPicker() {
		List<?> histories = OnlyReadChatActivity.getCaseHistories(readActivity);
		if (histories != null && histories.size() > 0) {
			String[] condition = new String[histories.size()];
			for (int i = 0; i < histories.size(); i++) {
				condition[i] = ((CaseHistory) histories.get(i)).getName();
			}
			OnlyReadChatActivity.setPopupWindow(readActivity, new WheelPickerPopup(readActivity, condition));
			OnlyReadChatActivity.getPopupWindow(readActivity).showAtLocationWithCallback(OnlyReadChatActivity.getChatList(readActivity), Gravity.BOTTOM, 0, 0, readActivity.popupHandler);
		} else {
			readActivity.showShortToast(R.string.ChatActivity013);
		}
	}

}
