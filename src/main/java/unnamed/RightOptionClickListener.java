/*
 * Looks the tapped position up in the popup's parallel label and value arrays, so both arrays must
 * have the same length and order. The title is set even when no callback is registered.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.PopWindowViewRight;

/**
 * A picked option's label becomes the popup's title; its value and label are reported to the
 * listener, when one is set.
 */
public class RightOptionClickListener implements OptionListAdapter.OnItemClickListener {
	final PopWindowViewRight view;

	public RightOptionClickListener(PopWindowViewRight view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View v, int position) {
		String label = PopWindowViewRight.getLabels(view)[position];
		PopWindowViewRight.setSelectedText(view, label);
		if (PopWindowViewRight.getCallback(view) != null) {
			PopWindowViewRight.getCallback(view).getValue(PopWindowViewRight.getValues(view)[position], label);
		}
	}
}
