/*
 * Watches the forward picker's search box. Only the after-change hook acts: it updates the
 * adapter's key, resets paging and reloads, so every edit starts a new first-page load.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * Typing on the forward picker searches the contacts from the first page again. An empty box
 * shows the recent contacts.
 */
public class ForwardSearchWatcher implements TextWatcher {
	final ChatForwardChoiceActivity activity;

	public ForwardSearchWatcher(ChatForwardChoiceActivity activity) {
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
		// Trimming makes a box of only spaces search the same as an empty one.
		ChatForwardChoiceActivity.getListAdapter(activity).setSearchKey(s.toString().trim());
		ChatForwardChoiceActivity.setPageIndex(activity, 1);
		// The key and page are both set before the load, so the request it builds uses the new key
		// and page 1.
		ChatForwardChoiceActivity.loadContacts(activity);
	}
}
