/*
 * Turns the popup's pick into a chat message: the chosen case history's id and name are stored on
 * the activity, then sendText is called with empty text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * The case history picked in the popup (what == 1, arg1 its index) is sent into the chat.
 */
public class PopupHandler extends Handler {
	final OnlyReadChatActivity activity;

	public PopupHandler(OnlyReadChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what are ignored.
		if (msg.what == 1) {
			// arg1 must be a valid index into the activity's case-history list, e.g. arg1 = 0
			// picks its first entry.
			CaseHistory picked = (CaseHistory) OnlyReadChatActivity.getCaseHistories(activity).get(msg.arg1);
			OnlyReadChatActivity.setPatientCaseId(activity, picked.getId());
			OnlyReadChatActivity.setCaseName(activity, picked.getName());
			OnlyReadChatActivity.sendText(activity, "");
		}
	}
}
