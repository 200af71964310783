/*
 * TextWatcher on the group brief field; only afterTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoGourpBriefActivity;

/**
 * Any edit of the brief marks it unsaved, so Back asks before leaving.
 */
public class BriefTextWatcher implements TextWatcher {
	final ChatInfoGourpBriefActivity activity;

	public BriefTextWatcher(ChatInfoGourpBriefActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any change, typed or set by code after the watcher is attached, sets the flag, and
		// nothing here clears it.
		ChatInfoGourpBriefActivity.setDirty(activity, true);
	}
}
