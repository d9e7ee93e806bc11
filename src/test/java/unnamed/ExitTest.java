package unnamed;

import static unnamed.Phone.await;
import static unnamed.Phone.menu;
import static unnamed.Phone.tap;

import game.UniCornDesh;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Runs in a JVM of its own (see pom.xml), since exit ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitButtonDestroysTheMidlet() {
        MainMenuCanvas menu = menu();
        tap(menu.exitButton[0]);
        // Any current MIDlet other than the game counts as exited, so no exit hook is needed.
        await("the launcher", () -> !(MIDletBridge.getCurrentMIDlet() instanceof UniCornDesh));
    }
}
