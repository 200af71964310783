/*
 * Shows each recharge amount as a centred TextView whose text, background and colour all come from
 * the item map, so a cell looks however its map says when the grid redraws.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Amount cells of the recharge grid. Each item holds "money" (the amount), "textBack" (a drawable
 * id) and "textColor" (a colour id); RechargeActivity swaps the last two to mark the chosen
 * amount and then calls notifyDataSetChanged.
 */
public class RechargeGridAdapter extends BaseAdapter {

	final ArrayList<HashMap<String, Object>> items;
	final Context context;

	public RechargeGridAdapter(ArrayList<HashMap<String, Object>> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView moneyText;
		// The instanceof test also covers a null convertView, so a new view is made only when none
		// or a non-TextView is given.
		if (convertView instanceof TextView) {
			moneyText = (TextView) convertView;
		} else {
			moneyText = new TextView(context);
			// 40dp in pixels, e.g. 120px at density 3.
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					context.getResources().getDisplayMetrics());
			moneyText.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height));
			moneyText.setGravity(Gravity.CENTER);
			moneyText.setTextSize(16);
		}
		HashMap<String, Object> item = items.get(position);
		// E.g. a money value of 50 shows "50元"; a missing key would show "null元".
		moneyText.setText(item.get("money") + "元");
		// Both values must be Integer resource ids; they are applied on every bind, so a recycled
		// cell takes the new item's look.
		moneyText.setBackgroundResource((Integer) item.get("textBack"));
		moneyText.setTextColor(context.getResources().getColor((Integer) item.get("textColor")));
		return moneyText;
	}
}
