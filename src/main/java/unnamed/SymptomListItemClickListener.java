/*
 * Opens the symptom detail page for a tapped tree node, passing the node's id as the "id" extra.
 * String.valueOf turns the id into text, so for example an id of 7 arrives as "7".
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class SymptomListItemClickListener implements TreeListView.OnNodeClickListener {

    final CommonSymptomListActivity activity;

    public SymptomListItemClickListener(CommonSymptomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(TreeNode node) {
        Intent intent = new Intent(activity, CommonSymptomPageActivity.class);
        intent.putExtra("id", String.valueOf(node.getId()));
        activity.startActivity(intent);
    }

}
