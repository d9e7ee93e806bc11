/*
 * Checks single rules of the game by building objects and calling their methods on the test thread
 * rather than by playing: the record layout of the score store, key-value parsing, text wrapping,
 * glyph measuring and alignment, stage progression, the turbo counter, the gift sprite and the
 * random range. Tests that need the emulator or the game's resources call midlet first so that the
 * MIDlet has started.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.midlet;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The rules the jobs rest on, where a fault would not already fail a job's test. */
public class RulesTest {

    @Test
    public void scoreStoreKeepsTenScoresTheSoundRecordAndCutsLongKeys() throws Exception {
        // Starting the MIDlet is expected to set up the store with its ten scores and the sound
        // record.
        midlet();
        ScoreStore scores = new ScoreStore();
        RecordStore store = RecordStore.openRecordStore("TempleRunner", false);
        for (int id = 1; id <= 10; id++) {
            // parseInt throws, and so fails the test, if any of records 1 to 10 holds a value that
            // is not a number.
            Integer.parseInt(new KeyValuePair(new String(store.getRecord(id))).value);
        }
        assertEquals("sound", new KeyValuePair(new String(store.getRecord(11))).key);

        // New records take ids from getNextRecordID onward, in the order they are added.
        int id = store.getNextRecordID();
        scores.addRecord("abcdefghijk", "5");
        scores.addRecord("abcdefghij", "6");
        // An 11-character key is cut to 9 characters while a 10-character key is kept whole.
        assertEquals("abcdefghi>5", new String(store.getRecord(id)));
        assertEquals("abcdefghij>6", new String(store.getRecord(id + 1)));
    }

    @Test
    public void keyValuePairSplitsAtTheFirstArrow() {
        // Only the first > splits, so the value may itself contain >.
        KeyValuePair pair = new KeyValuePair("name>1>2");
        assertEquals("name", pair.key);
        assertEquals("1>2", pair.value);
    }

    @Test
    public void infoTextWrapsByGlyphWidthAndGrowsItsLines() {
        InfoCanvas info = new InfoCanvas(midlet(), "T", midlet());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            text.append("abcd ");
        }
        // Twelve abcd words, 35 px each with their space by the widths asserted below, wrap five
        // to a line: 5 + 5 + 2 gives three lines, each word keeping a trailing space.
        info.setText(text.toString().trim());
        assertEquals(3, info.lineCount);
        assertEquals("abcd abcd abcd abcd abcd ", info.lines[0]);
        assertEquals("abcd abcd ", info.lines[2]);

        // Each newline forces a break even for short words, giving twelve one-word lines, each
        // with a trailing space.
        info.setText("w0\nw1\nw2\nw3\nw4\nw5\nw6\nw7\nw8\nw9\nw10\nw11");
        assertEquals(12, info.lineCount);
        assertEquals(12, info.lastLine);
        assertEquals("w4 ", info.lines[4]);
        assertEquals("w11 ", info.lines[11]);
    }

    @Test
    public void glyphFontMeasuresAndAlignsText() {
        midlet();
        // A is 10 px, a space 4, a tab 8, and a character outside the glyph set 0; abcd sums to
        // 31.
        assertEquals(10, GlyphFont.charWidth('A'));
        assertEquals(4, GlyphFont.charWidth(' '));
        assertEquals(8, GlyphFont.charWidth('\t'));
        assertEquals(0, GlyphFont.charWidth('\u00e9'));
        assertEquals(31, GlyphFont.stringWidth("abcd"));
        // charOffsets is indexed from '!', so the double quote at index 1 starts at 4 and a starts
        // at 488.
        assertEquals(4, GlyphFont.charOffsets['"' - '!']);
        assertEquals(488, GlyphFont.charOffsets['a' - '!']);

        // Where the first glyph cell of "WWW" (39 px wide, 14 high) lands, anchored at (100, 20).
        assertArrayEquals(new int[] {61, 20}, firstCell(Graphics.RIGHT | Graphics.TOP));
        // RIGHT puts the left edge at 100 - 39 = 61; HCENTER gives 100 - 19 = 81 with the half
        // rounded down, and VCENTER gives 20 - 7 = 13.
        assertArrayEquals(new int[] {81, 13}, firstCell(Graphics.HCENTER | Graphics.VCENTER));
        // With LEFT and RIGHT both set, x stays 100 as for LEFT; BOTTOM puts the top at 20 - 14 =
        // 6.
        assertArrayEquals(new int[] {100, 6}, firstCell(Graphics.LEFT | Graphics.RIGHT | Graphics.BOTTOM));
    }

    /**
     * Keeps only the first setClip call, the first glyph cell drawAligned clips to; drawImage does
     * nothing, so no pixels are drawn.
     */
    private static int[] firstCell(int anchor) {
        final int[] cell = new int[2];
        final boolean[] clipped = new boolean[1];
        Graphics g = new Graphics() {
            public void setClip(int x, int y, int width, int height) {
                if (!clipped[0]) {
                    cell[0] = x;
                    cell[1] = y;
                    clipped[0] = true;
                }
            }

            public void drawImage(Image image, int x, int y, int anchor) {
            }
        };
        GlyphFont.drawAligned(g, "WWW", 100, 20, anchor, 0);
        return cell;
    }

    @Test
    public void stagesRaiseTheDelaySpeedGapAndTurbo() {
        // normalSpeed is a shared static, so it is saved here and restored in finally for the
        // tests that follow.
        int normal = GameResources.normalSpeed;
        try {
            GameScreen level = new GameScreen(midlet());
            int speed = level.speed;
            // After each advance the next stage threshold must be these distances in turn.
            int[] distances = {2000, 3000, 4000, 5500, 7500, 10000, 20000, 40000};
            for (int i = 0; i < distances.length; i++) {
                level.progression.advance();
                assertEquals(distances[i], level.progression.nextStageDistance);
            }
            // Over the eight stages speed and the shared normal speed rise by 6 in total, and gap,
            // offset, turbo frames and turbo speed reach the values below.
            assertEquals(speed + 6, level.speed);
            assertEquals(normal + 6, GameResources.normalSpeed);
            assertEquals(140, level.maxGap);
            assertEquals(100, level.obstacleOffset);
            assertEquals(5, level.turboButton.maxFrames);
            assertEquals(90, level.turboButton.turboSpeed);
        } finally {
            GameResources.normalSpeed = normal;
        }
    }

    @Test
    public void turboCounterComesBackAfterMaxFrames() throws Exception {
        // The counter is built from the turbo button image, cut into 47 by 47 frames.
        CounterSprite counter = new CounterSprite(Image.createImage(GameResources.turboButtonImage), 47, 47);
        counter.looped = false;
        counter.setFrame(1);
        // maxFrames updates leave it unlooped on frame 1; one more update brings it back, with the
        // frame and the counter both reset to 0.
        for (int i = 0; i < counter.maxFrames; i++) {
            counter.update();
        }
        assertFalse(counter.looped);
        assertEquals(1, counter.getFrame());
        counter.update();
        assertTrue(counter.looped);
        assertEquals(0, counter.getFrame());
        assertEquals(0, counter.frameCounter);
    }

    @Test
    public void giftCyclesThreeFramesAndHidesAboveTheScreen() throws Exception {
        Gift gift = new Gift(Image.createImage(GameResources.giftBoxImage), 16, 16, 240);
        gift.visible = true;
        gift.y = 10;
        int[] frames = {0, 1, 2, 0};
        for (int i = 0; i < frames.length; i++) {
            // Four moves of (5, 10) step the frame through 0, 1, 2 and back to 0 and take y from
            // 10 to 10 - 4 * 10 = -30.
            gift.move(5, 10);
            assertEquals(frames[i], gift.getFrame());
        }
        assertEquals(145, gift.getX());
        assertEquals(-30, gift.getY());
        assertTrue(gift.visible);
        // The gift is still visible at y -30, and the next move, with 1 as its second argument,
        // hides it.
        gift.move(5, 1);
        assertFalse(gift.visible);
    }

    @Test
    public void randomIntStaysInItsHalfOpenRange() {
        Set<Integer> seen = new HashSet<Integer>();
        for (int i = 0; i < 300; i++) {
            // randomInt(5, 8) must give 5, 6 or 7, the lower bound included and the upper
            // excluded; 300 draws make missing any of the three very unlikely.
            seen.add(midlet().randomInt(5, 8));
        }
        assertEquals(new HashSet<Integer>(java.util.Arrays.asList(5, 6, 7)), seen);
    }
}
