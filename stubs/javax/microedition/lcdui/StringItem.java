/*
 * Host stand-in, not game code: replaces MicroEmulator 2.0.4's StringItem, which never takes focus,
 * so that its Form could never select a button item. Here an item with a default command takes focus
 * as on a phone, and the Form's select key fires that command through Item.select(). Compiled ahead
 * of the MicroEmulator jar for the window and the tests, and kept out of the MIDlet jar.
 */
package javax.microedition.lcdui;

public class StringItem extends Item {

    private final String text;

    /**
     * appearanceMode is ignored here; MIDP keeps it and rejects unknown modes.
     */
    public StringItem(String label, String text, int appearanceMode) {
        super(label);
        this.text = text;
    }

    boolean isFocusable() {
        return defaultCommand != null;
    }

    /** The label's height, then a line of text with a 2-pixel margin for the focus frame. */
    int getHeight() {
        return super.getHeight() + Font.getDefaultFont().getHeight() + 4;
    }

    int paint(Graphics g) {
        paintContent(g);
        Font font = Font.getDefaultFont();
        int top = super.getHeight();
        g.drawString(text, 2, top + 2, Graphics.TOP | Graphics.LEFT);
        if (hasFocus()) {
            g.drawRect(0, top, font.stringWidth(text) + 3, font.getHeight() + 3);
        }
        return getHeight();
    }
}
