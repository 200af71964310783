/*
 * Turns touches on a hold-to-talk button into recording calls on whichever chat screen built the
 * listener. Exactly one of the two activity fields is set, and onTouch picks the branch by whether
 * pubNumActivity is non-null. Down starts and up stops. A move that lands inside the microphone
 * view's screen rect cancels, but only while recording is under way.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * Press-to-talk on the read-only chat: pressing starts recording, lifting stops and sends it,
 * and moving onto the microphone view cancels it.
 */
public class InputTouchListener implements View.OnTouchListener {
	final OnlyReadChatActivity activity;

	ChatPubNumActivity pubNumActivity;

	/**
	 * Leaves pubNumActivity null, which routes every touch to the read-only chat branch.
	 */
	public InputTouchListener(OnlyReadChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * activity stays null here, so the read-only branch is never reached for this screen.
	 */
	public InputTouchListener(ChatPubNumActivity activity) {
		this.activity = null;
		this.pubNumActivity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (pubNumActivity != null) {
			return onPubNumTouch(action, event);
		}
		if (action == MotionEvent.ACTION_DOWN) {
			OnlyReadChatActivity.beginRecording(activity);
		}
		if (action == MotionEvent.ACTION_UP) {
			OnlyReadChatActivity.endRecording(activity);
		}
		// Moves while the mic is idle are ignored, so sliding about before recording starts
		// cancels nothing.
		if (action == MotionEvent.ACTION_MOVE && !OnlyReadChatActivity.isMicIdle(activity)) {
			// The mic view's rect is computed once, on the first move, and then reused.
			if (OnlyReadChatActivity.getLayoutRect(activity) == null) {
				OnlyReadChatActivity.setLayoutRect(activity, DensityUtil.getViewRect(OnlyReadChatActivity.getMicView(activity)));
			}
			Rect rect = OnlyReadChatActivity.getLayoutRect(activity);
			// getRawX and getRawY are screen coordinates, so the cached rect is compared in screen
			// space, not in the button's own space.
			if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				OnlyReadChatActivity.abortRecording(activity);
			}
		}
		// Returning true consumes every event, so the button gets no click or long-click of its
		// own.
		return true;
	}

	/**
	 * The same press-to-talk on the public-number chat, which is recording while its input is
	 * disabled.
	 */
	private boolean onPubNumTouch(int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN) {
			ChatPubNumActivity.startRecording(pubNumActivity);
		}
		if (action == MotionEvent.ACTION_UP) {
			ChatPubNumActivity.stopRecording(pubNumActivity);
		}
		// Here "recording" is read off the disabled input, where the other screen uses a mic-idle
		// check.
		if (action == MotionEvent.ACTION_MOVE && !ChatPubNumActivity.isInputEnabled(pubNumActivity)) {
			if (ChatPubNumActivity.getKeyboardRect(pubNumActivity) == null) {
				ChatPubNumActivity.setKeyboardRect(pubNumActivity, DensityUtil.getViewRect(ChatPubNumActivity.getRecordMicView(pubNumActivity)));
			}
			Rect rect = ChatPubNumActivity.getKeyboardRect(pubNumActivity);
			if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				ChatPubNumActivity.cancelRecording(pubNumActivity);
			}
		}
		return true;
	}
}
