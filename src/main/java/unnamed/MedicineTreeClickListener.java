/*
 * Decides what expanding a medicine tree node does. A node with no children yet triggers a fetch
 * of its medicines. A node that already has children is only toggled open or closed, so each
 * branch is fetched once it has been filled.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesListActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class MedicineTreeClickListener implements TreeListView.OnNodeExpandListener {

    final CommonMedicinesListActivity activity;

    public MedicineTreeClickListener(CommonMedicinesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeExpand(TreeNode node) {
        if (node.getChildren().size() == 0) {
            // The request keys come from tags. A child node sends its parent's tag and its own
            // tag; a top-level node sends its own tag with a null sub. For example, a child tagged
            // "B" under "A" gives parent "A" and sub "B".
            String parent, sub;
            if (node.getParent() != null) {
                parent = node.getParent().getTag().toString();
                sub = node.getTag().toString();
            } else {
                parent = node.getTag().toString();
                sub = null;
            }
            CommonMedicinesListActivity.fetchMedicinesFor(activity, node, parent, sub);
        } else {
            CommonMedicinesListActivity.getTreeView(activity).toggleNode(node);
        }
    }

}
