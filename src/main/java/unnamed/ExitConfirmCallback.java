/*
 * Implements both buttons of a ConfirmDialogs prompt for the report screen it is given. It keeps
 * no state of its own and acts only through that activity and the picture list held in
 * ImageHolder.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;

/**
 * The unsaved-pictures prompt of the image report: "保存" uploads, "退出" drops the picked pictures
 * and leaves.
 */
public class ExitConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ImageReportActivity activity;

	public ExitConfirmCallback(ImageReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ImageReportActivity.requestUpload(activity);
	}

	@Override
	public void onCancel() {
		// ImageHolder is reached statically, so the picked paths outlive the screen; they are
		// emptied before finish so a later report does not start with them.
		ImageHolder.clear();
		activity.finish();
	}
}
