/*
 * Popup list of drug matches shown below an EditText. search rebuilds the shared marks list from
 * the local medicine query and hands it to the Callback; the owner then calls notifyDataChanged
 * and show. Tapping a row passes its MarkData to the Callback and closes the popup. Rows are plain
 * TextViews built in code.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.ex.MarkData;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of the drugs (of the local drug list) matching what is typed in a CustTextView. search
 * hands the matches to the callback before it returns; a picked row goes to the callback, then
 * the list closes. The popup takes no focus, so typing goes on while it is shown.
 */
public class MarkDataPopup {

	/**
	 * Implemented by the input that owns the list.
	 */
	public interface Callback {
		void setMarkData(MarkData markData);

		void setMarkList(List<MarkData> markList);
	}

	private Context context;
	private Callback callback;
	/**
	 * The adapter's backing list and the one handed to the callback, so both always see the same
	 * contents; search rebuilds it in place.
	 */
	private List<MarkData> marks = new ArrayList<MarkData>();
	private ArrayAdapter<MarkData> adapter;
	private PopupWindow popupWindow;

	public MarkDataPopup(Context context) {
		this.context = context;
		ListView listView = new ListView(context);
		listView.setBackgroundColor(context.getResources().getColor(R.color.white));
		// The resource id is 0 because getView builds its own TextView and never inflates a
		// layout.
		adapter = new ArrayAdapter<MarkData>(context, 0, marks) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled TextView is reused, and padding, size, colour and text are set again
				// on every bind.
				TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes marks directly because the list has no header rows.
				MarkData picked = marks.get(position);
				if (callback != null) {
					callback.setMarkData(picked);
				}
				// The callback runs before the popup closes.
				dismiss();
			}
		});
		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// INPUT_METHOD_NEEDED keeps the soft keyboard usable while the list is shown.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Replaces the matches with the drugs whose name contains key, or, when exact, only those
	 * named key, and hands them to the callback.
	 */
	public void search(String key, boolean exact) {
		// Cleared first, so a search with no hits leaves an empty list, and the callback still
		// receives it.
		marks.clear();
		// At most 20 database hits are considered, and the exact filter runs afterwards. For
		// example, 20 hits of which 2 are named exactly key give 2 marks.
		for (Medicine medicine : ChatDatabase.searchMedicines(key, 20)) {
			// Compares with the show name; key must not be null when exact is true.
			if (exact && !key.equals(medicine.getShowName())) {
				continue;
			}
			MarkData mark = new MarkData();
			mark.setId(medicine.getId().intValue());
			mark.setName(medicine.getShowName());
			marks.add(mark);
		}
		// search doesn't refresh the adapter; the owner must call notifyDataChanged.
		if (callback != null) {
			callback.setMarkList(marks);
		}
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void show(EditText anchor) {
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
