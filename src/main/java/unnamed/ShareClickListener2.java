/*
 * Opens the share menu on the news page. The menu with its two entries, 转发 and 分享, is built once
 * and stored on the activity, so later clicks reuse it. Each click shows the menu anchored at the
 * tapped view and sends item picks to the activity.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;

class ShareClickListener2 implements View.OnClickListener {
	final WebViewNewsHandler handler;

	ShareClickListener2(WebViewNewsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (WebViewNewsActivity.getReplyHelper(handler.activity) == null) {
			WebViewNewsActivity.setReplyHelper(handler.activity, new ShareMenu(WebViewNewsActivity.getContext(handler.activity)));
			WebViewNewsActivity.getReplyHelper(handler.activity).addItem("转发");
			WebViewNewsActivity.getReplyHelper(handler.activity).addItem("分享");
		}
		WebViewNewsActivity.getReplyHelper(handler.activity).show(v);
		WebViewNewsActivity.getReplyHelper(handler.activity).setItemClickListener(handler.activity);
	}
}
