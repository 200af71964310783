/*
 * Intercepts touches on a subscription control so the tourist prompt check runs when the finger
 * lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;

public class SubscriptionTouchListener implements View.OnTouchListener {
	
	final SubscriptionNumberDetailsActivity activity;
	
	public SubscriptionTouchListener(SubscriptionNumberDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The prompt check's result decides whether the release is consumed; down and move
			// events return false, so the view keeps handling them.
			return ConfirmDialogs.showTouristPromptIfNeeded(activity);
		}
		return false;
	}

}
