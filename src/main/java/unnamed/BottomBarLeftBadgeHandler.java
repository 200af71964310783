/*
 * Sets the badge view returned by BottomBar.getTwoNumView from Message.what, read as a count. 1 to
 * 99 shows the number, anything above 99 shows "99+", and 0 hides the badge.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.control.BottomBar;

public class BottomBarLeftBadgeHandler extends Handler{
    final BottomBar bottomBar;
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
     * view updates run there.
     */
    public BottomBarLeftBadgeHandler(BottomBar bottombar) {
        super();
        bottomBar = bottombar;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.what > 0){//显示未读消息数目
            BottomBar.getTwoNumView(bottomBar).setVisibility(View.VISIBLE);
            if(msg.what > 99){
                BottomBar.getTwoNumView(bottomBar).setText("99+");
            }else{
                BottomBar.getTwoNumView(bottomBar).setText(String.valueOf(msg.what));
            }
        }else if(msg.what== 0){
            BottomBar.getTwoNumView(bottomBar).setVisibility(View.GONE);
        }
    }
}
