/*
 * Binds each DonationMedicines in the list it was given to a recycled row. It inflates
 * adapter_donation_list_item once per new row and keeps the row's five TextViews in a ViewHolder
 * tag. The list is held by reference, so changes the activity makes to it show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;

import java.util.List;

/**
 * 我的药品捐赠：药名、发布时间、求助人数、未读求助数；orderStatus "3" 的捐赠显示为已捐完。列表与页面共用。
 */
public class DonationListAdapter extends BaseAdapter {

	private Context context;
	private List<DonationMedicines> donations;

	public DonationListAdapter(Context context, List<DonationMedicines> donations) {
		this.context = context;
		this.donations = donations;
	}

	@Override
	public int getCount() {
		return donations.size();
	}

	@Override
	public Object getItem(int position) {
		return donations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once. Recycled rows reuse the tag instead.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_donation_list_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.donation_medicine_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.donation_time_tv);
			holder.applyCount = (TextView) convertView.findViewById(R.id.donation_apply_count_tv);
			holder.status = (TextView) convertView.findViewById(R.id.donation_status_tv);
			holder.unread = (TextView) convertView.findViewById(R.id.donation_unread_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DonationMedicines donation = donations.get(position);
		holder.name.setText(donation.medicineName);
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, donation.createTime, false));
		// A null or empty applyCnt reads as 0, so the line shows 0人求助 rather than being blank.
		holder.applyCount.setText((TextUtils.isEmpty(donation.applyCnt) ? "0" : donation.applyCnt) + "人求助");
		holder.status.setText("3".equals(donation.orderStatus) ? "已捐完" : "捐赠中");
		// The badge shows only for a non-empty count other than "0". Its text is set on every
		// bind, even when hidden, so a recycled row never keeps another donation's count.
		boolean unread = !TextUtils.isEmpty(donation.unReadCnt) && !"0".equals(donation.unReadCnt);
		holder.unread.setVisibility(unread ? View.VISIBLE : View.GONE);
		holder.unread.setText(donation.unReadCnt);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView time;
		TextView applyCount;
		TextView status;
		TextView unread;
	}
}
