/*
 * Shows one list row per sub-section of the current department, with its labels laid out as tags
 * by MyViewGroup. Rows are keyed into mapItems: an optional leading ungrouped row uses the key
 * "section", then each entry of subSectionItems in order. Tag taps go to the listener set with
 * setOnLabelClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.MyViewGroup;

import java.util.List;
import java.util.Map;

/**
 * The labels of the current department on SelectLabelActivity, one row per sub-section: its name
 * above its labels as tags, the picked ones highlighted. Labels without a sub-section come first,
 * under the key "section" and without a name. A tap on a tag reports that label.
 */
public class LabelListAdapter extends BaseAdapter {

	/**
	 * Told which label was tapped.
	 */
	public static interface OnLabelClickListener {
		void onLabelClick(MarkDataEx label);
	}

	/**
	 * The map key for labels without a sub-section; that row gets no title.
	 */
	static final String NO_SUB_SECTION = "section";

	final Context context;
	final Map<String, List<MarkDataEx>> mapItems;
	final List<String> subSectionItems;
	/**
	 * Read at tap time, so a listener set after rows are built still receives taps.
	 */
	private OnLabelClickListener labelClickListener;

	public LabelListAdapter(Context context, Map<String, List<MarkDataEx>> mapItems, List<String> subSectionItems) {
		this.context = context;
		this.mapItems = mapItems;
		this.subSectionItems = subSectionItems;
	}

	public void setOnLabelClickListener(OnLabelClickListener listener) {
		this.labelClickListener = listener;
	}

	private boolean hasUngrouped() {
		return mapItems.containsKey(NO_SUB_SECTION);
	}

	@Override
	public int getCount() {
		// E.g. three sub-sections plus ungrouped labels give 4 rows; without the ungrouped key, 3.
		return subSectionItems.size() + (hasUngrouped() ? 1 : 0);
	}

	/**
	 * The key of the row in mapItems: "section" for the ungrouped labels, else the sub-section.
	 */
	@Override
	public Object getItem(int position) {
		if (hasUngrouped()) {
			// The ungrouped row shifts the rest down by one: with it, position 2 maps to
			// subSectionItems.get(1).
			return position == 0 ? NO_SUB_SECTION : subSectionItems.get(position - 1);
		}
		return subSectionItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call and convertView is never reused, so each redraw reads
		// the current isChecked of every label.
		String key = (String) getItem(position);
		// Row padding is in dp, while the tag margins and padding below are raw pixels and so look
		// smaller on dense screens.
		int padding = dp(8);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		if (!NO_SUB_SECTION.equals(key)) {
			TextView title = new TextView(context);
			title.setText(key);
			title.setTextSize(14);
			title.setTextColor(context.getResources().getColor(R.color.text_color333333));
			row.addView(title);
		}
		MyViewGroup tags = new MyViewGroup(context);
		List<MarkDataEx> labels = mapItems.get(key);
		// A key with no list in mapItems yields a row with only its title and an empty tag area.
		if (labels != null) {
			for (final MarkDataEx label : labels) {
				TextView tag = new TextView(context);
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 10, 10);
				tag.setLayoutParams(params);
				tag.setPadding(20, 6, 20, 6);
				tag.setTextSize(15);
				tag.setText(label.getName());
				if (label.isChecked()) {
					tag.setBackgroundResource(R.drawable.tag_green_bg);
					tag.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					tag.setBackgroundResource(R.drawable.layout_recharge_item);
					tag.setTextColor(context.getResources().getColor(R.color.text_color333333));
				}
				tag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is checked on each tap, so taps before one is set do
						// nothing.
						if (labelClickListener != null) {
							labelClickListener.onLabelClick(label);
						}
					}
				});
				tags.addView(tag);
			}
		}
		row.addView(tags, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
