/*
 * Downloads and parses a web page on a background thread and posts the result to a Handler: what 1
 * with title, description and image in the data bundle, or what 0 on any exception. The extraction
 * follows LinkPreviewParser.parseHtml, except that an empty title is replaced by the URL.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

final class PreviewFetchThread extends Thread {

	final String url;

	final Handler handler;

	PreviewFetchThread(String url, Handler handler) {
		super();
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// Gives up after 5000 milliseconds; network and parse errors end in the catch below.
			Document document = Jsoup.parse(new URL(url), 5000);

			String title = document.title();
			title = TextUtils.isEmpty(title) ? url : title;

			Elements descriptionElements = document
					.select("meta[name=description]");
			String description;
			if (null != descriptionElements
					&& descriptionElements.size() > 0) {
				description = descriptionElements.get(0).attr("content");
			} else {
				description = document.text();
				// Pages without a description meta tag fall back to the first 100 characters of
				// their text.
				description = description.length() > 100 ? description
						.substring(0, 100) : description;
			}
			description = TextUtils.isEmpty(description) ? "无简介"
					: description;

			//缩略图地址：
			String thumbnail = null;
			Elements imgElements = document.select("meta[name=thumbnail]");
			if (null != imgElements && imgElements.size() > 0) {
				thumbnail = imgElements.get(0).attr("content");
			}

			// The bundle keys must match those PreviewHandler reads.
			Message msg = new Message();
			msg.what = 1;
			Bundle data = new Bundle();
			data.putString("title", title);
			data.putString("description", description);
			data.putString("image", thumbnail);
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(LinkPreviewParser.TAG, e.getMessage(), e);
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

}
