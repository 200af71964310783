/*
 * Click listener for WebViewActivity's close control. It hides the soft keyboard first and then
 * finishes the activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

public class WebViewCloseListener implements OnClickListener {
    final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.finish();
    }
}
