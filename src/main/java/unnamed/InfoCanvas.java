/*
 * Shows a text on a full-screen canvas that wraps it into lines and scrolls through them. setText
 * breaks the text into the lines array, which grows as needed, and resets scrolling. paint draws
 * the title, then draws lines from scrollOffset down to a bottom margin and stores where it
 * stopped in visibleEnd. Arrow taps and up or down keys move scrollOffset. Down moves only while
 * lastLine is greater than visibleEnd, and up moves only above zero. The back button calls
 * owner.showMainMenu, and two key codes send leftCommand and rightCommand to the listener.
 */
package unnamed;

import game.UniCornDesh;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// scrollable text screen with a back button
public class InfoCanvas extends Canvas {

    /**
     * Drawn instead of the lines when lineCount is 0.
     */
    String emptyText = "No Data ";
    String title;
    /**
     * Grows five slots at a time through ensureCapacity.
     */
    String[] lines = new String[5]; // start with little space
    /**
     * lineCount is the number of filled lines, scrollOffset is the first line drawn, lastLine is
     * the lineCount kept by setText, and visibleEnd is the index after the last line that paint
     * drew.
     */
    int lineCount, scrollOffset, lastLine, visibleEnd;
    /**
     * The screen size is fixed to 240 by 400 in the constructor and is not read from the canvas.
     */
    int screenWidth, screenHeight, lineHeight, padding = 6;
    /**
     * bgColor is used only when there is no background image.
     */
    int bgColor[] = {0xFF, 0xFF, 0xFF}, textColor[] = {0xFF, 0xFF, 0xFF};
    Font font = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_BOLD, Font.SIZE_SMALL);
    Command leftCommand, rightCommand;
    CommandListener listener;
    Image backgroundImage, upArrow, downArrow;
    public Sprite backButton;
    UniCornDesh owner;

    public InfoCanvas(CommandListener listener, String title, UniCornDesh o) {
        this.owner = o;
        this.title = title;
        screenWidth = 240;
        screenHeight = 400;
        // Each text row takes the font height plus 6 pixels of padding.
        lineHeight = font.getHeight() + padding;
        this.listener = listener;
        setFullScreenMode(true);
        try {
            backgroundImage = Image.createImage(GameResources.infoBackground);
            backButton =
                    new Sprite(Image.createImage(GameResources.backButtonImage));
            // Puts the back button in the bottom-right corner of the canvas.
            backButton.setPosition(getWidth() - backButton.getWidth(),
                    getHeight() - backButton.getHeight());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            upArrow = Image.createImage("/Up-arrow.png");
            downArrow = Image.createImage("/Down-arrow.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The empty override leaves the listener given to the constructor as the only one that gets
     * commands.
     */
    public void setCommandListener(CommandListener arg0) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void paint(Graphics g) {
        int y = 0;
        g.setFont(font);
        if (backgroundImage == null) {
            g.setColor(bgColor[0], bgColor[1], bgColor[2]);
            g.fillRect(0, y, screenWidth, screenHeight);
        } else {
            g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            backButton.paint(g);
        }
        g.drawImage(upArrow, 140, 350, Graphics.TOP | Graphics.LEFT);
        g.drawImage(downArrow, 40, 350, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        if (title != null) {
            GlyphFont.drawAligned(g, title, 80, 25, Graphics.TOP | Graphics.LEFT, 1);
            // Moves the text below the title, and the 50 added next opens a further gap before the
            // first line.
            y = GlyphFont.getHeight() + padding / 2;
        }
        y += 50;

        if (lineCount != 0) {
            g.setColor(255, 255, 255);
            int i = scrollOffset;
            // A line is drawn only while its bottom stays above screenHeight - 60, that is 340,
            // which leaves room for the arrows drawn at y = 350.
            while (i < lineCount && y + lineHeight < screenHeight - 60) {
                System.out.println("aform" + lines[i]);
                // The title test picks between centered lines and lines left-aligned at x = 20.
                if (title == "HIGH SCORE") {
                    GlyphFont.drawAligned(g, lines[i], getWidth() / 2, y - 7, Graphics.HCENTER | Graphics.TOP, 1);
                } else {
                    GlyphFont.drawAligned(g, lines[i], 20, y - 7, Graphics.LEFT | Graphics.TOP, 1);
                }
                y += lineHeight;
                i++;
            }
            // pointerPressed and keyPressed compare this with lastLine to decide whether scrolling
            // down is allowed.
            visibleEnd = i;
        } else {
            g.setColor(255, 255, 255);
            g.drawString(emptyText, (screenWidth - font.stringWidth(emptyText)) / 2 - 20, y + padding / 2, Graphics.LEFT | Graphics.TOP);
        }
        g.setColor(0, 0, 0);
        // Command labels are drawn along the bottom edge, the left one at x = 0 and the right one
        // aligned to the right border.
        if (leftCommand != null) {
            GlyphFont.drawAligned(g, leftCommand.getLabel(), 0, screenHeight + 1, Graphics.LEFT | Graphics.BOTTOM, 1);
        }
        if (rightCommand != null) {
            GlyphFont.drawAligned(g, rightCommand.getLabel(),
                    screenWidth - GlyphFont.stringWidth(rightCommand.getLabel()), screenHeight + 1, Graphics.LEFT | Graphics.BOTTOM, 1);
        }
    }

    /**
     * Wraps the text word by word. A space or newline ends a word, which is the j characters
     * before it. When the word's width is greater than the room left (screenWidth - lineX - 20),
     * it starts a new line. Each word adds its width plus 10 to lineX. For example, after a
     * 100-pixel word on a 240-wide screen, lineX is 110, so the next word must be at most 110
     * pixels wide to stay on the line. Two separators in a row add an empty word.
     */
    public void setText(String text) {
        int i = 0, j = 0;
        scrollOffset = 0;
        lineCount = 0;
        lines[lineCount] = "";
        int px, lineX = 0;
        // The added space ends the last word, so it is placed inside the loop.
        char[] chars = (text + " ").toCharArray();
        for (i = 0; i < chars.length; i++) {
            if (chars[i] == ' ' || chars[i] == '\n') {
                String word = String.valueOf(chars, i - j, j);
                px = GlyphFont.stringWidth(word);
                if (px > screenWidth - lineX - 20) {
                    lineX = 0;
                    lineCount++;
                    ensureCapacity(lineCount);
                    lines[lineCount] = "";
                }
                lines[lineCount] += word + " ";
                lineX += px + 10;
                // A newline also ends the line after its word has been added.
                if (chars[i] == '\n') {
                    lineX = 0;
                    lineCount++;
                    ensureCapacity(lineCount);
                    lines[lineCount] = "";
                }
                j = 0;
            } else {
                j++;
            }
        }
        // Counts the partly filled last line when it holds a word; a trailing newline has already
        // counted its line.
        if (lines[lineCount].trim().length() > 0) {
            lineCount++;
        }
        // Keeps lines.length above lineCount after the last increment.
        ensureCapacity(lineCount);
        lastLine = lineCount;
    }

    /**
     * The array grows only when n equals its length; every caller raises lineCount by one and then
     * calls this, so n never gets past the end.
     */
    public void ensureCapacity(int n) {
        if (n == lines.length) {
            // enlarge the lines array
            String[] newLines = new String[lines.length + 5];
            System.arraycopy(lines, 0, newLines, 0, lines.length);
            lines = null;
            lines = newLines;
            // Asks the VM to collect the old array.
            System.gc();
        }
    }

    // touch screen controls for the info canvas
    public void pointerPressed(int x, int y) {
        // The down arrow's tap area is x 35 to 75 and the up arrow's is x 140 to 175, both between
        // y 345 and 393, matching the arrows drawn at x 40 and 140.
        System.out.println("Info X" + x + "Info Y" + y);
        if (x > 35 && x < 75 && y > 345 && y < 393)
        {
            if (lastLine > visibleEnd) {
                scrollOffset++;
            }
        } else if (x > 140 && x < 175 && y > 345 && y < 393) {
            if (scrollOffset > 0) {
                scrollOffset--;
            }
        }
        // The back button is checked separately from the arrows, using the sprite's own bounds.
        if (x > backButton.getX() && x < backButton.getX() + backButton.getWidth()
                && y > backButton.getY() && y < backButton.getY() + backButton.getHeight()) {
            owner.showMainMenu();
        }

        repaint();

    }

    // standard keyboard controls for the info canvas
    public void keyPressed(int keyCode) {
        if (getGameAction(keyCode) == Canvas.DOWN) {
            if (lastLine > visibleEnd) {
                scrollOffset++;
            }
        } else if (getGameAction(keyCode) == Canvas.UP) {
            if (scrollOffset > 0) {
                scrollOffset--;
            }
        } else if (keyCode == -6) {
            if (leftCommand != null) {
                listener.commandAction(leftCommand, this);
            }
        } else if (keyCode == -7) {
            if (rightCommand != null) {
                listener.commandAction(rightCommand, this);
            }
        }
        repaint();
    }

    /**
     * Repaints each time the canvas becomes visible.
     */
    public void showNotify() {
        repaint();
    }
}
