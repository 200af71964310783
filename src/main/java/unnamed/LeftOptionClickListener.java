/*
 * Handles a pick in PopWindowViewLeft's option list. The chosen text comes from the popup's
 * options array, indexed by the adapter position.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.PopWindowViewLeft;

/**
 * A picked option becomes the popup's title and is reported to its listener, when one is set.
 */
public class LeftOptionClickListener implements OptionListAdapter.OnItemClickListener {
	final PopWindowViewLeft view;

	public LeftOptionClickListener(PopWindowViewLeft view) {
		this.view = view;
	}

	@Override
	public void onItemClick(View v, int position) {
		String option = PopWindowViewLeft.getOptions(view)[position];
		PopWindowViewLeft.setSelectedText(view, option);
		// Without a callback the title still changes; only the report is skipped.
		if (PopWindowViewLeft.getCallback(view) != null) {
			PopWindowViewLeft.getCallback(view).getValue(option);
		}
	}
}
