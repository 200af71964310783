/*
 * Each cell is a plain TextView built in code. Its look depends on signedCount and signStatus,
 * which the caller sets before calling notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.List;

/**
 * The seven day cells of the sign-in grid, each showing its day and prize ("5", "?", "+N" once
 * signed). Cells before signedCount are drawn as signed; with status "0" the next cell is today's
 * and is marked as the one to sign.
 */
public class SignGridAdapter extends BaseAdapter {

	final Context context;
	final List<String> values;
	private int signedCount;
	/**
	 * Starts at "0" with signedCount 0, so before any data arrives the first cell is marked as
	 * today's.
	 */
	private String signStatus = "0";

	public SignGridAdapter(Context context, List<String> values) {
		this.context = context;
		this.values = values;
	}

	public void setSignedCount(int signedCount) {
		this.signedCount = signedCount;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell;
		// A recycled view is reused only when it is a TextView, which holds for every view this
		// adapter creates.
		if (convertView instanceof TextView) {
			cell = (TextView) convertView;
		} else {
			cell = new TextView(context);
			// Converts 56 dp to pixels for the screen density, e.g. 112 px at density 2.0.
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
					context.getResources().getDisplayMetrics());
			cell.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height));
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(13);
		}
		cell.setText("第" + (position + 1) + "天\n" + values.get(position));
		// Example: signedCount 3 with status "0" draws cells 0 to 2 as signed and cell 3 in the
		// highlight colour; with status "1", no cell is highlighted.
		if (position < signedCount) {
			cell.setBackgroundResource(R.drawable.tag_green_bg);
			cell.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			cell.setBackgroundResource(R.drawable.layout_recharge_item);
			boolean today = "0".equals(signStatus) && position == signedCount;
			cell.setTextColor(context.getResources().getColor(
					today ? R.color.text_color_33cc66 : R.color.main_bottom_bar_text_color));
		}
		return cell;
	}
}
