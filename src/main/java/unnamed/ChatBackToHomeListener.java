/*
 * Home button for the chat screen. It first hides the soft keyboard, then asks the application to
 * clear activities, passing an intent whose main-screen fragment flag is "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ChatBackToHomeListener implements View.OnClickListener {

    final ChatActivity activity;

    public ChatBackToHomeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftInput();
        MyApplication.getInstance().clearActivitiesExcept(new Intent().putExtra(MainActivity.goFragmentFlagKey, "1"));
    }

}
