/*
 * Runnable that logs a marker and then sets the chat list's selection to the value returned by its
 * getBottom(). Any Exception raised along the way is caught and ignored, so none reaches the code
 * that posted the task.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

public class OnlyReadScrollToBottomTask implements Runnable {

    final OnlyReadChatActivity activity;

    public OnlyReadScrollToBottomTask(OnlyReadChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Log.d(OnlyReadChatActivity.getTagName(activity), "**********scrollToBottom");
            OnlyReadChatActivity.getChatList(activity).setSelection(OnlyReadChatActivity.getChatList(activity).getBottom());
        } catch (Exception e) {
        }
    }
}
