/*
 * Opens the name form from the main menu twice, once with a typed name and once with an empty
 * field, and checks the name stored once level one shows. An empty entry is expected to become the
 * default name "player".
 */
package game;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.awaitScreen;
import static unnamed.Phone.menu;
import static unnamed.Phone.tap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import unnamed.JumpGame;
import unnamed.MainMenuCanvas;

public class NameFormTest {

    @Test
    public void playTakesTheNameThenStartsLevelOne() {
        // Each row pairs the text typed into the field with the name expected afterwards.
        for (String[] entry : new String[][] {{"Ann", "Ann"}, {"", "player"}}) {
            MainMenuCanvas menu = menu();
            // A fixed point where the test expects the menu's play button; the form it opens is
            // awaited next.
            tap(88, 75);
            Form form = awaitScreen(Form.class, null);
            ((TextField) form.get(0)).setString(entry[0]);
            // Down to the Ok button, then the select key, as the user does.
            DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
            // The menu canvas maps the game actions to key codes, which the display access
            // delivers to the form now shown.
            display.keyPressed(menu.getKeyCode(Canvas.DOWN));
            display.keyPressed(menu.getKeyCode(Canvas.FIRE));
            awaitScreen(JumpGame.class, null);
            assertEquals(entry[1], UniCornDesh.playerName);
        }
    }
}
