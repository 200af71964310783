/*
 * Decides what a tap on a sub-disease group does. A group whose first catalog entry has an empty
 * cancerName opens the group's own html in WebViewActivity; otherwise the list handles the tap
 * itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseSubListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.WebViewActivity;

public class DiseaseSubGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DiseaseSubListActivity activity;

    public DiseaseSubGroupClickListener(final DiseaseSubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView arg0, final View arg1, final int arg2,
                                final long arg3) {

        // Only catalog entry 0 is checked, so the catalog needs at least one entry for this
        // lookup.
        if (StringUtils.isEmpty(DiseaseSubListActivity.getSubDiseases(activity).get(arg2).catalog.get(0).cancerName)) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("html",
                    DiseaseSubListActivity.getSubDiseases(activity).get(arg2).html));
            return true;
        }

        return false;
    }

}
