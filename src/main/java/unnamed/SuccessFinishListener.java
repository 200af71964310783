/*
 * Click listener that closes the success screen by calling finish on it, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.SuccessActivity;

public class SuccessFinishListener implements android.view.View.OnClickListener {
    final SuccessActivity activity;

    public SuccessFinishListener(SuccessActivity successactivity) {
        activity = successactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
