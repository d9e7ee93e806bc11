package unnamed;

import java.util.TimerTask;

/**
 * Puts speed back to normal when a timed gift effect expires. It runs on a Timer thread and
 * overwrites any speed change made in the meantime.
 */
class SpeedResetTask extends TimerTask {
	final GameScreen game;

	SpeedResetTask(GameScreen game) {
		this.game = game;

	}

	public void run() {
		try {
			game.speed = GameResources.normalSpeed;
		} catch (Exception e) {
		}
	}
}
