/*
 * Binds a list of help requests to rows. Each row shows the seeker's avatar, name, relative time,
 * text and an optional picture grid, plus a donate button only when a donation id was given.
 * Tapping the button posts the request and donation ids. On an OK reply the request's status
 * becomes "1", the changed flag is set and the list is redrawn, so the button turns into a
 * disabled "已捐赠". Rows are reused through a ViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.MedicineImage;
import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 求药信息：求助者的头像、名字、时间、说明和图片。给了捐赠 id 时，每行带“捐赠给TA”，把这份捐赠给该求助者
 * （patientMedicine_apply），之后 hasChanged 为 true。图片点开时交给实现了
 * PictureAdapter.OnPictureClickListener 的页面（onPicturesClick）。
 */
public class ApplyListAdapter extends BaseAdapter {

	private Context context;
	private List<MedicineApplyEx> applies;
	private String donationId;
	/**
	 * Only a successful donate sets this to true, and nothing resets it for the life of the
	 * adapter.
	 */
	private boolean changed = false;

	public ApplyListAdapter(Context context, List<MedicineApplyEx> applies, String donationId) {
		this.context = context;
		// A null list becomes an empty one, so getCount and getItem never see null. A given list
		// is kept rather than copied, so changes its owner makes show up after
		// notifyDataSetChanged.
		this.applies = applies == null ? new ArrayList<MedicineApplyEx>() : applies;
		this.donationId = donationId;
	}

	/**
	 * True once a donation was given to a seeker from this list.
	 */
	public boolean hasChanged() {
		return changed;
	}

	@Override
	public int getCount() {
		return applies.size();
	}

	@Override
	public Object getItem(int position) {
		return applies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups run only for a new row; a reused row brings its holder in its
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_help_seeker_item, null);
			holder = new ViewHolder();
			holder.icon = (CircleImageView) convertView.findViewById(R.id.seeker_icon_iv);
			holder.name = (TextView) convertView.findViewById(R.id.seeker_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.seeker_time_tv);
			holder.description = (TextView) convertView.findViewById(R.id.seeker_description_tv);
			holder.pictures = (BlankClickableGridView) convertView.findViewById(R.id.seeker_picture_gv);
			holder.donateButton = (Button) convertView.findViewById(R.id.seeker_donate_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listeners below capture this row's request rather than a
		// later one.
		final MedicineApplyEx apply = applies.get(position);
		PhotoPicker.display(holder.icon, apply.getIconUrl());
		holder.name.setText(apply.getName());
		holder.time.setText(ChatTimeFormatter.formatRelativeTime(context, apply.getCreateTime(), false));
		holder.description.setText(apply.getDescription());

		final List<MedicineImage> pictures = apply.getPicUrls();
		// Both branches set visibility, so a reused row that showed pictures before does not keep
		// its grid for a request without pictures.
		if (pictures == null || pictures.isEmpty()) {
			holder.pictures.setVisibility(View.GONE);
		} else {
			holder.pictures.setVisibility(View.VISIBLE);
			holder.pictures.setAdapter(new PictureAdapter(context, pictures, position, null));
			holder.pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					// The grid tap does nothing unless the context implements
					// OnPictureClickListener. The picture URLs are wrapped as ImageItems with only
					// imagePath set, and the whole list is passed with the tapped index.
					if (context instanceof PictureAdapter.OnPictureClickListener) {
						List<ImageItem> items = new ArrayList<ImageItem>();
						for (MedicineImage picture : pictures) {
							ImageItem item = new ImageItem();
							item.imagePath = picture.getPicUrl();
							items.add(item);
						}
						((PictureAdapter.OnPictureClickListener) context).onPicturesClick(view, index, items);
					}
				}
			});
		}

		if (TextUtils.isEmpty(donationId)) {
			holder.donateButton.setVisibility(View.GONE);
		} else {
			holder.donateButton.setVisibility(View.VISIBLE);
			// Status "1" means this request already received a donation. Any other value,
			// including null, shows an active button.
			boolean donated = "1".equals(apply.getStatus());
			holder.donateButton.setText(donated ? "已捐赠" : "捐赠给TA");
			holder.donateButton.setEnabled(!donated);
			holder.donateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					donate(apply);
				}
			});
		}
		return convertView;
	}

	/**
	 * Gives this donation to the seeker: the server links the request and the donation.
	 */
	private void donate(final MedicineApplyEx apply) {
		RequestParams params = new RequestParams();
		// Prefixing with "" turns the id into a string whatever its type.
		params.addBodyParameter("applyId", "" + apply.getId());
		params.addBodyParameter("donationId", donationId);
		HttpHelper.post(context, "patientMedicine_apply.action", params, new HttpHelper.DefaultCallback(context) {
			private JSONObject response;

			@Override
			public void parseResponse(String result) throws JSONException {
				response = new JSONObject(result);
			}

			@Override
			public void onSuccess(String result) {
				// On OK the request is changed in place, so the redraw shows the disabled button
				// without a reload.
				if ("OK".equals(response.optString("message"))) {
					apply.setStatus("1");
					changed = true;
					notifyDataSetChanged();
					UiMessages.showShortToast(context, "已发送捐赠消息");
				} else {
					// Any other message shows the server's messageContent.
					UiMessages.showShortToast(context, response.optString("messageContent"));
				}
			}
		});
	}

	/**
	 * Holds a row's views so getView does not look them up again when the row is reused.
	 */
	class ViewHolder {
		CircleImageView icon;
		TextView name;
		TextView time;
		TextView description;
		BlankClickableGridView pictures;
		Button donateButton;
	}
}
