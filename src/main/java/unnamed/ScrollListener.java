/*
 * Scroll listener for the read-only chat. onScrollStateChanged records the state and, on a finger
 * drag, hides the keyboard and the plus panel. onScroll updates the activity's scroll-to-bottom
 * flag, but only while the recorded state is not idle.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * The user scrolling the read-only chat closes the keyboard and the plus panel. While the user
 * scrolls, new messages only jump to the bottom if the list was left at its bottom.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
	final OnlyReadChatActivity activity;
	/**
	 * Starts idle, so onScroll calls from layout before any user scroll leave the flag alone.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	public ScrollListener(OnlyReadChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideSoftInput();
			View plusPanel = activity.findViewById(R.id.plus_content_icon_ll);
			// findViewById can return null when the panel is not in the layout, so that case is
			// checked.
			if (plusPanel != null && plusPanel.getVisibility() == View.VISIBLE) {
				plusPanel.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE) {
			// The last row is visible when first plus visible reaches total; rows 40 to 49 of 50
			// give 40 + 10 >= 50, true.
			OnlyReadChatActivity.setNeedScrollToBottom(activity, firstVisibleItem + visibleItemCount >= totalItemCount);
		}
	}
}
