/*
 * Watches the chat input box. It swaps the plus button for the send button as text appears, and
 * swaps back when the box clears. It hands every edit to the AtMentionHelper singleton, whose
 * launchMemberPicker runs after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ChatInputWatcher implements TextWatcher {
	final ChatActivity activity;

	public ChatInputWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The swap only runs while plus is still visible, so later keystrokes skip it; emptying
		// the box restores plus whatever the state.
		if (s.length() > 0 && ChatActivity.getPlusButton(activity).getVisibility() == View.VISIBLE) {
			ChatActivity.getPlusButton(activity).setVisibility(View.GONE);
			ChatActivity.getSendButton(activity).setVisibility(View.VISIBLE);
		} else if (s.length() == 0) {
			ChatActivity.getPlusButton(activity).setVisibility(View.VISIBLE);
			ChatActivity.getSendButton(activity).setVisibility(View.GONE);
		}
		AtMentionHelper.getInstance().onTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		AtMentionHelper.getInstance().launchMemberPicker(s, activity, 111, ChatActivity.getContact(activity).getId());
	}
}
