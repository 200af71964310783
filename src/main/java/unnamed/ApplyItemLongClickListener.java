/*
 * Long-press handler for the application list that only returns true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.community.DrugReceiveXListViewActivity;

/**
 * A long press on an application offers nothing (an application cannot be withdrawn from this
 * list); it is consumed, so that it does not open the application as a tap would.
 */
public class ApplyItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DrugReceiveXListViewActivity activity;

	public ApplyItemLongClickListener(DrugReceiveXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Position and view are ignored, so every row, the header included, is consumed the same
		// way.
		return true;
	}
}
