/*
 * Handles the album grid's done button: the grid adapter's selected paths are copied into the
 * shared ImageHolder.paths, and the grid closes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageGridActivity;

/**
 * The album grid's done button: the picked paths join the held selection (at most 9 in all) and
 * the grid closes with RESULT_OK.
 */
public class ImageGridDoneClickListener implements View.OnClickListener {
	final ImageGridActivity activity;

	public ImageGridDoneClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (String path : activity.adapter.selectedImages.values()) {
			// Paths are added in the order of the selection map's values until 9 are held.
			// Example: with 7 held and 4 picked, only 2 are added.
			if (ImageHolder.paths.size() < 9) {
				ImageHolder.paths.add(path);
			}
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
