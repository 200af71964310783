/*
 * When the HTML5 web view reports that its page has loaded, posts message 0 to the activity's
 * handler, which then sets up the share button in the title bar.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.cyvodex.ruyi.patient.ui.control.HTML5WebView;

/**
 * HTML5WebView 加载完成
 * 
 */
public class WebViewPageListener implements HTML5WebView.OnPageLoadedListener {

	private final WebViewNewsActivity activity;

	public WebViewPageListener(WebViewNewsActivity webviewNews) {
		activity = webviewNews;

	}

	@Override
	public void onPageLoaded() {
		activity.handler.sendEmptyMessage(0);
	}

}
