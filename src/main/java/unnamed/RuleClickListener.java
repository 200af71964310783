/*
 * Starts WebViewActivity on a page under BASE_URL, passing the address and title as the extras
 * "url" and "title"; it keeps nothing and ignores the tapped view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralTaskActivity;

/**
 * "积分说明" on the task screen opens the page that explains how credits are earned.
 */
public class RuleClickListener implements View.OnClickListener {

	final IntegralTaskActivity activity;

	public RuleClickListener(IntegralTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WebViewActivity.class)
				.putExtra("url", AppConstants.BASE_URL + "phone/integralRule.html")
				.putExtra("title", "积分说明"));
	}
}
