/*
 * Decides what expanding a node in the disease tree does: a node with no children triggers a fetch
 * of its diseases, while any other node just opens its next level.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesListActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class DiseaseTreeClickListener implements TreeListView.OnNodeExpandListener
{
    final CommonDiseasesListActivity activity;

    public DiseaseTreeClickListener(CommonDiseasesListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNodeExpand(TreeNode node)
    {
        /**
         * 没有子节点时直接读取对应信息，否则展开到下一级节点
         */
        if (node.getChildren().size() == 0)
        {
            // A leaf with a parent is queried by the parent's name plus its own name; a root leaf
            // passes its own name as the parent and a null child.
            String parentName = null;
            String childName = null;
            if (node.getParent() != null)
            {
                parentName = node.getParent().getName();
                childName = node.getName();
            } else
            {
                parentName = node.getName();
            }
            CommonDiseasesListActivity.fetchDiseasesFor(activity, node, parentName, childName);
        } else
        {
            // Nodes with children only expand, so no request is made until a leaf is reached.
            CommonDiseasesListActivity.getTreeView(activity).expandNode(node);
        }
    }
}
