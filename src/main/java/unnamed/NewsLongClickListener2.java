/*
 * Handles a long press on a news card as a whole. It shows a menu with only "转发" labelled, titled
 * through StringUtils.valueOrDefault with "小如新闻", and hands forwarding to NewsForwardAction. The
 * news, context and reply fields are package-visible so that action can read them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNews;

import java.util.List;

public class NewsLongClickListener2 implements View.OnLongClickListener {
    List<TbNews> news;
    Context context;
    ReplyEx reply;

    public NewsLongClickListener2(Context context2, List<TbNews> news2,
            ReplyEx reply2) {
        news = news2;
        context = context2;
        reply = reply2;
    }

    @Override
    public boolean onLongClick(View view) {
        MenuDialog.showThreeItemMenu(context, StringUtils.valueOrDefault("小如新闻",
                context.getResources().getString(R.string.ChatActivity014)),
                "转发", "", "", new NewsForwardAction(this));
        // Returning true marks the long click as consumed.
        return true;
    }
}
