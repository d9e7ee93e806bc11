package unnamed;

import java.util.TimerTask;

/**
 * Fires once after the menu delay. It stops the drawing loop before running the selected action.
 */
class MenuTransitionTask extends TimerTask {
	final MainMenuCanvas menu;

	MenuTransitionTask(MainMenuCanvas menu) {
		this.menu = menu;
	}

	public void run() {
		menu.running = false;
		MainMenuCanvas.triggerSelection(menu);
	}
}
