/*
 * Shows common medicines as an on-demand tree split into western and Chinese tabs. fetchMedicines
 * reads a level from a SharedPreferences cache keyed by the two category levels, or requests it
 * with a callback. showMedicines converts the Medicine list into TreeNode objects. For the root
 * level the nodes are split by id into westItems and chinaItems, and the list for currentMode is
 * shown. Deeper levels are attached to their parent node, so loaded children stay with those node
 * objects across tab switches.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.MedicineListItemClickListener;
import unnamed.MedicineTreeClickListener;
import unnamed.MedicineListTypeToken;
import unnamed.MedicineListCallback;
import unnamed.TreeNode;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

public class CommonMedicinesListActivity extends PublicActivity implements View.OnClickListener {

    private TreeListView treeView;
    private TextView chinaTab;
    private TextView westTab;
    private TextView chinaLine;
    private TextView westLine;
    /**
     * Mode values compared against currentMode; the Chinese tab is the one shown first.
     */
    private final int MODE_WEST = 0;
    private final int MODE_CHINA = 1;
    /**
     * Hold only root-level nodes, cleared and refilled each time the root level is shown.
     */
    private List<TreeNode> chinaItems = new ArrayList<TreeNode>();
    private List<TreeNode> westItems = new ArrayList<TreeNode>();
    private int currentMode = MODE_CHINA;

    public static TreeListView getTreeView(CommonMedicinesListActivity activity) {
        return activity.treeView;
    }

    public static void fetchMedicinesFor(CommonMedicinesListActivity activity, TreeNode parent,
                                         String section1, String section2) {
        activity.fetchMedicines(parent, section1, section2);
    }

    public static void showMedicinesFor(CommonMedicinesListActivity activity, List medicines,
                                        TreeNode parent) {
        activity.showMedicines(medicines, parent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_medicines_list);
        setTitleText(getResources().getString(R.string.CommonMedicinesListActivity001));
        chinaTab = (TextView) findViewById(R.id.collection_china);
        westTab = (TextView) findViewById(R.id.collection_west);
        chinaLine = (TextView) findViewById(R.id.medicines_xian_tv1);
        westLine = (TextView) findViewById(R.id.medicines_xian_tv2);
        chinaTab.setOnClickListener(this);
        westTab.setOnClickListener(this);

        treeView = (TreeListView) findViewById(R.id.medicines_list);
        treeView.setItemClickListener(new MedicineListItemClickListener(this));
        treeView.setTreeClickListener(new MedicineTreeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when the tree is empty, so resuming keeps the current tree and its expanded
        // levels.
        if (treeView.getAdapter() == null || treeView.getAdapter().getCount() <= 0) {
            fetchMedicines(null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_china:
                // A tap on the active tab does nothing; a switch marks every root node of the
                // target list expanded before handing it to the tree view.
                if (currentMode != MODE_CHINA) {
                    currentMode = MODE_CHINA;
                    for (TreeNode node : chinaItems) {
                        node.setExpanded(true);
                    }
                    treeView.setNodes(chinaItems);
                    chinaLine.setVisibility(View.VISIBLE);
                    westLine.setVisibility(View.INVISIBLE);
                    // The active tab gets common_text_color and its underline; the other tab turns
                    // black with its underline INVISIBLE.
                    westTab.setTextColor(getResources().getColor(R.color.black));
                    chinaTab.setTextColor(getResources().getColor(R.color.common_text_color));
                }
                break;
            case R.id.collection_west:
                if (currentMode != MODE_WEST) {
                    currentMode = MODE_WEST;
                    for (TreeNode node : westItems) {
                        node.setExpanded(true);
                    }
                    treeView.setNodes(westItems);
                    chinaLine.setVisibility(View.INVISIBLE);
                    westLine.setVisibility(View.VISIBLE);
                    westTab.setTextColor(getResources().getColor(R.color.common_text_color));
                    chinaTab.setTextColor(getResources().getColor(R.color.black));
                }
                break;
        }

    }

    private void fetchMedicines(final TreeNode parent, String section1,
                                String section2) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("categoryLevel1", section1);
        params.addBodyParameter("categoryLevel2", section2);
        SharedPreferences pref = getSharedPreferences(getClass()
                .getSimpleName(), MODE_PRIVATE);
        // Lists are cached per category pair; only request them when nothing is cached.
        String tag = section1 + "," + section2;
        // With both levels null the key is "null,null"; level "X" with a null second level gives
        // "X,null".
        String medicinesJson = pref.getString(tag, null);
        if (!StringUtils.isEmpty(medicinesJson)) {
            List<Medicine> medicines = GsonUtil.createDefaultGson().fromJson(
                    medicinesJson, new MedicineListTypeToken(this).getType());
            showMedicines(medicines, parent);
        } else {
            HttpHelper.requestWithCallback(this, "medicine_readList.action",
                    params, new MedicineListCallback(this, pref, tag, parent));
        }
    }

    private void showMedicines(List<Medicine> medicines, TreeNode parent) {
        Long pId = -1L;
        if (parent != null) {
            pId = parent.getId();
        }
        List<TreeNode> nodes = new ArrayList<TreeNode>(medicines.size());
        for (Medicine medicine : medicines) {
            // A null id stays null; any other id is widened to long for the TreeNode, while the
            // tag keeps the original id object.
            Long mId = null;
            if (medicine.getId() != null) {
                mId = (long) medicine.getId();
            }
            TreeNode node = new TreeNode(mId, medicine.getShowName(), pId);
            node.setTag(medicine.getId());
            // Checked state follows whether a position is present, not whether the id is.
            if (medicine.getPosition() != null) {
                node.setChecked(true);
            } else {
                node.setChecked(false);
            }
            nodes.add(node);
        }
        if (parent == null) {
            westItems.clear();
            chinaItems.clear();
            // Top-level ids below 2000000 are western medicines, above are Chinese medicines.
            for (TreeNode node : nodes) {
                // An id of exactly 2000000 matches neither test and is left out of both tabs;
                // 1999999 goes west and 2000001 goes to the Chinese list.
                if (node.getId() < 2000000) {
                    westItems.add(node);
                } else if (node.getId() > 2000000) {
                    chinaItems.add(node);
                }
            }
            // Only the list for the current tab is shown; the other waits for a tab switch.
            if (currentMode == MODE_CHINA) {
                treeView.setNodes(chinaItems);
            } else {
                treeView.setNodes(westItems);
            }
        } else {
            // Non-root levels ignore the tab split and attach under the parent, which is then
            // refreshed alone.
            parent.setChildren(nodes);
            for (TreeNode node : nodes) {
                node.setParent(parent);
            }
            treeView.updateNode(parent);
        }
    }

}
