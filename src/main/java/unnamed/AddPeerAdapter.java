/*
 * Binds a list of contact groups to rows that show avatar, name, distance, profession, hospital
 * and either a follow button or an unfollow text, and turns taps on those controls into follow or
 * unfollow requests. getView tags both controls with the row position and makes the adapter their
 * click listener. onClick picks followContact or unfollowContact by view id, and these hand the
 * position to FollowCallback or UnfollowCallback. Those callbacks write the new attention value
 * into the shared contacts list and call notifyDataSetChanged, so the next bind swaps which
 * control is visible.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddPeerAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Holds the row being bound. It is reassigned at the start of every getView, so it is only
	 * meaningful inside that call.
	 */
	private AddPeerViewHolder holder;

	ArrayList<ContactGroupEx> contacts;
	private Context context;
	/**
	 * When false, getCount caps the list at three rows, so five contacts show as three. Neither
	 * setter refreshes the list, so callers must call notifyDataSetChanged afterwards.
	 */
	private boolean showAll = true;
	/**
	 * Kilometres get two decimals and metres whole numbers; see formatDistance.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.00");
	private DecimalFormat meterFormat = new DecimalFormat("##0");
	private String keyword;

	public AddPeerAdapter(Context context, ArrayList<ContactGroupEx> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}
	
	/**
	 * A non-null keyword is marked inside each bound name; null shows plain names.
	 */
	public void setKeyword(String keyword) {
	    this.keyword = keyword;
	}

	@Override
	public int getCount() {
		if (showAll) {
			return contacts.size();
		} else {
			return contacts.size() <= 3 ? contacts.size() : 3;
		}

	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			holder = new AddPeerViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_addpeer_item, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.imageView_haed);
			holder.name = (TextView) convertView.findViewById(R.id.addpeer_item_name);
			holder.distance = (TextView) convertView.findViewById(R.id.addpeer_item_distance);
			holder.profession = (TextView) convertView.findViewById(R.id.addpeer_item_profession);
			holder.hospital = (TextView) convertView.findViewById(R.id.addpeer_item_hospital);
			holder.statusText = (TextView) convertView.findViewById(R.id.addpeer_item_status);
			holder.addButton = (TextView) convertView.findViewById(R.id.addpeer_item_add_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (AddPeerViewHolder)convertView.getTag();
		}
		
		ContactGroupEx contact = contacts.get(position);
		PhotoPicker.display(holder.icon, contact.getIconUrl());
		// Uses the keyword held at bind time, so a new keyword shows only after the rows are
		// rebound.
		if(keyword != null){
		    holder.name.setText(StringUtils.highlightKeyword(contact.getName(), keyword));
		}else{
		    holder.name.setText(contact.getName());
		}
		
		
		// Visibility is set on both branches because a recycled row may still carry the previous
		// contact's state.
		if(!StringUtils.isEmpty(contact.getDistance())) {
			holder.distance.setText(formatDistance(contact.getDistance()));
			holder.distance.setVisibility(View.VISIBLE);
		} else {
			holder.distance.setVisibility(View.GONE);
		}
		holder.profession.setText(contact.getProfession());
		holder.hospital.setText(contact.getHospital());
		
		//判断是否关注该用户
		if("false".equals(contact.getAttention())){
			// Only the exact string "false" shows the follow button. Any other attention value,
			// null included, shows the unfollow text instead.
			holder.addButton.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.GONE);
			holder.addButton.setText("  关  注  ");
		}else{
			holder.addButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("取消关注");
		}
		
		// The position tags are read back in followContact and unfollowContact to find the contact
		// to change.
		holder.addButton.setTag(Integer.valueOf(position));
		holder.statusText.setTag(Integer.valueOf(position));
		holder.addButton.setOnClickListener(this);
		holder.statusText.setOnClickListener(this);
		return convertView;
	}
	
	private String formatDistance(String distance) {
		// The distance text must parse as a decimal number of kilometres. Values above 1 print as
		// km and the rest as metres: "1.5" gives "1.50km", "0.25" gives "250m", and exactly "1"
		// gives "1000m".
		double d = Double.valueOf(distance);
		if(d > 1) {
			return distanceFormat.format(d) + "km";
		} else {
			return meterFormat.format(d * 1000) + "m";
		}
	}

	/**
	 * 取消关注
	 * @param v
	 */
	private void unfollowContact(View v){
		// The tag is the Integer set in getView. The callback updates the same list index later,
		// so the list must not be reordered before it runs.
		Integer position = Integer.valueOf(String.valueOf(v.getTag()));
		long Id = contacts.get(position).getAccountId();
		ContactHelper.cancelDoctorAttention(context, "" + Id,
				new UnfollowCallback(this, position));
	}
	
	/**
	 * 关注用户
	 * @param v
	 */
	private void followContact(View v){
		Integer position = Integer.valueOf(String.valueOf(v.getTag()));
		ContactGroupEx contact = contacts.get(position);
		long Id = contacts.get(position).getAccountId();
		ContactGroup joinGroup = new ContactGroup();
		joinGroup.setAccountId(Id);
		joinGroup.setAccountType("1");

		// Sends the account id as text with account type "1"; FollowCallback applies the result to
		// this row.
		ContactHelper.addContactGroup(context, "" + Id, "1",
				new FollowCallback(this, position));
	}
	
	@Override
	public void onClick(View v) {
		// Both controls share this listener, so the view id alone decides between follow and
		// unfollow.
		switch (v.getId()) {
		case R.id.addpeer_item_status:
			unfollowContact(v);
			break;
		case R.id.addpeer_item_add_btn:
			followContact(v);
			break;
		}
	}
	
	/**
	 * Caches a row's child views in its tag so that a recycled row skips the findViewById lookups.
	 */
	class AddPeerViewHolder {
		private CircleImageView icon;
		private TextView name,distance,hospital, profession;
		private TextView statusText;
		private TextView addButton;
	}

}
