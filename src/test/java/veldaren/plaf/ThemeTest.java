/*
 * Checks Theme's palette switching: setPalette returns true when the active palette changes, false
 * when the named one is already active, and an unknown name falls back to CLASSIC. It also checks
 * that CompositeBorder's insets are the sums of its parts' insets. The palette is static state, so
 * every test ends by resetting it to CLASSIC.
 */
package veldaren.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class ThemeTest {

    @After
    public void backToClassic() {
        Theme.setPalette(Theme.CLASSIC);
    }

    @Test
    public void paletteSwitchChangesTheColoursAndUnknownNamesFallBack() {
        // Starts from CLASSIC so the baseline colour does not depend on test order.
        Theme.setPalette(Theme.CLASSIC);
        java.awt.Color classic = Theme.current().getBackground();
        assertTrue(Theme.setPalette(Theme.DARK));
        assertEquals("dark", Theme.getPaletteName());
        assertNotEquals(classic, Theme.getInstance().getBackground());
        assertFalse(Theme.setPalette(Theme.DARK));
        // Leaving DARK with an unknown name still returns true and lands on CLASSIC.
        assertTrue(Theme.setPalette("purple"));
        assertEquals(Theme.CLASSIC, Theme.getCurrentPalette());
    }

    @Test
    public void compositeInsetsAreTheSum() {
        CompositeBorder border = new CompositeBorder(BorderFactory.createEmptyBorder(1, 9, 2, 9),
                BorderFactory.createEmptyBorder(1, 1, 1, 1), null, BorderFactory.createEmptyBorder());
        // Trace: top 1 + 1 = 2, left 9 + 1 = 10, bottom 2 + 1 = 3, right 9 + 1 = 10; the null part
        // and the empty border add nothing.
        assertEquals(new Insets(2, 10, 3, 10), border.getBorderInsets(new JLabel()));
    }
}
