/*
 * Turns the news_getNews reply into a per-reply map of TbNews lists for OnlyReadChatActivity.
 * parseResponse keeps the status, error text and the news object in fields. onSuccess then reads
 * those fields, so it needs parseResponse to have run on the same reply first. On OK each id from
 * the activity's news id list is looked up, stored in the activity's map and the local database,
 * and the map is handed to the adapter before the refresh and the reply display.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to news_getNews for the news replies of a page: result.news holds, per reply id, that
 * reply's news items. They are stored, handed to the adapter, and then the page is shown.
 */
public class FetchNewsCallback extends HttpHelper.DefaultCallback {
	final OnlyReadChatActivity activity;
	/**
	 * Passed through untouched to showRepliesAccess once the news is in place.
	 */
	final List showReplies;
	String resultStatus;
	String errorMessage;
	/**
	 * Stays null unless the status was OK, and onSuccess only reads it on that branch.
	 */
	JSONObject newsJson;

	public FetchNewsCallback(OnlyReadChatActivity activity, List showReplies) {
		super();
		this.activity = activity;
		this.showReplies = showReplies;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject result = new JSONObject(response);
		resultStatus = result.getString("message");
		// The status check ignores case, so "ok" also counts as success; any other value keeps
		// only the error text.
		if (!"OK".equalsIgnoreCase(resultStatus)) {
			errorMessage = result.optString("messageContent");
		} else {
			// "result" is read as a string and parsed again, so it must be a JSON object; the
			// field helper then takes its "news" entry.
			newsJson = GsonUtil.parseJsonField(new JSONObject(result.optString("result")), "news");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String responseStr) {
		if ("OK".equalsIgnoreCase(resultStatus)) {
			// The map is created only the first time; later replies add to it, and an id that
			// comes again replaces its old list.
			if (OnlyReadChatActivity.getGroupNews(activity) == null) {
				OnlyReadChatActivity.setGroupNews(activity, new HashMap<String, List<TbNews>>());
			}
			Gson gson = GsonUtil.createDefaultGson();
			List<String> newsIds = OnlyReadChatActivity.getNewsIds(activity);
			for (String newsId : newsIds) {
				// An id missing from the news object gives optString's "", which Gson turns into
				// null; that null is still put in the map, but nothing is saved for it.
				List<TbNews> news = gson.fromJson(newsJson.optString(newsId), new NewsListType(this).getType());
				OnlyReadChatActivity.getGroupNews(activity).put(newsId, news);
				if (news != null) {
					ChatDatabase.saveNewsList(news);
				}
			}
			// The adapter gets the map before the refresh so the redrawn rows can find their news,
			// and the replies are shown last.
			OnlyReadChatActivity.getAdapter(activity).setNewsMap(OnlyReadChatActivity.getGroupNews(activity));
			OnlyReadChatActivity.refreshAdapterAccess(activity);
			OnlyReadChatActivity.showRepliesAccess(activity, showReplies);
		} else {
			activity.showShortToast(errorMessage);
		}
	}
}
