/*
 * Click listener for the OK button of SelectLabelActivity's "no label picked" dialog. It only
 * dismisses the dialog it was built with, so the user stays on the screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * OK on the "no label picked" dialog of SelectLabelActivity closes it; the user stays to pick.
 */
public class NoLabelConfirmClickListener implements View.OnClickListener {

	final SelectLabelActivity activity;
	final Dialog dialog;

	public NoLabelConfirmClickListener(SelectLabelActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
