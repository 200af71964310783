/*
 * Tracks scrolling of the public-number chat list. It closes the keyboard and panels when a drag
 * starts, and it updates the scroll-to-bottom flag that KeyboardLayoutListener and
 * LinkSendCallback set.
 */
package unnamed;

import android.widget.AbsListView;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * The user scrolling the public-number chat closes the keyboard and the input panels. While the
 * user scrolls, new messages only jump to the bottom if the list was left at its bottom.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
	final ChatPubNumActivity activity;
	/**
	 * Kept because onScroll also fires while idle, e.g. after new items are added, and those calls
	 * must not change the flag.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	public ListScrollListener(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideSoftInput();
			// -1 selects no panel, which closes them all.
			ChatPubNumActivity.showInputPanel(activity, -1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE) {
			// E.g. first 40, visible 10, total 50 gives true; first 30 gives 40 < 50, so false and
			// new messages no longer pull the list down.
			ChatPubNumActivity.setScrollToBottomFlag(activity, firstVisibleItem + visibleItemCount >= totalItemCount);
		}
	}
}
