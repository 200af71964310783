/*
 * Timer task that runs on the Timer thread. Each tick it posts a message with what 1 to
 * ConfirmDialogs.handler instead of touching views itself.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ConfirmDialogs confirmDialogs;

    CountdownTask(ConfirmDialogs confirmdialogs) {
        super();
        confirmDialogs = confirmdialogs;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        confirmDialogs.handler.sendMessage(msg);
    }
}
