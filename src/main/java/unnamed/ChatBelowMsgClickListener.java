/*
 * Click handler that starts the stored Intent from the ChatBelowMsgView's context. If
 * ConfirmDialogs shows the tourist prompt instead, the Intent is not started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;

public class ChatBelowMsgClickListener implements View.OnClickListener{
    final Intent inte;
    final ChatBelowMsgView chatBelowMsgView;

    public ChatBelowMsgClickListener(ChatBelowMsgView chatbelowmsgview, Intent intent) {
        super();
        chatBelowMsgView = chatbelowmsgview;
        inte = intent;
    }

    @Override
    public void onClick(View v) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(ChatBelowMsgView.getViewContext(chatBelowMsgView))) {
            ChatBelowMsgView.getViewContext(chatBelowMsgView).startActivity(inte);
        }
    }
}
