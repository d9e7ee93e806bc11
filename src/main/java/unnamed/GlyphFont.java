/*
 * Draws text from a bitmap font held in one horizontal strip image. loadFont builds each glyph's x
 * offset in the strip from a width table, and drawChar clips to one glyph cell and draws the whole
 * strip shifted so only that glyph shows. stringWidth sums per-character advances, and drawAligned
 * uses that sum and the fixed height to move the start point before drawText walks the string.
 * loadFont must run before any drawing, because drawChar reads the offsets and images it fills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GlyphFont {
    static Image[] glyphImages;
    /**
     * Indexed by ch - '!', so its 94 entries cover '!' (33) through '~' (126).
     */
    static byte[] charWidths =
            {4, 6, 7, 8, 9, 10, 3, 4, 4, 6, 9, 3, 5, 3, 5, 8, 5, 8, 8, 8, 8, 8, 8, 8, 8, 3, 3, 8,
                    8, 8, 9, 16, 10, 9, 9, 9, 8, 8, 10, 9, 3, 8, 9, 8, 12, 9, 10, 8, 10, 10, 8, 9, 9,
                    10, 13, 9, 9, 9, 5, 5, 5, 7, 9, 4, 8, 8, 7, 8, 8, 6, 8, 8, 3, 5, 7, 3, 11, 8, 8,
                    8, 8, 6, 7, 6, 8, 8, 12, 7, 8, 6, 6, 2, 6, 8};
    static int spaceWidth = 4;
    static int tabWidth = 8;
    static int fontHeight = 14;
    static short[] charOffsets;
    static int stepX = 1;
    static int stepY = 1;
    static int flags = 0;


    public static void loadFont()
    {
        // Each glyph's x offset in the strip is the sum of the widths before it
        charOffsets = new short[charWidths.length];
        // For example, '!' is 4 wide and '"' is 6 wide, so the first offsets are 0, 4 and 10.
        for (int i = 1; i < charWidths.length; i++) charOffsets[i] = (short)(charOffsets[i - 1] + (short) charWidths[i - 1]);

        try
        {
            // Slot 0 serves the default color tag and slot 1 serves tag 1; here both load the same
            // strip, and any load exception is ignored.
            glyphImages = new Image[2];
            glyphImages[0] = Image.createImage("/strip_14.png");
            glyphImages[1] = Image.createImage("/strip_14.png");
        }
        catch (Exception ex)
        {

        }
    }


    static int getHeight()
    {
        return fontHeight;
    }

    static int charWidth(char ch)
    {
        // Codes 33 to 126 map to table indexes 0 to 93; control characters other than tab, and
        // anything from 127 up, get width 0.
        if ((ch > ' ') && (ch < 127)) return charWidths[ch - '!'];
        else if (ch == ' ') return spaceWidth;
        else if (ch == '\t') return tabWidth;
        else return 0;
    }

    static int stringWidth(String text)
    {
        int width   = 0;
        int length  = text.length();
        for (int i = 0; i < length; i++) width += charWidth(text.charAt(i));
        return width;
    }

    static void drawAligned(Graphics g, String text, int textX, int textY, int align, int colorTag)
    {
        //Decode Horizontal component
        int horizontalAlign = 0;
        int verticalAlign = 0;
        if ((align & Graphics.LEFT) != 0) horizontalAlign = 1;
        else if ((align & Graphics.RIGHT) != 0) horizontalAlign = 2;
        else if ((align & Graphics.HCENTER) != 0) horizontalAlign = 3;

        //Decode vertical component
        if ((align & Graphics.TOP) != 0) verticalAlign = 1;
        else if ((align & Graphics.BOTTOM) != 0) verticalAlign = 2;
        else if ((align & Graphics.VCENTER) != 0) verticalAlign = 3;

        //Align horizontally
        switch (horizontalAlign)
        {
            // Example: "AB" is 10 + 9 = 19 wide, so RIGHT at x=100 starts at 81 and HCENTER starts
            // at 91 after integer halving. LEFT and an unset horizontal flag leave x unchanged.
            case 2:
                textX -= stringWidth(text);
                break;
            case 3:
                textX -= stringWidth(text) / 2;
                break;
        }

        //Align vertically
        switch (verticalAlign)
        {
            // With a height of 14, BOTTOM moves y up by 14 and VCENTER by 7; TOP and no flag leave
            // y unchanged.
            case 2:
                textY -= getHeight();
                break;
            case 3:
                textY -= getHeight() / 2;
                break;
        }

        //Draw the text in the final alignment
        drawText(g, text, textX, textY, colorTag);
    }


    public static void drawText(Graphics g, String t, int x, int y, int colorTag)
    {
        // Each drawChar call returns its advance, so currX moves past every glyph, and past spaces
        // and tabs that draw nothing.
        for (int currX = x, len = t.length(), i = 0; i < len; i++)
        {
            currX += drawChar(g, t.charAt(i), currX, y, colorTag);
        }
        // drawChar narrows the clip to each glyph, so it is reset afterwards to a 240 by 320 area
        // at the origin.
        g.setClip(0, 0, 240, 320);
    }

    static int drawChar(Graphics g, char ch, int x, int y, int colorTag)
    {
        if ((ch > ' ') && (ch < 127)) {

            // Clip to the glyph cell, then draw the strip shifted so the glyph lands at x
            g.setClip(x, y, charWidths[ch - '!'], getHeight());

            // Tag 1 selects the second image; any other value falls back to the first.
            switch (colorTag) {
                case 1:
                    g.drawImage(glyphImages[1], x - charOffsets[ch - '!'], y, Graphics.TOP | Graphics.LEFT);
                    break;
                default:
                    g.drawImage(glyphImages[0], x - charOffsets[ch - '!'], y, Graphics.TOP | Graphics.LEFT);
                    break;
            }
            return charWidths[ch - '!'];
        }

        // Space and tab are not drawn; only their advance is returned.
        return charWidth(ch);
    }

}
