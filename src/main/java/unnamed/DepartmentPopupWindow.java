/*
 * Shows the department names in a white ListView inside a full-width PopupWindow, and colours the
 * checked department differently from the rest. showPopup refreshes the rows before anchoring the
 * window, so check flags changed in the shared list appear the next time it opens. A row tap
 * closes the window first and then passes the position and the department to the listener set
 * through setOnDepartmentSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.CodeNameEx;

import java.util.List;

/**
 * Drop-down list of the departments of SelectLabelActivity, shown below an anchor. The entry
 * whose check is set is the current department. A tap reports the department and closes the list.
 */
public class DepartmentPopupWindow {

	/**
	 * Told which department was picked, with its position, which is also its tab's position.
	 */
	public static interface OnDepartmentSelectedListener {
		void onDepartmentSelected(int position, CodeNameEx department);
	}

	final Context context;
	/**
	 * The caller's list backs both the adapter and the click lookup, so a row position indexes it
	 * directly.
	 */
	final List<CodeNameEx> departments;
	final PopupWindow popupWindow;
	final ArrayAdapter<CodeNameEx> adapter;
	private OnDepartmentSelectedListener listener;

	public DepartmentPopupWindow(Context context, List<CodeNameEx> departments) {
		this.context = context;
		this.departments = departments;
		ListView listView = new ListView(context);
		listView.setBackgroundColor(context.getResources().getColor(R.color.white));
		// Resource id 0 is never inflated, because getView builds every row itself.
		adapter = new ArrayAdapter<CodeNameEx>(context, 0, departments) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused only if it is a TextView. All styling is applied again,
				// since a recycled row may still carry another department's colour.
				TextView item = convertView instanceof TextView ? (TextView) convertView
						: new TextView(getContext());
				// Converts 12 dp to pixels for the screen density. Example: at density 2.0 the
				// padding is 24 px.
				int padding = dp(12);
				item.setPadding(padding, padding, padding, padding);
				item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				item.setTextSize(15);
				CodeNameEx department = getItem(position);
				item.setText(department.getName());
				item.setTextColor(getContext().getResources().getColor(
						department.getCheck() ? R.color.text_color_33cc66 : R.color.text_color333333));
				return item;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null listener means a tap only closes the window.
				dismissPopup();
				if (listener != null) {
					listener.onDepartmentSelected(position, DepartmentPopupWindow.this.departments.get(position));
				}
			}
		});
		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Colour 0 has zero alpha, so this background is transparent. It gives the window a
		// background alongside the outside-touch setting below.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
	}

	public void setOnDepartmentSelectedListener(OnDepartmentSelectedListener listener) {
		this.listener = listener;
	}

	public boolean isPopupShowing() {
		return popupWindow.isShowing();
	}

	public void dismissPopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void showPopup(View anchor) {
		// Rows are redrawn on every show so the check colours follow the list's current flags.
		adapter.notifyDataSetChanged();
		popupWindow.showAsDropDown(anchor);
	}

	private int dp(int value) {
		// Example: dp(12) at density 3.0 gives 36.0, which the cast turns into 36.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
