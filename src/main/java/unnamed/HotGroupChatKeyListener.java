/*
 * Runs the hot group chat search from the keyboard: releasing Enter (key code 66 with action 1,
 * KeyEvent.ACTION_UP) counts as a click on the activity's search row and is consumed, and any
 * other key passes through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.HotGroupChatActivity;

public class HotGroupChatKeyListener implements View.OnKeyListener {
    final HotGroupChatActivity activity;

    public HotGroupChatKeyListener(HotGroupChatActivity hotGroupChatActivity) {
        this.activity = hotGroupChatActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i != 66 || keyEvent.getAction() != 1) {
            return false;
        }
        this.activity.onClick(HotGroupChatActivity.getSearchRow(this.activity));
        return true;
    }
}
