/*
 * Each instance serves one screen. The constructor used decides whether userActivity or
 * donationActivity is set, and every method branches on userActivity being non-null. parseResponse
 * keeps message and messageContent and, on OK, parses either a record list or the raw result
 * object. onSuccess then fills the list screen or builds the success screen's intent, and
 * handleFailure resets the screen's loading state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.model.ex.MedicinePayrecordEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationReleaseSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.MyDonationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.UserDonationActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Two requests of the drug donation screens answer here, one per constructor.
 * <ul>
 * <li>UserDonationActivity, patientMark_readAccountMarkV5: result is a page (15) of the account's
 * records. Page 1 replaces the list, later pages are appended; a short page is the last one.</li>
 * <li>MyDonationActivity, patientMedicine_donationV5: result holds donationId, applyCnt, applyList
 * (the first 3 requests for the drug) and contactExList (recommended groups), which go on to the
 * release success screen (request 1111). Message "ERR1" means a donation of this drug is already
 * open; its messageContent asks whether to replace it.</li>
 * </ul>
 */
public class DonationCallback extends HttpHelper.DefaultCallback {
	/**
	 * Exactly one of these two is non-null, fixed by the constructor that ran.
	 */
	private UserDonationActivity userActivity;
	private MyDonationActivity donationActivity;
	private String message;
	private String messageContent;
	private List<MedicinePayrecordEx> records;
	private JSONObject result;

	public DonationCallback(UserDonationActivity activity) {
		super(activity);
		this.userActivity = activity;
	}

	public DonationCallback(MyDonationActivity activity, Context context) {
		super(context);
		this.donationActivity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		// On a non-OK message, records and result stay null, and onSuccess checks message again
		// before using them.
		if (!"OK".equals(message)) {
			return;
		}
		if (userActivity != null) {
			// For the list screen, result is read as text and Gson parses it as a JSON array.
			records = GsonUtil.createDefaultGson().fromJson(object.optString("result"),
					new TypeToken<List<MedicinePayrecordEx>>() {}.getType());
		} else {
			result = object.optJSONObject("result");
		}
	}

	@Override
	public void onSuccess(String response) {
		if (userActivity != null) {
			showRecords();
		} else {
			showDonationResult();
		}
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		// Stops both pull indicators on the list screen, or clears the submitting flag on the
		// donation screen.
		if (userActivity != null) {
			UserDonationActivity.getListView(userActivity).stopRefresh();
			UserDonationActivity.getListView(userActivity).stopLoadMore();
		} else {
			MyDonationActivity.setSubmitting(donationActivity, false);
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void showRecords() {
		// The indicators stop before the message check, so an error reply also ends them.
		UserDonationActivity.getListView(userActivity).stopRefresh();
		UserDonationActivity.getListView(userActivity).stopLoadMore();
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				userActivity.showShortToast(messageContent);
			}
			return;
		}
		// An OK reply without a result counts as an empty page, which ends paging.
		if (records == null) {
			records = new ArrayList<MedicinePayrecordEx>();
		}
		// A null current list is replaced even on a later page, so the first reply always installs
		// a list.
		if (UserDonationActivity.getPageNum(userActivity) == 1 || UserDonationActivity.getPayRecords(userActivity) == null) {
			UserDonationActivity.setPayRecords(userActivity, records);
		} else {
			UserDonationActivity.getPayRecords(userActivity).addAll(records);
		}
		// Example: 15 records leave load-more on. 9 records give true, and the returned flag turns
		// load-more off.
		boolean lastPage = UserDonationActivity.setLastPage(userActivity, records.size() < 15);
		// setData is repeated so that after a replace the adapter holds the activity's current
		// list.
		UserDonationActivity.getAdapter(userActivity).setData(UserDonationActivity.getPayRecords(userActivity));
		UserDonationActivity.getAdapter(userActivity).notifyDataSetChanged();
		UserDonationActivity.getListView(userActivity).setPullLoadEnable(!lastPage);
	}

	private void showDonationResult() {
		// OK with a result opens the success screen. OK without a result falls to the last branch
		// and shows the failure toast.
		if ("OK".equals(message) && result != null) {
			List<MedicineApplyEx> applies = GsonUtil.createDefaultGson().fromJson(result.optString("applyList"),
					new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
			List<TbContact> contacts = GsonUtil.createDefaultGson().fromJson(result.optString("contactExList"),
					new TypeToken<ArrayList<TbContact>>() {}.getType());
			Intent intent = new Intent(donationActivity, DrugDonationReleaseSuccessActivity.class);
			if (contacts != null) {
				intent.putExtra("contactExList", (ArrayList<TbContact>) contacts);
			}
			// applyList is always put, as an empty list when missing, while contactExList is put
			// only when present.
			intent.putExtra("applyList", applies == null ? new ArrayList<MedicineApplyEx>() : (ArrayList<MedicineApplyEx>) applies);
			intent.putExtra("donationId", result.optString("donationId"));
			intent.putExtra("applyCnt", result.optString("applyCnt"));
			// The medicine name comes from the form's field as typed, not from the reply.
			intent.putExtra("medicinieName", MyDonationActivity.getMedicineNameEditText(donationActivity).getText().toString());
			intent.putExtra("applyId", MyDonationActivity.getApplyId(donationActivity));
			// The submitting flag stays set on this path.
			donationActivity.startActivityForResult(intent, 1111);
		} else if ("ERR1".equals(message)) {
			// ERR1 leaves the submitting flag as it is and passes the server's question to the
			// replace dialog.
			MyDonationActivity.showReplaceDialog(donationActivity, messageContent);
		} else {
			// Falls back to a fixed message when the server sent no text, and clears the
			// submitting flag.
			donationActivity.showShortToast(TextUtils.isEmpty(messageContent) ? "捐赠发布失败，请稍后再试" : messageContent);
			MyDonationActivity.setSubmitting(donationActivity, false);
		}
	}
}
