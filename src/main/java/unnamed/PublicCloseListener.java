/*
 * Click listener for PublicActivity's close control. It hides the soft keyboard first and then
 * finishes the activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

public class PublicCloseListener implements OnClickListener {
    final PublicActivity activity;

    public PublicCloseListener(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.finish();
    }
}
