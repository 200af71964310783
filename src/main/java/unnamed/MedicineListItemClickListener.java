/*
 * Opens the medicine detail page for a tapped tree node, passing the node's id as the "id" extra.
 * String.valueOf turns the id into text, so for example an id of 42 arrives as "42".
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;

public class MedicineListItemClickListener implements TreeListView.OnNodeClickListener {

    final CommonMedicinesListActivity activity;

    public MedicineListItemClickListener(CommonMedicinesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(TreeNode node) {
        Intent intent = new Intent(activity, CommonMedicinesPageActivity.class);
        intent.putExtra("id", String.valueOf(node.getId()));
        activity.startActivity(intent);
    }

}
