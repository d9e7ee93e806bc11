/*
 * Paints one full-screen image. Any pointer release, wherever it lands, calls startLevel2 on the
 * game.
 */
package unnamed;

import game.UniCornDesh;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen image shown after a level. Any tap ends the screen and starts level 2.
 */
public class LevelCompleteCanvas extends Canvas {
	Sprite background;
	UniCornDesh game;

	public LevelCompleteCanvas(UniCornDesh game) {
		this.game = game;
		try {
			background = new Sprite(Image
					.createImage(GameResources.levelCompleteImage));
			background.setPosition(0, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void paint(Graphics g) {
		background.paint(g);

	}

	protected void pointerReleased(int x, int y) {
		// There is no hit test, so every release starts level 2 before the default handling runs.
		game.startLevel2();
		super.pointerReleased(x, y);
	}
}
