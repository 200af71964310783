/*
 * List adapter for the withdrawal methods. The caller sets the data and the selected position,
 * then tells the list to redraw. Each row is built in code once, and its views are kept in a
 * ViewHolder stored as the row's tag, so recycled rows skip the lookup and only rebind icon, label
 * and check mark.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;

import java.util.List;

/**
 * The withdrawal methods of WithdrawSelectActivity, one row each, labelled as the withdraw screen
 * shows the chosen one: a bank card (drawType "1") by its bank and last four digits, otherwise
 * Alipay and the masked account. The row at the selected position carries the chosen mark.
 */
public class WithdrawTypeAdapter extends BaseAdapter {

	final Context context;
	/**
	 * Null until setData is called; getCount then reports 0 rows.
	 */
	private List<WithdrawAccountType> data;
	/**
	 * Starts at 0, so the first row shows as chosen until the caller sets another.
	 */
	private int selectedPosition;

	public WithdrawTypeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not redraw; the caller must call notifyDataSetChanged after changing the data.
	 */
	public void setData(List<WithdrawAccountType> data) {
		this.data = data;
	}

	public List<WithdrawAccountType> getData() {
		return data;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Works only after setData, since data is read with no null check.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is built only when there is no recycled view; otherwise the holder is read
		// back from the tag.
		if (convertView == null) {
			int padding = dp(12);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			// AbsListView layout params are needed because the row's parent is the list itself.
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			holder = new ViewHolder();
			holder.icon = new ImageView(context);
			row.addView(holder.icon, new LinearLayout.LayoutParams(dp(30), dp(30)));
			holder.name = new TextView(context);
			holder.name.setTextSize(16);
			holder.name.setPadding(padding, 0, padding, 0);
			// Width 0 with weight 1 gives the label all the space left between the two icons.
			row.addView(holder.name, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			holder.check = new ImageView(context);
			row.addView(holder.check, new LinearLayout.LayoutParams(dp(20), dp(20)));
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WithdrawAccountType type = data.get(position);
		// A null account is treated as empty, so the substring calls below never see null.
		String account = type.getAccount() == null ? "" : type.getAccount();
		if ("1".equals(type.getDrawType())) {
			holder.icon.setImageResource(R.drawable.bank_card_icon);
			// A card ending in 7890 shows as the bank name plus "  尾号7890"; an account of 4 or
			// fewer characters shows the bank name alone.
			holder.name.setText(account.length() > 4 ? type.getOpenBank() + "  尾号"
					+ account.substring(account.length() - 4) : type.getOpenBank());
		} else {
			holder.icon.setImageResource(R.drawable.alipay_icon);
			// An account such as 13812345678 shows as 138********; one of 3 or fewer characters is
			// shown in full.
			holder.name.setText(context.getResources().getString(R.string.AccountBalanceActivity009)
					+ "  " + (account.length() > 3 ? account.substring(0, 3) + "********" : account));
		}
		// Every row sets the check image, so a recycled row never keeps the mark from an earlier
		// position.
		holder.check.setImageResource(position == selectedPosition ? R.drawable.phone_select
				: R.drawable.phone_noselected);
		return convertView;
	}

	/**
	 * Converts dp to pixels for this display; at density 2, dp(12) gives 24 pixels.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Holds the row's views so a recycled row can be rebound without searching its children.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
		ImageView check;
	}
}
