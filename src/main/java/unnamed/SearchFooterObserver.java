/*
 * Keeps the clear-history footer on the search list in step with whether any history keys exist.
 */
package unnamed;

import android.database.DataSetObserver;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

public class SearchFooterObserver extends DataSetObserver {
	
	final SearchActivity activity;
	
	public SearchFooterObserver(SearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onChanged() {
    	if (SearchActivity.getHistoryKeys(activity).size() > 0) {
    		// Removing the footer first keeps at most one copy of it on the list, since this add
    		// runs on every data change.
    		SearchActivity.getResultListView(activity).removeFooterView(SearchActivity.getClearHistoryView(activity));
    		SearchActivity.getResultListView(activity).addFooterView(SearchActivity.getClearHistoryView(activity));// 添加清空历史记录按钮
    	}
    	else {
    		SearchActivity.getResultListView(activity).removeFooterView(SearchActivity.getClearHistoryView(activity));
    	}
    }

}
