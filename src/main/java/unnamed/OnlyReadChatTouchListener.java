/*
 * Touch listener that, on every touch event, hides the soft keyboard and collapses the plus panel
 * if it is showing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

public class OnlyReadChatTouchListener implements View.OnTouchListener {

    final OnlyReadChatActivity activity;

    public OnlyReadChatTouchListener(OnlyReadChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideSoftInput();
        if (activity.findViewById(R.id.plus_content_icon_ll).getVisibility() == View.VISIBLE) {
            activity.findViewById(R.id.plus_content_icon_ll).setVisibility(View.GONE);
        }
        // Returns false so the touched view still handles the event itself, for example to scroll.
        return false;
    }
}
