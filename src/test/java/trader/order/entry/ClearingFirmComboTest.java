/*
 * Checks that a clearing firm combo built with two firm names starts with a placeholder item,
 * keeps it while the placeholder itself is selected, and drops it, keeping the other firms, once a
 * firm is chosen.
 */
package trader.order.entry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.FixValues;

public class ClearingFirmComboTest {

    @Test
    public void placeholderLeavesOnceAFirmIsChosen() {
        ClearingFirmCombo combo = new ClearingFirmCombo(null, new Object[] { "FIRM1", "FIRM2" });
        assertTrue(combo.containsItem(FixValues.PLACEHOLDER));

        combo.setSelectedItem(FixValues.PLACEHOLDER);
        assertTrue(combo.containsItem(FixValues.PLACEHOLDER));

        combo.setSelectedItem("FIRM2");
        assertFalse(combo.containsItem(FixValues.PLACEHOLDER));
        assertTrue(combo.containsItem("FIRM1"));
    }
}
