/*
 * One-shot timer task that cancels its own Timer, then clears the owner Gift's giftActive flag.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

class ClearFlagTask extends TimerTask {
    final Gift owner;
    final Timer timer;

    ClearFlagTask(Gift gift, Timer timer) {
        owner = gift;
        this.timer = timer;
    }

    public void run() {
        timer.cancel();
        owner.giftActive = false;
    }
}
