/*
 * parseResponse stores the reply in fields, and onSuccess later applies them to
 * RedPacketDetailActivity: a new header packet when one came, the openings appended to the
 * adapter, and load-more kept on only for a full page. A reply other than OK shows its
 * messageContent instead. Both onSuccess and handleFailure end the load, and a failure also rolls
 * the page back.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.LuckyMoneyData;
import com.cyvodex.ruyi.patient.ui.activitys.qa.RedPacketDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientLuckyMoney_getOpenLuckyMoneyList: result.luckyMoney is the packet shown in the
 * header, result.list one page (10) of openings. A short page ends load-more.
 */
public class RedPacketListCallback extends HttpHelper.DefaultCallback {
	final RedPacketDetailActivity activity;
	String message;
	String messageContent;
	LuckyMoneyData luckyMoney;
	List<Map<String, String>> openings = new ArrayList<Map<String, String>>();

	public RedPacketListCallback(RedPacketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject result = json.optJSONObject("result");
		// A message other than OK, in any letter case, or a missing result leaves openings empty
		// and luckyMoney null.
		if (!"OK".equalsIgnoreCase(message) || result == null) {
			return;
		}
		if (result.has("luckyMoney")) {
			luckyMoney = GsonUtil.createDefaultGson().fromJson(result.optString("luckyMoney"), LuckyMoneyData.class);
		}
		JSONArray list = result.optJSONArray("list");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Map<String, String> opening = new HashMap<String, String>();
				Iterator<String> keys = item.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// Every value is kept as text: optString gives numbers their string form and
					// nested objects their JSON text.
					opening.put(key, item.optString(key));
				}
				openings.add(opening);
			}
		}
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			if (luckyMoney != null) {
				RedPacketDetailActivity.setLuckyMoney(activity, luckyMoney);
				RedPacketDetailActivity.refreshHeader(activity);
			}
			RedPacketDetailActivity.getAdapter(activity).addAll(openings);
			// Example: 10 openings keep load-more on, while 9 or fewer turn it off.
			RedPacketDetailActivity.getListView(activity).setPullLoadEnable(openings.size() >= 10);
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
		RedPacketDetailActivity.finishLoad(activity);
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		RedPacketDetailActivity.rollBackPage(activity);
		RedPacketDetailActivity.finishLoad(activity);
		return super.handleFailure(error, msg);
	}
}
