package unnamed;

import game.UniCornDesh;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base for screens with a back button in the bottom-right corner. A release inside it, with strict
 * bounds, shows the main menu.
 */
public abstract class BackButtonCanvas extends GameCanvas implements Runnable {
	protected UniCornDesh game;
	public boolean redraw;
	public Sprite backButton;

	protected BackButtonCanvas(UniCornDesh game) {
		super(true);
		setFullScreenMode(true);
		this.game = game;
		try {
			backButton = new Sprite(Image
					.createImage(GameResources.backButtonImage));
			backButton.setPosition(getWidth() - backButton.getWidth(),
					getHeight() - backButton.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws if the back image failed to load, because backButton is then null.
	 */
	protected void pointerReleased(int x, int y) {
		if (x > backButton.getX()
				&& x < (backButton.getX() + backButton.getWidth())
				&& y > backButton.getY()
				&& y < (backButton.getY() + backButton.getHeight())) {

			redraw = false;
			game.showMainMenu();

		}
	}
}
