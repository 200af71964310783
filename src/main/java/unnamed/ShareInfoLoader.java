/*
 * Each call fetches and parses the page on a new thread, then posts the outcome to the main looper
 * so the callback may touch views. On an IOException, onFailed gets the exception's message.
 * Missing description and image values end as "" rather than null, and the title falls back to the
 * document's own title.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * 读取网页的分享信息（og:title、og:description/description、og:image），在主线程回调。
 */
public class ShareInfoLoader {
	/**
	 * 15 000 ms, passed to Jsoup as the request timeout.
	 */
	private static final int TIMEOUT_MS = 15 * 1000;

	public interface Callback {
		void onSuccess(String title, String description, String imageUrl);

		void onFailed(String message);
	}

	public static void load(final String url, final Callback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Document page = Jsoup.connect(url).timeout(TIMEOUT_MS).get();
					String title = meta(page, "meta[property=og:title]");
					final String shareTitle = StringUtils.isEmpty(title) ? page.title() : title;
					String description = meta(page, "meta[property=og:description]");
					final String shareDescription = StringUtils.isEmpty(description)
							? meta(page, "meta[name=description]") : description;
					Element image = page.select("meta[property=og:image]").first();
					// absUrl resolves a relative content attribute against the page's address, so
					// "/a.png" becomes a full address on the same host.
					final String imageUrl = image == null ? "" : image.absUrl("content");
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(shareTitle, shareDescription, imageUrl);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailed(e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Returns the first match's content attribute, or "" when the selector finds nothing; attr
	 * also gives "" when the attribute is missing.
	 */
	private static String meta(Document page, String selector) {
		Element element = page.select(selector).first();
		return element == null ? "" : element.attr("content");
	}
}
