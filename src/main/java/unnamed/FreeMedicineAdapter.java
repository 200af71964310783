/*
 * Binds FreeMedicine rows for the user's free-medicine requests, reading straight from the list it
 * was given. A row view is inflated once and reused through a ViewHolder in its tag. Each bind
 * sets every text and the unread badge's visibility again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.FreeMedicine;

import java.util.List;

/**
 * 我的免费领取申请：药名、说明、时间、领取状态，有未读求助消息时显示未读数。列表与页面共用。
 */
public class FreeMedicineAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The same list the page holds, so the page's changes show after a notify.
	 */
	private List<FreeMedicine> medicines;

	public FreeMedicineAdapter(Context context, List<FreeMedicine> medicines) {
		this.context = context;
		this.medicines = medicines;
	}

	@Override
	public int getCount() {
		return medicines.size();
	}

	@Override
	public Object getItem(int position) {
		return medicines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row takes its size from the ListView's defaults
			// rather than the layout's root parameters.
			convertView = View.inflate(context, R.layout.adapter_free_medicine_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.free_medicine_name_tv);
			holder.description = (TextView) convertView.findViewById(R.id.free_medicine_description_tv);
			holder.time = (TextView) convertView.findViewById(R.id.free_medicine_time_tv);
			holder.status = (TextView) convertView.findViewById(R.id.free_medicine_status_tv);
			holder.unread = (TextView) convertView.findViewById(R.id.free_medicine_unread_tv);
			convertView.setTag(holder);
		} else {
			// A reused row keeps its holder in the tag; all fields below are set again for the new
			// item.
			holder = (ViewHolder) convertView.getTag();
		}

		FreeMedicine medicine = medicines.get(position);
		holder.name.setText(medicine.medicineName);
		holder.description.setText(medicine.description);
		// The time is formatted relative to now, with false passed as the helper's last option.
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, medicine.createTime, false));
		holder.status.setText(medicine.status);
		// Example: "3" shows the badge; null, "" and "0" hide it.
		boolean unread = !TextUtils.isEmpty(medicine.unReadCnt) && !"0".equals(medicine.unReadCnt);
		holder.unread.setVisibility(unread ? View.VISIBLE : View.GONE);
		// The text is set even when the badge is hidden, so a reused row never carries an old
		// count.
		holder.unread.setText(medicine.unReadCnt);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView description;
		TextView time;
		TextView status;
		TextView unread;
	}
}
