/*
 * onConfirm leaves the screen open, since leaving waits for the save reply. onCancel opens the
 * login screen first when needed, and finishes in every case.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * "标签已改变，是否保存？" on leaving SelectLabelActivity: 保存 saves the labels, which then leaves;
 * 不保存 leaves at once, through the login screen unless the screen was opened with lableFlag
 * "0".
 */
public class SaveLabelDialogListener extends ConfirmDialogs.ConfirmCallbackAdapter {

	final SelectLabelActivity activity;

	public SaveLabelDialogListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		SelectLabelActivity.saveMarksFor(activity);
	}

	@Override
	public void onCancel() {
		if (!"0".equals(SelectLabelActivity.getLableFlag(activity))) {
			SelectLabelActivity.navigateToLoginFor(activity);
		}
		activity.finish();
	}
}
