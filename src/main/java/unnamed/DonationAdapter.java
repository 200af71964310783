/*
 * Lists MedicinePayrecordEx records, with a ViewHolder kept on each recycled row. Each row's
 * button opens FreeGetMedicineActivity for a donation or MyDonationActivity for a request, through
 * startActivityForResult on the context. It also records the row in selectedPosition so the caller
 * can update that record when the result comes back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MedicinePayrecordEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.community.FreeGetMedicineActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.MyDonationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个账号的公益记录：捐赠（type "1"）或求助（type "2"）的药名和时间。捐赠可以申请领取（请求码 1），求助可以
 * 为之捐赠（请求码 2）；表单提交成功时页面把这条记录的 orderStatus 置为 "1"，此后按钮改为已处理。
 */
public class DonationAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount works before setData is called.
	 */
	private List<MedicinePayrecordEx> records = new ArrayList<MedicinePayrecordEx>();
	/**
	 * Stays -1 until a row's button is pressed.
	 */
	private int selectedPosition = -1;

	public DonationAdapter(Context context) {
		// The context must be an Activity, because the button casts it to start the form for a
		// result.
		this.context = context;
	}

	public void setData(List<MedicinePayrecordEx> records) {
		// Keeps the given list by reference. Callers call notifyDataSetChanged after setData or
		// after changing the list.
		this.records = records == null ? new ArrayList<MedicinePayrecordEx>() : records;
	}

	/**
	 * The row whose form was opened last.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_user_donation_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.user_donation_name_tv);
			holder.type = (TextView) convertView.findViewById(R.id.user_donation_type_tv);
			holder.time = (TextView) convertView.findViewById(R.id.user_donation_time_tv);
			holder.actionButton = (Button) convertView.findViewById(R.id.user_donation_action_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MedicinePayrecordEx record = records.get(position);
		// Any type other than "2", null included, is treated as a donation.
		final boolean donation = !"2".equals(record.getType());
		holder.name.setText(record.getMedicineName());
		holder.type.setText(donation ? "捐赠" : "求助");
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, record.getCreateTime(), false));
		// Status "1" or "3" counts as handled: the button shows the handled text and is disabled.
		boolean done = "1".equals(record.getOrderStatus()) || "3".equals(record.getOrderStatus());
		if (donation) {
			holder.actionButton.setText(done ? "已申请" : "我要领取");
		} else {
			holder.actionButton.setText(done ? "已捐赠" : "我要捐赠");
		}
		holder.actionButton.setEnabled(!done);
		// A new listener is set on every bind, so a recycled button never acts on the row it
		// showed before. position and record are captured as finals.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				// The request code below is 1 for the donation form and 2 for the request form,
				// matching the class chosen here.
				Intent intent = new Intent(context, donation ? FreeGetMedicineActivity.class : MyDonationActivity.class);
				intent.putExtra("medicineName", record.getMedicineName());
				// The medicineId extra is added only when an id exists.
				if (record.getMedicineId() != null) {
					intent.putExtra("medicineId", record.getMedicineId().intValue());
				}
				if (donation) {
					// String.valueOf turns a null id into the text "null" instead of leaving the
					// extra out.
					intent.putExtra("donationId", String.valueOf(record.getDonationId()));
				} else {
					intent.putExtra("applyId", String.valueOf(record.getApplyId()));
				}
				((Activity) context).startActivityForResult(intent, donation ? 1 : 2);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView type;
		TextView time;
		Button actionButton;
	}
}
