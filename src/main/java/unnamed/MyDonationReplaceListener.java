/*
 * Confirm callback for replacing an existing donation of the same drug: OK resubmits, Cancel frees
 * the form.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.community.MyDonationActivity;

/**
 * “替换”已有的同药捐赠：确定后以替换方式重新提交；取消则可以再次提交。
 */
public class MyDonationReplaceListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final MyDonationActivity activity;

	public MyDonationReplaceListener(MyDonationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Resubmits with "1" as the submit mode.
		MyDonationActivity.submitDonation(activity, "1");
	}

	@Override
	public void onCancel() {
		// Clears the submitting flag so the form can be submitted again.
		MyDonationActivity.setSubmitting(activity, false);
	}
}
