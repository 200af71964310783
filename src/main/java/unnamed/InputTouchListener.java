package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * Press-to-talk on the read-only chat: pressing starts recording, lifting stops and sends it,
 * and moving onto the microphone view cancels it.
 */
public class InputTouchListener implements View.OnTouchListener {
	final OnlyReadChatActivity activity;

	public InputTouchListener(OnlyReadChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			OnlyReadChatActivity.beginRecording(activity);
		}
		if (action == MotionEvent.ACTION_UP) {
			OnlyReadChatActivity.endRecording(activity);
		}
		if (action == MotionEvent.ACTION_MOVE && !OnlyReadChatActivity.isMicIdle(activity)) {
			// The mic view's rect is computed once, on the first move, and then reused.
			if (OnlyReadChatActivity.getLayoutRect(activity) == null) {
				OnlyReadChatActivity.setLayoutRect(activity, DensityUtil.getViewRect(OnlyReadChatActivity.getMicView(activity)));
			}
			Rect rect = OnlyReadChatActivity.getLayoutRect(activity);
			if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				OnlyReadChatActivity.abortRecording(activity);
			}
		}
		return true;
	}
}
