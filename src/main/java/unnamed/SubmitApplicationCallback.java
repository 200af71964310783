/*
 * Handles the reply to a free-medicine application in two steps. parseResponse keeps message,
 * messageContent and applyId in fields, and onSuccess then branches on message and reads them.
 * Success opens the success screen with either the chosen medicine or the typed name. Every path
 * other than success or ERR1, including a failed request, clears the submitting flag and
 * re-enables the button, so the form can be sent again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugGetSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.FreeGetMedicineActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回应 patientMedicine_saveApplicationV5。成功时 result 带 applyId，打开领取成功页（请求码 1111，返回后表单
 * 关闭）；message "ERR1" 表示已有同药申请，messageContent 询问是否替换；其他失败提示原因并恢复提交按钮。
 */
public class SubmitApplicationCallback extends HttpHelper.DefaultCallback {
	final FreeGetMedicineActivity activity;
	/**
	 * Filled by parseResponse and read by onSuccess, so onSuccess depends on parseResponse having
	 * run first for the same reply.
	 */
	private String message;
	private String messageContent;
	private String applyId;

	public SubmitApplicationCallback(FreeGetMedicineActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		JSONObject result = object.optJSONObject("result");
		// Failure replies may carry no result object; applyId then stays null and is read only on
		// the success branch.
		if (result != null) {
			applyId = result.optString("applyId");
		}
	}

	@Override
	public void onSuccess(String response) {
		if ("OK".equals(message)) {
			TbMedicine medicine = FreeGetMedicineActivity.getSelectedMedicine(activity);
			Intent intent = new Intent(activity, DrugGetSuccessActivity.class);
			if (medicine != null) {
				intent.putExtra("medicineId", medicine.getId());
				intent.putExtra("medicineName", medicine.getRemark());
			} else {
				intent.putExtra("medicineId", "");
				intent.putExtra("medicineName", FreeGetMedicineActivity.getMedicineNameEditText(activity).getText().toString());
			}
			intent.putExtra("applyId", applyId);
			intent.putExtra("donationId", FreeGetMedicineActivity.getDonationId(activity));
			// The success screen is started for a result under request code 1111, which the
			// activity uses to close the form on return.
			activity.startActivityForResult(intent, 1111);
		} else if ("ERR1".equals(message)) {
			// This branch leaves the submit button as it is; the replace dialog decides what
			// happens next.
			FreeGetMedicineActivity.showReplaceDialog(activity, messageContent);
		} else {
			// Falls back to a generic message when the server sends no messageContent.
			activity.showShortToast(TextUtils.isEmpty(messageContent) ? "申请提交失败，请稍后再试" : messageContent);
			enableSubmit();
		}
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		// A request that never got a reply also gives the button back, so the user can retry.
		enableSubmit();
		return false;
	}

	/**
	 * Clears the activity's submitting flag and re-enables the button together, so the activity
	 * does not treat a new tap as a duplicate.
	 */
	private void enableSubmit() {
		FreeGetMedicineActivity.setSubmitting(activity, false);
		FreeGetMedicineActivity.getSubmitButton(activity).setEnabled(true);
	}
}
