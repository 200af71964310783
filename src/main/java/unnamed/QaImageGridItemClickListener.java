/*
 * Only redraws the grid on item clicks; ImageGridAdapter sets its own click listener on each
 * image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;

public class QaImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final QaImageGridActivity activity;

	public QaImageGridItemClickListener(QaImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QaImageGridActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
