/*
 * Press-to-talk control: pressing starts a recording, lifting ends it, and moving a finger onto
 * the mic view while recording cancels it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class VoiceTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	public VoiceTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int motion = motionEvent.getAction();
		if (motion == MotionEvent.ACTION_DOWN) {
			ChatActivity.beginRecordingFor(activity);
		}
		if (motion == MotionEvent.ACTION_UP) {
			ChatActivity.endRecordingFor(activity);
		}
		if (motion == MotionEvent.ACTION_MOVE) {
			if (!ChatActivity.isMicIdle(activity)) {
				float x = motionEvent.getRawX();
				float y = motionEvent.getRawY();
				// The mic view's screen rectangle is computed once and then cached on the
				// activity, so later moves reuse it.
				if (ChatActivity.getInputRect(activity) == null) {
					ChatActivity.setInputRect(activity, DensityUtil.getViewRect(ChatActivity.getRecordMicView(activity)));
				}
				// Raw screen coordinates are cut to int and checked against that rectangle; e.g. a
				// finger at (540.7, 1610.2) tests point (540, 1610).
				if (ChatActivity.getInputRect(activity).contains((int) x, (int) y)) {
					ChatActivity.cancelRecordingFor(activity);
				}
			}
		}
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}
}
