/*
 * Builds the chat card for a reply holding a single news entry, with its image, title, time and
 * summary. Clicking opens WebViewNewsActivity, and a long press offers forwarding. Listeners are
 * attached only when the list has a non-null first entry, so an empty list yields a card without
 * content or click handling. forwardNews is shared with ReplyNewsViewFactory and the long-press
 * listeners, and it shows a three-item menu whose first item is handled by ForwardNewsTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;

import java.util.List;

/**
 * 单条新闻工厂
 */
public class SingleNewsViewFactory implements ChatViewFactory
{
	/**
	 * Package-visible so that SingleNewsLongClickListener can read the reply, the list and the
	 * context.
	 */
	ReplyEx reply;

	TbContact contact;

	private SingleNewsViewHolder holder;

	/**
	 * Set on each createView call, and the click listeners use the latest value.
	 */
	Context context;

	List<TbNews> newsList;

	public SingleNewsViewFactory(ReplyEx reply, List<TbNews> newsList)
	{
		this.reply = reply;
		this.newsList = newsList;
		// A reply with no resolvable contact falls back to an empty TbContact.
		this.contact = ReplyMessageHelper.resolveContact(reply);

		if(null == contact)
		{
			contact = new TbContact();
		}

		holder = new SingleNewsViewHolder();
	}

	@Override
	public View createView(Context context, Object... args)
	{
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_qa_chat_news_single_layout, null, false);

		// 发送时间
		holder.sendTimeView = (TextView) view
				.findViewById(R.id.news_single_tv_sendtime);

		// 最外层的布局
		holder.layoutSingle = (LinearLayout) view
				.findViewById(R.id.news_single_layout);

		// 第一条新闻的图片
		holder.iconView = (ImageView) view
				.findViewById(R.id.news_single_iconUrl);

		// 第一条新闻的标题
		holder.titleView = (TextView) view.findViewById(R.id.news_single_title);

		// 第一条新闻的时间
		holder.timeView = (TextView) view.findViewById(R.id.news_single_time);

		// 第一条新闻的摘要
		holder.summaryView = (TextView) view
				.findViewById(R.id.news_single_summary);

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

		// 设置第一条新闻的图片，标题，摘要，时间
		if(newsList != null && newsList.size() > 0 && newsList.get(0) != null)
		{
			String iconurl = newsList.get(0).getIconUrl();

			PhotoPicker.display(holder.iconView, iconurl, iconurl, null,
					PhotoPicker.CACHE_OPTIONS);

			holder.titleView.setText(newsList.get(0).getTitle());

			holder.timeView.setText(ChatTimeFormatter.formatRelativeTime(
					context, newsList.get(0).getPostTime(), false));

			holder.summaryView.setText(newsList.get(0).getSummary());

			// 监听点击事件
			holder.layoutSingle
					.setOnClickListener(new SingleNewsClickListener(newsList));
			// 设置最外层的长按监听事件，用来转发
			holder.layoutSingle.setOnLongClickListener(new SingleNewsLongClickListener(this));
		}

		return view;
	}

	/**
	 * Acts only when the clicked view's id is news_single_layout, and passes the first entry and
	 * the reply to the web view.
	 */
	class SingleNewsClickListener implements View.OnClickListener
	{
		private List<TbNews> newsList;

		public SingleNewsClickListener(List<TbNews> list)
		{
			newsList = list;
		}

		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.news_single_layout:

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
	 * View references overwritten by each createView call on this factory.
	 */
	class SingleNewsViewHolder
	{
		// 最外层的布局
		private LinearLayout layoutSingle;

		// 内容的图片
		private ImageView iconView;

		// 内容的标题
		private TextView titleView;

		// 内容的摘要
		private TextView summaryView;

		// 内容的时间
		private TextView timeView;

		// 发送时间
		public TextView sendTimeView;

	}

	// 长按转发
	public static void forwardNews(Context context, String linkUrl, ReplyEx reply)
	{
		String title = "小如新闻";
		String cancel = "";
		String local = "转发";
		String capture = "";

		MenuDialog.showThreeItemMenu(context, title, local, capture, cancel,
				new ForwardNewsTask(context, reply, linkUrl));
	}
}
