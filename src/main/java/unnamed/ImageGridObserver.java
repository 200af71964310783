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
		// A count of one or less is treated as no images: the large placeholder shows and the
		// small add button hides.
		if (activity.imageAdapter.getCount() <= 1) {
			activity.findViewById(R.id.img_add_img).setVisibility(
					View.VISIBLE);
			activity.addImageButton.setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.img_add_img).setVisibility(
					View.GONE);
			activity.addImageButton.setVisibility(View.VISIBLE);
		}
	}

	final BaseDiseaseCourseImageUploadActivity activity;
}
