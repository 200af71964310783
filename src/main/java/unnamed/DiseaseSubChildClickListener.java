/*
 * Handles taps on entries inside a sub-disease group by opening WebViewActivity with that entry's
 * html.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseSubListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.WebViewActivity;

public class DiseaseSubChildClickListener implements ExpandableListView.OnChildClickListener {
    final DiseaseSubListActivity activity;

    public DiseaseSubChildClickListener(final DiseaseSubListActivity activity) {
        this.activity = activity;
    }

    /** 二级层的分类 */
    @Override
    public boolean onChildClick(final ExpandableListView arg0, final View arg1,
                                final int groupPosition, final int childPosition, final long arg4) {
        // An entry with an empty cancerName opens nothing and returns false, leaving the list's
        // default child handling in place. Group 0, child 2 with a name opens that child's html.
        if (StringUtils.isEmpty(DiseaseSubListActivity.getSubDiseases(activity).get(groupPosition).catalog
                .get(childPosition).cancerName)) {

        } else {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("html",
                    DiseaseSubListActivity.getSubDiseases(activity).get(groupPosition).catalog.get(
                            childPosition).html));
            // Returning true marks the click as consumed.
            return true;
        }

        return false;
    }

}
