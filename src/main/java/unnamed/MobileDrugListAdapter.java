/*
 * Fixed-list adapter that shows one row for each sell-order state, with the same title on every
 * row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

/**
 * 卖药列表：这一版没有卖单数据，只有三种卖单状态各一行，顺序与卖药列表页打开的结果页一致：审核中、审核未通过、
 * 已有买家。
 */
public class MobileDrugListAdapter extends BaseAdapter {

	/**
	 * Order matters: positions 0, 1 and 2 map to these states and to the result pages opened for
	 * them.
	 */
	private static final String[] STATES = { "您的药品信息正在审核中", "审核未通过，请重新添加卖单", "已有买家" };

	private Context context;

	public MobileDrugListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return STATES.length;
	}

	@Override
	public Object getItem(int position) {
		return STATES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled view; both texts are reset on every bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_mobile_drug_item, null);
		}
		((TextView) convertView.findViewById(R.id.mobile_drug_name_tv)).setText("我的卖单");
		((TextView) convertView.findViewById(R.id.mobile_drug_status_tv)).setText(STATES[position]);
		return convertView;
	}
}
