/*
 * Confirm-dialog callback that carries the chosen row's index and, on confirm, starts the removal
 * request through the activity's static helper; other dialog events keep the adapter's defaults.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;

/**
 * "确定删除此成员？" confirmed on the search screen.
 */
public class SearchDeleteConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ChatInfoMemberSearchActivity activity;
	final int position;

	public SearchDeleteConfirmListener(ChatInfoMemberSearchActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		ChatInfoMemberSearchActivity.invokeDeleteContactGroup(activity, position);
	}
}
