/*
 * Offers sound-on and sound-off buttons and applies the choice a second after a tap. A tap inside
 * a button shows its highlighted image, records the pending action and starts a one-shot Timer.
 * After 1000 ms, PauserTask calls applyPending. That call writes the setting to ScoreStore,
 * updates game.soundEnabled, restores the normal image and repaints. While an action waits,
 * further taps on the buttons are ignored. Drawing goes straight to getGraphics through paintAll,
 * from the constructor's thread and after each tap.
 */
package unnamed;

import game.UniCornDesh;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoundToggleCanvas extends BackButtonCanvas {

    Graphics graphics;
    Sprite background;
    /**
     * Index 0 is the normal image and index 1 is the highlighted image, which is hidden at first;
     * the same holds for soundOffSprites.
     */
    Sprite[] soundOnSprites = new Sprite[2];
    Sprite[] soundOffSprites = new Sprite[2];
    /**
     * 0 means nothing is pending, 1 means sound on, and 2 means sound off; the values come from
     * pointerReleased.
     */
    int pendingAction = 0;
    ScoreStore settings;

    public SoundToggleCanvas(UniCornDesh game) {
        super(game);
        settings = new ScoreStore();
        redraw = true;
        try {
            background =
                    new Sprite(Image.createImage(GameResources.soundBackground));
            background.setPosition(0, 0);
            soundOnSprites[0] = new Sprite(Image.createImage("/sound_on.png"));
            soundOnSprites[1] = new Sprite(Image.createImage("/sound_on_g.png"));
            soundOffSprites[0] = new Sprite(Image.createImage("/sound_off.png"));
            soundOffSprites[1] = new Sprite(Image.createImage("/sound_off_g.png"));
            soundOnSprites[1].setVisible(false);
            soundOffSprites[1].setVisible(false);
            layoutButtons(soundOnSprites, 180);
            layoutButtons(soundOffSprites, 240);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(this).start();
    }

    /**
     * Centers both images across the width and centers the highlighted image vertically on the
     * normal one; for example, a 40-pixel normal and a 50-pixel highlight at y = 180 put the
     * highlight at 175.
     */
    public void layoutButtons(Sprite[] buttons, int y) {
        buttons[0].setPosition(getWidth() / 2 - buttons[0].getWidth() / 2, y);
        buttons[1].setPosition(getWidth() / 2 - buttons[1].getWidth() / 2,
                y - (buttons[1].getHeight() - buttons[0].getHeight()) / 2);
    }

    // highlight the tapped button and schedule its action to be applied a second later
    public void checkTap(Sprite[] buttons, int action, int x, int y) {
        // Only the normal image's bounds count, using strict comparisons, so a tap on the edge is
        // ignored.
        if (x > buttons[0].getX()
                && x < buttons[0].getX() + buttons[0].getWidth()
                && y > buttons[0].getY()
                && y < buttons[0].getY() + buttons[0].getHeight()) {
            if (pendingAction == 0) {
                highlight(buttons);
                pendingAction = action;
                Timer pauser = new Timer();
                // The task is given its Timer so it can cancel it after the single run.
                pauser.schedule(new PauserTask(this, pauser), 1000);
            }
        }
    }

    public void highlight(Sprite[] buttons) {
        buttons[0].setVisible(false);
        buttons[1].setVisible(true);
    }

    public void resetHighlight(Sprite[] buttons) {
        buttons[1].setVisible(false);
        buttons[0].setVisible(true);
    }

    /**
     * Turning sound off also stops bgMusic, but turning it on does not start any music.
     */
    void applyPending() {
        switch (pendingAction) {
            case 1:
                settings.setRecord("sound", "1", 11);
                game.soundEnabled = true;
                resetHighlight(soundOnSprites);
                pendingAction = 0;
                break;
            case 2:
                settings.setRecord("sound", "0", 11);
                game.stopPlayer(game.bgMusic);
                game.soundEnabled = false;
                resetHighlight(soundOffSprites);
                pendingAction = 0;
                break;
        }
        // Repaints so the restored button image shows.
        paintAll(getGraphics());
    }

    /**
     * redraw is set to true in the constructor and cleared on the first pass, so this loop
     * draws once unless other code sets the flag again.
     */
    public void run() {
        graphics = getGraphics();
        while (redraw) {

            // repaint while a redraw is requested
            redraw = false;
            paintAll(graphics);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Both images of each button are painted, and the hidden one draws nothing.
     */
    private void paintAll(Graphics graphics) {
        background.paint(graphics);
        for (int i = 0; i < 2; i++) {
            soundOnSprites[i].paint(graphics);
            soundOffSprites[i].paint(graphics);
        }
        backButton.paint(graphics);
        flushGraphics();
    }

    protected void pointerReleased(int x, int y) {
        checkTap(soundOnSprites, 1, x, y);
        checkTap(soundOffSprites, 2, x, y);
        paintAll(getGraphics());

        // The superclass handler gets the release after the sound buttons have been checked.
        super.pointerReleased(x, y);
    }

    private static class PauserTask extends TimerTask {

        private SoundToggleCanvas canvas;
        private Timer timer;

        PauserTask(SoundToggleCanvas canvas, Timer timer) {
            this.canvas = canvas;
            this.timer = timer;
        }

        public void run() {
            timer.cancel();
            canvas.applyPending();
        }
    }
}
