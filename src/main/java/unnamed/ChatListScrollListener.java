/*
 * Touch-scrolling closes the keyboard and, through applyPanelFor with -1, the input panels. During
 * any non-idle scroll, onScroll records whether the last item is in view, and that flag decides
 * whether new messages scroll to the bottom.
 */
package unnamed;

import android.widget.AbsListView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

/**
 * The user scrolling the messages closes the keyboard and the input panels. While the user
 * scrolls, new messages only jump to the bottom if the list was left at its bottom.
 */
public class ChatListScrollListener implements AbsListView.OnScrollListener {
	final ChatActivity activity;
	private int scrollState = SCROLL_STATE_IDLE;

	public ChatListScrollListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideSoftInput();
			ChatActivity.applyPanelFor(activity, -1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE) {
			// Example: first item 40, 10 visible and 50 in total gives 50 >= 50, so the flag is
			// true.
			ChatActivity.setNeedScrollFlag(activity, firstVisibleItem + visibleItemCount >= totalItemCount);
		}
	}
}
