/*
 * Swaps the chat's plus and send buttons as the message field fills or empties. The activity
 * exposes both buttons through static getters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Typed text swaps the plus button for send, and clearing the field swaps back.
 */
public class InputTextWatcher implements TextWatcher {
	final ChatPubNumActivity activity;

	public InputTextWatcher(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The visibility check does the swap only on the first typed character; later keystrokes
		// with the plus button already gone change nothing.
		if (s.length() > 0 && ChatPubNumActivity.getPlusButton(activity).getVisibility() == View.VISIBLE) {
			ChatPubNumActivity.getPlusButton(activity).setVisibility(View.GONE);
			ChatPubNumActivity.getSendButton(activity).setVisibility(View.VISIBLE);
		} else if (s.length() == 0) {
			ChatPubNumActivity.getPlusButton(activity).setVisibility(View.VISIBLE);
			ChatPubNumActivity.getSendButton(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
