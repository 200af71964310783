/*
 * HTTP callback for one page of a robot search category. parseResponse keeps message,
 * messageContent and the result object. onSuccess or handleFailure then passes the new page, or
 * null on any error, to the activity's handleResults. The type given at construction picks which
 * JSON array is read and which list of the shared search result grows, and the adapter is
 * refreshed after every good page.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDetailsActivityForRobot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientRobot_searchMore: one page of the category the robot linked to (1 diseases,
 * 2 symptoms, 3 drugs, 4 group chats, 5 related topics). Page 1 replaces the earlier results; the
 * server's keyword split is kept for highlighting; a short page ends load-more.
 */
public class SearchResultCallback extends HttpHelper.DefaultCallback {
	final SearchDetailsActivityForRobot activity;
	/**
	 * One of the activity's category constants; any other value adds nothing and passes null to
	 * handleResults.
	 */
	final int type;
	String message;
	String messageContent;
	JSONObject result;

	public SearchResultCallback(SearchDetailsActivityForRobot activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		result = json.optJSONObject("result");
	}

	/**
	 * A missing array gives an empty list.
	 */
	private static <T> ArrayList<T> listOf(Gson gson, JSONObject result, String key, Class<T[]> arrayType) {
		// optJSONArray gives null for a missing key, String.valueOf turns that into "null", and
		// Gson parses that to null, which becomes an empty list.
		T[] items = gson.fromJson(String.valueOf(result.optJSONArray(key)), arrayType);
		// Copied into an ArrayList because the list from Arrays.asList cannot grow.
		return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String response) {
		// OK is compared exactly, with case; a missing result object also counts as failure.
		if (!"OK".equals(message) || result == null) {
			activity.showShortToast(messageContent);
			// The same null as in handleFailure, so both error paths look alike to the activity.
			SearchDetailsActivityForRobot.handleResults(activity, null);
			return;
		}
		Gson gson = GsonUtil.createDateGson();
		// clear() runs only for page 1; later pages append to what is stored.
		if (SearchDetailsActivityForRobot.getPageNum(activity) == 1) {
			SearchDetailsActivityForRobot.getSearchResult(activity).clear();
		}
		ArrayList<String> splitList = listOf(gson, result, "splitList", String[].class);
		// Filled only while the list is empty, so later pages keep the first page's split.
		if (SearchDetailsActivityForRobot.getKeywordList(activity).isEmpty()) {
			SearchDetailsActivityForRobot.getKeywordList(activity).addAll(splitList);
		}
		ArrayList<?> page = null;
		switch (type) {
		case SearchDetailsActivityForRobot.DISEASE:
			ArrayList<Disease> diseases = listOf(gson, result, "diseases", Disease[].class);
			SearchDetailsActivityForRobot.getSearchResult(activity).diseases.addAll(diseases);
			page = diseases;
			break;
		case SearchDetailsActivityForRobot.SYMPTOM:
			ArrayList<Symptom> symptoms = listOf(gson, result, "symptoms", Symptom[].class);
			SearchDetailsActivityForRobot.getSearchResult(activity).symptoms.addAll(symptoms);
			page = symptoms;
			break;
		case SearchDetailsActivityForRobot.DRUG:
			ArrayList<Medicine> medicines = listOf(gson, result, "medicines", Medicine[].class);
			SearchDetailsActivityForRobot.getSearchResult(activity).medicines.addAll(medicines);
			page = medicines;
			break;
		case SearchDetailsActivityForRobot.GROUP_CHAT:
			ArrayList<ContactEx> groups = listOf(gson, result, "contact", ContactEx[].class);
			SearchDetailsActivityForRobot.getSearchResult(activity).mGroupChatList.addAll(groups);
			page = groups;
			break;
		case SearchDetailsActivityForRobot.RELEVANTCHAT:
			ArrayList<RuYiReply> replys = listOf(gson, result, "replys", RuYiReply[].class);
			SearchDetailsActivityForRobot.getSearchResult(activity).replys.addAll(replys);
			page = replys;
			break;
		default:
			break;
		}
		// handleResults gets only this page, for example 10 items, while the stored lists hold
		// every page loaded so far.
		SearchDetailsActivityForRobot.handleResults(activity, page);
		// The adapter may not exist yet, so it is checked for null.
		if (SearchDetailsActivityForRobot.getCurrentAdapter(activity) != null) {
			SearchDetailsActivityForRobot.getCurrentAdapter(activity).notifyItemsChanged();
		}
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		SearchDetailsActivityForRobot.handleResults(activity, null);
		// The base failure handling still runs after the activity is told.
		return super.handleFailure(error, msg);
	}
}
