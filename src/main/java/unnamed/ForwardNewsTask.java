/*
 * Menu listener for forwarding a news reply. Choosing the first item opens ChatForwardActivity
 * with the reply under "replyid", the news URL and display mode 1234. A user who gets the tourist
 * prompt is not forwarded. The other menu items keep the adapter's default handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

final class ForwardNewsTask extends MenuDialog.MenuListenerAdapter
{
  final Context context;

  final ReplyEx reply;

  final String newsUrl;

  ForwardNewsTask(Context context, ReplyEx reply, String newsUrl)
  {
    super();
    this.context = context;
    this.reply = reply;
    this.newsUrl = newsUrl;
  }

  // 本地转发事件
  @Override
  public void onFirstItemSelected()
  {
    // showTouristPromptIfNeeded returns true when it showed its prompt, and in that case nothing
    // is started.
    boolean isTourist = ConfirmDialogs.showTouristPromptIfNeeded(this.context);

    if(!isTourist)
    {
      Bundle config = new Bundle();
      config.putSerializable("replyid", this.reply);
      Intent intent = new Intent(this.context, ChatForwardActivity.class).putExtra("newsUrl",
          newsUrl).putExtras(config).putExtra("SHOWMODE", 1234);
      this.context.startActivity(intent);
    }
  }
}
