/*
 * Adds no behaviour to ConfirmDialogs.ConfirmCallbackAdapter and only holds the LogonActivity it
 * was given.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;

/**
 * Callback of the "password reset" notice on LogonActivity: either button only closes the dialog,
 * as LoginDialogCallback does on LoginActivity.
 */
public final class DialogAction extends ConfirmDialogs.ConfirmCallbackAdapter {
	final LogonActivity activity;

	public DialogAction(LogonActivity activity) {
		this.activity = activity;
	}
}
