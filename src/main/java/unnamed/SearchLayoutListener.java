/*
 * Global-layout listener that, after each layout pass, sizes the search edit box to the search tag
 * row's inner width minus the widths of its other visible children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseContactGroupMemberActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;

/**
 * Keeps the search box filling the room that the other views of the search bar leave free.
 */
public class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChooseContactGroupMemberActivity activity;

	public SearchLayoutListener(ChooseContactGroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		LinearLayout searchTag = ChooseContactGroupMemberActivity.getSearchTag(activity);
		ClearEditText searchEdit = ChooseContactGroupMemberActivity.getSearchEdit(activity);
		// Starts from the inner width; 720 wide with 16 padding on each side gives 688.
		int free = searchTag.getWidth() - searchTag.getPaddingLeft() - searchTag.getPaddingRight();
		for (int i = 0; i < searchTag.getChildCount(); i++) {
			View child = searchTag.getChildAt(i);
			// GONE children take no room; INVISIBLE ones still count.
			if (child != searchEdit && child.getVisibility() != View.GONE) {
				free -= child.getWidth();
			}
		}
		// Continuing the example, 688 minus a 120-wide button leaves 568 for the box.
		ViewGroup.LayoutParams params = searchEdit.getLayoutParams();
		// Only a real change is applied, so the relayout it causes does not loop.
		if (params != null && free > 0 && params.width != free) {
			params.width = free;
			searchEdit.setLayoutParams(params);
		}
	}
}
