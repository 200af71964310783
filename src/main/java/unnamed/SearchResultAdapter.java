/*
 * List adapter that shows each Reply's content in a recycled row with a view holder. The content
 * is trimmed and passed to StringUtils.ellipsize with a limit of 120, using the
 * SearchResultActivity007 string as the suffix.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Reply;
import com.cyvodex.ruyi.patient.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private List<Reply> replies;

	public SearchResultAdapter(Context context, List<Reply> replies) {
		this.context = context;
		this.replies = replies;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created on every call, but it is discarded when a recycled view supplies its
		// own from the tag.
		SearchResultViewHolder holder = new SearchResultViewHolder();

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_result, null);
			holder.questionView = (TextView) convertView.findViewById(R.id.textView_user_question);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}

		// A reply with null content throws NullPointerException at trim.
		String content = StringUtils.ellipsize(replies.get(position).getContent().trim(), 120, convertView
				.getResources().getText(R.string.SearchResultActivity007).toString());
		holder.questionView.setText(content);
		return convertView;
	}

	public class SearchResultViewHolder {
		public TextView questionView;
	}
}
