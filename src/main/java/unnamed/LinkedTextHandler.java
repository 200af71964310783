/*
 * A Handler that runs LinkedTextView link actions on the looper it was given. Callers post the
 * action text as msg.obj from any thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.LinkedTextView;

/**
 * Carries out a link action (msg.obj, the action JSON) on the looper it was made with, so an
 * action can be sent to the view from any thread.
 */
public class LinkedTextHandler extends Handler {
	final LinkedTextView textView;

	public LinkedTextHandler(LinkedTextView textView, Looper looper) {
		super(looper);
		this.textView = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages without a String obj are ignored.
		if (msg.obj instanceof String) {
			try {
				// Any exception is logged and swallowed, so one bad action cannot end the looper's
				// thread.
				LinkedTextView.dispatchAction(textView, (String) msg.obj);
			} catch (Exception e) {
				Log.e(LinkedTextHandler.class.getSimpleName(), e.getMessage(), e);
			}
		}
	}
}
