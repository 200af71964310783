/*
 * Returns the search result the user tapped to the screen that opened the search, then closes the
 * search screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SearchLabelActivity;

/**
 * A label picked from the search results goes back to SelectLabelActivity (result 1002, extra
 * "markDataEx"), which adds it to the picked labels.
 */
public class LabelClickListener implements AdapterView.OnItemClickListener {

	final SearchLabelActivity activity;

	public LabelClickListener(SearchLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same shared labels list that LabelSearchPopup.search fills, so it
		// matches the rows shown.
		MarkDataEx label = (MarkDataEx) SearchLabelActivity.getLabels(activity).get(position);
		SearchLabelActivity.getAdapter(activity).dismiss();
		// The popup is dismissed and the keyboard hidden before finishing, so neither outlives the
		// screen.
		activity.hideSoftInput();
		activity.setResult(1002, new Intent().putExtra("markDataEx", label));
		activity.finish();
	}
}
