/*
 * Island is a sprite for a platform or cloud, with two thin strips cut from edge images that serve
 * as collision zones. The constructor picks a horizontal offset from the image width and builds
 * the strips. Callers set x and y, and scroll then places the body and both strips from them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Island extends Sprite {
	public int x;
	public int y;
	public boolean active;
	public Sprite rightEdge;
	public Sprite leftEdge;
	public int unitWidth = 129;
	public int unitHeight = 40;
	public int offsetX;

	public Island(Image image) {
		super(image);
		x = 0;
		y = 300;
		setPosition(x, y);
		int l = this.getWidth();
		// Wider images get a smaller offset. A width of 129 gives -40, 90 gives 0, 70 gives 20, 55
		// gives 30, 45 gives 40, and a width of 40 or less keeps 0.
		if (l > 120) {
			this.offsetX = -40;
		} else if (l > 80) {
			this.offsetX = 0;
		} else if (l > 60) {
			this.offsetX = 20;
		} else if (l > 50) {
			this.offsetX = 30;
		} else if (l > 40) {
			this.offsetX = 40;
		}
		try {
			// rightEdge is a strip 4 pixels wide and the island's full height. leftEdge is the
			// island's full width but only 2 pixels tall, placed on its top.
			rightEdge = new Sprite(Image.createImage(Image
					.createImage(GameResources.edgeImages[0]), 0, 0, 4, this
					.getHeight(), Sprite.TRANS_NONE));
			rightEdge.setPosition(this.getX() + this.getWidth(), this.getY());
			leftEdge = new Sprite(Image.createImage(Image
					.createImage(GameResources.edgeImages[1]), 0, 0, this
					.getWidth(), 2, Sprite.TRANS_NONE));
			leftEdge.setPosition(this.getX(), this.getY());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the island dx along x from where it was placed; scroll then places the body and both
	 * edges from the new x.
	 */
	public void reset(int dx) {
		x += dx;
	}

	/**
	 * dx is subtracted from every part. With x = 0, width 129, offsetX -40 and dx = 10, the body
	 * goes to -50, rightEdge to 67 and leftEdge to -54, all at y.
	 */
	public void scroll(int dx) {
		rightEdge.setPosition(x + this.getWidth() - 12 - dx + this.offsetX, y);
		leftEdge.setPosition(x - dx - 4 + this.offsetX, y);
		this.setPosition(x - dx + this.offsetX, y);
	}

	public void paintIsland(Graphics graphics) {
		paint(graphics);
		rightEdge.paint(graphics);
		leftEdge.paint(graphics);
	}

}
