/*
 * A one-shot timer task: it cancels its own timer and sets the game screen's speed back to
 * normalSpeed.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

class SpeedResetTask extends TimerTask {
	final GameScreen game;
	final Timer timer;

	SpeedResetTask(GameScreen game, Timer timer) {
		this.game = game;
		this.timer = timer;

	}

	public void run() {
		timer.cancel();
		try {
			game.speed = GameResources.normalSpeed;
		} catch (Exception e) {
		}
	}
}
