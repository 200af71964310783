/*
 * Builds the chat card for a multi-news reply, with entry 0 shown as a headline block and the list
 * showing the rest. Taps open WebViewNewsActivity with the entry's link, title, summary, image and
 * the reply, and long presses open the forward menu. The list listeners read index position + 1,
 * so list position 0 maps to the second entry. A single holder is reused, so each createView call
 * overwrites the view references from the previous call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;

import java.util.List;

/**
 * 小如新闻工厂
 */
public class ReplyNewsViewFactory implements ChatViewFactory
{
	ReplyEx reply;

	TbContact contact;

	private NewsViewHolder holder;

	private Context context;

	List<TbNews> newsList;

	public ReplyNewsViewFactory(ReplyEx reply, List<TbNews> newsList)
	{
		this.reply = reply;
		this.newsList = newsList;
		// A reply with no resolvable contact gets an empty TbContact, so contact is never null
		// after construction.
		this.contact = ReplyMessageHelper.resolveContact(reply);

		if(null == contact)
		{
			this.contact = new TbContact();
		}

		holder = new NewsViewHolder();
	}

	@Override
	public View createView(Context context, Object... args)
	{
		// Kept for the inner listeners, which start activities with whichever context the last
		// createView supplied.
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_qa_chat_news_layout, null, false);

		// 发送时间
		holder.sendTimeView = (TextView) view
				.findViewById(R.id.webView_tv_sendtime);

		// 新闻列表 list
		holder.listView = (SearchListView) view
				.findViewById(R.id.listview_news);

		// 新闻第一条
		holder.layoutOne = (FrameLayout) view
				.findViewById(R.id.news_one_layout);

		// 第一条新闻的图片
		holder.iconView = (ImageView) view.findViewById(R.id.news_one_img);

		// 第一条新闻的标题
		holder.titleView = (TextView) view.findViewById(R.id.news_one_tv);

		LinearLayout transparentBack = (LinearLayout) view
				.findViewById(R.id.news_transparent_back);

		// 设置发送时间
		if(null != reply.getPostTime())
		{
			holder.sendTimeView.setText(ChatTimeFormatter.formatRelativeTime(
					context, reply.getPostTime(), false));
		}
		else
		{
			holder.sendTimeView.setVisibility(View.INVISIBLE);
		}

		// 设置第一条新闻的标题和图片
		for(int i = 0; i < newsList.size(); i++)
		{
			// 判断第一条新闻
			if("0".equals(newsList.get(i).getOrderIndex() + ""))
			{
				String iconurl = newsList.get(0).getIconUrl();

				PhotoPicker.display(holder.iconView, iconurl, iconurl, null,
						PhotoPicker.CACHE_OPTIONS);

				// An empty title hides the dark strip behind the title instead of showing blank
				// text.
				if(StringUtils.isEmpty(newsList.get(0).getTitle()))
				{
					transparentBack.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.titleView.setText(newsList.get(0).getTitle());
				}
			}
		}

		// 第一条新闻点击事件
		holder.layoutOne.setOnClickListener(new FirstNewsClickListener(newsList));

		// 设置list
		NewsListAdapter newsListAdapter = new NewsListAdapter(context, newsList);

		holder.listView.setAdapter(newsListAdapter);

		newsListAdapter.notifyDataSetChanged();
		// 设置条目点击事件
		holder.listView.setOnItemClickListener(new NewsItemClickListener(newsList));
		holder.listView.setOnItemLongClickListener(new NewsItemLongClickListener(newsList));
		// 设置第一条新闻的长按监听事件
		holder.layoutOne.setOnLongClickListener(new NewsLongClickListener(this,context));

		return view;
	}

	/**
	 * Opens the first entry in WebViewNewsActivity, acting only when the clicked view's id is
	 * news_one_layout.
	 */
	class FirstNewsClickListener implements View.OnClickListener
	{
		private List<TbNews> newsList;

		public FirstNewsClickListener(List<TbNews> list)
		{
			newsList = list;
		}

		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.news_one_layout:

				Bundle config = new Bundle();
				config.putSerializable("reply", reply);

				Intent intent = new Intent(context, WebViewNewsActivity.class);

				intent.putExtra("url",newsList.get(0).getLinkUrl());
				intent.putExtra("title",newsList.get(0).getTitle());
				intent.putExtra("description",newsList.get(0).getSummary());
				intent.putExtra("imageUrl",newsList.get(0).getIconUrl());
				intent.putExtras(config);

				context.startActivity(intent);

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Example: tapping list position 2 opens entry 3, because entry 0 is the headline.
	 */
	class NewsItemClickListener implements AdapterView.OnItemClickListener
	{
		private List<TbNews> newsList;

		public NewsItemClickListener(List<TbNews> list)
		{
			newsList = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			Bundle config = new Bundle();
			config.putSerializable("reply", reply);

			int count=position+1;

			Intent intent = new Intent(context, WebViewNewsActivity.class);

			intent.putExtra("url",newsList.get(count).getLinkUrl());
			intent.putExtra("title",newsList.get(count).getTitle());
			intent.putExtra("description",newsList.get(count).getSummary());
			intent.putExtra("imageUrl",newsList.get(count).getIconUrl());
			intent.putExtras(config);

			context.startActivity(intent);

		}
	}

	/**
	 * Uses the same position + 1 offset as the click listener and returns true to consume the long
	 * press.
	 */
	class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener
	{
		private List<TbNews> newsList;

		public NewsItemLongClickListener(List<TbNews> list)
		{
			newsList = list;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			int count=position+1;
			String linkUrl=newsList.get(count).getLinkUrl();
			SingleNewsViewFactory.forwardNews(context, linkUrl, reply);
			return true;
		}
	}

	/**
	 * View references filled by createView; they are replaced on every call.
	 */
	class NewsViewHolder
	{
		// 新闻list
		private SearchListView listView;

		// 新闻第一条
		private FrameLayout layoutOne;

		// 新闻第一条的图片
		private ImageView iconView;

		// 新闻第一条的标题
		private TextView titleView;

		// 发送时间
		private TextView sendTimeView;

	}
}
