/*
 * Builds a link preview (title, description, thumbnail address) from web pages and hands it to a
 * callback. parseHtml works synchronously on HTML already in hand. fetchLinkPreview checks
 * connectivity and the URL, then downloads on a PreviewFetchThread whose result PreviewHandler
 * passes back to the callback. Errors reach the callback as a code string: "2" for no network, "0"
 * for a rejected URL or a failed parse or fetch.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LinkPreviewParser {

    //提取 网页 内容
    public interface LinkPreviewCallback {
        void onSuccess(String linkTitle, String linkDescription, String thumbnail);

        void onError(String error);
    }

    static final String TAG = LinkPreviewParser.class.getSimpleName();

    private LinkPreviewParser() {
    }

    /**
     * True only for http or https URLs as URLUtil judges them; other schemes are refused.
     */
    public static boolean isValidUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    public static void parseHtml(String html, final LinkPreviewCallback callback)
    {
        try {
            Document doc = Jsoup.parse(html);
            //链接标题
            String title = doc.title();
            //描述
            Elements descriptionElements = doc.select("meta[name=description]");
            String description = null;
            if (null != descriptionElements && descriptionElements.size() > 0) {
                description = descriptionElements.get(0).attr("content");
            } else {
                // Without a description meta tag, the page's visible text is used instead, cut to
                // its first 100 characters: a 250-character body yields 100, a 40-character one
                // stays whole.
                description = doc.text();
                description = description.length() > 100 ? description.substring(0, 100) : description;
            }
            // Covers both null and empty, so onSuccess always gets a non-empty description.
            description = TextUtils.isEmpty(description) ? "无简介" : description;
            //缩略图地址：
            String thumbnail = null;
            Elements imgElements = doc.select("meta[name=thumbnail]");
            if (null != imgElements && imgElements.size() > 0) {
                thumbnail = imgElements.get(0).attr("content");
            }
            // Unlike the fetch thread, an empty title is passed on as it is, not replaced by the
            // URL.
            if (callback != null) callback.onSuccess(title, description, thumbnail);
        }
        catch (Exception ex) {
            if (callback != null) callback.onError("0");
        }
    }

    //提取 网页 内容
    public static void fetchLinkPreview(String url, final LinkPreviewCallback callback) {
        if(!NetworkChecker.isConnected(MyApplication.getInstance())){
            if (callback != null) callback.onError("2");
            return;
        }
        if (!isValidUrl(url)) {
            if (callback != null) callback.onError("0");
            return;
        }
        // The handler is created on the calling thread and binds to that thread's Looper, so the
        // caller needs one, and the callback runs on that thread.
        Handler handler = new PreviewHandler(callback);
        PreviewFetchThread thread = new PreviewFetchThread(url, handler);
        thread.start();
    }

}
