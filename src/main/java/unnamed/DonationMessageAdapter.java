/*
 * Binds each MedicineDonationEx to a recycled row: the avatar through PhotoPicker, the name, the
 * relative time, the description and, when the donation has pictures, a grid backed by a new
 * PictureAdapter. To receive picture taps, the owning page must implement
 * PictureAdapter.OnPictureClickListener; any other context gets a null listener. The list is held
 * by reference, so the page's clears and appends show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.MedicineImage;
import com.cyvodex.ruyi.model.ex.MedicineDonationEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

/**
 * 捐赠消息：捐赠者的头像、名字、时间、留言和药品图片。列表与页面共用，页面就地清空、追加。图片点开时交给页面
 * （PictureAdapter.OnPictureClickListener.onPictureClick，带行号）。
 */
public class DonationMessageAdapter extends BaseAdapter {

	private Context context;
	private List<MedicineDonationEx> donations;

	/**
	 * applyId is the request the messages answer; the server already sends only those.
	 */
	public DonationMessageAdapter(Context context, List<MedicineDonationEx> donations, String applyId) {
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
		// Inflated once per new row; the ViewHolder tag saves the findViewById lookups when the
		// row is recycled.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_donation_message_item, null);
			holder = new ViewHolder();
			holder.icon = (CircleImageView) convertView.findViewById(R.id.message_icon_iv);
			holder.name = (TextView) convertView.findViewById(R.id.message_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.message_time_tv);
			holder.content = (TextView) convertView.findViewById(R.id.message_content_tv);
			holder.pictures = (BlankClickableGridView) convertView.findViewById(R.id.message_picture_gv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MedicineDonationEx donation = donations.get(position);
		PhotoPicker.display(holder.icon, donation.getIconUrl());
		holder.name.setText(donation.getName());
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, donation.getCreateTime(), false));
		holder.content.setText(donation.getDescription());
		List<MedicineImage> pictures = donation.getPicUrls();
		// Null and empty picture lists both hide the grid. A recycled row that had pictures is
		// hidden again here, and one that was hidden is shown again in the other branch.
		if (pictures == null || pictures.isEmpty()) {
			holder.pictures.setVisibility(View.GONE);
		} else {
			holder.pictures.setVisibility(View.VISIBLE);
			// A fresh adapter is made on each bind and carries this row's position. This way a
			// recycled grid never shows or reports another donation's pictures.
			holder.pictures.setAdapter(new PictureAdapter(context, pictures, position,
					context instanceof PictureAdapter.OnPictureClickListener
							? (PictureAdapter.OnPictureClickListener) context : null));
		}
		return convertView;
	}

	class ViewHolder {
		CircleImageView icon;
		TextView name;
		TextView time;
		TextView content;
		BlankClickableGridView pictures;
	}
}
