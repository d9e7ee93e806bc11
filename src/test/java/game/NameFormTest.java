package game;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.awaitScreen;
import static unnamed.Phone.menu;
import static unnamed.Phone.midlet;
import static unnamed.Phone.tap;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import unnamed.JumpGame;

public class NameFormTest {

    @Test
    public void playTakesTheNameThenStartsLevelOne() {
        for (String[] entry : new String[][] {{"Ann", "Ann"}, {"", "player"}}) {
            menu();
            tap(88, 75);
            Form form = awaitScreen(Form.class, null);
            ((TextField) form.get(0)).setString(entry[0]);
            // The Ok item fired as a phone's select key does.
            midlet().commandAction(midlet().okCommand, form.get(1));
            awaitScreen(JumpGame.class, null);
            assertEquals(entry[1], UniCornDesh.playerName);
        }
    }
}
