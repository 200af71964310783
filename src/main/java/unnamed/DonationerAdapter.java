/*
 * Shows MedicineApplyEx rows from a list handed in through setData, inflating
 * adapter_donationer_item once per new row and reusing views through a ViewHolder tag. Each row's
 * button reports its position to the ApplyListener set by the page. For the donationer page,
 * DonationerApplyCallback then sets the donor's status to "1" and refreshes, which this adapter
 * renders as a disabled "已申请" button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 捐赠者：头像、名字、时间和说明，每行一个“申请”按钮，按下时告诉页面是哪一行；已申请过的行显示“已申请”。
 * 列表由页面给出（setData），起初为空。
 */
public class DonationerAdapter extends BaseAdapter {

	/**
	 * The screen that applies for the drug of the donor at pos.
	 */
	public interface ApplyListener {
		void applyDrug(int pos);
	}

	private Context context;
	/**
	 * Starts as an empty list, so getCount is 0 before setData is called.
	 */
	private List<MedicineApplyEx> donors = new ArrayList<MedicineApplyEx>();
	private ApplyListener applyListener;

	public DonationerAdapter(Context context) {
		this.context = context;
	}

	public void setApplyListener(ApplyListener listener) {
		this.applyListener = listener;
	}

	/**
	 * Keeps the given list itself, so the screen's list and the rows stay the same; null shows no
	 * rows.
	 */
	public void setData(List<MedicineApplyEx> donors) {
		this.donors = donors == null ? new ArrayList<MedicineApplyEx>() : donors;
	}

	@Override
	public int getCount() {
		return donors.size();
	}

	@Override
	public Object getItem(int position) {
		return donors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_donationer_item, null);
			holder = new ViewHolder();
			holder.icon = (CircleImageView) convertView.findViewById(R.id.donationer_icon_iv);
			holder.name = (TextView) convertView.findViewById(R.id.donationer_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.donationer_time_tv);
			holder.description = (TextView) convertView.findViewById(R.id.donationer_description_tv);
			holder.applyButton = (Button) convertView.findViewById(R.id.donationer_apply_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MedicineApplyEx donor = donors.get(position);
		PhotoPicker.display(holder.icon, donor.getIconUrl());
		holder.name.setText(donor.getName());
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, donor.getCreateTime(), false));
		holder.description.setText(donor.getDescription());
		// Status "1" means the donor is already applied for: the button reads "已申请" and is
		// disabled, so the row can't be applied for twice. Any other value, including null, leaves
		// the button enabled.
		boolean applied = "1".equals(donor.getStatus());
		holder.applyButton.setText(applied ? "已申请" : "申请");
		holder.applyButton.setEnabled(!applied);
		// A new listener is set on every bind because the row may be recycled. Capturing this
		// call's position keeps the tap tied to the donor now shown.
		holder.applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps do nothing.
				if (applyListener != null) {
					applyListener.applyDrug(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		CircleImageView icon;
		TextView name;
		TextView time;
		TextView description;
		Button applyButton;
	}
}
