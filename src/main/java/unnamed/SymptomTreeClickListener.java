/*
 * On expansion of a symptom tree node, a node tagged "1" is only toggled open or closed. Any other
 * node loads symptoms keyed by node names: a child sends its parent's name and its own, and a
 * top-level node sends its own name with a null sub. The choice depends on the tag, not on
 * existing children.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomListActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class SymptomTreeClickListener implements TreeListView.OnNodeExpandListener {

    final CommonSymptomListActivity activity;

    public SymptomTreeClickListener(CommonSymptomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeExpand(TreeNode node) {
        // "1".equals accepts a null tag, which falls through to the loading branch.
        if ("1".equals(node.getTag())) {
            CommonSymptomListActivity.getSymptomTreeView(activity).toggleNode(node);
        } else {
            String parent, sub;
            if (node.getParent() != null) {
                parent = node.getParent().getName();
                sub = node.getName();
            } else {
                parent = node.getName();
                sub = null;
            }
            CommonSymptomListActivity.loadSymptomsFor(activity, node, parent, sub);
        }
    }

}
