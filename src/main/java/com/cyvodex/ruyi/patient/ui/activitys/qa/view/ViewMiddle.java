/*
 * Builds a two-column department picker whose lists start empty and are filled by
 * setSectionContent from the server's JSON. middleContainer and rightContainer are parallel,
 * holding one sub-department list per department. The right column is bound to viewRightContainer.
 * The item listeners handle the taps and, through the static accessors, share selectedText,
 * currentArea and lastArea with this view.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvodex.ruyi.model.CodeName;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CodeNameListTypeToken;
import unnamed.GsonUtil;
import unnamed.MenuTextAdapter;
import unnamed.ViewMiddleItemListener;
import unnamed.ViewMiddleSubItemListener;

/**
 * 科室选择菜单. Departments in the middle list; tapping one shows its sub-departments on the right,
 * and tapping one of those reports department and sub-department. A department without
 * sub-departments reports at once with a null sub-department. The lists come from the server's
 * department codes (setSectionContent).
 */
public class ViewMiddle extends LinearLayout {

	/**
	 * These list instances are final and held by the adapters, so setSectionContent clears and
	 * refills them instead of replacing them.
	 */
	private final List<String> middleContainer = new ArrayList<String>();
	/** the sub-departments of each department; a first entry "" means none */
	private final List<LinkedList<String>> rightContainer = new ArrayList<LinkedList<String>>();
	/** the sub-departments shown on the right */
	private final List<String> viewRightContainer = new ArrayList<String>();
	private final ListView rightListView;
	private final MenuTextAdapter middleAdapter;
	private final MenuTextAdapter rightViewAdapter;
	private OnSelectListener viewMiddleDelegate;
	/** the label tapped last, in either list */
	private String selectedText;
	/** the department whose sub-departments are shown */
	private String currentArea;
	/** recorded when a sub-department is chosen */
	private String lastArea;

	public ViewMiddle(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xFFFFFFFF);

		ListView middleListView = new ListView(context);
		middleAdapter = new MenuTextAdapter(context, middleContainer);
		middleAdapter.setOnItemClickListener(new ViewMiddleItemListener(this));
		middleListView.setAdapter(middleAdapter);
		addView(middleListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

		rightListView = new ListView(context);
		rightViewAdapter = new MenuTextAdapter(context, viewRightContainer);
		rightViewAdapter.setOnItemClickListener(new ViewMiddleSubItemListener(this));
		rightListView.setAdapter(rightViewAdapter);
		addView(rightListView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	/**
	 * Fills the lists from the department codes: a JSON object whose "科室" holds the departments
	 * (CodeName list) and whose entry under each department name holds its sub-departments.
	 */
	public void setSectionContent(String content) throws JSONException {
		// Both the JSON object and the department list are parsed before any list is cleared.
		// Content that fails to parse therefore throws and leaves the previous lists in place.
		JSONObject data = new JSONObject(content);
		Gson gson = GsonUtil.createDefaultGson();
		Type listType = new CodeNameListTypeToken(this).getType();
		// optString gives "" for a missing key, and Gson reads "" as null. In that case sections
		// is null and all lists end up empty.
		List<CodeName> sections = gson.fromJson(data.optString("科室"), listType);
		middleContainer.clear();
		rightContainer.clear();
		viewRightContainer.clear();
		if (sections != null) {
			for (CodeName section : sections) {
				middleContainer.add(section.getName());
				LinkedList<String> subs = new LinkedList<String>();
				// Each department's sub-departments are stored under its own name as the key. For
				// example, if "科室" lists 内科 and 外科, "内科" lists 心内科, and 外科 has no key, the result
				// is middle [内科, 外科] and right [[心内科], [""]].
				List<CodeName> subSections = gson.fromJson(data.optString(section.getName()), listType);
				if (subSections != null) {
					for (CodeName sub : subSections) {
						subs.add(sub.getName());
					}
				}
				// An empty or missing list gets the "" marker, so a first element always exists.
				if (subs.isEmpty()) {
					subs.add("");
				}
				rightContainer.add(subs);
			}
		}
		// After a reload no department is selected, and the right column has already been emptied
		// above.
		middleAdapter.setSelectedPosition(-1);
		rightViewAdapter.notifyDataSetChanged();
	}

	public View getContentView() {
		return this;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		viewMiddleDelegate = listener;
	}

	// Accessors for ViewMiddleItemListener and ViewMiddleSubItemListener, which handle the taps.
	public static List<String> getMiddleContainer(ViewMiddle view) {
		return view.middleContainer;
	}

	public static List<LinkedList<String>> getRightContainer(ViewMiddle view) {
		return view.rightContainer;
	}

	public static List<String> getViewRightContainer(ViewMiddle view) {
		return view.viewRightContainer;
	}

	public static View getViewRight(ViewMiddle view) {
		return view.rightListView;
	}

	public static MenuTextAdapter getRightViewAdapter(ViewMiddle view) {
		return view.rightViewAdapter;
	}

	public static OnSelectListener getViewMiddleDelegate(ViewMiddle view) {
		return view.viewMiddleDelegate;
	}

	/**
	 * Both lists record their tapped label here: the middle list's item listener reads it back
	 * through getSelMiddle, the right list's through getSelRight.
	 */
	public static void setSelectedText(ViewMiddle view, String text) {
		view.selectedText = text;
	}

	public static String getSelMiddle(ViewMiddle view) {
		return view.selectedText;
	}

	public static String getSelRight(ViewMiddle view) {
		return view.selectedText;
	}

	public static String getSelectedArea(ViewMiddle view) {
		return view.currentArea;
	}

	public static void setCurrentArea(ViewMiddle view, String area) {
		view.currentArea = area;
	}

	public static void setLastArea(ViewMiddle view, String area) {
		view.lastArea = area;
	}

	public interface OnSelectListener {
		/** right is null when the department has no sub-departments */
		void onCheckedChanged(String middle, String right);
	}
}
