/*
 * Gift is a sprite that rises with the level and plays a three-frame animation, and it can show a
 * separate reward image once a gift type is chosen. move uses the level scroll to set its
 * position, and paintGift draws the box only while visible and the reward image only while
 * giftActive. activate loads the reward image and arms a one-second timer task.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Gift extends Sprite{
	int frameIndex = 0;
	public int startX;
	public int y;
	public boolean visible;
	public boolean giftActive;
	public int spawnX = 200;
	Sprite giftSprite;
	int giftType = 0;
	public int minDelay = 900;
	public int maxDelay = 1200;
	public int bonusPoints = 200;
	public int speedUp = 3;
	public long speedUpTime = 2000;
	public int slowDown = 3;
	public long slowDownTime = 2000;
	public Gift(Image image, int width, int height, int screenWidth) {
		super(image, width, height);
		visible = false;
		giftActive = false;
		// screenWidth is halved and 30 is added: with 240 this gives startX = 150.
		startX = screenWidth/2+30;
	}
	/**
	 * Frames cycle 0, 1, 2, then back to 0. y falls by the vertical scroll, so at 5 per call a
	 * gift at y = 0 passes -30 on the seventh call and stops being drawn.
	 */
	public void move(int levelScrollX, int levelScrollY) {
		this.setFrame(frameIndex);
		frameIndex++;
		if(frameIndex > 2)
			frameIndex = 0;
		y-=levelScrollY;
		if(y < -30){
			visible = false;
		}
		this.setPosition(startX-levelScrollX, y);
	}
	public void paintGift(Graphics graphics) {
		if(visible)
			paint(graphics);
		if(giftActive){
			giftSprite.paint(graphics);
		}
	}
	/**
	 * Types 1 to 4 pick the reward image. Each call makes a new Timer that is handed to
	 * ClearFlagTask and fires once after 1000 ms.
	 */
	public void activate(int gift) {
		try {
			this.giftActive = true;
			this.giftType = gift;
			switch (gift) {
			case 1:
				giftSprite = new Sprite(Image.createImage("/gift_bonus.png"));
				break;
			case 2:
				giftSprite = new Sprite(Image.createImage("/gift_faster.png"));
				break;
			case 3:
				giftSprite = new Sprite(Image.createImage("/gift_slower.png"));
				break;
			case 4:
				giftSprite = new Sprite(Image.createImage("/gift_turbo.png"));
				break;
			default:
				break;
			}
			// The reward image is centred vertically on y = 200 at x = 100.
			giftSprite.setPosition(100, 200-giftSprite.getHeight()/2);
			Timer clearTimer = new Timer();
			clearTimer.schedule(new ClearFlagTask(this, clearTimer), 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
