/*
 * Opens a link described as JSON text. Only type 1 is acted on; open set to 1 sends the url to an
 * external browser, and any other value shows it in the in-app WebViewActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开任务、兑换项的链接。链接为 JSON：type 1 时 url 在应用内网页打开，open 为 1 时交给浏览器。
 */
public class LinkOpener {

	/**
	 * Text that is not a JSON object throws JSONException to the caller.
	 */
	public static void open(Context context, String linkText) throws JSONException {
		JSONObject link = new JSONObject(linkText);
		// A missing type reads as 0, so the link is ignored.
		if (link.optInt("type") != 1) {
			return;
		}
		String url = link.optString("url");
		// A missing open reads as 0, which picks the in-app page.
		if (link.optInt("open") == 1) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url)
					.putExtra("showShareIcon", "true"));
		}
	}
}
