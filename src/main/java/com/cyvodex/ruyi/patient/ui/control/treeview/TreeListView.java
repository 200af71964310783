/*
 * Flattens a list of TreeNode roots into ListView rows: refresh walks each root depth-first into
 * visibleNodes, and the inner adapter draws one indented row per entry. Every public change ends
 * in refresh, so new node state or children only show after setNodes, updateNode, toggleNode or
 * expandNode. A tapped row maps back to its node and goes to one of two listeners, chosen by
 * isChecked.
 */
package com.cyvodex.ruyi.patient.ui.control.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TreeNode;

/**
 * 树形列表. Shows the given root nodes and, below each expanded node, its children, indented by
 * depth; a node is hidden while any ancestor is collapsed. Tapping a checked node (a leaf item)
 * goes to the item click listener; tapping any other node goes to the tree click listener, which
 * loads its children (then updateNode) or toggles it. Without a tree click listener the node
 * toggles itself.
 */
public class TreeListView extends ListView {

	/**
	 * The list is its own, so later changes to the caller's list are not seen until setNodes runs
	 * again; the nodes themselves are shared.
	 */
	private final List<TreeNode> roots = new ArrayList<TreeNode>();
	/**
	 * Rows in display order, rebuilt in full by refresh; adapter positions index straight into it.
	 */
	private final List<TreeNode> visibleNodes = new ArrayList<TreeNode>();
	private final TreeAdapter treeAdapter = new TreeAdapter();
	private OnNodeClickListener itemClickListener;
	private OnNodeExpandListener treeClickListener;

	public TreeListView(Context context) {
		super(context);
		init();
	}

	public TreeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TreeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count header views first; taps on headers or footers fall outside
				// visibleNodes and are dropped.
				int index = position - getHeaderViewsCount();
				if (index < 0 || index >= visibleNodes.size()) {
					return;
				}
				TreeNode node = visibleNodes.get(index);
				if (node.isChecked()) {
					if (itemClickListener != null) {
						itemClickListener.onNodeClick(node);
					}
				} else if (treeClickListener != null) {
					treeClickListener.onNodeExpand(node);
				} else {
					// Without a tree listener a tap only flips expansion, so children must already
					// be attached to appear.
					toggleNode(node);
				}
			}
		});
	}

	/**
	 * Shows these root nodes (and their loaded, expanded children).
	 */
	public void setNodes(List<TreeNode> nodes) {
		roots.clear();
		if (nodes != null) {
			roots.addAll(nodes);
		}
		refresh();
		// The adapter is set once; later calls rely on the notifyDataSetChanged in refresh.
		if (getAdapter() == null) {
			setAdapter(treeAdapter);
		}
	}

	/**
	 * Redraws the tree after node's children or state changed.
	 */
	public void updateNode(TreeNode node) {
		refresh();
	}

	public void toggleNode(TreeNode node) {
		node.setExpanded(!node.isExpanded());
		refresh();
	}

	public void expandNode(TreeNode node) {
		node.setExpanded(true);
		refresh();
	}

	public void setItemClickListener(OnNodeClickListener listener) {
		itemClickListener = listener;
	}

	public void setTreeClickListener(OnNodeExpandListener listener) {
		treeClickListener = listener;
	}

	private void refresh() {
		visibleNodes.clear();
		for (TreeNode root : roots) {
			addVisible(root);
		}
		treeAdapter.notifyDataSetChanged();
	}

	private void addVisible(TreeNode node) {
		// Returning here skips the whole subtree, and parents are added before their children.
		// Example: A expanded, its child B collapsed, and B's child C: A and B are listed, C is
		// not.
		if (node.hasCollapsedAncestor()) {
			return;
		}
		visibleNodes.add(node);
		if (node.getChildren() != null) {
			for (TreeNode child : node.getChildren()) {
				addVisible(child);
			}
		}
	}

	/** 点击叶子节点（可查看详情的条目） */
	public interface OnNodeClickListener {
		void onNodeClick(TreeNode node);
	}

	/** 点击可展开的节点：加载子节点或展开/收起 */
	public interface OnNodeExpandListener {
		void onNodeExpand(TreeNode node);
	}

	private class TreeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return visibleNodes.size();
		}

		@Override
		public Object getItem(int position) {
			return visibleNodes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = getContext();
			float density = context.getResources().getDisplayMetrics().density;
			LinearLayout row;
			ImageView icon;
			TextView text;
			// A recycled row keeps its children in the order they are added below: child 0 is the
			// icon and child 1 the text.
			if (convertView instanceof LinearLayout) {
				row = (LinearLayout) convertView;
				icon = (ImageView) row.getChildAt(0);
				text = (TextView) row.getChildAt(1);
			} else {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				// Sizes are dp times density; at density 2 a row is at least 90 px tall.
				row.setMinimumHeight((int) (45 * density));
				icon = new ImageView(context);
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (20 * density),
						(int) (20 * density));
				iconParams.rightMargin = (int) (8 * density);
				row.addView(icon, iconParams);
				text = new TextView(context);
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				text.setTextColor(0xFF333333);
				row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			TreeNode node = visibleNodes.get(position);
			// The indent is 15 dp plus 20 dp per level: depth 2 gives 55 dp, which is 165 px at
			// density 3.
			int indent = (int) ((15 + 20 * node.getDepth()) * density);
			row.setPadding(indent, 0, (int) (15 * density), 0);
			if (node.isChecked()) {
				// A leaf item: no expand icon.
				icon.setVisibility(View.INVISIBLE);
			} else {
				icon.setVisibility(View.VISIBLE);
				// An expanded node with null or empty children still shows the expand icon.
				boolean open = node.isExpanded() && node.getChildren() != null && !node.getChildren().isEmpty();
				icon.setImageResource(open ? R.drawable.collapse : R.drawable.expand);
			}
			text.setText(node.getName());
			return row;
		}
	}
}
