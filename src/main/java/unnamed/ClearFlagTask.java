package unnamed;

import java.util.TimerTask;

class ClearFlagTask extends TimerTask {
    final Gift owner;

    ClearFlagTask(Gift ghost) {
        owner = ghost;
    }

    public void run() {
        // Ends the gift's active state when the timer fires.
        owner.giftActive = false;
    }
}
