/*
 * Shows a logo in the center of the screen. Once the canvas has been shown, it waits duration
 * milliseconds and then asks the owner to show the intro.
 */
package unnamed;

import game.UniCornDesh;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

    /**
     * Cancelled in finish, which stops the background timer thread.
     */
    private Timer timer = new Timer();
    private Image logoImage = null;
    long duration;
    private UniCornDesh owner;

    public SplashCanvas(UniCornDesh owner, long duration) {
        this.owner = owner;
        this.duration = duration;
        try {
            // If the logo cannot load, paint draws nothing.
            logoImage = Image.createImage("/mapps_lab_logo.png");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        if (logoImage != null) {
            g.setColor(0xffffff);
            g.drawImage(logoImage,
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    void finish() {
        timer.cancel();
        // display the next screen
        owner.showIntro();
    }

    /**
     * Scheduled each time the canvas is shown, counting from that moment.
     */
    protected void showNotify() {
        timer.schedule(new SplashTimerTask(this), duration);
    }

    private static class SplashTimerTask extends TimerTask {

        private SplashCanvas splash;

        SplashTimerTask(SplashCanvas splash) {
            this.splash = splash;
        }

        public void run() {
            splash.finish();
        }
    }
}
