/*
 * Holds an active flag that is set from outside. onScrollStateChanged always hides the keyboard on
 * a touch scroll. It pauses or resumes the shared image loader only when active and when the
 * contact list has items.
 */
package unnamed;

import android.widget.AbsListView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

/**
 * Scroll listener of a contact list. Starting to scroll hides the keyboard. While active, avatar
 * loading pauses during a fling and resumes once the list stops, so a long list scrolls smoothly.
 * contacts is the same list the adapter shows; an empty list has nothing to load.
 */
public class ContactScrollListener implements AbsListView.OnScrollListener {
	final PublicActivity activity;
	final List<TbContact> contacts;
	private boolean active = false;

	public ContactScrollListener(PublicActivity activity, AbsListView listView, List<TbContact> contacts) {
		this.activity = activity;
		this.contacts = contacts;
	}

	public void setActive(boolean active) {
		this.active = active;
		// Switching off must not leave loading paused.
		if (!active) {
			PhotoPicker.imageLoader.resume();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideSoftInput();
		}
		// Example: with active false, a fling leaves loading running, because this check returns
		// first.
		if (!active || contacts.isEmpty()) {
			return;
		}
		if (scrollState == SCROLL_STATE_FLING) {
			PhotoPicker.imageLoader.pause();
		} else {
			// Any state other than a fling, idle or touch scroll, resumes loading.
			PhotoPicker.imageLoader.resume();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
