/*
 * Handles the reply to applying to the donor at index pos, from either the donationer list page or
 * the get-success page. Each constructor fills one activity field, and onSuccess branches on which
 * one is non-null. The status is written by index, so pos must still point to the same donor in
 * that page's apply list when the reply arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationerActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugGetSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回应 patientMedicine_apply（向一位捐赠者申请）：成功时把该捐赠者标记为已申请（status "1"）并刷新列表，
 * 失败时提示原因。捐赠者列表页和领取成功页各用一个构造方法。
 */
public class DonationerApplyCallback extends HttpHelper.DefaultCallback {
	private DrugDonationerActivity donationerActivity;
	private DrugGetSuccessActivity successActivity;
	final int pos;
	private String message;
	private String messageContent;

	public DonationerApplyCallback(DrugDonationerActivity activity, int pos) {
		super(activity);
		this.donationerActivity = activity;
		this.pos = pos;
	}

	public DonationerApplyCallback(DrugGetSuccessActivity activity, int pos) {
		super(activity);
		this.successActivity = activity;
		this.pos = pos;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
	}

	@Override
	public void onSuccess(String response) {
		if (!"OK".equals(message)) {
			// Falls back to a fixed failure text when the server gives no messageContent.
			UiMessages.showShortToast(context, TextUtils.isEmpty(messageContent) ? "申请失败，请稍后再试" : messageContent);
			return;
		}
		if (donationerActivity != null) {
			((MedicineApplyEx) DrugDonationerActivity.getApplyList(donationerActivity).get(pos)).setStatus("1");
			DrugDonationerActivity.getAdapter(donationerActivity).notifyDataSetChanged();
		} else {
			((MedicineApplyEx) DrugGetSuccessActivity.getApplyList(successActivity).get(pos)).setStatus("1");
			DrugGetSuccessActivity.getDonationAdapter(successActivity).notifyDataSetChanged();
		}
		UiMessages.showShortToast(context, "申请成功");
	}
}
