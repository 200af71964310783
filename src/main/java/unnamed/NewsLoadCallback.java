package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLoadCallback extends HttpHelper.DefaultCallback {
	JSONObject resultJson;
	JSONObject newsJson;
	String resultStatus;
	String errorMessage;
	final ChatActivity activity;
	final List targetList;

	/**
	 * Set when the public-number chat loads the news of some replies: their ids, and what to run
	 * once the news is in its cache.
	 */
	ChatPubNumActivity pubNumActivity;
	List<String> replyIds;
	ChatPubNumActivity.ReplyLoadCallback loadCallback;

	public NewsLoadCallback(ChatActivity activity, List targetList) {
		super();
		this.activity = activity;
		this.targetList = targetList;
	}

	public NewsLoadCallback(ChatPubNumActivity activity, List<String> replyIds, ChatPubNumActivity.ReplyLoadCallback loadCallback) {
		super();
		this.activity = null;
		this.targetList = null;
		this.pubNumActivity = activity;
		this.replyIds = replyIds;
		this.loadCallback = loadCallback;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject result = new JSONObject(response);
		// getString throws JSONException when "message" is missing.
		resultStatus = result.getString("message");
		if (!"OK".equalsIgnoreCase(resultStatus)) {
			errorMessage = result.optString("messageContent");
		} else {
			// A missing "result" becomes an empty string, and parsing that throws JSONException.
			resultJson = new JSONObject(result.optString("result"));
			newsJson = GsonUtil.parseJsonField(resultJson, "news");
		}
	}

	@Override
	public void onSuccess(String responseStr) {
		if (pubNumActivity != null) {
			onPubNumNews();
			return;
		}
		if ("OK".equalsIgnoreCase(resultStatus)) {
			if (ChatActivity.getOfficialNewsMap(activity) == null) {
				// The map is created once and kept, so earlier entries persist and the same ids
				// are overwritten.
				ChatActivity.setOfficialNewsMap(activity, new HashMap<String, List<TbNews>>());
			}
			for (int i = 0; i < ChatActivity.getNewsIds(activity).size(); i++) {
				List<TbNews> news = new ArrayList<TbNews>();
				// An id absent from newsJson yields an empty string; Gson then returns null, which
				// is stored for that id.
				String newsStr = newsJson.optString(ChatActivity.getNewsIds(activity).get(i));
				Gson fromJson = GsonUtil.createDefaultGson();
				news = fromJson.fromJson(newsStr, new NewsListType(this).getType());
				ChatActivity.getOfficialNewsMap(activity).put(ChatActivity.getNewsIds(activity).get(i), news);
				ChatDatabase.saveNewsList(news);
			}
			// After the loop the map is never null; size > 0 means at least one id was loaded.
			if (ChatActivity.getOfficialNewsMap(activity) != null && ChatActivity.getOfficialNewsMap(activity).size() > 0) {
				ChatActivity.getAdapter(activity).setNewsMap(ChatActivity.getOfficialNewsMap(activity));
				ChatActivity.getAdapter(activity).notifyDataSetChanged();
				ChatActivity.refreshAdapter(activity);
				ChatActivity.showReplies(activity, targetList);
			}
		} else if ("ERR".equalsIgnoreCase(resultStatus)) {
			if (ChatActivity.getNewsIds(activity).size() > 0) {
				activity.showShortToast(errorMessage);
			}
		}
	}

	/**
	 * Each requested reply id gets its news list (null when the answer has none) in the chat's news
	 * cache and the local store; then the waiting page or push is shown. An error answer shows its
	 * text, and the replies are shown without news.
	 */
	private void onPubNumNews() {
		if ("OK".equalsIgnoreCase(resultStatus)) {
			for (String replyId : replyIds) {
				List<TbNews> news = GsonUtil.createDefaultGson().fromJson(newsJson.optString(replyId), new NewsListType(this).getType());
				ChatPubNumActivity.getNewsCache(pubNumActivity).put(replyId, news);
				ChatDatabase.saveNewsList(news);
			}
		} else if (!TextUtils.isEmpty(errorMessage)) {
			pubNumActivity.showShortToast(errorMessage);
		}
		loadCallback.onComplete();
	}
}
