/*
 * Callback for one page of free-drug applications. parseResponse stores the message and, on OK,
 * the parsed list in fields that onSuccess then reads. onSuccess replaces the list on page 1 and
 * appends on later pages, then enables pull-up loading only for a full page. loadMedicines is
 * called on every outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.FreeMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugReceiveXListViewActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 回应 patientMedicine_getMyApplyList：result 是这一页的免费领取申请（每页 10 条）。第一页替换列表，之后的页
 * 追加；满页时才能上拉加载更多。
 */
public class MyApplyListCallback extends HttpHelper.DefaultCallback {
	final DrugReceiveXListViewActivity activity;
	/**
	 * Set by parseResponse and read by onSuccess, so each request needs its own callback.
	 */
	private String message;
	private String messageContent;
	private List<FreeMedicine> medicines;

	public MyApplyListCallback(DrugReceiveXListViewActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		// medicines is parsed only when message is OK; otherwise it stays null.
		if ("OK".equals(message)) {
			medicines = GsonUtil.createDefaultGson().fromJson(object.optString("result"),
					new TypeToken<List<FreeMedicine>>() {}.getType());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		// Runs first on every outcome, including errors, as handleFailure does too.
		DrugReceiveXListViewActivity.loadMedicines(activity);
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		if (DrugReceiveXListViewActivity.getPageNum(activity) == 1) {
			DrugReceiveXListViewActivity.getMedicines(activity).clear();
		}
		// A missing result counts as 0 items, leaving the list unchanged apart from the page 1
		// clear.
		int count = medicines == null ? 0 : medicines.size();
		if (medicines != null) {
			DrugReceiveXListViewActivity.getMedicines(activity).addAll(medicines);
		}
		DrugReceiveXListViewActivity.getAdapter(activity).notifyDataSetChanged();
		// For example, 10 items keep pull-up loading on, while 7 or none turn it off.
		DrugReceiveXListViewActivity.getListView(activity).setPullLoadEnable(count >= 10);
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		DrugReceiveXListViewActivity.loadMedicines(activity);
		return false;
	}
}
