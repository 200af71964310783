/*
 * Touch listener that opens SearchActivity as soon as a finger goes down on the view, without
 * waiting for a completed click.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

public class MainTouchListener implements OnTouchListener {
    final MainActivity activity;

    public MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Intent intent = new Intent(activity, SearchActivity.class);
                activity.startActivity(intent);

                break;

            default:

                break;
        }
        // Returning true consumes every touch event, so the view's own touch handling never runs.
        return true;
    }
}
