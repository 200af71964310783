/*
 * Builds a two-column area picker of equal-width lists. loadAreas fills the left labels and, at
 * matching indexes, a parallel list of city lists. The right column is bound to
 * viewRightContainer, not to rightContainer. The item listeners handle the taps and reach the
 * lists, the right adapter, the chosen province and city, and the delegate through the static
 * accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import unnamed.MenuTextAdapter;
import unnamed.ViewLeftItemListener;
import unnamed.ViewLeftSubItemListener;

/**
 * 省市选择菜单. Provinces (R.array.province_item, with 全国 first) on the left; tapping one shows its
 * cities (R.array.city_item_N) on the right, and tapping a city reports province and city. 全国
 * and a province without cities report at once with a null city; a province with a single city
 * reports that city at once.
 */
public class ViewLeft extends LinearLayout {

	private static final String NATIONWIDE = "全国";

	/**
	 * leftContainer and rightContainer always grow together, so an index into one is valid for the
	 * other.
	 */
	private final List<String> leftContainer = new ArrayList<String>();
	/** the cities of each left entry; a first entry "" means none */
	private final List<LinkedList<String>> rightContainer = new ArrayList<LinkedList<String>>();
	/** the cities shown on the right */
	private final List<String> viewRightContainer = new ArrayList<String>();
	private final ListView rightListView;
	private final MenuTextAdapter leftAdapter;
	private final MenuTextAdapter rightAdapter;
	private OnSelectListener viewLeftDelegate;
	private String selLeft;
	private String selRight;
	private int lastSelPosition = -1;

	public ViewLeft(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xFFFFFFFF);
		loadAreas(context);

		ListView leftListView = new ListView(context);
		// loadAreas has already run, so the left adapter starts with the full list.
		leftAdapter = new MenuTextAdapter(context, leftContainer);
		leftAdapter.setOnItemClickListener(new ViewLeftItemListener(this));
		leftListView.setAdapter(leftAdapter);
		addView(leftListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		rightListView = new ListView(context);
		rightAdapter = new MenuTextAdapter(context, viewRightContainer);
		rightAdapter.setOnItemClickListener(new ViewLeftSubItemListener(this));
		rightListView.setAdapter(rightAdapter);
		addView(rightListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	private void loadAreas(Context context) {
		String[] provinces = context.getResources().getStringArray(R.array.province_item);
		// 全国 is added only when the array does not already start with it, together with a city
		// entry "" meaning no cities.
		if (provinces.length == 0 || !NATIONWIDE.equals(provinces[0])) {
			leftContainer.add(NATIONWIDE);
			rightContainer.add(new LinkedList<String>(Arrays.asList("")));
		}
		for (int i = 0; i < provinces.length; i++) {
			leftContainer.add(provinces[i]);
			LinkedList<String> cities = new LinkedList<String>();
			// City arrays are numbered by position in the province array, not in leftContainer.
			// With provinces [北京, 上海] and 全国 prepended, the left list is [全国, 北京, 上海] and 北京 gets
			// city_item_0. getIdentifier returns 0 when no such array exists.
			int id = context.getResources().getIdentifier("city_item_" + i, "array", context.getPackageName());
			if (id != 0) {
				cities.addAll(Arrays.asList(context.getResources().getStringArray(id)));
			}
			// Keeps every city list non-empty, so its first element can always be checked for the
			// "" marker.
			if (cities.isEmpty()) {
				cities.add("");
			}
			rightContainer.add(cities);
		}
	}

	public View getContentView() {
		return this;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		viewLeftDelegate = listener;
	}

	// Accessors for ViewLeftItemListener and ViewLeftSubItemListener, which handle the taps.
	public static List<String> getLeftContainer(ViewLeft view) {
		return view.leftContainer;
	}

	public static List<LinkedList<String>> getRightContainer(ViewLeft view) {
		return view.rightContainer;
	}

	public static List<String> getViewRightContainer(ViewLeft view) {
		return view.viewRightContainer;
	}

	public static View getViewRight(ViewLeft view) {
		return view.rightListView;
	}

	public static MenuTextAdapter getRightAdapter(ViewLeft view) {
		return view.rightAdapter;
	}

	public static OnSelectListener getViewLeftDelegate(ViewLeft view) {
		return view.viewLeftDelegate;
	}

	public static String getSelLeft(ViewLeft view) {
		return view.selLeft;
	}

	public static void setSelLeft(ViewLeft view, String selLeft) {
		view.selLeft = selLeft;
	}

	public static String getSelRight(ViewLeft view) {
		return view.selRight;
	}

	public static void setSelRight(ViewLeft view, String selRight) {
		view.selRight = selRight;
	}

	/**
	 * The province row selected on the left.
	 */
	public static int getCurrentPosition(ViewLeft view) {
		// Read from the left adapter instead of being stored here.
		return view.leftAdapter.getSelectedPosition();
	}

	/**
	 * The province row the last city choice belongs to.
	 */
	public static void setLastSelPosition(ViewLeft view, int position) {
		view.lastSelPosition = position;
	}

	public interface OnSelectListener {
		/** right is null when the left entry has no second level */
		void onCheckedChanged(String left, String right);
	}
}
