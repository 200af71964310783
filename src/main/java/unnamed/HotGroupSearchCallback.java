/*
 * Handles the hot-group search reply for either drug-donation result screen. HttpHelper first
 * calls parseResponse, which keeps the message and the parsed contact list in fields. It then
 * calls onSuccess, which reads those fields and either shows the screen's no-buyers state or fills
 * the screen's contact list, adapter and list view. Exactly one of the two activity fields is set,
 * by whichever constructor was used, and every branch picks the screen by testing
 * resultOkActivity.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationResultOkActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubResultActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 回应 patient_searchHotGroup（卖药结果页的相关群聊）：result.contact 是群聊列表，填入结果列表并撑开其高度；
 * 没有群聊时页面显示“暂无买家”。ResultOk 页与 SubResult 页各用一个构造方法。
 */
public class HotGroupSearchCallback extends HttpHelper.DefaultCallback {
	private DrugDonationResultOkActivity resultOkActivity;
	private DrugDonationSubResultActivity subResultActivity;
	private String message;
	private List<TbContact> groups;

	public HotGroupSearchCallback(DrugDonationResultOkActivity activity) {
		super(activity);
		this.resultOkActivity = activity;
	}

	public HotGroupSearchCallback(DrugDonationSubResultActivity activity) {
		super(activity);
		this.subResultActivity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		// An empty body leaves message null, so onSuccess does nothing.
		if (TextUtils.isEmpty(response)) {
			return;
		}
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		JSONObject result = object.optJSONObject("result");
		// groups is parsed only for an OK reply that has a result object. A missing "contact"
		// leaves groups null, which onSuccess treats like an empty list.
		if ("OK".equals(message) && result != null) {
			// The anonymous TypeToken subclass carries the List<TbContact> element type that Gson
			// needs to build TbContact objects.
			groups = GsonUtil.createDefaultGson().fromJson(result.optString("contact"),
					new TypeToken<List<TbContact>>() {}.getType());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		if (!"OK".equals(message)) {
			return;
		}
		if (groups == null || groups.isEmpty()) {
			if (resultOkActivity != null) {
				resultOkActivity.showNoBuyers();
			} else {
				subResultActivity.showNoBuyers();
			}
			return;
		}
		List<TbContact> contactList;
		GroupHotChatAdapter adapter;
		SearchListView listView;
		if (resultOkActivity != null) {
			contactList = DrugDonationResultOkActivity.getContactList(resultOkActivity);
			adapter = DrugDonationResultOkActivity.getSearchAdapter(resultOkActivity);
			listView = DrugDonationResultOkActivity.getListView(resultOkActivity);
		} else {
			contactList = DrugDonationSubResultActivity.getContactList(subResultActivity);
			adapter = DrugDonationSubResultActivity.getSearchAdapter(subResultActivity);
			listView = DrugDonationSubResultActivity.getListView(subResultActivity);
		}
		// The activity's own list is refilled in place, so the adapter and the activity keep
		// sharing one instance.
		contactList.clear();
		contactList.addAll(groups);
		adapter.setContacts(contactList);
		adapter.notifyDataSetChanged();
		// The list view's height is recomputed after the adapter is told the rows changed.
		AppUtils.setListViewHeight(listView);
	}
}
