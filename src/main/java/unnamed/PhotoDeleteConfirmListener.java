/*
 * Removes the current photo on a confirmed delete. The same index is removed from four parallel
 * lists, so they stay aligned only if no other code reorders them.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

/**
 * Confirmed delete in the photo viewer: the current photo leaves the shared selection, the
 * viewer's lists and the pager; the viewer closes when no photo is left.
 */
public class PhotoDeleteConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final PhotoViewActivity activity;

	public PhotoDeleteConfirmListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		int page = PhotoViewActivity.getCurrentPage(activity);
		// An out-of-range page removes nothing, so the lists and count stay as they were.
		if (page < 0 || page >= activity.imageUrls.size()) {
			return;
		}
		ImageHolder.paths.remove(page);
		activity.imageUrls.remove(page);
		PhotoViewActivity.getPhotoViews(activity).remove(page);
		ImageHolder.count--;
		// The views are handed back before notifyDataSetChanged, so the pager redraws from the
		// shortened list.
		PhotoViewActivity.getPagerAdapter(activity).setViews(PhotoViewActivity.getPhotoViews(activity));
		PhotoViewActivity.getPagerAdapter(activity).notifyDataSetChanged();
		// Example: with three photos, deleting page 2 leaves two, so the current page becomes 1.
		// Deleting the only photo closes the viewer.
		if (activity.imageUrls.isEmpty()) {
			activity.finish();
		} else if (page >= activity.imageUrls.size()) {
			// The last photo went: the one before it is now the current page.
			PhotoViewActivity.setCurrentPage(activity, activity.imageUrls.size() - 1);
		}
	}
}
