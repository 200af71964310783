/*
 * Runs on the handler's thread. MSG_ADDED shows a short success toast through the activity's app
 * context and finishes DialogRecommenListActivity, and any other what value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.DialogRecommenListActivity;

/**
 * Closes the recommendation dialog once the server has taken the chosen contacts and groups.
 */
public class DialogRecommenHandler extends Handler {

	/**
	 * The attention request was answered OK.
	 */
	public static final int MSG_ADDED = 1;

	final DialogRecommenListActivity activity;

	public DialogRecommenHandler(DialogRecommenListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_ADDED) {
			UiMessages.showShortToast(DialogRecommenListActivity.getAppContext(activity), "关注成功");
			activity.finish();
		}
	}
}
