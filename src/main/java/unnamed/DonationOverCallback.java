/*
 * Handles the reply to marking a donation finished, for either the list page or the detail page.
 * Each constructor sets one activity field and leaves the other null, and onSuccess branches on
 * which one is set. parseResponse must already have stored message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回应 patientMedicine_dealWithApply（已捐完）。成功时把捐赠置为已完成（orderStatus "3"）：
 * 列表页更新所选那一行，详情页隐藏“完成捐赠”并显示已完成水印；失败时提示服务器的说明。
 */
public class DonationOverCallback extends HttpHelper.DefaultCallback {
	private DrugDonationXListViewActivity listActivity;
	private DonationDetailActivity detailActivity;
	private String message;
	private String messageContent;

	public DonationOverCallback(DrugDonationXListViewActivity activity) {
		super(activity);
		this.listActivity = activity;
	}

	public DonationOverCallback(DonationDetailActivity activity) {
		super(activity);
		this.detailActivity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
	}

	@Override
	public void onSuccess(String response) {
		// When the server gives no messageContent, a fixed fallback text is shown instead of an
		// empty toast.
		if (!"OK".equals(message)) {
			UiMessages.showShortToast(context, TextUtils.isEmpty(messageContent) ? "操作失败，请稍后再试" : messageContent);
			return;
		}
		if (listActivity != null) {
			// Uses selectedIndex, which DonationItemLongClickListener set on the long press that
			// opened the prompt. The row is changed in place and then redrawn.
			DonationMedicines donation = (DonationMedicines) DrugDonationXListViewActivity.getDonations(listActivity)
					.get(listActivity.selectedIndex);
			donation.orderStatus = "3";
			DrugDonationXListViewActivity.getAdapter(listActivity).notifyDataSetChanged();
		} else {
			// The detail page's own donation object is updated in place as well.
			DonationDetailActivity.getDonation(detailActivity).orderStatus = "3";
			DonationDetailActivity.getFinishedButton(detailActivity).setVisibility(View.INVISIBLE);
			DonationDetailActivity.getWatermarkView(detailActivity).setVisibility(View.VISIBLE);
		}
	}
}
