/*
 * A drop-down popup that lists label search results for SearchLabelActivity. It shares the labels
 * list passed in with its ArrayAdapter, so search changes the rows in place and refresh shows
 * them. Callers run search, then refresh, then showBelow the search bar; clicks reach whatever
 * listener setListener gave.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.NewMarkData;

import java.util.List;

/**
 * Result list of SearchLabelActivity, dropped below its search bar. search fills the shared
 * labels list from the local label table; the popup does not take focus, so typing goes on in the
 * search field while it is shown.
 */
public class LabelSearchPopup extends PopupWindow {

	final List<MarkDataEx> labels;
	final ListView listView;
	final ArrayAdapter<MarkDataEx> adapter;

	public LabelSearchPopup(Context context, List<MarkDataEx> labels) {
		// The ListView is made here so it can be the popup's content, and is read back with
		// getContentView below.
		super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.labels = labels;
		listView = (ListView) getContentView();
		listView.setBackgroundColor(context.getResources().getColor(R.color.white));
		// Layout resource 0 is never inflated, because getView builds or reuses a TextView itself.
		adapter = new ArrayAdapter<MarkDataEx>(context, 0, labels) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Only a TextView is reused, since that is the only view type this adapter makes.
				TextView item = convertView instanceof TextView ? (TextView) convertView
						: new TextView(getContext());
				item.setPadding(30, 24, 30, 24);
				item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				item.setTextSize(15);
				item.setTextColor(getContext().getResources().getColor(R.color.text_color333333));
				item.setText(getItem(position).getName());
				return item;
			}
		};
		listView.setAdapter(adapter);
		// Colour 0 is fully transparent, so only the list's white background shows.
		setBackgroundDrawable(new ColorDrawable(0));
		// INPUT_METHOD_NEEDED lets the popup sit alongside the soft keyboard while the user keeps
		// typing.
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public void setListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Replaces the labels with those whose name contains key. type is the kind of search, "1"
	 * being labels, the only kind this list holds; a non-empty markType keeps only labels of that
	 * kind.
	 */
	public void search(String key, String type, String markType) {
		// Cleared first, so a search with no matches leaves an empty list.
		labels.clear();
		for (NewMarkData data : ChatDatabase.searchMarks(key, markType)) {
			MarkDataEx label = new MarkDataEx();
			label.setName(data.getMark());
			// Integer.parseInt throws NumberFormatException on a non-numeric id, which ends search
			// with the list only partly filled.
			label.setId(Integer.parseInt(data.getId()));
			label.setType(data.getRefType());
			labels.add(label);
		}
	}

	/**
	 * Must follow search, because the adapter is not told about the changes until this runs.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	public void showBelow(View anchor) {
		showAsDropDown(anchor);
	}
}
