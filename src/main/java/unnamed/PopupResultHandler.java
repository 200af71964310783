/*
 * Sends the case history chosen in the popup: its id becomes the activity's medical record id,
 * then sendMessage is called with empty text and no extra.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * The case history picked in the popup (what == 1, arg1 its index) is sent into the chat.
 */
public class PopupResultHandler extends Handler {
	final ChatPubNumActivity activity;

	public PopupResultHandler(ChatPubNumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// arg1 must be an index within the activity's case-history list; messages with any
			// other what do nothing.
			CaseHistory picked = ChatPubNumActivity.getCaseHistories(activity).get(msg.arg1);
			ChatPubNumActivity.setMedicalRecordId(activity, picked.getId());
			ChatPubNumActivity.sendMessage(activity, "", null);
		}
	}
}
