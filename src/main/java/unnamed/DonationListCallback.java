/*
 * Handles the reply for one page of the user's donations. parseResponse reads message and
 * messageContent, and on "OK" it reads the result array into donations. onSuccess then ends the
 * list's loading state and merges that page into the activity's shared list. onSuccess only reads
 * fields that parseResponse fills, so it relies on parseResponse having run first. A failed
 * request also ends the loading state, through handleFailure.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 回应 patientMedicine_getMyDonation：result 是这一页的捐赠（每页 10 条）。第一页替换列表，之后的页追加；
 * 满页时才能上拉加载更多。
 */
public class DonationListCallback extends HttpHelper.DefaultCallback {
	final DrugDonationXListViewActivity activity;
	private String message;
	private String messageContent;
	private List<DonationMedicines> donations;

	public DonationListCallback(DrugDonationXListViewActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		if ("OK".equals(message)) {
			donations = GsonUtil.createDefaultGson().fromJson(object.optString("result"),
					new TypeToken<List<DonationMedicines>>() {}.getType());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		// Loading is ended before the message check, so an error reply also ends it.
		DrugDonationXListViewActivity.completeLoading(activity);
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		if (DrugDonationXListViewActivity.getPageNum(activity) == 1) {
			DrugDonationXListViewActivity.getDonations(activity).clear();
		}
		// A missing or null result leaves donations null, which counts as zero rows. For example,
		// a page of 7 gives count 7 and turns pull-to-load off, while a page of 10 keeps it on.
		int count = donations == null ? 0 : donations.size();
		if (donations != null) {
			DrugDonationXListViewActivity.getDonations(activity).addAll(donations);
		}
		DrugDonationXListViewActivity.getAdapter(activity).notifyDataSetChanged();
		DrugDonationXListViewActivity.getListView(activity).setPullLoadEnable(count >= 10);
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		DrugDonationXListViewActivity.completeLoading(activity);
		return false;
	}
}
