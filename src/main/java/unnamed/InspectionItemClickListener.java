/*
 * Opens AnalyzeCaseDetailsActivity for a tapped inspection item, reading the item's name and count
 * straight from the tapped row's text views rather than from adapter data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseDetailsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseListActivity;

/**
 * 点击检验项，进入详情列表
 * 
 */
class InspectionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final AnalyzeCaseListCallback owner;

	InspectionItemClickListener(
			AnalyzeCaseListCallback analyzecaselistcallback) {
		owner = analyzecaselistcallback;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		TextView tv = (TextView) view
				.findViewById(R.id.inspection_item_num_tv);
		// Rows whose inspection_item_num_tv text is empty do not open anything.
		if (!StringUtils.isEmpty(tv.getText())) {
			Intent detailIntent = new Intent(owner.activity,
					AnalyzeCaseDetailsActivity.class);
			tv = (TextView) view
					.findViewById(R.id.inspection_item_tv);
			detailIntent.putExtra("inspectionItemName", tv
					.getText().toString());
			// The name and disease course id come from the list activity, reached through the
			// callback that created this listener.
			detailIntent.putExtra("name", AnalyzeCaseListActivity
					.getName(owner.activity));
			detailIntent.putExtra("diseaseCourseId",
					AnalyzeCaseListActivity
							.getDiseaseCourseId(owner.activity));
			owner.activity.startActivity(detailIntent);
		}
	}
}
