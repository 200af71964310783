/*
 * Item-click listener for the report's picture grid. It reads the picked paths from ImageHolder to
 * tell the add cell from the picture cells.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

/**
 * The report's picture grid: the cell after the last picture adds one, any other cell opens the
 * viewer at that picture.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageReportActivity activity;

	public GridItemClickListener(ImageReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with 3 paths, positions 0 to 2 are pictures and 3 is the add cell.
		if (position == ImageHolder.paths.size()) {
			activity.startSelect(view);
		} else {
			Intent intent = new Intent(activity, PhotoViewActivity.class);
			// The grid position is passed as "ID", and for a picture cell it equals that picture's
			// index in ImageHolder.paths.
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
