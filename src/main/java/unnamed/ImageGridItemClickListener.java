/*
 * Handles taps on album grid cells by redrawing the whole grid through the activity's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageGridActivity;

/**
 * Only redraws the grid; selection is handled by the click listeners on the image views.
 */
public class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	public ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The redraw lets each cell show the selection state that its image view's own listener
		// changed.
		activity.adapter.notifyDataSetChanged();
	}
}
