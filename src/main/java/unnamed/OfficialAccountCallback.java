/*
 * Two-step callback. parseResponse stores the store id and shelf flag in fields, and onSuccess
 * reads them to set the activity's store id and the shop panel.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patient_getOfficialById for the public-number chat:
 * {"isSuccess":true,"data":{"storeId":"..","isOnShelf":"1"}}. The store id is kept for the shop
 * link, and the top panel with that link shows only while the store is on shelf. A failed reply
 * leaves the panel as it is.
 */
public class OfficialAccountCallback extends HttpHelper.DefaultCallback {
	final ChatPubNumActivity activity;
	String storeId;
	String isOnShelf;

	public OfficialAccountCallback(ChatPubNumActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		if (json.optBoolean("isSuccess")) {
			JSONObject data = json.optJSONObject("data");
			// A reply without "storeId" leaves storeId null, so onSuccess does nothing.
			if (data != null && data.has("storeId")) {
				storeId = data.getString("storeId");
				// optString gives "" when "isOnShelf" is absent, which hides the panel.
				isOnShelf = data.optString("isOnShelf");
			}
		}
	}

	@Override
	public void onSuccess(String response) {
		if (storeId == null) {
			return;
		}
		ChatPubNumActivity.setStoreId(activity, storeId);
		// Only the exact string "1" shows the panel. For example, "0", "" or "true" all hide it.
		if ("1".equals(isOnShelf)) {
			// The activity is made the panel's click handler only in the visible case.
			activity.findViewById(R.id.view_qa_his_shop_linear).setOnClickListener(activity);
			ChatPubNumActivity.setTopPanelVisibility(activity, View.VISIBLE);
		} else {
			ChatPubNumActivity.setTopPanelVisibility(activity, View.GONE);
		}
	}
}
