/*
 * Implements the two buttons of the replace prompt on FreeGetMedicineActivity by calling the
 * activity's submit and submit-state members. Confirm submits again with the replace flag, "1";
 * cancel undoes the busy state.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.community.FreeGetMedicineActivity;

/**
 * “替换”已有的同药申请：确定后以替换方式重新提交；取消则恢复提交按钮。
 */
public class FreeGetMedicineReplaceListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final FreeGetMedicineActivity activity;

	public FreeGetMedicineReplaceListener(FreeGetMedicineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		FreeGetMedicineActivity.submitApplication(activity, "1");
	}

	@Override
	public void onCancel() {
		// Both the flag and the button are reset; without this the form would stay locked after a
		// cancelled replace.
		FreeGetMedicineActivity.setSubmitting(activity, false);
		FreeGetMedicineActivity.getSubmitButton(activity).setEnabled(true);
	}
}
