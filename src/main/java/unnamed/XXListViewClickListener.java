package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvodex.ruyi.patient.ui.control.XXListView;

/**
 * Passes every click straight to XXListView.handleClick for the list given at construction.
 */
public class XXListViewClickListener implements OnClickListener {

	public XXListViewClickListener(XXListView xxlistview) {
		listView = xxlistview;
	}

	@Override
	public void onClick(View v) {

		XXListView.handleClick(listView);
	}

	final XXListView listView;
}
