/*
 * Click listener that checks a time was chosen. It then puts the selected date, time and weekday
 * into a result intent, sets RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneSelectTimeActivity;

/**
 * "完成": returns the chosen slot under the keys the screen was opened with (mFormatedDate,
 * mChoosedTime) plus the weekday label (mWeek).
 */
public class SelectTimeDoneListener implements View.OnClickListener {
	final BuyPhoneSelectTimeActivity activity;

	public SelectTimeDoneListener(BuyPhoneSelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no time chosen it shows a toast and stays open; a date alone is not enough.
		if (TextUtils.isEmpty(BuyPhoneSelectTimeActivity.getChosenTime(activity))) {
			activity.showShortToast("请选择咨询时间");
			return;
		}
		Intent data = new Intent();
		data.putExtra("mFormatedDate", BuyPhoneSelectTimeActivity.getSelectedDate(activity));
		data.putExtra("mChoosedTime", BuyPhoneSelectTimeActivity.getChosenTime(activity));
		data.putExtra("mWeek", BuyPhoneSelectTimeActivity.getSelectedWeek(activity));
		// The result is set before finish, so the caller receives it in onActivityResult.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
