/*
 * Inflates a list of labelled choices into a popup panel, pairing each label from a string array
 * resource with the code at the same index in values. OptionListAdapter shows the labels. Clicks
 * go to RightOptionClickListener, which gets this view and reaches labels, values, the callback
 * and the selected text through the static accessors. A saved value is matched against the codes,
 * but the matching label is what gets shown.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;

import unnamed.OptionListAdapter;
import unnamed.RightOptionClickListener;
import unnamed.RightSelectListener;

public class PopWindowViewRight extends RelativeLayout {

	private ListView listView;
	private OptionListAdapter adapter;

	/**
	 * Runs after the super constructor and before initView, so resources are already usable;
	 * labels[i] is shown for the code values[i].
	 */
	private final String[] labels = getResources().getStringArray(R.array.ChooseDoctorAskActivity001);
	
	/**
	 * Codes matched one-to-one with labels by index, for example "1" pairs with labels[1]; the
	 * label array needs at least three entries for every code to have a label.
	 */
	private final String[] values = new String[]{"0","1","2"};
	private String savedValue;

	private String selectedText = getResources().getString(
			R.string.ChooseDoctorAskActivity004);

	/**
	 * Listener set by setRightSelectListener; RightOptionClickListener reads it through
	 * getCallback.
	 */
	private RightSelectListener callback;
	
	

	public PopWindowViewRight(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
	}

	public PopWindowViewRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	// Accessors for the option click listener that lives outside this class
	public static String[] getLabels(PopWindowViewRight right) {
		return right.labels;
	}

	public static String[] getValues(PopWindowViewRight right) {
		return right.values;
	}

	public static RightSelectListener getCallback(PopWindowViewRight right) {
		return right.callback;
	}

	public static void setSelectedText(PopWindowViewRight right, String selectedText) {
		right.selectedText = selectedText;
	}

	public void setRightSelectListener(RightSelectListener callback) {
		this.callback = callback;
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.question_popwindow_view_distance, this, true);
		listView = (ListView) findViewById(R.id.distance_listView);
		adapter = new OptionListAdapter(context, labels);
		adapter.init();
		// The saved value is compared with the codes, not the labels: a saved "2" selects position
		// 2 and shows labels[2] as the selected text.
		if (savedValue != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i].equals(savedValue)) {
					adapter.setSelectedPosition(i);
					selectedText = labels[i];
					break;
				}
			}
		}
		listView.setAdapter(adapter);
		// The click listener goes on the adapter, not on the ListView.
		adapter.setOnItemClickListener(new RightOptionClickListener(this));
	}

}
