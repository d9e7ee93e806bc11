/*
 * Canvas that paints one splash image at the origin. Its constructor schedules a SplashTimerTask
 * on this screen's timer. That task cancels the timer and opens the main menu.
 */
package unnamed;

import game.UniCornDesh;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shows the splash image and shows the main menu after 2 seconds by a timer.
 */
public class SplashScreen extends Canvas {
	Timer timer = new Timer();
	UniCornDesh midlet;
	Sprite splash;

	public SplashScreen(UniCornDesh m) {
		midlet = m;
		try {
			// If loading fails, splash stays null.
			splash = new Sprite(javax.microedition.lcdui.Image.createImage("/splash.jpg"));
			splash.setPosition(0, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		SplashTimerTask t = new SplashTimerTask(this);
		timer.schedule(t, 2000);
	}
	
	 protected void paint(Graphics g) {
		splash.paint(g);
	}
}
