/*
 * Supplies the rows of the credit history list, building each row in code instead of from a
 * layout. Rows are read from the shared details list that IntegralDetailCallback fills page by
 * page. Each row's three TextViews are kept in a ViewHolder tag, so recycled rows are only
 * rebound.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.IntegralDetailData;
import com.cyvodex.ruyi.patient.R;

import java.util.List;

/**
 * Rows of the credit history on the credits screen: what the credits were for and when, with the
 * credits gained or spent on the right.
 */
public class IntegralDetailAdapter extends BaseAdapter {

	final Context context;
	final List<IntegralDetailData> details;

	public IntegralDetailAdapter(Context context, List<IntegralDetailData> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		// Reads the live list, so rows added by the callback show once notifyDataSetChanged runs.
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Twelve density-independent pixels converted to pixels, e.g. 24 px at a density of
			// 2.0.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
					context.getResources().getDisplayMetrics());
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			// AbsListView.LayoutParams are needed because the row's parent is the list view
			// itself.
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			LinearLayout left = new LinearLayout(context);
			left.setOrientation(LinearLayout.VERTICAL);
			holder = new ViewHolder();
			holder.nameText = new TextView(context);
			holder.nameText.setTextSize(15);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.text_color333333));
			holder.timeText = new TextView(context);
			holder.timeText.setTextSize(12);
			left.addView(holder.nameText);
			left.addView(holder.timeText);
			// Zero width with weight 1 makes the name column take all the space left over, which
			// pushes the credits text to the right edge.
			row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			holder.integralText = new TextView(context);
			holder.integralText.setTextSize(16);
			holder.integralText.setTextColor(context.getResources().getColor(R.color.text_color_33cc66));
			row.addView(holder.integralText);
			// The holder is stored on the row so a recycled convertView can skip the view building
			// below.
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IntegralDetailData detail = details.get(position);
		holder.nameText.setText(detail.getItemName());
		holder.timeText.setText(detail.getCreateTime());
		// Every visible field is rebound on each call, since a recycled row still shows an earlier
		// position's values.
		holder.integralText.setText(detail.getIntegral());
		return convertView;
	}

	static class ViewHolder {
		TextView nameText;
		TextView timeText;
		TextView integralText;
	}
}
