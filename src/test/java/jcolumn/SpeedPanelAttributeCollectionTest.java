/*
 * Tests the ordered list of speed panel attributes and its settings page. Entries move up or down
 * only within the list's bounds, and lookups outside it answer null or an empty label. The named
 * accessors return entries held in the list, and selecting an entry sets its visibility. Applying
 * the page stores the trimmed open/close default in the layout.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedPanelAttributeCollectionTest {

    @Test
    public void attributesMoveWithinTheListOnly() {
        SpeedPanelAttributeCollection attributes = new SpeedPanelAttributeCollection();
        SpeedPanelAttributeInfo first = attributes.get(0);
        SpeedPanelAttributeInfo second = attributes.get(1);
        // Moving entry 1 up swaps it with entry 0, and get, getAttribute and getColumn all read
        // the same positions.
        attributes.move(1, true);
        assertSame(second, attributes.get(0));
        assertSame(first, attributes.getAttribute(1));
        // The top entry moved up stays where it is, since nothing is above it.
        attributes.move(0, true);
        assertSame(second, attributes.getColumn(0));
        int last = attributes.size() - 1;
        SpeedPanelAttributeInfo end = attributes.get(last);
        // Likewise the last entry moved down keeps its place.
        attributes.move(last, false);
        assertSame(end, attributes.get(last));
        // Index size is one past the end and answers null; a negative index gives an empty label
        // rather than an exception.
        assertNull(attributes.get(attributes.size()));
        assertEquals("", attributes.getAttributeLabel(-1));
    }

    @Test
    public void namedAttributesAreTheListedOnesAndShowWhenSelected() {
        SpeedPanelAttributeCollection attributes = new SpeedPanelAttributeCollection();
        SpeedPanelAttributeInfo account = attributes.getAccount();
        assertSame(account, attributes.get(attributes.indexOf(account)));
        assertFalse(attributes.getBuyButton().isFocusable());
        assertTrue(attributes.getSymbol().isFocusable());
        account.setSelected(false);
        assertFalse(account.isVisible());
        account.setSelected(true);
        assertTrue(account.isVisible());
    }

    @Test
    public void theSpeedPanelPageStoresTheOpenCloseDefault() {
        Layout layout = new Layout();
        ColumnOwner page = new ColumnOwner(layout);
        // The padded " CLS " is trimmed when the page is applied, so the layout stores "CLS".
        ColumnOwner.getThirdMiscField(page).setText(" CLS ");
        page.apply();
        assertEquals("CLS", layout.getSpeedSettings().getOpenClose());
    }
}
