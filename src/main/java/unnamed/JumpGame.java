/*
 * JumpGame runs a vertically scrolling jump level on its own thread. Each tick, run either
 * animates a fall or advances the jump, draws, moves the world and checks collisions, then sleeps
 * for sleepMs. score is the distance scrolled. It is compared against nextIslandY and nextCloudY
 * to spawn islands from the parallel gaps and islandTypes tables and to spawn clouds. The player
 * flags ready, active, rising, falling and fallen, together with scrollOffset, are shared between
 * the touch handlers, updateJump and checkCollisions. Running past the table ends the level, and
 * falling off screen shows the level 1 game over screen.
 */
package unnamed;

import game.UniCornDesh;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class JumpGame extends GameCanvas implements Runnable {
	UniCornDesh midlet;
	boolean running;
	Graphics graphics;
	/**
	 * Slots 1 to 4 are used, and every loop starts at 1, so slot 0 stays null.
	 */
	Island[] obstacles = new Island[5];
	Island[] floats = new Island[2];
	PlayerSprite player;
	Image[] islandImages = new Image[5];
	Image[] cloudImages = new Image[3];
	int score;
	int scrollSpeed;
	/**
	 * Both tables are indexed by islandIndex. Entry i gives the gap before island i and its image
	 * slot in islandImages (1 to 4). Entry 0 is never read because islandIndex starts at 1.
	 */
	int[] gaps = { 0, 110, 80, 80, 70, 30, 80, 90, 100, 70, 90 };
	int[] islandTypes = { 0, 4, 2, 1, 2, 2, 2, 3, 1, 2, 2 };
	int islandIndex = 1;
	int nextIslandY = 0, nextCloudY = 100;
	int islandCount = 4;
	Sprite actionButton;
	Sprite background;
	int backgroundY = 0;
	int scrollOffset;
	final int maxGap = 100;	
	/**
	 * The first ticks are slow, and updateWorld switches to the play delay once score is between
	 * 21 and 39.
	 */
	public int sleepMs = 500;
	boolean paused = false;

	public JumpGame(UniCornDesh m) {
		super(true);
		midlet = m;
		scrollSpeed = GameResources.baseSpeed;
		loadAssets();
	}

	protected void showNotify() {
		try {
			// The button is lifted so its bottom edge sits 20 pixels above the canvas bottom.
			actionButton.setPosition(20, getHeight() - actionButton.getHeight() - 20);
		} catch (Exception e) {
		}
		super.showNotify();
	}

	/**
	 * This runs from pointerPressed when a tap while paused lands near the top-left resume text.
	 */
	protected void resume() {
		paused = false;
		midlet.initSounds();
		midlet.startPlayer(midlet.bgMusic);
	}

	protected void hideNotify() {
		// While paused, run keeps sleeping but skips every update, so the pause screen drawn here
		// stays visible.
		paused = true;
		midlet.stopAllSounds();
		graphics.setColor(0,0,0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255,255,255);
		graphics.drawString("Click to resume", 20, 20, Graphics.TOP | Graphics.LEFT);
		flushGraphics();
		super.hideNotify();
	}

	private void loadAssets() {
		try {
			score = 0;
			scrollOffset = 0;
			islandImages[1] = Image.createImage(GameResources.islandImage1);
			islandImages[2] = Image.createImage(GameResources.islandImage2);
			islandImages[3] = Image.createImage(GameResources.islandImage3);
			islandImages[4] = Image.createImage(GameResources.islandImage7);
			cloudImages[0] = Image.createImage(GameResources.islandBgImage1);
			cloudImages[1] = Image.createImage(GameResources.islandBgImage2);
			cloudImages[2] = Image.createImage(GameResources.islandBgImage3);
			background = new Sprite(Image
					.createImage(GameResources.levelBackground), 240, 400);
			background.setPosition(0, 0);
			islandIndex = 1;
			// Every slot is filled with an inactive island first, so loops over 1 to islandCount
			// never meet null.
			for (int i = 1; i <= islandCount; i++) {
				obstacles[i] = new Island(islandImages[1]);
				obstacles[i].active = false;
			}
			obstacles[1] = new Island(islandImages[islandTypes[islandIndex]]);

			obstacles[1].active = true;
			obstacles[1].x = 0;
			obstacles[1].y = 0;
			nextIslandY = gaps[1];
			// gaps[1] is 110. If that fits on screen, island 2 is placed the first island's height
			// plus 110 below it.
			if (nextIslandY < getHeight()) {
				islandIndex++;
				obstacles[islandIndex] = new Island(
						islandImages[islandTypes[islandIndex]]);
				obstacles[islandIndex].active = true;
				obstacles[islandIndex].x = 0;
				obstacles[islandIndex].y = obstacles[1].getHeight() + gaps[1];
			}
			player = new PlayerSprite(Image
					.createImage(GameResources.playerWalkImage),
					GameResources.playerFrameWidth,
					GameResources.playerFrameHeight);
			actionButton = new Sprite(Image
					.createImage(GameResources.jumpButtonImage), 47, 47);

			actionButton.setFrame(0);
			actionButton.setPosition(20, getHeight() - 20);
			player.active = true;
			player.falling = true;
			this.floats[0] = new Island(cloudImages[1]);
			floats[0].active = true;
			floats[0].x = midlet.randomInt(0, 70);
			floats[0].y = nextCloudY;

			floats[1] = new Island(cloudImages[1]);
			floats[1].active = false;
			// nextCloudY grows by random steps of up to 200 until it passes the screen height, so
			// the next cloud appears only after that much scrolling.
			nextCloudY += floats[0].getHeight();
			while (nextCloudY < getHeight()) {
				nextCloudY += midlet.randomInt(0, 200);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void startGame() {
		running = true;
		new Thread(this).start();
	}

	public void run() {
		try {
			// The graphics context is fetched once on this thread and reused by every drawFrame.
			graphics = getGraphics();
		} catch (Exception e) {
			System.out.println("g not found");
		}
		while (running) {
			try {

				if (!paused)
				{
					// Once fallen, only the fall animation runs, and collisions and world movement
					// stop.
					if (player.fallen) {
						drawFrame(graphics);
						playerFall();
					} else {

						if (player.active) {
							updateJump();
						}

						drawFrame(graphics);
						updateWorld();
						checkCollisions();
					}
				}

				Thread.sleep(sleepMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Three background frames are stacked from backgroundY and shifted up 1 pixel per tick. Below
	 * -800 the offset wraps to -1, which restarts the strip two screen heights back when the
	 * canvas is 400 tall.
	 */
	private void drawFrame(Graphics graphics) {
		graphics.setColor(200, 20, 20);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		background.setFrame(0);
		background.setPosition(0, backgroundY);
		background.paint(graphics);
		background.setFrame(1);
		background.setPosition(0, backgroundY + getHeight());
		background.paint(graphics);
		background.setFrame(0);
		background.setPosition(0, backgroundY + getHeight() + getHeight());
		background.paint(graphics);
		if (!player.fallen)
			backgroundY--;
		if (backgroundY < -800)
			backgroundY = -1;

		for (int i = 0; i < 2; i++) {
			if (floats[i].active) {
				floats[i].paintIsland(graphics);
			}
		}
		for (int i = 1; i <= islandCount; i++) {
			if (obstacles[i].active)
				obstacles[i].paintIsland(graphics);
		}
		player.draw(graphics);
		actionButton.paint(graphics);
		Image ig = Image.createImage(50, 20);
		Graphics gg = ig.getGraphics();
		gg.setColor(0, 0, 0);
		gg.drawString(score + "", 0, 0, Graphics.TOP | Graphics.LEFT);

		// The score is drawn into a 50x20 image and rotated 90 degrees so it reads sideways at
		// (201, 350).
		graphics.drawRegion(ig, 0, 0, 50, 20, Sprite.TRANS_ROT90, 201, 350,
				Graphics.TOP | Graphics.LEFT);
		flushGraphics();
	}

	private void updateWorld() {
		score += scrollSpeed;
		if (score > 20 && score < 40) {
			sleepMs = GameResources.playFrameDelay;
		}
		// Each free cloud slot is respawned at the bottom edge. nextCloudY then grows by the cloud
		// height plus up to 150.
		if (score >= nextCloudY) {
			for (int i = 0; i < 2; i++) {
				if (!floats[i].active) {
					floats[i] = new Island(cloudImages[midlet.randomInt(0, 2)]);
					floats[i].active = true;
					floats[i].x = midlet.randomInt(0, 100);
					floats[i].y = this.getHeight();
					nextCloudY += floats[0].getHeight();
					nextCloudY += midlet.randomInt(0, 150);
				}
			}
		}
		for (int i = 0; i < 2; i++) {
			if (floats[i].active) {
				// Clouds rise at a third of the island speed, with integer division, and shift
				// horizontally by a quarter of scrollOffset for parallax.
				floats[i].y -= scrollSpeed / 3;
				if (floats[i].y < -100) {
					floats[i].active = false;
				}
				floats[i].scroll(scrollOffset / 4);
			}
		}

		// islandIndex advances first, and the island is placed in the first free slot. When
		// islandIndex reaches 11, the length of islandTypes, the level is complete.
		if (score >= nextIslandY) {
			islandIndex++;
			for (int i = 1; i < obstacles.length; i++) {
				if (!obstacles[i].active) {
					if (islandIndex >= islandTypes.length) {
						gameOver();
						break;
					}
					obstacles[i] = new Island(
							islandImages[islandTypes[islandIndex]]);
					obstacles[i].x = 0;
					obstacles[i].y = this.getHeight();
					obstacles[i].active = true;
					// The next spawn is due after this island's height plus its gap. For example,
					// height 40 and gap 80 add 120.
					nextIslandY += obstacles[i].getHeight() + gaps[islandIndex];
					// calculating the next Y
					break;
				}
			}

		}
		for (int i = 1; i <= islandCount; i++) {
			if (obstacles[i].active) {
				obstacles[i].y -= scrollSpeed;
				// An island is freed once its top is more than its height plus 10 above the
				// screen.
				if (-obstacles[i].y > obstacles[i].getHeight() + 10) {
					obstacles[i].active = false;
				}
				obstacles[i].scroll(scrollOffset);
			}
		}

		player.advanceFrame();
	}

	/**
	 * The hit area extends 20 pixels beyond the button on every side. A jump starts only when
	 * ready, which checkCollisions sets on landing, and the first jump step runs at once. This
	 * method is synchronized with updateJump.
	 */
	protected synchronized void pointerPressed(int x, int y) {
		int offset = 20;
		if (x > actionButton.getX() - offset
				&& x < actionButton.getX() + actionButton.getWidth() + offset
				&& y > actionButton.getY() - offset
				&& y < actionButton.getY() + actionButton.getHeight() + offset) {
			actionButton.setFrame(1);
			if (player.ready) {
				player.ready = false;
				player.active = true;
				player.rising = true;
				player.jumpOffset = 0;
				player.posX += 4;
				player.setPosition(player.posX, player.posY);
				if (midlet.runningMusic.getState() == Player.STARTED) {
					try {
						midlet.runningMusic.stop();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				updateJump();
			}

		}
		// The test covers the top strip where hideNotify writes its resume text.
		if (paused && x >= 10 && y <= 60){
			resume();
		}
	}

	protected void pointerReleased(int x, int y) {
		int offset = 20;
		if (x > actionButton.getX() - offset
				&& x < actionButton.getX() + actionButton.getWidth() + offset
				&& y > actionButton.getY() - offset
				&& y < actionButton.getY() + actionButton.getHeight() + offset) {
			actionButton.setFrame(0);
		}
		super.pointerReleased(x, y);
	}

	/**
	 * Rising adds jumpStep to both jumpOffset and scrollOffset until jumpLimit is reached. Falling
	 * subtracts it, and once jumpOffset reaches -100 the player has fallen. scrollOffset moves
	 * islands sideways through scroll.
	 */
	private synchronized void updateJump() {
		if (player.rising) {
			player.jumpOffset += player.jumpStep;
			scrollOffset += player.jumpStep;
			if (player.jumpOffset >= player.jumpLimit) {
				player.rising = false;
				player.falling = true;
			}
		} else if (player.falling) {
			player.jumpOffset -= player.jumpStep;
			scrollOffset -= player.jumpStep;
			if (-player.jumpOffset >= 100) {
				player.rising = false;
				player.active = false;
				player.fallen = true;
			}
		}
	}

	private void checkCollisions() {
		boolean found = false;
		for (int i = 1; i <= islandCount; i++) {
			found = false;
			if (obstacles[i].active) {
				int x0 = obstacles[i].leftEdge.getX();
				int y0 = obstacles[i].leftEdge.getY();
				// Touching an island's rightEdge strip with the player's left edge counts as a
				// landing. It restarts the music, sets ready for the next jump and ends the check.
				if (obstacles[i].rightEdge
						.collidesWith(player.leftEdge, false) && !found) {
					if (midlet.runningMusic.getState() != Player.STARTED) {
						midlet.startPlayer(midlet.runningMusic);
					}
					if (midlet.bgMusic.getState() != Player.STARTED)
						midlet.startPlayer(midlet.bgMusic);
					player.active = false;
					player.ready = true;
					found = true;
					return;
				}
				// Islands move scrollSpeed pixels per tick, so the top strip is probed 1 to
				// scrollSpeed-1 pixels lower to catch the player's bottom edge between ticks. A
				// hit means the player has fallen. The strip's position is restored after the
				// probe.
				for (int d = 1; d < scrollSpeed; d++) {
					obstacles[i].leftEdge.setPosition(x0, y0 + d);
					if (obstacles[i].leftEdge.collidesWith(
							player.bottomEdge, false)
							&& !found) {
						player.active = false;
						player.fallen = true;
						obstacles[i].scroll(scrollOffset + i);
						drawFrame(graphics);
						found = true;
						return;
					}
				}
				obstacles[i].leftEdge.setPosition(x0, y0);
			}
		}
		// Reaching this point means no landing was found, so a player who is no longer jumping
		// falls.
		if (!player.active && !found) {

			player.fallen = true;
			System.out.println("I am falling by this");
		}
	}

	private void playerFall() {
		if (midlet.runningMusic.getState() == Player.STARTED) {
			try {
				midlet.runningMusic.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The fall plays at 20 ms per tick and moves the player 8 pixels left each tick. Past -50,
		// the loop stops and game over is shown for level 1 with the score.
		sleepMs = 20;
		player.jumpStep = 8;
		player.frameIndex = 0;
		player.posX -= player.jumpStep;
		player.advanceFrame();
		if (player.posX < -50) {
			running = false;
			midlet.showGameOver(1,score);
		}
	}

	private void gameOver() {
		System.out.println("score = " + score);
		// The loop stops before leaving this screen, so no further ticks run.
		running = false;
		midlet.showLevelComplete();
	}
}
