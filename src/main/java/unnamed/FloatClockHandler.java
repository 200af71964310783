/*
 * Runs an hourly countdown for a FloatClock. Each message 200 takes one hour off the count, clamps
 * it to 1–48, stores it, shows it in the clock's text view and schedules the next message 200 one
 * hour later. The loop stops when the text view or the timer handler is missing, or when the order
 * status equals 101.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.control.FloatClock;

public class FloatClockHandler extends Handler {
    final FloatClock clock;

    public FloatClockHandler(FloatClock clock) {
        this.clock = clock;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // Example: at 1 hour the decrement gives 0, which the check below raises back to
                // 1, so the label never shows fewer than 1 hour.
                FloatClock.decreaseHours(clock);
                // keep the remaining hours between 1 and 48
                if (FloatClock.getHours(clock) < 1) {
                    FloatClock.setHours(clock, 1);
                } else if (FloatClock.getHours(clock) > 48) {
                    FloatClock.setHours(clock, 48);
                }
                // Clearing the timer handler here ends the chain, because only the branch below
                // posts the next message.
                if (FloatClock.getTimeText(clock) == null || FloatClock.getTimerHandler(clock) == null) {
                    FloatClock.setTimerHandler(clock, null);
                    break;
                } else if (FloatClock.getOrderStatus(clock) != 101) {
                    FloatClock.saveHours(clock, FloatClock.getHours(clock));
                    // 1000 * 60 * 60 = 3,600,000 ms, which is one hour. The message goes through
                    // the clock's own timer handler, not necessarily this instance.
                    FloatClock.getTimerHandler(clock).sendMessageDelayed(FloatClock.getTimerHandler(clock).obtainMessage(200), 1000 * 60 * 60);
                    FloatClock.getTimeText(clock).setText("距离订单关闭还有" + FloatClock.getHours(clock) + "小时");
                    break;
                }
                // Status 101 ends up here. The hours were already decremented and clamped in
                // memory, but they are neither saved nor shown, and no further message is queued.
                break;
        }
    }

}
