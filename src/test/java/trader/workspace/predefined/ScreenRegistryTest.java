/*
 * Checks how the screen registry picks a screen for a window: the screen whose bounds the window
 * overlaps most wins. A window off every screen gets null, or the first screen when a fallback is
 * asked for. Two side-by-side 1000-wide screens are used.
 */
package trader.workspace.predefined;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;

import org.junit.Test;

public class ScreenRegistryTest {

    private final ScreenInfo left = new ScreenInfo(new Rectangle(0, 0, 1000, 800), new Rectangle(0, 0, 1000, 760));
    private final ScreenInfo right = new ScreenInfo(new Rectangle(1000, 0, 1000, 800), new Rectangle(1000, 0, 1000, 760));
    private final ScreenRegistry registry = new ScreenRegistry(new ScreenInfo[] { left, right });

    @Test
    public void aWindowBelongsToTheScreenItCoversMost() {
        // The window spans x 900 to 1200: 200 pixels on the right screen against 100 on the left,
        // so the right one wins.
        assertSame(right, registry.findScreen(new Rectangle(900, 100, 300, 200), false));
        // Spanning x 800 to 1100 gives the left screen 200 pixels against 100, so the left one
        // wins.
        assertSame(left, registry.findScreen(new Rectangle(800, 100, 300, 200), false));
    }

    @Test
    public void aWindowOffAllScreensFallsBackToTheDefaultOnlyWhenAsked() {
        Rectangle off = new Rectangle(5000, 5000, 10, 10);
        assertNull(registry.findScreen(off, false));
        // With fallback requested, a window that covers no screen gets the first screen in the
        // registry.
        assertSame(left, registry.findScreen(off, true));
        assertSame(left, registry.findScreen(new Rectangle(5000, 5000, 1, 1), true));
    }
}
