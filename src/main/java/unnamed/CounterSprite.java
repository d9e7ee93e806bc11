package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// a sprite that loops frames with an internal counter

public class CounterSprite extends Sprite {

    // set once the counter has run past maxFrames
    public boolean looped;
    public int maxFrames = 20;
    public int frameCounter;
    public int turboSpeed = 70;

    public CounterSprite(Image image, int width, int height) {
        super(image, width, height);
        looped = true;
        frameCounter = 0;
    }

    /**
     * The counter is zeroed on every call while looped is true, and the constructor sets looped to
     * true. So the counter only advances past 1 once other code clears looped.
     */
    public void update() {
        frameCounter++;
        if (frameCounter > maxFrames) {
            looped = true;
            setFrame(0);
        }
        if (looped) {
            frameCounter = 0;
        }

    }

}
