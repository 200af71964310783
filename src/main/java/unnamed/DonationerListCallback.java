/*
 * Handles one page of donors. parseResponse reads message and messageContent, and on "OK" with a
 * result object it reads result.donationList into donors. onSuccess stops the list's refresh and
 * load-more indicators, merges the page into the activity's apply list and hands that list to the
 * adapter. It relies on parseResponse having filled these fields.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationerActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回应 patientMedicine_getFreeDonation（donationListOnly=1）：result.donationList 是这一页的捐赠者。第一页
 * 替换列表，之后的页追加；不满一页即最后一页（页面的 hasMore 记的正是这一点），之后不再加载。
 */
public class DonationerListCallback extends HttpHelper.DefaultCallback {
	final DrugDonationerActivity activity;
	private String message;
	private String messageContent;
	private List<MedicineApplyEx> donors;

	public DonationerListCallback(DrugDonationerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		JSONObject result = object.optJSONObject("result");
		if ("OK".equals(message) && result != null) {
			donors = GsonUtil.createDefaultGson().fromJson(result.optString("donationList"),
					new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		// The indicators are stopped and the refresh time is set before the message check, so an
		// error reply also ends them.
		DrugDonationerActivity.getListView(activity).stopRefresh();
		DrugDonationerActivity.getListView(activity).stopLoadMore();
		DrugDonationerActivity.getListView(activity).setRefreshTime(DateUtils.getCurrentTime());
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		// A missing donationList becomes an empty page, which the page-size test below treats as
		// the last page.
		if (donors == null) {
			donors = new ArrayList<MedicineApplyEx>();
		}
		if (DrugDonationerActivity.getPageNum(activity) == 1) {
			// On page 1, the received list itself becomes the activity's list. Later pages append
			// into that same list, and setData passes it to the adapter, so the activity and the
			// adapter share one list.
			DrugDonationerActivity.setApplyList(activity, donors);
		} else {
			DrugDonationerActivity.getApplyList(activity).addAll(donors);
		}
		DrugDonationerActivity.getAdapter(activity).setData(DrugDonationerActivity.getApplyList(activity));
		DrugDonationerActivity.getAdapter(activity).notifyDataSetChanged();
		// For example, a page with fewer donors than pageSize, including zero, turns pull-to-load
		// off, while a full page leaves it on.
		boolean lastPage = DrugDonationerActivity.setHasMore(activity, donors.size() < DrugDonationerActivity.pageSize);
		DrugDonationerActivity.getListView(activity).setPullLoadEnable(!lastPage);
	}
}
