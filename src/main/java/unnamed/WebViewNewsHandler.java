/*
 * Runs on the looper of the thread that created it. On message 0 it turns the title bar's right
 * slot into a share button: the text view gets the share selector as background and empty text,
 * the container is shown with no background, and clicking it opens the share menu. Other messages
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;

public class WebViewNewsHandler extends Handler {

	final WebViewNewsActivity activity;

	public WebViewNewsHandler(WebViewNewsActivity webViewNewsActivity) {
		super();
		this.activity = webViewNewsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			TextView textView = (TextView) activity.findViewById(R.id.title_bar_right_txt);
			textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.news_share_btn_click_selector));
			textView.setVisibility(View.VISIBLE);
			textView.setText("");
			activity.findViewById(R.id.title_bar_right).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.title_bar_right).setBackgroundDrawable(null);
			activity.findViewById(R.id.title_bar_right).setOnClickListener(new ShareClickListener2(this));
			break;

		default:
			break;
		}
	}

}
