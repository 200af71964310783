/*
 * Opens the disease page screen when a node in the common-diseases tree is tapped, passing the
 * node's id under the extra key "id".
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class CommonDiseaseItemClickListener implements TreeListView.OnNodeClickListener
{
    final CommonDiseasesListActivity activity;

    public CommonDiseaseItemClickListener(CommonDiseasesListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(TreeNode node)
    {
        Intent intent = new Intent(activity,
                CommonDiseasesPageActivity.class);
        // The id is sent as text (an id of 42 becomes "42"), so the receiving screen must read it
        // as a String extra, not a number.
        intent.putExtra("id", node.getId() + "");
        activity.startActivity(intent);
    }
}
