package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fires once after the menu delay. It stops its timer and the drawing loop before running the
 * selected action.
 */
class MenuTransitionTask extends TimerTask {
	final MainMenuCanvas menu;
	final Timer timer;

	MenuTransitionTask(MainMenuCanvas menu, Timer timer) {
		this.menu = menu;
		this.timer = timer;
	}

	public void run() {
		timer.cancel();
		menu.running = false;
		menu.activateSelected();
	}
}
