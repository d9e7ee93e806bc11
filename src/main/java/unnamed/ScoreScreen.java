/*
 * Shows a score table over a full-screen background sprite. The constructor loads the image and
 * starts a thread whose run loop draws the board, repeating only while redraw is set again during
 * a pass. Each draw opens a new ScoreStore, loads its entries and writes names and scores in two
 * columns under headers, then paints the inherited back button and flushes.
 */
package unnamed;

import game.UniCornDesh;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScoreScreen extends BackButtonCanvas {

    Sprite sprite;
    Graphics g;
    ScoreStore scores;

    public ScoreScreen(UniCornDesh parent) {
        super(parent);

        // Set so the render loop in run runs at least once.
        redraw = true;

        try {

            Image image = Image.createImage(GameResources.scoreBackground);
            sprite = new Sprite(image);
            sprite.setPosition(0, 0);

            (new Thread(this)).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void run() {
        g = getGraphics();
        // run clears redraw before each pass, so the loop ends after one draw unless redraw
        // becomes true during the pass.
        while (redraw) {
            redraw = false;
            try {
                drawScoreboard(g);
                Thread.sleep(10);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void drawScoreboard(Graphics g) {

        System.out.println("line 58 ");
        sprite.paint(g);
        int x = 20;
        int y = 20;
        int yHt = 100;

        g.setColor(0xffffff);

        g.drawString("Name", x, yHt, Graphics.TOP | Graphics.LEFT);

        System.out.println("line 67 ");
        // A new store is made on every draw; loadRecords also sorts the entries and writes them
        // back.
        scores = new ScoreStore();
        scores.loadRecords();

        // Entries start at index 1 to match record IDs; with yHt 100 and a step of 20, row i sits
        // at y = 100 + 20 * i, so the first entry is at 120, below the headers. Names go at x = 20
        // and scores at x = 170.
        for (int i = 1; i <= scores.count; i++) {

            g.drawString(scores.records[i].key, x, yHt + (y * i), Graphics.TOP | Graphics.LEFT);
            g.drawString(scores.records[i].value, x + 150, yHt + (y * i), Graphics.TOP | Graphics.LEFT);

        }

        g.drawString("Score", x + 150, yHt, Graphics.TOP | Graphics.LEFT);

        super.backButton.paint(g);

        flushGraphics();
    }

    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
    }

}
