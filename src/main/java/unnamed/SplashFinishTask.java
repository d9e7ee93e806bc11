/*
 * Calls finish on the splash canvas it was given when its timer fires.
 */
package unnamed;

import java.util.TimerTask;

class SplashFinishTask extends TimerTask {
    final SplashCanvas owner;

    SplashFinishTask(SplashCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        owner.finish();
    }
}
