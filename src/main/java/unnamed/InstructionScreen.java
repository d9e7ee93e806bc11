/*
 * Draws a fixed help page showing a background, a title, text lines and example jump, boost and
 * gift sprites, then the inherited back button. The constructor loads the sprites, sets redraw,
 * and only then starts the drawing thread. run takes the graphics context once and loops while
 * redraw is set. The inherited pointerReleased handles taps.
 */
package unnamed;

import game.UniCornDesh;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Static help screen drawn from its own thread; it repaints only while redraw is set, so one
 * pass normally draws it once.
 */
public class InstructionScreen extends BackButtonCanvas {
	Graphics graphics;
	Sprite background;
	private final Font fontBoldSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private final Font fontBoldLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private final Font fontPlainSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font fontItalicSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	Sprite jumpButton;
	Sprite boostButton;
	Sprite giftSprite;

	public InstructionScreen(UniCornDesh m) {
		super(m);
		redraw = true;
		// Any load failure is only printed, so the sprites loaded before it still exist and the
		// later ones stay null.
		try {
			background = new Sprite(Image.createImage(GameResources.infoBackground));
			background.setPosition(0, 0);
			jumpButton = new Sprite(Image.createImage(GameResources.jumpButtonImage), 47, 47);
			jumpButton.setFrame(0);
			boostButton = new Sprite(Image.createImage(GameResources.turboButtonImage), 47, 47);
			boostButton.setFrame(0);
			giftSprite = new Sprite(Image.createImage(GameResources.giftBoxImage), 16, 16);
			giftSprite.setFrame(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The thread starts last so that run never paints sprites the constructor has not loaded
		// yet.
		new Thread(this).start();
	}

	public void run() {
		graphics = getGraphics();

		// Clears the flag before drawing, so another redraw happens only if something sets
		// redraw again during the 10 ms sleep.
		while (redraw) {
			redraw = false;

			drawInstructions(graphics);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each block moves y down by dy plus extra spacing. Text starts at y = 50, 70 and 90. The jump
	 * row is at y = 120, the boost rows at 160 and 200, the boost notes at 220 and 240, and the
	 * gift row at 280. Each icon sits to the left of its text at x - 60, or x - 40 for the gift.
	 */
	private void drawInstructions(Graphics g) {
		background.paint(g);
		int y = 20;
		int dy = 20;
		int x = 20;

		g.setFont(fontBoldLarge);
		g.setColor(255, 255, 255);
		g.drawString("Instruction", 70, 20, Graphics.TOP | Graphics.LEFT);
		g.setFont(fontPlainSmall);
		y += dy + 10;
		g.drawString("In this you have to jump from", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy;
		g.drawString("one island to another in order", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy;
		g.drawString("to cross the level.", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy + 10;
		x += 50;
		// The 47x47 button sprites are rotated 270 degrees to match the sideways layout used by
		// the game screen.
		jumpButton.setTransform(Sprite.TRANS_ROT270);
		jumpButton.setPosition(x-60, y-10);
		jumpButton.paint(g);
		g.drawString("Press this for jumping.", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy + 20;
		boostButton.setFrame(0);
		boostButton.setTransform(Sprite.TRANS_ROT270);
		boostButton.setPosition(x-60, y-10);
		boostButton.paint(g);
		g.drawString("Help you to boost speed.", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy + 20;
		// Frame 1 shows the boost button while boost is unavailable. The rotation set above still
		// applies.
		boostButton.setFrame(1);
		boostButton.setPosition(x-60, y-10);
		boostButton.paint(g);
		g.drawString("once pressed, boost is ", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy;
		g.drawString("disabled for some time", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy;
		g.drawString("so use it when needed.", x, y, Graphics.TOP | Graphics.LEFT);
		y += dy + 20;
		giftSprite.setFrame(0);
		giftSprite.setTransform(Sprite.TRANS_ROT270);
		giftSprite.setPosition(x-40, y);
		giftSprite.paint(g);
		g.drawString("Collect this for surpize gift.", x, y, Graphics.TOP | Graphics.LEFT);

		backButton.paint(g);
		// Nothing reaches the screen until this flush, so each pass shows as one complete frame.
		flushGraphics();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
	}
}
