/*
 * Lists phone-book contacts grouped by sort letter, with a letter header on the first row of each
 * group, the contact's name or number, and an action button whose text and style follow the
 * contact's add status. The SectionIndexer methods map positions to sections by the first
 * character of each contact's sort letters. Button taps go to MobileContactAddClickListener, which
 * calls sendInvitation or addContact; row taps go to MobileContactItemClickListener.
 * SendInvitationCallback and ContactAddStatusCallback write the new status back into the same
 * PhoneContact objects this adapter reads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MobileContactAdapter extends BaseAdapter implements SectionIndexer{

	Context context;
	/**
	 * Read directly by the click listeners and callbacks, which index it with the position tags
	 * set in getView.
	 */
	List<PhoneContact> phoneContacts = null;
	/**
	 * Holds the row being bound. updateAddButton styles this field's button, so it must be
	 * assigned before that call.
	 */
	private MobileContactViewHolder holder = null;
	public MobileContactAdapter(Context context, List<PhoneContact> list) {
		this.context = context;
		this.phoneContacts = list;
	}
	
	/**
	 * Swaps in the new list and redraws immediately.
	 */
	public void setPhoneContacts(List<PhoneContact> contactInfos) {
		this.phoneContacts = contactInfos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.phoneContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return phoneContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PhoneContact contactInfo = phoneContacts.get(position);
		if (convertView == null) {
			holder = new MobileContactViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_mobilecontact_listview_item, null);
			holder.itemLayout= (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.catalog = (TextView) convertView.findViewById(R.id.contact_item_catalog);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.mobileContact_imageView_haed);
			holder.ruyinName = (TextView) convertView.findViewById(R.id.mobilecontact_item_ruyinName);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.mobilecontact_item_type);
			holder.mobileName = (TextView) convertView.findViewById(R.id.mobilecontact_item_mobileName);
			holder.addButton = (Button) convertView.findViewById(R.id.mobilecontact_add_btn);
			convertView.setTag(holder);
		} else {

			holder = (MobileContactViewHolder) convertView.getTag();
		}
		
		// The section is this row's first sort character. The header shows only on the first row
		// of that section: if rows 0–2 start with "A" and rows 3–4 with "B", rows 0 and 3 show
		// headers. The sort letters must be non-empty, and the list must be grouped by them.
		int section = getSectionForPosition(position);
		
		
		if(position == getPositionForSection(section)){  
            holder.catalog.setVisibility(View.VISIBLE);  
            holder.catalog.setText(contactInfo.getSortLetters());
        }else{  
            holder.catalog.setVisibility(View.GONE);  
        }
		
		PhotoPicker.display(holder.avatar, phoneContacts.get(position).getIconUrl());
		// Account type "1" gets its own label. For other types, add status 5 or 6 gets the
		// phone-number label and any other status the remaining label.
		if("1".equals(phoneContacts.get(position).getAccountType())) {
			holder.typeLabel.setText("如医医生："); 
		} else {
			if((!"5".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))) && (!"6".equals(String.valueOf(phoneContacts.get(position).getAddStatus())))) {
				holder.typeLabel.setText("如医：");
			}else{
				holder.typeLabel.setText("手机号：");
			}
		}
		
		// Status 5 or 6 shows the phone number as the title. Any other status shows the account
		// name, or a placeholder meaning "anonymous" when the name is empty.
		if((!"5".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))) && (!"6".equals(String.valueOf(phoneContacts.get(position).getAddStatus())))) {
			if(StringUtils.isEmpty(phoneContacts.get(position).getName())){
				holder.ruyinName.setText("匿名");
			}else{
				holder.ruyinName.setText(phoneContacts.get(position).getName());
			}
		}else{
			holder.ruyinName.setText(phoneContacts.get(position).getPhoneNumber());
		}
				
		holder.mobileName.setText(phoneContacts.get(position).getLocalName());
		// Must come after the holder assignment above, because updateAddButton styles
		// holder.addButton.
		updateAddButton(position);
		holder.addButton.setTag(Integer.valueOf(position));
		// Stored under the item_layout key, which MobileContactItemClickListener reads back.
		holder.itemLayout.setTag(R.id.item_layout, Integer.valueOf(position));
		
		// These listeners hold no row state; the row position travels in the view tags.
		holder.itemLayout.setOnClickListener(new MobileContactItemClickListener(this));
		
		holder.addButton.setOnClickListener(new MobileContactAddClickListener(this));
		return convertView;
	}

	class MobileContactViewHolder {
		private TextView catalog;
		private CircleImageView avatar;
		private TextView ruyinName;
		private TextView typeLabel;
		private TextView mobileName;
		private Button addButton;
		private LinearLayout itemLayout;
	}
	
	/**
	 * Compares the string form of the add status: 1 shows "added", 2 "add", 3 "waiting for
	 * verification", 5 "invite" and 6 "invited". Any other value, including a null status that
	 * prints as "null", gets "accept". Grey text on white marks states with nothing left to do;
	 * white text on the button drawable marks actionable ones.
	 */
	private void updateAddButton(int position) {
		Resources res = context.getResources();
		
		if("1".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))){
			holder.addButton.setText("已添加");
			holder.addButton.setTextColor(res.getColor(R.color.text_color_797979));
			holder.addButton.setBackgroundResource(R.color.white);
		}else if("2".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))){
			holder.addButton.setText("添加");
			holder.addButton.setTextColor(res.getColor(R.color.white));
			holder.addButton.setBackgroundResource(R.drawable.button_determine_onclick);
		}else if("3".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))){
			holder.addButton.setText("等待验证");
			holder.addButton.setTextColor(res.getColor(R.color.text_color_797979));
			holder.addButton.setBackgroundResource(R.color.white);
		}else if("5".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))){
			holder.addButton.setText("邀请");
			holder.addButton.setTextColor(res.getColor(R.color.white));
			holder.addButton.setBackgroundResource(R.drawable.button_determine_onclick);
		}else if("6".equals(String.valueOf(phoneContacts.get(position).getAddStatus()))){
			holder.addButton.setText("已邀请");
			holder.addButton.setTextColor(res.getColor(R.color.text_color_797979));
			holder.addButton.setBackgroundResource(R.color.white);
		} else {
			holder.addButton.setText("接受");
			holder.addButton.setTextColor(res.getColor(R.color.white));
			holder.addButton.setBackgroundResource(R.drawable.button_determine_onclick);
		}
				
	}
	
	
	/**
	 * Posts a one-element JSON array holding the contact's number. SendInvitationCallback updates
	 * the button and the status on success.
	 */
	final void sendInvitation(final Context context6, final PhoneContact contactInfos, final Button button, final int position) {
		RequestParams params = new RequestParams();
		List<String> phoneNumberList = new ArrayList<String>();
		phoneNumberList.add(contactInfos.getPhoneNumber());
		
		params.addBodyParameter("phoneNumberList", GsonUtil.createDefaultGson().toJson(phoneNumberList));
		HttpHelper.requestWithCallback(context6, "patient_sendPhoneInvitation.action",
				params, new SendInvitationCallback(this, context6, position, button, contactInfos));		
	}
	
	
	
	/**
	 * Sends the account id as text together with the contact's account type.
	 * ContactAddStatusCallback stores the returned status on this contact.
	 */
	void addContact(PhoneContact contactInfos) {
		RequestParams params = new RequestParams();
		
		ContactGroup joinGroup = new ContactGroup();
		joinGroup.setAccountId(contactInfos.getAccountId());
		joinGroup.setAccountType(contactInfos.getAccountType());
		ContactHelper.addContactGroupSilently(context, "" + contactInfos.getAccountId(), contactInfos.getAccountType(), new ContactAddStatusCallback(this, contactInfos));
	}

	/**
	 * Returns the raw first character of the sort letters as the section id, so "B" gives 66.
	 * Throws if the sort letters are empty.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return phoneContacts.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans linearly for the first row whose upper-cased first sort character, under the device
	 * default locale, equals the section. Returns -1 when no row matches.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
		String sortStr = phoneContacts.get(i).getSortLetters();
		char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
		if(firstChar == section) {
			return i;
		}
		}
		return -1;
	}

	/**
	 * No section array is provided; only the mapping between positions and sections is used.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}
}
