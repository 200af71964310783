/*
 * Keeps the list position from when the dialog was opened, and on OK passes it, with the activity,
 * to invokeDeleteContactGroup.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

/**
 * "确定删除此成员？" confirmed: sends the removal of the member at position.
 */
public class DeleteMemberConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ChatInfoMemberActivity activity;
	final int position;

	public DeleteMemberConfirmListener(ChatInfoMemberActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		ChatInfoMemberActivity.invokeDeleteContactGroup(activity, position);
	}
}
