package unnamed;

import java.util.TimerTask;

class ResetScoreTask extends TimerTask {
    final SplashCanvas owner;

    private ResetScoreTask(SplashCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        // Delegates to SplashCanvas when the timer fires; this task keeps no state besides its
        // owner.
        SplashCanvas.finishFor(owner);
    }

    /**
     * Package-visible route to the private constructor; the second argument is not used.
     */
    ResetScoreTask(SplashCanvas owner, ResetScoreTask ignored) {
        this(owner);
    }
}
