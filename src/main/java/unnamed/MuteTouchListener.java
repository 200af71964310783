/*
 * Touch listener that shows the login prompt to tourists and consumes their touches so the switch
 * doesn't change.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

/**
 * 免打扰开关的触摸监听：游客浏览时先提示登录，并吞掉这次触摸，开关不变。
 */
public class MuteTouchListener implements View.OnTouchListener {
    final ChatInfoActivity activity;

    public MuteTouchListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The prompt is shown once, on the press; the rest of the gesture is consumed as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return ConfirmDialogs.showTouristPromptIfNeeded(this.activity);
        }
        // Later events are consumed only in tourist preview, so a logged-in user's gesture reaches
        // the switch.
        return MyApplication.isTravelPreview();
    }
}
