/*
 * Click listener for the photo viewer's delete button. It only asks PhotoViewActivity to show the
 * delete confirmation.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

public class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoViewActivity activity;

	public PhotoDeleteClickListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Asks first; PhotoDeleteConfirmListener removes the photo.
		PhotoViewActivity.confirmDeletePhoto(activity);
	}
}
