/*
 * Lists every news item except the first, each row showing a title with an icon on the right. The
 * count is one less than the list size and every position is shifted up by one, so row 0 shows
 * news.get(1).
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNews;

import java.util.List;

/**
 * 资讯列表
 * 
 */
public class NewsListAdapter extends BaseAdapter {

	private Context context;
	private List<TbNews> news;

	public NewsListAdapter(Context context, List<TbNews> news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public int getCount() {
		// A list of 3 items gives 2 rows.
		return news.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		position += 1;
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.view_chatmsgnews_item, null, false);

		TextView title = (TextView) convertView.findViewById(R.id.news_adapter_title_tv);

		ImageView rightImage = (ImageView) convertView.findViewById(R.id.news_adapter_right_image);
		position += 1;
		title.setText(news.get(position).getTitle());
		PhotoPicker.display(rightImage, news.get(position).getIconUrl());
		return convertView;
	}

}
