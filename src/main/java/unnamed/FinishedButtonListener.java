/*
 * Handles the "finish donation" button on DonationDetailActivity. A click only opens a confirm
 * dialog. Its confirm builds a MedicinePayrecord for the shown donation and posts it as JSON, and
 * DonationOverCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.MedicinePayrecord;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.lidroid.xutils.http.RequestParams;

/**
 * 完成捐赠：确认后把这份捐赠标记为已完成（orderStatus "3"），成功后隐藏按钮并显示已完成水印。
 */
public class FinishedButtonListener implements View.OnClickListener {
	final DonationDetailActivity activity;

	public FinishedButtonListener(DonationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent until the user confirms; cancel leaves the donation as it is.
		ConfirmDialogs.showConfirm(activity, "确定已捐完则求助者不再看到你的捐赠信息，是否确认药物已捐完？", "确定", "取消",
				new ConfirmDialogs.ConfirmCallbackAdapter() {
					@Override
					public void onConfirm() {
						finishDonation();
					}
				});
	}

	private void finishDonation() {
		MedicinePayrecord record = new MedicinePayrecord();
		// The donation id is kept as a string and parsed here; a non-numeric id throws
		// NumberFormatException and no request is sent.
		record.setDonationId(Long.parseLong(DonationDetailActivity.getDonation(activity).id));
		record.setOrderStatus("3");
		RequestParams params = new RequestParams();
		params.addBodyParameter("medicinePayrecordJson", GsonUtil.createDefaultGson().toJson(record));
		// The record goes in a single body field named medicinePayrecordJson, built with the
		// shared default Gson.
		HttpHelper.post(activity, "patientMedicine_dealWithApply.action", params, new DonationOverCallback(activity));
	}
}
