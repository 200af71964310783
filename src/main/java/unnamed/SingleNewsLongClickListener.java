/*
 * Long-press handler for a single-news card: it forwards the first entry's link with the factory's
 * reply and returns true to consume the press.
 */
package unnamed;

import android.view.View;

// 设置单条新闻的长按事件
class SingleNewsLongClickListener implements View.OnLongClickListener
{
  final SingleNewsViewFactory singleView;

  SingleNewsLongClickListener(SingleNewsViewFactory singleView)
  {
    this.singleView = singleView;
  }

  @Override
  public boolean onLongClick(View v)
  {
    // The factory's context is only set by createView, which is also where this listener gets
    // attached.
    SingleNewsViewFactory.forwardNews(singleView.context, this.singleView.newsList.get(0)
        .getLinkUrl(), this.singleView.reply);
    return true;
  }
}
