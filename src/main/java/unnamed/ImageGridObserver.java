/*
 * Watches the image adapter and, each time its data changes, switches between the standalone
 * add-image button and the image grid.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;

public class ImageGridObserver extends DataSetObserver {
	public ImageGridObserver(BaseDiseaseCourseImageUploadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		// A count of 0 or 1 shows the button and hides the grid; 2 or more does the reverse.
		if (activity.adapter.getCount() <= 1) {
			activity.findViewById(R.id.img_add_img).setVisibility(
					View.VISIBLE);
			activity.gridView.setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.img_add_img).setVisibility(
					View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
		}
	}

	final BaseDiseaseCourseImageUploadActivity activity;
}
