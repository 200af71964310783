/*
 * Takes the wheel picker's choice on the chat screen and turns it into a case-history message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class CaseHistorySelectHandler extends Handler {
	final ChatActivity activity;

	public CaseHistorySelectHandler(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 is handled. arg1 indexes the activity's case history list, so it must be
		// in range. The chosen entry's id and name are stored before an empty-text send.
		if (msg.what == 1) {
			ChatActivity.setCaseHistoryId(activity, ((CaseHistory) ChatActivity.getCaseHistories(activity).get(msg.arg1)).getId());
			ChatActivity.setCaseHistoryNo(activity, ((CaseHistory) ChatActivity.getCaseHistories(activity).get(msg.arg1)).getName());
			ChatActivity.sendTextFor(activity, "", null);
		}
	}
}
