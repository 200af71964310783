/*
 * Opens the picture browser for an image reply. It looks up the reply's id as a string key in the
 * adapter's newsMap, takes the first TbNews in that list, and passes its icon URL with
 * ".original.jpg" appended as bigImgUrl. For example, an icon URL of "u/p.jpg" becomes
 * "u/p.jpg.original.jpg".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

import java.util.List;

class ReplyImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final ReplyEx reply;

    ReplyImageClickListener(final ChatMessageAdapter adapter, final ReplyEx replyex) {
        super();
        owner = adapter;
        this.reply = replyex;
    }
	
	@Override
	public void onClick(View v) {
		owner.context.startActivity(new Intent(owner.context,
				PictureBrowseActivity.class).putExtra("bigImgUrl",
				((TbNews) ((List) owner.newsMap.get(String
						.valueOf(reply.getId())))
						.get(0)).getIconUrl()
						+ ".original.jpg"));
		
	}
}
