/*
 * Lists chat replies found by search, each row with the doctor's avatar, name, department and
 * hospital plus the reply content and the doctor's content, with keywords highlighted in both
 * texts. The list is shared with the caller and changed in place by setItems and clearItems. The
 * four-argument constructor's moreEnabled decides whether only a three-row preview is shown, while
 * getItemCount always reports the full size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

public class RelevantChatAdapter extends BaseAdapter implements SelectableItemList<RuYiReply> {
	
	private Context context;
	public ArrayList<RuYiReply> replies;
	private ArrayList<String> keywords;
	/**
	 * Holds only the last bound holder; every row keeps its own in its tag.
	 */
	private RelevantChatViewHolder holder;
	private boolean moreEnabled = true;
	
	public RelevantChatAdapter(Context context, ArrayList<RuYiReply> data){
		this.context = context;
		this.replies = data;
	}
	public RelevantChatAdapter(Context context, ArrayList<RuYiReply> data, ArrayList<String> keywords){
		this.context = context;
		this.replies = data;
		this.keywords = keywords;
	}
	/**
	 * moreEnabled false caps the list at three rows (a preview); true shows every reply.
	 */
	public RelevantChatAdapter(Context context, ArrayList<RuYiReply> data, ArrayList<String> keywords, boolean moreEnabled){
		// Reuses the keyword constructor, then overrides the default of true.
		this(context, data, keywords);
		this.moreEnabled = moreEnabled;
	}
	@Override
	public int getCount() {
		if(replies != null){
			int count = replies.size();
			// Without moreEnabled at most three rows show.
			if(count >= 3 && !this.moreEnabled){
				// Six replies show 3 rows; two show 2.
				return 3;
			}
			return replies.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A holder is built once per inflated row and found again through the tag when the row
			// is recycled.
			holder = new RelevantChatViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_control_search_relevantchat_listview_item, null);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.searchResult_item_replys_image);
			holder.chatView = (TextView)convertView.findViewById(R.id.searchResult_item_replys_chat);
			holder.doctorNameView = (TextView)convertView.findViewById(R.id.searchResult_item_replys_doctorName);
			holder.sectionView = (TextView)convertView.findViewById(R.id.searchResult_item_replys_section);
			holder.hospitalView = (TextView)convertView.findViewById(R.id.searchResult_item_replys_hospital);
			holder.doctorChatView = (TextView)convertView.findViewById(R.id.searchResult_item_replys_doctorChat);
			convertView.setTag(holder);
		}else{
			holder = (RelevantChatViewHolder)convertView.getTag();
		}
		RuYiReply reply = replies.get(position);
		// The avatar is loaded by PhotoPicker from the reply's icon URL.
		PhotoPicker.display(holder.avatar, reply.getIconUrl());
		holder.doctorNameView.setText(reply.getName());
		holder.sectionView.setText(reply.getProfession());
		holder.hospitalView.setText(reply.getHospital());
		// Both text fields are highlighted with the same keyword list.
		if(keywords != null && keywords.size() > 0){
			holder.chatView.setText(StringUtils.highlight(reply.getContent(), keywords));
			holder.doctorChatView.setText(StringUtils.highlight(reply.getDoctorContent(), keywords));
		}else{
			holder.chatView.setText(reply.getContent());
			holder.doctorChatView.setText(reply.getDoctorContent());
		}
		return convertView;
	}

	@Override
	public void setItems(ArrayList<RuYiReply> items) {
		// Adds to the current rows rather than replacing them, then redraws.
		replies.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public void clearItems() {
		if(replies != null){
			// Nothing is redrawn here; notifyItemsChanged does that.
			replies.clear();
		}
		
	}

	@Override
	public int getItemCount() {
		return replies.size();
	}

	@Override
	public boolean canSelect(int index) {
		// With four replies, index 3 is checked for an id and index 4 returns false.
		if(getItemCount() - 1 >= index){
			return replies.get(index).getId() != null;
		}else{
			return false;
		}
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

	class RelevantChatViewHolder{
		public CircleImageView avatar;
		public TextView chatView;
		public TextView doctorNameView;
		public TextView sectionView;//科室
		public TextView hospitalView;//医院
		public TextView doctorChatView;
	}

}
