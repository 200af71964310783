/*
 * Click listener that forwards to SelectLabelActivity.handleBackFor, so both back paths share one
 * handler.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * The title-bar back of SelectLabelActivity does what the back key does there.
 */
public class BackButtonClickListener implements View.OnClickListener {

	final SelectLabelActivity activity;

	public BackButtonClickListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is ignored; all the work happens in handleBackFor.
		SelectLabelActivity.handleBackFor(activity);
	}
}
