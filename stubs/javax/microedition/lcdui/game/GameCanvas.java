/*
 * Host stand-in, not game code: replaces MicroEmulator 2.0.4's GameCanvas, which builds a new
 * off-screen buffer whenever the canvas goes full screen or changes size. A game thread that took
 * getGraphics() before that kept drawing into the old buffer, and the screen stayed white. Here the
 * canvas keeps one buffer of the display's full size for its whole life, as on a phone. Compiled
 * ahead of the MicroEmulator jar for the window and the tests, and kept out of the MIDlet jar.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

/**
 * Lacks getKeyStates and region flushGraphics, which MIDP's GameCanvas provides.
 */
public abstract class GameCanvas extends Canvas {

    private final Image offscreenBuffer;

    protected GameCanvas(final boolean suppressKeyEvents) {
        DeviceDisplay display = DeviceFactory.getDevice().getDeviceDisplay();
        offscreenBuffer = Image.createImage(display.getFullWidth(), display.getFullHeight());
        MIDletBridge.registerGameCanvasKeyAccess(this, new GameCanvasKeyAccess() {
            public boolean suppressedKeyEvents(GameCanvas canvas) {
                return suppressKeyEvents;
            }

            /** No screen reads getKeyStates, so key states are not recorded. */
            public void recordKeyPressed(GameCanvas canvas, int gameAction) {
            }

            public void recordKeyReleased(GameCanvas canvas, int gameAction) {
            }

            public void setActualKeyState(GameCanvas canvas, int keyState) {
            }

            /** The one buffer stays. */
            public void initBuffer() {
            }
        });
    }

    protected Graphics getGraphics() {
        return offscreenBuffer.getGraphics();
    }

    public void paint(Graphics g) {
        g.drawImage(offscreenBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void flushGraphics() {
        repaint();
        serviceRepaints();
    }
}
