/*
 * Long-press handler for the headline of a multi-news card: it opens the forward menu for the
 * first news item's link and returns true to consume the press.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class NewsLongClickListener implements View.OnLongClickListener  // 长按用来转发
{
  final ReplyNewsViewFactory outer;
  final Context context;
  NewsLongClickListener(ReplyNewsViewFactory o, Context cxt){
    this.outer = o;
    this.context=cxt;
  }
  @Override
  public boolean onLongClick(View v){
    // Reads the factory's newsList and reply at press time, so the list must have a first item.
    SingleNewsViewFactory.forwardNews(this.context, outer.newsList
        .get(0).getLinkUrl(), outer.reply);

    return true;

  }
}
