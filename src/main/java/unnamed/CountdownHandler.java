/*
 * Advances the tourist countdown for each message whose what is 1. While the count is above zero
 * it shows the count; otherwise it closes the prompt. In both cases it then decrements the count.
 * It runs on the Looper that ConfirmDialogs.handler is bound to.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final ConfirmDialogs confirmDialogs;

    CountdownHandler(ConfirmDialogs confirmdialogs) {
        super();
        confirmDialogs = confirmdialogs;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;

            case 1:
                if (confirmDialogs.countdown > 0) {
                    confirmDialogs.messageView.setText((new StringBuilder()).append(confirmDialogs.countdown).toString());
                } else {
                    confirmDialogs.dismissTouristDialog();
                }
                confirmDialogs.countdown = confirmDialogs.countdown - 1;
                break;
        }
    }
}
