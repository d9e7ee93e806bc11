/*
 * Runs one level on its own thread. startGame launches run, and each pass advances the jump, draws
 * the scene, moves islands, floaters and the gift, and checks collisions, then sleeps frameDelay
 * ms. Distance grows by speed every frame and is compared with nextObstacleY, nextFloaterY, the
 * gift's spawnX and the progression's nextStageDistance to decide when to spawn or advance. Jumps
 * change verticalOffset, which islands and floaters scroll by. Speed is shared with the turbo
 * button and timer tasks. Once the player is fallen, playDeathAnimation slides the player off
 * screen and reports the score.
 */
package unnamed;

import game.UniCornDesh;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class GameScreen extends GameCanvas implements Runnable {

	UniCornDesh game;
	boolean running;
	Graphics graphics;
	/**
	 * Only slots 1 to obstacleCount are used; slot 0 stays null.
	 */
	Island obstacles[] = new Island[5];
	Island floaters[] = new Island[2];
	PlayerSprite player;
	/**
	 * Slots 1 to 6 are loaded, so spawning picks from randomInt(1, 6); slot 0 stays null.
	 */
	Image[] obstacleImages = new Image[7];
	int bonusScore = 0;
	Image[] floaterImages = new Image[3];
	int distance;
	public int speed;
	public int maxGap;
	int[] spawnDelays = { 0, 50, 200, 90, 120, 105, 110, 120, 180, 70, 90 };
	int[] spawnTypes = { 0, 1, 2, 3, 4, 1, 3, 4, 1, 3, 1 };
	int stage = 1;
	int nextObstacleY = 0;
	int nextFloaterY = 100;
	int obstacleCount = 4;
	Sprite jumpButton, background;
	int scrollY = 0;
	int verticalOffset = 0;
	public CounterSprite turboButton;
	boolean turboActive;
	StageProgression progression;
	Gift giftBox;
	public int obstacleOffset = 0;
	final int initialY = 100;
	boolean paused = false;
	public int frameDelay;

	public GameScreen(UniCornDesh game) {
		super(true);
		// The first frames are slow. With speed 7, distance goes 7, 14, 21, and at 21 updateGame
		// drops the delay to playFrameDelay.
		frameDelay = 500;
		this.game = game;
		speed = GameResources.normalSpeed;
		initGame();

	}

	protected void showNotify() {
		super.showNotify();

	}

	/**
	 * Called from pointerPressed when a tap lands in the prompt area while paused.
	 */
	protected void resume() {
		paused = false;
		game.initSounds();
		game.startPlayer(game.bgMusic);
	}

	/**
	 * Stops the frame work and leaves a black screen with a prompt. A tap handled by
	 * pointerPressed calls resume.
	 */
	protected void hideNotify() {
		paused = true;
		game.stopAllSounds();

		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255, 255, 255);
		graphics.drawString("Click to resume", 20, 20, Graphics.TOP | Graphics.LEFT);
		flushGraphics();
		super.hideNotify();
	}

	private void initGame() {
		try {
			distance = 0;
			verticalOffset = 0;
			maxGap = 100;
			try {

				// The players are kept on game and are only made when null, so later GameScreen
				// instances reuse them. A loop count of -1 makes the running sound repeat until
				// stopped.
				if (game.runningMusic == null) {
					game.runningMusic = game
							.loadPlayer("/sound_Running.mp3");
					game.runningMusic.setLoopCount(-1);
					game.runningMusic.prefetch();

					game.runningMusic.realize();
				}
				if (game.sfxMusic == null) {
					game.sfxMusic = game.loadPlayer("/sound_Whoosh.mp3");
					game.sfxMusic.prefetch();

					game.sfxMusic.realize();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An image that fails to load jumps to the outer catch, so any fields set after that
			// point stay null.
			obstacleImages[1] = Image.createImage(GameResources.islandImage1);
			obstacleImages[2] = Image.createImage(GameResources.islandImage2);
			obstacleImages[3] = Image.createImage(GameResources.islandImage3);
			obstacleImages[4] = Image.createImage(GameResources.islandImage7);
			obstacleImages[5] = Image.createImage(GameResources.islandImage5);
			obstacleImages[6] = Image.createImage(GameResources.islandImage6);

			floaterImages[0] = Image
					.createImage(GameResources.islandBgImage1);
			floaterImages[1] = Image
					.createImage(GameResources.islandBgImage2);
			floaterImages[2] = Image
					.createImage(GameResources.islandBgImage3);
			giftBox = new Gift(Image.createImage(GameResources.giftBoxImage),
					16, 16, getWidth());
			progression = new StageProgression(this);

			background = new Sprite(Image
					.createImage(GameResources.levelBackground), 240, 400);
			background.setPosition(0, 0);

			stage = 1;
			// Every used slot gets a placeholder island, so the draw and update loops never meet
			// null; only slots 1 and 2 start active.
			for (int x = 1; x <= obstacleCount; x++) {
				obstacles[x] = new Island(obstacleImages[2]);
				obstacles[x].active = false;
			}
			obstacles[1].active = true;
			obstacles[1].x = 0;
			obstacles[1].y = 0;
			obstacles[2] = new Island(obstacleImages[2]);
			obstacles[2].active = true;
			obstacles[2].x = 0;
			// The second island starts 20 pixels before the first one ends, so the two overlap.
			obstacles[2].y = obstacles[1].getHeight() - 20;
			// Sets the distance of the first spawn. If both islands are 300 high and the screen is
			// 400, the first new island comes at distance 200.
			nextObstacleY = obstacles[1].getHeight()
					+ obstacles[2].getHeight() - this.getHeight();

			player = new PlayerSprite(Image
					.createImage(GameResources.playerWalkImage),
					GameResources.playerFrameWidth,
					GameResources.playerFrameHeight);

			jumpButton = new Sprite(Image
					.createImage(GameResources.jumpButtonImage), 47, 47);
			jumpButton.setFrame(0);

			jumpButton.setPosition(20, this.getHeight() - 20);

			player.active = true;
			player.falling = true;

			turboButton = new CounterSprite(Image
					.createImage(GameResources.turboButtonImage), 47, 47);
			turboButton.setFrame(0);
			turboButton.setPosition(20, 20);

			floaters[0] = new Island(floaterImages[1]);
			floaters[0].active = true;
			floaters[0].x = game.randomInt(0, 70);
			floaters[0].y = nextFloaterY;

			floaters[1] = new Island(floaterImages[1]);
			floaters[1].active = false;

			nextFloaterY += floaters[0].getHeight();
			// Pushes the second floater's spawn distance past the screen height in random steps.
			while (nextFloaterY < this.getHeight()) {
				nextFloaterY += game.randomInt(0, 200);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void startGame()
	// Thread initialiser
	{
		running = true;
		new Thread(this).start();
	}

	public void run()
	// Thread run
	{
		try {
			graphics = this.getGraphics();
		} catch (Exception e) {
			System.out.println("g not found");
		}
		// Sleeps frameDelay ms each pass. It starts at 500 and drops to playFrameDelay after a
		// little distance, or to 20 during the death animation.
		while (running) {
			try {
				if (paused == false) {
					// Turbo is read before the frame runs. A turbo started by a tap on the UI
					// thread during this frame is kept through the next full frame.
					boolean turboThisFrame = turboActive;
					if (player.fallen) {
						// After a fall, nothing moves or collides; the scene is only redrawn while
						// the player slides away.
						drawScene(graphics);
						playDeathAnimation();
					} else {
						if (player.active) {
							updateJump();
						}
						drawScene(graphics);
						updateGame();
						checkCollisions();
					}
					// Turbo lasts one frame: one that was on when this frame began is cleared after
					// it and speed is reset.
					if (turboThisFrame) {
						turboActive = false;
						turboButton.setFrame(1);
						speed = GameResources.normalSpeed;
					}
				}
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawScene(Graphics gr)
	// Updates Canvas graphics
	{
		gr.setColor(0xc81414);
		gr.fillRect(0, 0, getWidth(), getHeight());

		// Three 400-high background frames are stacked at scrollY, one screen below it and two
		// screens below it. scrollY drops by 1 each frame and wraps to -1 once it passes -800.
		background.setFrame(0);
		background.setPosition(0, scrollY);
		background.paint(gr);

		background.setFrame(1);
		background.setPosition(0, scrollY + getHeight());
		background.paint(gr);

		background.setFrame(0);
		background.setPosition(0, scrollY + getHeight() + getHeight());
		background.paint(gr);

		if (!player.fallen) {
			scrollY -= 1;
		}
		if (scrollY < (-800)) {
			scrollY = -1;
		}

		for (int x = 0; x < 2; x++) {
			if (floaters[x].active) {
				floaters[x].paintIsland(gr);
			}
		}

		for (int x = 1; x <= obstacleCount; x++) {
			if (obstacles[x].active) {
				obstacles[x].paintIsland(gr);
			}
		}

		// Draw the current frame of the Sprite and player on the screen
		if (turboActive) {

			if (game.sfxMusic.getState() != Player.STARTED) {
				game.startPlayer(game.sfxMusic);
			}
			player.drawBoost(gr, 2);
		} else {
			player.draw(gr);
		}
		jumpButton.paint(gr);
		turboButton.paint(gr);
		giftBox.paintGift(gr);
		// Score is drawn into a 50 by 20 buffer and rotated 90 degrees at (201, 350). It always
		// includes a base of 2500, matching what is passed to showGameOver.
		Image buffer = Image.createImage(50, 20);
		Graphics bufferGraphics = buffer.getGraphics();
		bufferGraphics.setColor(0x000000);
		bufferGraphics.drawString(
				"" + (distance + bonusScore + 2500),
				0, 0, Graphics.TOP | Graphics.LEFT);
		gr.drawRegion(buffer, 0, 0, 50, 20, Sprite.TRANS_ROT90, 201, 350,
				Graphics.TOP | Graphics.LEFT);

		flushGraphics();
	}

	private void updateGame() {
		distance += speed;
		// Only a frame whose distance lands between 20 and 40 sets the faster delay.
		if (distance > 20 && distance < 40) {
			frameDelay = GameResources.playFrameDelay;
		}

		if (distance > progression.nextStageDistance) {
			progression.advance();
		}

		// Every inactive floater slot is refilled in the same pass. Each refill adds floater 0's
		// height plus randomInt(0, 150) to nextFloaterY.
		if (distance >= nextFloaterY) {
			for (int x = 0; x < 2; x++) {
				if (!floaters[x].active) {
					floaters[x] = new Island(floaterImages[game.randomInt(0, 2)]);
					floaters[x].active = true;
					floaters[x].x = game.randomInt(0, 100);
					floaters[x].y = this.getHeight();
					nextFloaterY += floaters[0].getHeight();
					nextFloaterY += game.randomInt(0, 150);
				}
			}
		}

		for (int x = 0; x < 2; x++) {
			if (floaters[x].active) {
				// Floaters move at a third of the speed, using integer division: speed 7 gives 2
				// pixels per frame. They also scroll by a quarter of the jump offset.
				floaters[x].y = floaters[x].y - speed / 3;
				if (floaters[x].y < -100) {
					floaters[x].active = false;
				}
				floaters[x].scroll(verticalOffset / 4);
			}
		}

		// At most one island spawns per frame because of the break. If all four slots are active,
		// nextObstacleY stays the same and the spawn is tried again next frame.
		if (distance >= nextObstacleY) {
			for (int x = 1; x <= obstacleCount; x++) {
				if (!obstacles[x].active) {
					obstacles[x] = new Island(obstacleImages[game.randomInt(1,
							6)]);
					obstacles[x].x = 0;
					obstacles[x].y = this.getHeight();
					obstacles[x].reset(obstacleOffset);
					obstacles[x].active = true;
					// The next spawn waits for this island's height plus a random gap from 55 to
					// maxGap.
					nextObstacleY += obstacles[x].getHeight()
							+ game.randomInt(55, maxGap);
					break;
				}
			}
		}

		turboButton.update();

		for (int x = 1; x <= obstacleCount; x++) {
			if (obstacles[x].active) {
				obstacles[x].y = obstacles[x].y - speed;
				// An island goes inactive once it is more than 10 pixels above its own height off
				// the top. With height 200, that happens when y is below -210.
				if (-obstacles[x].y > obstacles[x].getHeight() + 10) {
					obstacles[x].active = false;
				}
				obstacles[x].scroll(verticalOffset);
			}
		}

		// A gift appears only when none is showing. Its next spawnX is set at once, counted from
		// the current distance.
		if (distance >= giftBox.spawnX && !giftBox.visible) {
			giftBox.spawnX = distance + game.randomInt(giftBox.minDelay,
					giftBox.maxDelay);
			giftBox.visible = true;
			giftBox.y = this.getHeight() + 20;
		}

		player.advanceFrame();
		if (giftBox.visible) {
			giftBox.move(verticalOffset, speed);
		}
	}

	protected synchronized void pointerPressed(int x, int y) {
		int padding = 20;
		// Button hit areas reach 20 pixels past each side of the sprite.
		if (x > jumpButton.getX() - padding
				&& x < (jumpButton.getX() + jumpButton.getWidth() + padding)
				&& y > jumpButton.getY() - padding
				&& y < (jumpButton.getY() + jumpButton.getHeight() + padding)) {

			jumpButton.setFrame(1);

			// ready is set only on landing and cleared here, so the player cannot jump again in
			// mid-air.
			if (player.ready) {
				player.ready = false;
				player.active = true;
				player.rising = true;
				player.jumpOffset = 0;
				player.setPosition(player.posX, player.posY);
				if(game.runningMusic.getState()==Player.STARTED){
					game.stopPlayer(game.runningMusic);
					
				}
				// The first rise step is applied right away on the UI thread. updateJump is
				// synchronized with this method.
				updateJump();
			}

		}
		// Turbo fires only while looped is true. looped is set by the turbo counter or by gift
		// outcome 4.
		if (x > turboButton.getX() - padding
				&& x < (turboButton.getX() + turboButton.getWidth() + padding)
				&& y > turboButton.getY() - padding
				&& y < (turboButton.getY() + turboButton.getHeight() + padding)
				&& turboButton.looped) {
			activateTurbo();
		}
		// While paused, a tap with x at least 10 and y at most 60 resumes the game.
		if (paused && (x >= 10 && y <= 60)) {
			resume();
		}
	}

	protected void pointerReleased(int x, int y) {
		int padding = 20;
		if (x > jumpButton.getX() - padding
				&& x < (jumpButton.getX() + jumpButton.getWidth() + padding)
				&& y > jumpButton.getY() - padding
				&& y < (jumpButton.getY() + jumpButton.getHeight() + padding)) {
			jumpButton.setFrame(0);
		}
		super.pointerReleased(x, y);
	}

	private void activateTurbo() {
		// Clearing looped stops repeated taps from firing turbo again until looped is set once
		// more.
		turboButton.looped = false;
		// Turbo speed is taken from the counter's turboSpeed. The run loop restores normal speed
		// after one frame.
		speed = this.turboButton.turboSpeed;
		turboActive = true;

	}

	/**
	 * With jumpStep 5 and jumpLimit 45, the player rises for 9 frames and then falls. If no
	 * landing makes the player inactive, the fall lasts 29 frames, until jumpOffset reaches -100,
	 * and then marks the player fallen.
	 */
	private synchronized void updateJump() {
		if (player.rising) {
			player.jumpOffset += player.jumpStep;
			verticalOffset += player.jumpStep;

			if (player.jumpOffset >= player.jumpLimit) {

				player.rising = false;
				player.falling = true;
			}
		} else {
			if (player.falling) {
				player.jumpOffset -= player.jumpStep;
				verticalOffset -= player.jumpStep;
				if (-player.jumpOffset >= 100) {
					player.rising = false;
					player.active = false;
					player.fallen = true;
				}
			}
		}
	}

	private void checkCollisions() {
		boolean found = false;

		
			// An outcome with no case in applyGiftEffect has no effect there.
			if (giftBox.visible && player.collidesWith(giftBox, true)) {

				if (game.surpriseMusic.getState() != Player.STARTED) {
					game.startPlayer(game.surpriseMusic);
				}

				giftBox.visible = false;

				int outcome = game.randomInt(1, 5);
				giftBox.activate(outcome);
				applyGiftEffect(outcome);
				

			}

			// While turbo is on, no island checks run, so the player can neither land nor die.
			if (!turboActive) {
				obstacleLoop: for (int x = 1; x <= obstacleCount; x++) {
					boolean action = false;

					if (obstacles[x].active) {
						int px = obstacles[x].leftEdge.getX();
						int py = obstacles[x].leftEdge.getY();

						// A touch between the island's right edge and the player's left edge is a
						// landing. It restarts the music, ends the jump and allows the next jump.
						if (obstacles[x].rightEdge.collidesWith(player.leftEdge,
								false)) {
							if (action == false) {
								if (game.runningMusic.getState() != Player.STARTED) {
									game.startPlayer(game.runningMusic);
								}
								if(game.bgMusic.getState()!=Player.STARTED){
									game.startPlayer(game.bgMusic);
								}
								player.active = false;
								player.ready = true;
								found = true;
								break obstacleLoop;
							}

						}
						// The island's left edge is tested at each offset from 1 to speed - 1
						// below its position, so a fast island can't skip past the player's bottom
						// edge between frames. At speed 7, offsets 1 to 6 are tested.
						for (int y = 1; y < speed; y++) {
							obstacles[x].leftEdge.setPosition(px, py + y);
							if (obstacles[x].leftEdge.collidesWith(
									player.bottomEdge, false)) {
								if (action == false) {
									player.active = false;
									player.fallen = true;
									found = true;
									obstacles[x].scroll(verticalOffset + x);

									drawScene(graphics);

									break obstacleLoop;
								}
							}
						}
						obstacles[x].leftEdge.setPosition(px, py);
					}
				}
				// The player must touch an island every frame to keep standing. An inactive player
				// with no contact this frame is marked fallen.
				if (!player.active) {
					if (!found) {
						player.fallen = true;
						System.out.println("I am falling");
					}
				}
			}
		
	}

	private void playDeathAnimation() {
		// The player moves left 8 pixels per 20 ms frame. From posX 100, it passes -50 after 19
		// frames, at -52, and the game ends.
		frameDelay = 20;
		game.stopPlayer(game.runningMusic);
		player.jumpStep = 8;
		player.frameIndex = 0;
		player.posX = player.posX - player.jumpStep;
		player.advanceFrame();
		if (player.posX < -50) {
			running = false;
			// running is cleared, so the run loop stops after this pass. The score includes the
			// same 2500 base that drawScene shows.
			game.showGameOver(2, distance + bonusScore + 2500);

		}

	}

	private void applyGiftEffect(int outcome) {
		// Outcomes 2 and 3 change speed for a time, then a one-shot timer puts it back to
		// normalSpeed; it does not undo the change step by step. Outcome 1 adds bonus points and
		// outcome 4 enables turbo.
		switch (outcome) {
		case 1:
			bonusScore += giftBox.bonusPoints;
			break;
		case 2:
			speed += giftBox.speedUp;
			Timer speedReset = new Timer();
			speedReset.schedule(new SpeedResetTask(this, speedReset), giftBox.speedUpTime);
			break;
		case 3:
			speed -= giftBox.slowDown;
			Timer slowDownReset = new Timer();
			slowDownReset.schedule(new SpeedResetTask(this, slowDownReset), giftBox.slowDownTime);
			break;
		case 4:
			turboButton.looped = true;
			break;
		default:
		}
	}
}
