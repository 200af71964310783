/*
 * Passes each click on its view to XListView.handleClick for the held list, the same way
 * XListViewClickListener does.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvodex.ruyi.patient.ui.control.XListView;

public class XXListViewClickListener implements OnClickListener {

	public XXListViewClickListener(XListView xxlistview) {
		listView = xxlistview;
	}

	@Override
	public void onClick(View v) {

		XListView.handleClick(listView);
	}

	final XListView listView;
}
