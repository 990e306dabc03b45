/*
 * Exercises HintPanel's stacking of hints through a single sequence of shows and hides.
 */
package trader.configuration.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HintPanelTest {

    @Test
    public void theLastShownHintIsOnViewAndTheOneBeforeComesBack() {
        HintPanel panel = new HintPanel();
        // A new panel starts hidden before any hint is shown.
        assertFalse(panel.isVisible());
        panel.showHint("main");
        panel.showHint("account");
        assertEquals("account", panel.getHint());
        // Hiding the newest hint brings back the one shown before it, and the panel stays visible
        // while a hint remains.
        panel.hideHint("account");
        assertEquals("main", panel.getHint());
        assertTrue(panel.isVisible());
        // Once the last hint is hidden, getHint returns null and the panel is no longer visible.
        panel.hideHint("main");
        assertNull(panel.getHint());
        assertFalse(panel.isVisible());
    }
}
