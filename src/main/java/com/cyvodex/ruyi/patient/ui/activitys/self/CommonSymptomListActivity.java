/*
 * Shows the common-symptom catalogue as an expandable tree with two tabs, section (0) and part
 * (1), and each tab keeps its own list of top-level nodes. loadSymptoms builds the request for the
 * current tab and category levels. It first looks in this activity's SharedPreferences for a JSON
 * list under the key "type,level1,level2": on a hit it parses the list and passes it straight to
 * buildTree, and otherwise it posts symptom_readList.action with SymptomListCallback. buildTree
 * either fills the current tab's root list (node null) or attaches children under a tapped node.
 * The static helpers at the bottom expose the tree view, loadSymptoms and buildTree to classes
 * outside the activity.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.treeview.TreeListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.SymptomListItemClickListener;
import unnamed.SymptomTreeClickListener;
import unnamed.SymptomListTypeToken;
import unnamed.SymptomListCallback;
import unnamed.TreeNode;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

/**
 * 常见症状界面
 */
public class CommonSymptomListActivity extends PublicActivity implements
        View.OnClickListener {

    private TextView sectionTab, partTab;
    private TextView sectionIndicator, partIndicator;

    /**
     * Values sent as sectionOrPart and used as the first part of the cache key; selectedType is
     * only ever set to one of these two.
     */
    private final int sectionType = 0, partType = 1;

    /**
     * Root nodes per tab, kept so that switching back to a tab reuses them instead of reloading;
     * an empty list means that tab has not been loaded yet.
     */
    private List<TreeNode> sectionItems = new ArrayList<TreeNode>(), partItems = new ArrayList<TreeNode>();
    /**
     * The section tab is the one loaded first from onResume.
     */
    private int selectedType = sectionType;
    private TreeListView symptomTreeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_symptom_list);
        setTitleText(getResources().getString(
                R.string.CommonSymptomListActivity001));

        sectionTab = (TextView) findViewById(R.id.collection_section);
        partTab = (TextView) findViewById(R.id.collection_part);
        sectionIndicator = (TextView) findViewById(R.id.collection_xian_tv1);
        partIndicator = (TextView) findViewById(R.id.collection_xian_tv2);
        sectionTab.setOnClickListener(this);
        partTab.setOnClickListener(this);

        symptomTreeView = (TreeListView) findViewById(R.id.medicines_list);

        // Both listeners are given this activity; the static accessors below are what give outside
        // classes access to the tree view and to loading.
        symptomTreeView
                .setItemClickListener(new SymptomListItemClickListener(
                        this));
        symptomTreeView
                .setTreeClickListener(new SymptomTreeClickListener(
                        this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when the tree has no adapter or an empty one, so returning from another
        // screen keeps the tree already built. The three nulls request the top level of the
        // current tab.
        if (symptomTreeView.getAdapter() == null
                || symptomTreeView.getAdapter().getCount() <= 0) {
            loadSymptoms(null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_section:
                // Tapping the already selected tab does nothing. selectedType must be set before
                // loadSymptoms, because loadSymptoms reads it for both the request and the cache
                // key. Roots already held in sectionItems are re-expanded and shown again without
                // a request.
                if (selectedType != sectionType) {
                    selectedType = sectionType;
                    if (sectionItems.size() == 0) {
                        loadSymptoms(null, null, null);
                    } else {
                        for (TreeNode node : sectionItems) {
                            node.setExpanded(true);
                        }
                        symptomTreeView.setNodes(sectionItems);
                    }
                    // The indicator views mark the active tab: visible under this tab and
                    // invisible under the other.
                    sectionIndicator.setVisibility(View.VISIBLE);
                    partIndicator.setVisibility(View.INVISIBLE);
                    partTab.setTextColor(CommonSymptomListActivity.this
                            .getResources().getColor(R.color.black));
                    sectionTab.setTextColor(CommonSymptomListActivity.this
                            .getResources().getColor(R.color.black));
                }
                break;
            case R.id.collection_part:
                // Mirrors the section branch for the part tab, using partItems and the opposite
                // indicator.
                if (selectedType != partType) {
                    selectedType = partType;
                    if (partItems.size() == 0) {
                        loadSymptoms(null, null, null);
                    } else {
                        for (TreeNode node : partItems) {
                            node.setExpanded(true);
                        }
                        symptomTreeView.setNodes(partItems);
                    }
                    sectionIndicator.setVisibility(View.INVISIBLE);
                    partIndicator.setVisibility(View.VISIBLE);
                    partTab.setTextColor(CommonSymptomListActivity.this
                            .getResources().getColor(R.color.black));
                    sectionTab.setTextColor(CommonSymptomListActivity.this
                            .getResources().getColor(R.color.black));
                }
                break;
        }
    }

    /**
     * node is the tree node to fill, or null for the tab's root level. The two category values are
     * sent as given and also form part of the cache key.
     */
    private void loadSymptoms(final TreeNode node, String categoryLevel1,
                              String categoryLevel2) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sectionOrPart", String.valueOf(selectedType));
        params.addBodyParameter("categoryLevel1", categoryLevel1);
        params.addBodyParameter("categoryLevel2", categoryLevel2);

        // A preferences file named after this class serves both tabs. Key p separates tabs and
        // category levels: for example, selectedType 1 with no categories gives "1,null,null",
        // because null strings concatenate as the text null.
        final SharedPreferences sharedPreferences = getSharedPreferences(
                getClass().getSimpleName(), MODE_PRIVATE);
        String p = String.valueOf(selectedType) + "," + categoryLevel1 + ","
                + categoryLevel2;
        String json = sharedPreferences.getString(p, null);
        // On a cache hit the tree is built synchronously and no request is made. A missing or
        // empty entry goes to the network, and the callback receives the preferences, the same key
        // and the target node.
        if (!StringUtils.isEmpty(json)) {
            List<Symptom> result = GsonUtil.createDefaultGson().fromJson(
                    json, new SymptomListTypeToken(CommonSymptomListActivity.this).getType());
            buildTree(result, node);
        } else {
            HttpHelper.requestWithCallback(CommonSymptomListActivity.this, "symptom_readList.action", params, new SymptomListCallback(CommonSymptomListActivity.this, sharedPreferences, p, node));
        }
    }

    private void buildTree(List<Symptom> result, TreeNode node) {

        // -1 is the parent id for root nodes. A tapped node instead supplies its own id as the
        // parent id and is tagged "1".
        Long pid = -1L;
        if (node != null) {
            pid = node.getId();
            node.setTag("1");
        }
        // Records the root names already added in this pass, so that a repeated parent name or
        // plain name is merged rather than added twice.
        List<String> nameList = new ArrayList<String>();
        List<TreeNode> nodes = new ArrayList<TreeNode>(result.size());
        for (Symptom symptom : result) {
            TreeNode n;
            // A symptom without an id produces a node whose id is null.
            Long id = null;
            if (symptom.getId() != null) {
                id = symptom.getId().longValue();
            }
            if (node == null) {
                // 名称含空格时拆成两级：前半为父节点，后半为子节点
                if (symptom.getName().indexOf(" ") != -1) {
                    // For example, "A B" creates root "A" with child "B", and a later "A C" finds
                    // "A" through nameList and adds "C" under it. Only split[0] and split[1] are
                    // used, so any text after a second space is dropped. A new parent takes the id
                    // of the symptom that introduced it, and so does its first child.
                    String[] split = symptom.getName().split(" ");
                    TreeNode tempNode = null;
                    if (nameList.contains(split[0])) {
                        for (TreeNode node2 : nodes) {
                            if (node2.getName().equals(split[0])) {
                                tempNode = node2;
                                break;
                            }
                        }
                    } else {
                        tempNode = new TreeNode(id, split[0], pid);
                        tempNode.setChecked(false);
                        nodes.add(tempNode);
                        nameList.add(split[0]);
                    }
                    n = new TreeNode(id, split[1], tempNode.getId());
                    // Children are added only to their parent's child list, never to nodes, which
                    // holds roots alone.
                    if (!nodes.contains(n)) {
                        n.setChecked(false);
                        n.setParent(tempNode);
                        tempNode.addChild(n);
                    }
                } else {
                    // A name without a space becomes a root leaf. For a repeated name, n is built
                    // but not added.
                    n = new TreeNode(id, symptom.getName(), pid);
                    if (!nameList.contains(symptom.getName())) {
                        n.setChecked(false);
                        nodes.add(n);
                        nameList.add(symptom.getName());
                    }
                }
            } else {
                // Under a tapped node, every returned symptom becomes a checked child, with no
                // name splitting and no duplicate check.
                n = new TreeNode(id, symptom.getName(), pid);
                n.setChecked(true);
                nodes.add(n);
            }
        }

        // Root results are appended to the current tab's list, and the tree shows that list. Child
        // results are hung under node, and only that node is refreshed.
        if (node == null) {
            if (selectedType == sectionType) {
                sectionItems.addAll(nodes);
                symptomTreeView.setNodes(sectionItems);
            } else {
                partItems.addAll(nodes);
                symptomTreeView.setNodes(partItems);
            }
        } else {
            for (TreeNode n : nodes) {
                n.setParent(node);
                node.addChild(n);
            }
            symptomTreeView.updateNode(node);
        }
    }

    /**
     * Static accessors that let classes outside the activity reach the private tree view and the
     * two private methods.
     */
    public static TreeListView getSymptomTreeView(CommonSymptomListActivity commonSymptomListActivity) {
        return commonSymptomListActivity.symptomTreeView;
    }

    public static void loadSymptomsFor(CommonSymptomListActivity commonSymptomListActivity, final TreeNode node, String categoryLevel1, String categoryLevel2) {
        commonSymptomListActivity.loadSymptoms(node, categoryLevel1, categoryLevel2);
    }

    public static void buildTreeFor(CommonSymptomListActivity commonSymptomListActivity, List<Symptom> result, TreeNode node) {
        commonSymptomListActivity.buildTree(result, node);
    }
}
