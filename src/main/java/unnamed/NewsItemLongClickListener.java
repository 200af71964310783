/*
 * On a long press of a news list row, shows a menu whose only labelled item is "转发"; that item
 * forwards the row's link through NewsItemForwardAction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNews;

import java.util.List;

public class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener{
	private List<TbNews> news;
	Context context;
	ReplyEx reply;
	
	public NewsItemLongClickListener(Context context, List<TbNews> news2,ReplyEx reply2){
		
		news = news2;
		this.context = context;
		reply = reply2;
		
	}
	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view,
			final int position, long id) {
		// The link is read at position+1, so row 0 maps to news item 1 and row 2 reads
		// news.get(3); the list must hold position+2 entries. A null link becomes the string
		// "null".
		final String linkUrl = String.valueOf(news.get(position+1).getLinkUrl());
		
		MenuDialog.showThreeItemMenu(context,
				StringUtils.valueOrDefault("小如新闻",context.getResources().getString(R.string.ChatActivity014)),
				 	"转发", "", "", new NewsItemForwardAction(this, linkUrl));
		// Returning true marks the long click as consumed.
		return true;
	}
	
}
