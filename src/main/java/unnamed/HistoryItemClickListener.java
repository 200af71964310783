/*
 * Handles a tap on a search-history row. The tapped keyword is opened in SearchResultActivity
 * under the extra "searchKey" and then saved through SearchActivity.callSaveSearchKey.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchResultActivity;

/**
 * A history keyword is searched again and moves to the front of the history. The clear-history
 * footer row is not a keyword and is skipped.
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	public HistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the last keyword, such as the footer row, are ignored. The list is read
		// fresh on each tap, so later edits to the history are seen.
		if (position < 0 || position >= SearchActivity.getHistoryKeys(activity).size()) {
			return;
		}
		String key = (String) SearchActivity.getHistoryKeys(activity).get(position);
		// The keyboard is hidden before the result screen opens.
		activity.hideSoftInput();
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra("searchKey", key);
		activity.startActivity(intent);
		SearchActivity.callSaveSearchKey(activity, key);
	}
}
