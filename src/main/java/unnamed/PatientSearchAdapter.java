/*
 * Lists patient search hits with an avatar and a highlighted name. Once enableActions is called,
 * each row also gets add controls driven by its contact's add status. A click on the add or accept
 * button sends an add request, and its reply callback writes the new status back into contacts and
 * redraws. Callers also page the shared list through SelectableItemList.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

public class PatientSearchAdapter extends BaseAdapter implements View.OnClickListener, SelectableItemList<ContactEx> {

	/**
	 * Package-private; AddFriendCallback2 writes reply statuses into it directly.
	 */
	ArrayList<ContactEx> contacts;
	private Context context;
	private PatientHolder holder;
	private ArrayList<String> keywords;
	private boolean showAll = true;
	private boolean actionsShown = false;

	public PatientSearchAdapter(Context context, ArrayList<ContactEx> contacts, ArrayList<String> keywords) {
		this.context = context;
		this.contacts = contacts;
		this.keywords = keywords;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public void enableActions() {
		this.actionsShown = true;
	}

	@Override
	public int getCount() {
		// showAll false caps the rows at three, e.g. 5 contacts show 3.
		return (showAll) ? contacts.size() : ((contacts.size() > 3) ? 3 : contacts.size());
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
		if (convertView == null) {
			holder = new PatientHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_search_patient_item, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.imageView_haed);
			holder.name = (TextView) convertView.findViewById(R.id.addpeer_item_name);
			holder.statusText = (TextView) convertView.findViewById(R.id.addpeer_item_status);
			holder.actionButton = (TextView) convertView.findViewById(R.id.addpeer_item_add_btn);
			convertView.setTag(holder);
		} else {
			holder = (PatientHolder) convertView.getTag();
		}

		// 加载头像
		ContactEx contact = contacts.get(position);
		PhotoPicker.display(holder.avatar, contact.getIconUrl());

		// 姓名
		if (keywords == null || keywords.size() < 1) {
			// An empty or null name shows "匿名患者"; only the first keyword is highlighted.
			holder.name.setText(TextUtils.isEmpty(contact.getName()) ? "匿名患者" : contact.getName());
		} else {
			holder.name.setText(TextUtils.isEmpty(contact.getName()) ? "匿名患者" : ContactSearchAdapter.highlightKeyword(contact.getName(), keywords.get(0)));
		}

		if (actionsShown) {
			// Statuses "1" and "3" show a label and hide the button, while "2" and "0" show the
			// button as add or accept; any other value keeps the recycled row's previous
			// visibility and text.
			if ("1".equals(contact.getAddStatus())) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText("已添加");
			} else if ("2".equals(contact.getAddStatus())) { // add
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);
				holder.actionButton.setText("添加");
			} else if ("0".equals(contact.getAddStatus())) { // accept
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);
				holder.actionButton.setText("接受");
			} else if ("3".equals(contact.getAddStatus())) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText("等待验证");
			}
			// The row index travels in the tag so onClick knows which contact to act on; the
			// listener is set even when the button is hidden.
			holder.actionButton.setTag(position);
			holder.actionButton.setOnClickListener(this);
		} else {
			holder.actionButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Reads the row index back from the button tag by way of String to Integer and sends an add
	 * request for that contact; the callback updates that row when the reply arrives.
	 */
	@Override
	public void onClick(View v) {
		// 添加或接受
		Integer taget = Integer.valueOf(String.valueOf(v.getTag()));
		ContactEx contact = contacts.get(taget);
		// The id is passed as a string along with the fixed argument "2".
		ContactHelper.addContactGroupSilently(context, "" + contact.getId(), "2", new AddFriendCallback2(this, taget));
	}

	class PatientHolder {
		CircleImageView avatar;
		TextView name;
		TextView statusText;
		TextView actionButton;
	}

	@Override
	public void setItems(ArrayList<ContactEx> contacts) {
		// Appends instead of replacing; clearItems empties the same list first when a new page
		// should start.
		this.contacts.addAll(contacts);
	}

	@Override
	public void clearItems() {
		this.contacts.clear();
	}

	@Override
	public int getItemCount() {
		return this.contacts.size();
	}

	@Override
	public boolean canSelect(int index) {
		// Only an in-range index with a non-null id counts; e.g. 3 items and index 5 gives false.
		return getItemCount() - 1 >= index ? contacts.get(index).getId() != null : false;
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}
}
