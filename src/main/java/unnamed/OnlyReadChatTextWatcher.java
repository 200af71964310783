/*
 * Text watcher for the chat input that swaps the plus button and the send button as text appears
 * or is cleared. Only onTextChanged does any work; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

public class OnlyReadChatTextWatcher implements TextWatcher {

    final OnlyReadChatActivity activity;

    public OnlyReadChatTextWatcher(OnlyReadChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The swap happens only while the plus button is still visible, so every keystroke after
        // the first changes nothing. Clearing the text, for example from 5 characters to 0,
        // restores the plus button and hides send.
        if (s.length() > 0 && OnlyReadChatActivity.getPlusButton(activity).getVisibility() == View.VISIBLE) {
            OnlyReadChatActivity.getPlusButton(activity).setVisibility(View.GONE);
            OnlyReadChatActivity.getSendButton(activity).setVisibility(View.VISIBLE);
        } else if (s.length() == 0) {
            OnlyReadChatActivity.getPlusButton(activity).setVisibility(View.VISIBLE);
            OnlyReadChatActivity.getSendButton(activity).setVisibility(View.GONE);
        }
    }
}
