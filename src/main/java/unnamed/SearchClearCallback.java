/*
 * Clears the search history once the user confirms the dialog; only onConfirm is overridden, and
 * the adapter base supplies the other callbacks.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

public class SearchClearCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
	
	final SearchActivity activity;
	
	public SearchClearCallback(SearchActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onConfirm() {
    	SearchActivity.callClearHistory(activity);
    }

}
