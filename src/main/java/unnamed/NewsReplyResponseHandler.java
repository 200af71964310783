/*
 * Parses a page of subscription history in two steps. parseResponse reads the status message, the
 * "news" object and the "replys" array into fields, and onSuccess then uses them. For each reply,
 * any non-empty news list stored under the reply's id goes into the activity's news map, and a
 * reduced copy of the reply, marked as a doctor message, is appended to the activity's replies
 * before callback.onLoaded runs. Finally, pull-to-load is switched off and a footer added when
 * there are fewer replies than page size times page number; otherwise pull-to-load stays on.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SubscriptionNumberHistoricalNews;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表回调
 *
 */
public class NewsReplyResponseHandler extends HttpHelper.DefaultCallback {
	SubscriptionNumberHistoricalNews newsActivity;
	String message;
	String messageContent;
	JSONObject jsonObject1;
	JSONObject newsMap;
	List<ReplyEx> replies;
	SubscriptionNumberHistoricalNews.NewsLoadCallback callback;
	String officialId;

	public NewsReplyResponseHandler(SubscriptionNumberHistoricalNews newsActivity, String officialId, SubscriptionNumberHistoricalNews.NewsLoadCallback callback) {
		this.newsActivity = newsActivity;
		this.officialId = officialId;
		this.callback = callback;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		message = jsonObject.getString("message");
		// The result is re-parsed from its string form, so a missing "result" gives an empty
		// string, which JSONObject rejects with a JSONException.
		jsonObject1 = new JSONObject(jsonObject.optString("result"));
		newsMap = GsonUtil.parseJsonField(jsonObject1, "news");
		Gson gson2 = GsonUtil.createDefaultGson();
		// The reply list is kept in a field because onSuccess reads it after parsing.
		replies = gson2.fromJson(jsonObject1.optString("replys"), new ReplyListTypeToken3(this).getType());
		if (!"OK".equalsIgnoreCase(message)) {
			messageContent = jsonObject.optString("messageContent");
		}
	}

	@Override
	public void onSuccess(String content) {
		if ("OK".equalsIgnoreCase(message)) {
			for (int i = 0; i < replies.size(); i++) {
				Gson gson1 = GsonUtil.createDefaultGson();
				// newsMap is keyed by reply id as text, so reply 42 reads its news array under
				// "42".
				List<TbNews> listNews = gson1.fromJson(newsMap.optString(String.valueOf(replies.get(i).getId())), new NewsListTypeToken(this).getType());
				if (listNews != null && listNews.size() > 0) {
					ReplyEx reply = replies.get(i);
					SubscriptionNumberHistoricalNews.getNewsMap(newsActivity).put(String.valueOf(reply.getId()), listNews);
				}
				// Only the id, comment type, message type, official id and topic id are copied
				// into the reply added to the activity.
				ReplyEx reply = new ReplyEx();
				reply.setId(replies.get(i).getId());
				reply.setCommentType(replies.get(i).getCommentType());
				reply.setMsgType("doctor");
				reply.setOfficialId(officialId);
				// Contact type "8" gives topic -2; any other type gives topic -1.
				if ("8".equals(SubscriptionNumberHistoricalNews.getContactType(newsActivity))) {
					reply.setTopicId(-2L);
				} else {
					reply.setTopicId(-1L);
				}
				SubscriptionNumberHistoricalNews.getReplies(newsActivity).add(reply);
			}
			callback.onLoaded();

		}
		else if ("ERR".equalsIgnoreCase(message)) {
			newsActivity.showShortToast(messageContent);
		} else {
			newsActivity.showShortToast(messageContent);
		}
		// With page size 10 on page 2, at least 20 accumulated replies keep loading enabled; 15
		// means the last page was reached.
		if (SubscriptionNumberHistoricalNews.getReplies(newsActivity).size() < SubscriptionNumberHistoricalNews.getPageSize(newsActivity) * SubscriptionNumberHistoricalNews.getPageNum(newsActivity)) {
			SubscriptionNumberHistoricalNews.getNewsList(newsActivity).setPullLoadEnable(false);
			LayoutInflater layoutInflater = (LayoutInflater) newsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = layoutInflater.inflate(R.layout.subnumbernews_footerview, null);
			SubscriptionNumberHistoricalNews.getNewsList(newsActivity).addFooterView(footerView);
		} else {
			SubscriptionNumberHistoricalNews.getNewsList(newsActivity).setPullLoadEnable(true);
		}
	}
}
