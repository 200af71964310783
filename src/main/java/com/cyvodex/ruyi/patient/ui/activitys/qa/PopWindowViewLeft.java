/*
 * Inflates a list of text options into a popup panel and hands them to an OptionListAdapter.
 * Clicks go to LeftOptionClickListener, which gets this view and reaches the options, the
 * selection callback and the selected text through the static accessors. selectedText starts as a
 * string resource and follows the chosen option.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;

import unnamed.LeftOptionClickListener;
import unnamed.LeftSelectListener;
import unnamed.OptionListAdapter;

public class PopWindowViewLeft extends RelativeLayout {

	private ListView listView;
	private OptionListAdapter adapter;
	private String[] options = null;

	private String savedValue;

	/**
	 * Field initializers run after the super constructor and before initView, so getResources is
	 * already usable here.
	 */
	private String selectedText = getResources().getString(
			R.string.ChooseDoctorAskActivity003);

	/**
	 * Listener set by setCallback; LeftOptionClickListener reads it through getCallback.
	 */
	private LeftSelectListener callback;

	public PopWindowViewLeft(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
	}

	public PopWindowViewLeft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);

	}

	// Accessors for the option click listener that lives outside this class
	public static String[] getOptions(PopWindowViewLeft left) {
		return left.options;
	}

	public static LeftSelectListener getCallback(PopWindowViewLeft left) {
		return left.callback;
	}

	public void setCallback(LeftSelectListener callback) {
		this.callback = callback;
	}

	public static void setSelectedText(PopWindowViewLeft left, String selectedText) {
		left.selectedText = selectedText;
	}

	private void initView(Context însContext) {
		LayoutInflater inflater = (LayoutInflater) însContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation attaches the layout directly to this view, so findViewById can find the list
		// inside it.
		inflater.inflate(R.layout.question_popwindow_view_distance, this, true);
		listView = (ListView) findViewById(R.id.distance_listView);
		adapter = new OptionListAdapter(însContext, options);
		adapter.init();
		// Only a set savedValue runs this scan; the first equal option is marked selected in the
		// adapter and becomes the selected text.
		if (savedValue != null) {
			for (int i = 0; i < options.length; i++) {
				if (options[i].equals(savedValue)) {
					adapter.setSelectedPosition(i);
					selectedText = options[i];
					break;
				}
			}
		}
		listView.setAdapter(adapter);
		// The click listener goes on the adapter, not on the ListView.
		adapter.setOnItemClickListener(new LeftOptionClickListener(this));
	}

}
