/*
 * Shows a browsable tree of common diseases that loads each level on demand. onResume fills the
 * root level when the tree is empty. fetchDiseases then serves a level from a per-section
 * SharedPreferences cache, or hands the request to a callback. showDiseases turns the resulting
 * Disease list into TreeNode objects, replacing the whole tree for the root or attaching children
 * under a parent node. The static methods let code outside the class reach the private tree view
 * and the fetch and show steps.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDiseaseItemClickListener;
import unnamed.DiseaseTreeClickListener;
import unnamed.DiseaseListTypeToken;
import unnamed.DiseaseListCallback;
import unnamed.TreeNode;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

public class CommonDiseasesListActivity extends PublicActivity {

    private TreeListView treeView;

    public static TreeListView getTreeView(CommonDiseasesListActivity activity) {
        return activity.treeView;
    }

    /**
     * Static bridge to the private fetch; parent is the node whose children are wanted, or null
     * for the root level.
     */
    public static void fetchDiseasesFor(CommonDiseasesListActivity activity, TreeNode parent,
            String major, String branch) {
        activity.fetchDiseases(parent, major, branch);
    }

    public static void showDiseasesFor(CommonDiseasesListActivity activity, List diseases,
            TreeNode parent) {
        activity.showDiseases(diseases, parent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_common_diseases_list);
        setTitle(R.string.CommonDiseasesListActivity001);
        treeView = (TreeListView) findViewById(R.id.diseases_list);
        treeView.setItemClickListener(new CommonDiseaseItemClickListener(this));
        treeView.setTreeClickListener(new DiseaseTreeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when nothing is shown, so returning to the activity keeps an already expanded
        // tree instead of fetching the root again.
        if (treeView.getAdapter() == null || treeView.getAdapter().getCount() <= 0) {
            fetchDiseases(null, null, null);
        }
    }

    private void fetchDiseases(final TreeNode parent, String major,
            String branch) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("majorSection", major);
        params.addBodyParameter("branchSection", branch);
        SharedPreferences pref = getSharedPreferences(getClass()
                .getSimpleName(), MODE_PRIVATE);
        // Lists are cached per section pair; only request them when nothing is cached.
        String tag = major + "," + branch;
        // Null sections concatenate as the text "null", so the root level is cached under the key
        // "null,null"; major "A" with a null branch gives "A,null".
        String diseasesJson = pref.getString(tag, null);
        if (!StringUtils.isEmpty(diseasesJson)) {
            List<Disease> diseases = GsonUtil.createDefaultGson().fromJson(
                    diseasesJson, new DiseaseListTypeToken(this).getType());
            showDiseases(diseases, parent);
        } else {
            // On a cache miss the server is asked with the same section pair; the callback is
            // handed the preferences, the cache key and the parent node.
            HttpHelper.requestWithCallback(this, "disease_readList.action",
                    params, new DiseaseListCallback(this, pref, tag, parent));
        }
    }

    private void showDiseases(List<Disease> diseases, TreeNode parent) {
        // Root nodes get parent id -1; nodes under a parent carry that parent's id.
        Long pId = -1L;
        if (parent != null) {
            pId = parent.getId();
        }
        List<TreeNode> nodes = new ArrayList<TreeNode>(diseases.size());
        for (Disease disease : diseases) {
            TreeNode node = new TreeNode(disease.getId(), disease.getName(), pId);
            // A node is checked exactly when its disease has a non-null id.
            if (disease.getId() != null) {
                node.setChecked(true);
            } else {
                node.setChecked(false);

            }
            nodes.add(node);
        }
        // A null parent means the root level, which replaces every node in the view; otherwise the
        // new nodes become the parent's children, each linked back to it, and only that parent is
        // refreshed.
        if (parent == null) {
            treeView.setNodes(nodes);
        } else {
            parent.setChildren(nodes);
            for (TreeNode node : nodes) {
                node.setParent(parent);
            }
            treeView.updateNode(parent);
        }
    }

}
