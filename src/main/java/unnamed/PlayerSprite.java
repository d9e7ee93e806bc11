/*
 * Player sprite whose position, frame index and jump flags are read and written directly by
 * GameScreen. It also holds two thin edge sprites used for collision tests. advanceFrame steps
 * through frames 0 to 5 and moves the body and both edges to posX, posY.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class PlayerSprite extends Sprite {
	public int posX;
	public int posY;
	public int frameIndex;
	public boolean ready;
	public boolean active;
	public boolean rising;
	public boolean falling;
	public int jumpStep = 5;
	public final int jumpLimit = 45;
	public int jumpOffset = 0;
	public boolean fallen;
	public Sprite bottomEdge;
	public Sprite leftEdge;

	public PlayerSprite(Image img, int width, int height) {
		super(img, width, height);
		posX = 100;
		posY = 50;
		frameIndex = 0;
		ready = true;
		active = true;
		try {
			// The bottom edge is as wide as the player and 2 pixels high, and the left edge is 2
			// pixels wide and as high as the player. advanceFrame places the bottom edge just
			// below the body and the left edge 2 pixels to its left.
			bottomEdge = new Sprite(Image.createImage(Image
					.createImage(GameResources.edgeImages[1]), 0, 0, this
					.getWidth(), 2, Sprite.TRANS_NONE));
			leftEdge = new Sprite(Image.createImage(Image
					.createImage(GameResources.edgeImages[0]), 0, 0, 2, this
					.getHeight(), Sprite.TRANS_NONE));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void advanceFrame() {
		this.setFrame(frameIndex);
		frameIndex++;
		if (frameIndex >= 6) {
			frameIndex = 0;
		}
		this.setPosition(posX, posY);
		bottomEdge.setPosition(posX, posY + this.getHeight());
		leftEdge.setPosition(posX - 2, posY);
	}

	public void draw(Graphics g) {

		bottomEdge.paint(g);
		leftEdge.paint(g);
		// While active and not fallen, frame 6 replaces the running frame.
		if (active) {
			if (!fallen)
				this.setFrame(6);
		}
		this.paint(g);
	}

	/**
	 * Loads the faster image again on every call and draws it 50 pixels above posY instead of the
	 * normal frame.
	 */
	public void drawBoost(Graphics g, int boostLevel) {
		bottomEdge.paint(g);
		leftEdge.paint(g);
		try {
			Sprite boostPlayer = new Sprite(Image
					.createImage(GameResources.playerFasterImage));
			boostPlayer.setPosition(posX, posY - 50);
			boostPlayer.paint(g);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
