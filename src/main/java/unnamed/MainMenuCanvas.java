/*
 * Draws the main menu with six two-frame buttons and turns a tap into a delayed screen change. A
 * drawing thread repaints the background and every button until running goes false. A tap inside a
 * button's normal frame shows its highlighted frame, stores the button number and schedules a
 * MenuTransitionTask for 500 ms later. That task stops the loop and calls activateSelected to open
 * the chosen screen. Sounds are set up when the menu is shown and stopped when it is hidden.
 */
package unnamed;

import game.UniCornDesh;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainMenuCanvas extends GameCanvas implements Runnable {

	Sprite playButton[] = new Sprite[2];
	Sprite soundButton[] = new Sprite[2];
	Sprite scoreButton[] = new Sprite[2];
	Sprite infoButton[] = new Sprite[2];
	Sprite aboutButton[] = new Sprite[2];
	Sprite exitButton[] = new Sprite[2];
	/**
	 * Read once, when the canvas is built, and used to centre the buttons.
	 */
	int screenWidth = getWidth();
	Sprite background;
	boolean running;
	Graphics canvasGraphics;
	UniCornDesh game;
	/**
	 * 0 means nothing is chosen yet. Values 1 to 6 are play, sound, score, info, about and exit.
	 * Nothing in this class sets it back to 0, so later taps are ignored.
	 */
	int selectedButton = 0;

	protected void showNotify() {
		game.initSounds();
		super.showNotify();
	}

	protected void hideNotify() {
		game.stopAllSounds();
		super.hideNotify();
	}

	public MainMenuCanvas(UniCornDesh game) {
		super(true);
		this.game = game;
		running = true;
		GameResources.screenWidth = getWidth();
		try {
			background = new Sprite(Image
					.createImage(GameResources.menuBackground));
			playButton[0] = new Sprite(Image
					.createImage(GameResources.menuPlayFrames[0]));
			soundButton[0] = new Sprite(Image
					.createImage(GameResources.menuSoundFrames[0]));
			scoreButton[0] = new Sprite(Image
					.createImage(GameResources.menuScoreFrames[0]));
			infoButton[0] = new Sprite(Image
					.createImage(GameResources.menuInfoFrames[0]));
			aboutButton[0] = new Sprite(Image
					.createImage(GameResources.menuAboutFrames[0]));
			exitButton[0] = new Sprite(Image
					.createImage(GameResources.menuExitFrames[0]));
			playButton[1] = new Sprite(Image
					.createImage(GameResources.menuPlayFrames[1]));
			soundButton[1] = new Sprite(Image
					.createImage(GameResources.menuSoundFrames[1]));
			scoreButton[1] = new Sprite(Image
					.createImage(GameResources.menuScoreFrames[1]));
			infoButton[1] = new Sprite(Image
					.createImage(GameResources.menuInfoFrames[1]));
			aboutButton[1] = new Sprite(Image
					.createImage(GameResources.menuAboutFrames[1]));
			exitButton[1] = new Sprite(Image
					.createImage(GameResources.menuExitFrames[1]));
			// The highlighted frames start hidden. drawMenu paints both frames of each button, but
			// a hidden Sprite draws nothing.
			aboutButton[1].setVisible(false);
			exitButton[1].setVisible(false);
			infoButton[1].setVisible(false);
			playButton[1].setVisible(false);
			scoreButton[1].setVisible(false);
			soundButton[1].setVisible(false);
			// These y values are the tops of the normal frames.
			positionButton(playButton, 55);
			positionButton(soundButton, 105);
			positionButton(scoreButton, 155);
			positionButton(infoButton, 207);
			positionButton(aboutButton, 255);
			positionButton(exitButton, 310);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run()
	//Thread run
	{
		canvasGraphics = this.getGraphics();
		// Redraws about every 10 ms until MenuTransitionTask clears running. Nothing here sets it
		// back to true, so a later start call only draws a single frame.
		while (running) {
			drawMenu(canvasGraphics);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawMenu(Graphics graphics) {
		graphics.setColor(102, 221, 10);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		background.paint(graphics);
		for (int i = 0; i < 2; i++) {
			aboutButton[i].paint(graphics);
			exitButton[i].paint(graphics);
			infoButton[i].paint(graphics);
			playButton[i].paint(graphics);
			scoreButton[i].paint(graphics);
			soundButton[i].paint(graphics);
		}
		flushGraphics();
	}

	protected void pointerPressed(int x, int y) {
		// All six checks run for each tap; once the first hit sets selectedButton, the rest are
		// skipped.
		checkButtonPress(playButton, 1, x, y);
		checkButtonPress(soundButton, 2, x, y);
		checkButtonPress(scoreButton, 3, x, y);
		checkButtonPress(infoButton, 4, x, y);
		checkButtonPress(aboutButton, 5, x, y);
		checkButtonPress(exitButton, 6, x, y);
	}

	protected void pointerReleased(int x, int y) {
	}

	public void start()
	//Thread initialiser
	{
		new Thread(this).start();
	}

	public void highlightButton(Sprite[] button)
	//Highlights menu items
	{
		button[0].setVisible(false);
		button[1].setVisible(true);
	}

	public void positionButton(Sprite[] button, int y)
	//Position given buttons
	{
		// Both frames are centred across the screen. The highlighted frame is moved up by half the
		// height difference, so both share a centre line: with a 40-high normal frame and a
		// 50-high highlight, the highlight sits 5 pixels higher.
		button[0].setPosition(screenWidth / 2 - (button[0].getWidth() / 2), y);
		button[1].setPosition(screenWidth / 2 - (button[1].getWidth() / 2), y
				- ((button[1].getHeight() - button[0].getHeight()) / 2));
	}

	public void checkButtonPress(Sprite[] button, int i, int x, int y)
	//Checks if button clicked then calls function
	//to highlight button and schedule action
	{
		// The bounds are strict, so a tap on the exact border misses.
		if (x > button[0].getX()
				&& x < (button[0].getX() + button[0].getWidth())
				&& y > button[0].getY()
				&& y < (button[0].getY() + button[0].getHeight())) {
			if (selectedButton == 0) {
				highlightButton(button);
				selectedButton = i;
				Timer menuSelector = new Timer();
				// The 500 ms delay leaves the highlight on screen before the action runs.
				menuSelector.schedule(new MenuTransitionTask(this, menuSelector), 500);
			}
		}
	}

	/**
	 * Runs on the timer's thread.
	 */
	void activateSelected() {

		switch (selectedButton) {
		case 1:
			game.showNameForm();

			break;
		case 2:
			game.showSoundToggle();
			break;
		case 3:
			game.showHighScores();
			break;
		case 4:
			game.showInstructions();
			break;
		case 5:
			game.showAbout();
			break;
		case 6:
			game.quitGame();
			break;
		}

	}
}
