/*
 * Handles PraiseListCallback's messages on the handler's thread: PRAISES_LOADED redraws the list,
 * and every message then stops the refresh and load-more indicators.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseListActivity;

/**
 * Redraws the praise list on the UI thread once a page has arrived, or only stops the list's
 * refresh and load-more indicators when the request failed.
 */
public class PraiseListHandler extends Handler {
	public static final int PRAISES_LOADED = 1;
	public static final int LOAD_FINISHED = 2;

	final PraiseListActivity activity;

	public PraiseListHandler(PraiseListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PRAISES_LOADED) {
			PraiseListActivity.refreshPraiseList(activity);
		}
		// Reached for both message kinds and for any other what, so the indicators stop on success
		// as well as on failure.
		PraiseListActivity.notifyLoadFinished(activity);
	}
}
