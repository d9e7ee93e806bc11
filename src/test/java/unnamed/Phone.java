package unnamed;

import static org.junit.Assert.fail;

import game.UniCornDesh;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started once in MicroEmulator's headless phone, shared by every test in the JVM, with
 * taps as the user makes them and waits for what the game's own threads do.
 */
public final class Phone {
    /**
     * Set on the first midlet() call and shared by every test in the JVM.
     */
    private static UniCornDesh midlet;
    /** The screens shown from startApp until the main menu, in order. */
    public static final List<Class<?>> startScreens = new ArrayList<Class<?>>();

    public static synchronized UniCornDesh midlet() {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--device", "device/touch240x400.xml",
                    "game.UniCornDesh"});
            midlet = (UniCornDesh) MIDletBridge.getCurrentMIDlet();
            Object last = null;
            long end = System.currentTimeMillis() + 15000;
            // Polls the display for up to 15 s, recording each new screen until the main menu
            // shows.
            while (!(last instanceof MainMenuCanvas) && System.currentTimeMillis() < end) {
                Object shown = Display.getDisplay(midlet).getCurrent();
                // The same screen shown again is recorded once.
                if (shown != null && shown != last) {
                    startScreens.add(shown.getClass());
                    last = shown;
                }
                // Yields rather than sleeping, so a screen shown only briefly is less likely to be
                // missed.
                Thread.yield();
            }
        }
        return midlet;
    }

    public static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    public static void tap(int x, int y) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Press and release at one point, as a finger tap gives.
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
    }

    /** A tap a few pixels inside the sprite's top-left corner. */
    public static void tap(Sprite target) {
        tap(target.getX() + 5, target.getY() + 5);
    }

    public static void await(String what, BooleanSupplier condition) {
        // Fails after 20 s, checking every 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until a screen of that type other than the one given is shown, and returns it. */
    public static <T> T awaitScreen(final Class<T> type, final Object other) {
        // Passing null as other accepts any screen of the type.
        await(type.getSimpleName(), () -> type.isInstance(current()) && current() != other);
        return type.cast(current());
    }

    /** The main menu, as the back buttons open it. */
    public static MainMenuCanvas menu() {
        // Taken first so a menu already shown does not satisfy the wait.
        Object before = current();
        midlet().showMainMenu();
        return awaitScreen(MainMenuCanvas.class, before);
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
