/*
 * Walks the menu screens in the shared emulated phone: the start sequence recorded by Phone, the
 * sound setting, the high-score table, the instructions and the scrolling about text. Stored
 * results are read back through record from the TempleRunner record store, where ids 1 to 10 hold
 * scores and id 11 the sound setting, each as key>value text.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.await;
import static unnamed.Phone.awaitScreen;
import static unnamed.Phone.menu;
import static unnamed.Phone.midlet;
import static unnamed.Phone.tap;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class MenuScreensTest {

    @Test
    public void startShowsLogoThenIntroThenMenu() {
        // The first call starts the MIDlet and records each screen shown until the main menu.
        midlet();
        assertArrayEquals(new Class<?>[] {SplashCanvas.class, SplashScreen.class, MainMenuCanvas.class},
                Phone.startScreens.toArray());
    }

    @Test
    public void soundButtonsStoreTheSettingASecondLater() {
        MainMenuCanvas menu = menu();
        tap(menu.soundButton[0]);
        final SoundToggleCanvas sound = awaitScreen(SoundToggleCanvas.class, null);

        tap(sound.soundOnSprites[0]);
        // Right after the tap the record still holds the old value; the flag and then the stored
        // record change only later.
        assertEquals("sound>0", record(11));
        await("sound on", () -> midlet().soundEnabled);
        assertEquals("sound>1", record(11));

        tap(sound.soundOffSprites[0]);
        await("sound off", () -> !midlet().soundEnabled);
        assertEquals("sound>0", record(11));

        // Loading from the store must overwrite the in-memory flag with the saved off value.
        midlet().soundEnabled = true;
        midlet().loadSoundSetting();
        assertFalse(midlet().soundEnabled);
    }

    @Test
    public void highScoresAreShownHighestFirstAndWrittenBack() {
        MainMenuCanvas menu = menu();
        ScoreStore store = new ScoreStore();
        // Ten scores in no order go into ids 1 to 10, each keyed p plus its value; opening the
        // table must sort them highest first and write that order back into the same ids.
        int[] values = {30, 500, 0, 70, 1200, 5, 90, 640, 2, 11};
        for (int i = 0; i < 10; i++) {
            store.setRecord("p" + values[i], "" + values[i], i + 1);
        }
        tap(menu.scoreButton[0]);
        final ScoreScreen screen = awaitScreen(ScoreScreen.class, null);
        final int[] sorted = {1200, 640, 500, 90, 70, 30, 11, 5, 2, 0};
        await("the table written back", () -> {
            for (int i = 1; i <= 10; i++) {
                // Each record is expected as key>value, for example id 1 as p1200>1200.
                if (!record(i).equals("p" + sorted[i - 1] + ">" + sorted[i - 1])) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 1; i <= 10; i++) {
            // The screen's records are indexed from 1, so id i holds the i-th highest value.
            assertEquals("" + sorted[i - 1], screen.scores.records[i].value);
        }
        tap(screen.backButton);
        awaitScreen(MainMenuCanvas.class, menu);
    }

    @Test
    public void instructionsOpenFromTheMenuAndGoBack() {
        MainMenuCanvas menu = menu();
        tap(menu.infoButton[0]);
        InstructionScreen help = awaitScreen(InstructionScreen.class, null);
        tap(help.backButton);
        awaitScreen(MainMenuCanvas.class, menu);
    }

    @Test
    public void aboutTextScrollsWithinItsLines() {
        MainMenuCanvas menu = menu();
        tap(menu.aboutButton[0]);
        final InfoCanvas about = awaitScreen(InfoCanvas.class, null);
        // More than 20 lines makes the text longer than what is visible at once, so there is room
        // to scroll.
        assertTrue(about.lineCount > 20);
        await("the first page", () -> about.visibleEnd > 0);
        // Taps at (50, 370) scroll down one line at a time until the last line is visible; each
        // step moves both the offset and the visible end by one.
        while (about.visibleEnd < about.lastLine) {
            final int offset = about.scrollOffset;
            final int end = about.visibleEnd;
            tap(50, 370);
            await("a line down", () -> about.scrollOffset == offset + 1 && about.visibleEnd == end + 1);
        }
        final int bottom = about.scrollOffset;
        assertTrue(bottom > 0);
        // At the bottom a tap down must not move, so the tap up that follows leaves the offset one
        // below bottom.
        tap(50, 370);
        tap(150, 370);
        await("a line up", () -> about.scrollOffset == bottom - 1);
        // These taps go one further up than there are lines above, and the tap down after them
        // gives offset 1, so scrolling up stops at 0.
        for (int i = 0; i < bottom; i++) {
            tap(150, 370);
        }
        tap(50, 370);
        await("top and a line down", () -> about.scrollOffset == 1);
        tap(about.backButton);
        awaitScreen(MainMenuCanvas.class, menu);
    }

    /**
     * Reads a record as text, turning the store's checked exceptions into an unchecked one so that
     * the lambdas above can call it.
     */
    static String record(int id) {
        try {
            return new String(RecordStore.openRecordStore("TempleRunner", false).getRecord(id));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
