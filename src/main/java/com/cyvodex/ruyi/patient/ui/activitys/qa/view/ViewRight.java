/*
 * Builds the sort-order menu from an outer list of six fixed orders and an inner list bound to
 * viewLeftContainer, which is hidden while empty. At the start, rightContainer gives every order a
 * second level made of just the "" marker, so each order counts as having none until that list is
 * changed. The item listeners reach the lists, the inner adapter, the delegate and selectedText
 * through the static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.MenuListAdapter;
import unnamed.ViewRightItemListener;
import unnamed.ViewRightSubItemListener;

/**
 * 排序菜单. The sort orders in the outer list; one without a second level is reported as soon as it
 * is tapped. An order with a second level shows it in the inner list, whose tapped entry is
 * reported instead.
 */
public class ViewRight extends LinearLayout {

	private static final String[] ORDERS = { "智能推荐", "今日义诊", "三甲医院", "评价最高", "门诊最多", "粉丝最多" };

	private final List<String> leftContainer = new ArrayList<String>(Arrays.asList(ORDERS));
	/** the second level of each order; a first entry "" means none */
	private final List<LinkedList<String>> rightContainer = new ArrayList<LinkedList<String>>();
	/** the second level shown in the inner list */
	private final List<String> viewLeftContainer = new ArrayList<String>();
	private final MenuListAdapter viewLeftAdapter;
	private OnSelectListener viewRightDelegate;
	/**
	 * Starts as the first order, matching the outer adapter's initial selection of row 0.
	 */
	private String selectedText = ORDERS[0];

	public ViewRight(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xFFFFFFFF);
		// One marker list per order keeps rightContainer the same length as leftContainer.
		for (int i = 0; i < ORDERS.length; i++) {
			rightContainer.add(new LinkedList<String>(Arrays.asList("")));
		}

		ListView outerListView = new ListView(context);
		MenuListAdapter outerAdapter = new MenuListAdapter(context, leftContainer);
		outerAdapter.setSelectedPosition(0);
		outerAdapter.setOnItemClickListener(new ViewRightItemListener(this));
		outerListView.setAdapter(outerAdapter);
		addView(outerListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		// Declared final so the observer below can capture it.
		final ListView innerListView = new ListView(context);
		viewLeftAdapter = new MenuListAdapter(context, viewLeftContainer);
		viewLeftAdapter.setOnItemClickListener(new ViewRightSubItemListener(this));
		innerListView.setAdapter(viewLeftAdapter);
		innerListView.setVisibility(View.GONE);
		// The inner list takes room only while it has entries.
		viewLeftAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// Runs only when the inner adapter reports a change, so the list stays hidden
				// until its data is changed and notified.
				innerListView.setVisibility(viewLeftContainer.isEmpty() ? View.GONE : View.VISIBLE);
			}
		});
		addView(innerListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public View getContentView() {
		return this;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		viewRightDelegate = listener;
	}

	// Accessors for ViewRightItemListener and ViewRightSubItemListener, which handle the taps.
	public static List<String> getLeftContainer(ViewRight view) {
		return view.leftContainer;
	}

	public static List<LinkedList<String>> getRightContainer(ViewRight view) {
		return view.rightContainer;
	}

	public static List<String> getViewLeftContainer(ViewRight view) {
		return view.viewLeftContainer;
	}

	public static MenuListAdapter getViewLeftAdapter(ViewRight view) {
		return view.viewLeftAdapter;
	}

	public static OnSelectListener getViewRightDelegate(ViewRight view) {
		return view.viewRightDelegate;
	}

	public static String getSelectedText(ViewRight view) {
		return view.selectedText;
	}

	public static void setSelectedText(ViewRight view, String text) {
		view.selectedText = text;
	}

	public interface OnSelectListener {
		void onCheckedChanged(String text);
	}
}
