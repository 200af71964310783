/*
 * Updates the album grid's done button each time the grid adapter reports a new selection count.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageGridActivity;

/**
 * Keeps the album grid's done button in step with the selection: pictures already held plus the
 * ones picked here, e.g. 2 held and 3 picked shows "完成(5)".
 */
public class ImageGridSelectionCallback implements ImageGridAdapter.SelectionListener {
	final ImageGridActivity activity;

	public ImageGridSelectionCallback(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(int selectionCount) {
		int count = ImageHolder.paths.size() + selectionCount;
		activity.doneButton.setText("完成(" + count + ")");
		// With nothing held and nothing picked, the count is 0 and the button is disabled.
		activity.doneButton.setEnabled(count > 0);
	}
}
