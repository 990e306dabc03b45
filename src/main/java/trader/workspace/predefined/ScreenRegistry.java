/*
 * Reads the desktop's screens from the graphics environment once, into a shared registry whose
 * first slot holds the default screen. Callers ask it for the screen that a rectangle overlaps
 * most, comparing the overlap areas that ScreenInfo computes. Where no screen is overlapped, it
 * can fall back to the default screen.
 */
package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * The screens of the desktop, the default one first, read from the graphics environment once.
 */
public class ScreenRegistry {
    /**
     * Made on the first getInstance call and kept for the session, so screens added or removed
     * later are not seen.
     */
    private static ScreenRegistry instance;

    private final ScreenInfo[] screens;

    ScreenRegistry(ScreenInfo[] screens) {
        this.screens = screens;
    }

    public static synchronized ScreenRegistry getInstance() {
        if (instance == null) {
            instance = new ScreenRegistry(readScreens());
        }
        return instance;
    }

    private static ScreenInfo[] readScreens() {
        // A headless environment has no devices, so the registry is empty and findScreen falls
        // back to a screen of the rectangle itself.
        if (GraphicsEnvironment.isHeadless()) {
            return new ScreenInfo[0];
        }
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice primary = env.getDefaultScreenDevice();
        GraphicsDevice[] devices = env.getScreenDevices();
        ScreenInfo[] result = new ScreenInfo[devices.length];
        // Slot 0 is kept for the default device; the other devices fill slots 1 onward in device
        // order.
        int next = 1;
        for (int i = 0; i < devices.length; i++) {
            GraphicsConfiguration config = devices[i].getDefaultConfiguration();
            Rectangle bounds = config.getBounds();
            Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
            // The usable part is the bounds less the insets: a 1920x1080 screen at 0,0 with a
            // 40-pixel bottom inset gives 0,0,1920,1040.
            Rectangle usable = new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
                    bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
            ScreenInfo info = new ScreenInfo(bounds, usable);
            if (devices[i] == primary) {
                result[0] = info;
            } else if (next < result.length) {
                result[next++] = info;
            } else {
                result[0] = info;
            }
        }
        return result;
    }

    public ScreenInfo[] getScreens() {
        // Copies the array, so callers cannot reorder the registry's own screens.
        return screens.clone();
    }

    /**
     * The screen that the rectangle covers most. Where it covers none, the default screen with
     * useDefault set, else null; with no screen at all, a screen of the rectangle itself.
     */
    public ScreenInfo findScreen(Rectangle r, boolean useDefault) {
        ScreenInfo best = null;
        long bestArea = 0;
        for (int i = 0; i < screens.length; i++) {
            long area = screens[i].overlap(r);
            // A strict comparison keeps the earlier screen on a tie, so the default screen wins
            // ties.
            if (area > bestArea) {
                best = screens[i];
                bestArea = area;
            }
        }
        if (best == null && useDefault) {
            // A rectangle that overlaps no screen gets the default screen, or with no screens at
            // all, a screen made of the rectangle itself.
            best = screens.length > 0 ? screens[0] : new ScreenInfo(r, r);
        }
        return best;
    }
}
