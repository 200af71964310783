/*
 * Opens the disease sub-list screen when a chart category row is tapped, passing the tapped
 * category's name as the "cancerName" extra. The row position is used directly as an index into
 * the categories list that the activity holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.CancerCategory;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseSubListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.NewChartListActivity;

public class NewChartItemClickListener implements AdapterView.OnItemClickListener {
    final NewChartListActivity chartActivity;

    public NewChartItemClickListener(NewChartListActivity chartActivity1) {
        chartActivity = chartActivity1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(chartActivity, DiseaseSubListActivity.class);
        // This assumes list rows line up one-to-one with the stored categories, for example with
        // no header rows.
        intent1.putExtra("cancerName", NewChartListActivity.getCategories(chartActivity).get(position).getName());
        chartActivity.startActivity(intent1);
    }
}
