/*
 * Checks that moving a column on the order-entry tab of the monitored panels page reaches the
 * layout only when the page is saved. The columns-modified notice is switched off during the test,
 * and tearDown switches it back on for other tests.
 */
package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

import feature.configure.data_holders.layout.LayoutTab;
import feature.messages.MessageFlags;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Layout;

public class MonitoredPanelsPageTest {

    @After
    public void tearDown() {
        MessageFlags.COLUMNS_MODIFIED.setEnabled(true);
    }

    @Test
    public void aColumnMovedOnTheOrderEntryTabIsStoredInTheLayoutOnSave() {
        // Bid comes first and Ask second, so moving the first row down swaps them.
        Layout layout = new Layout("Blotter", null);
        layout.getColumns().add(new BidPriceColumn());
        layout.getColumns().add(new AskPriceColumn());
        MonitoredPanelsPage page = new MonitoredPanelsPage();
        page.addTab(LayoutTab.ORDER_ENTRY, layout);
        page.load();
        // the user switched the "columns modified" notice off
        MessageFlags.COLUMNS_MODIFIED.setEnabled(false);

        ((JList) find(page, JList.class, null)).setSelectedIndex(0);
        ((AbstractButton) find(page, AbstractButton.class, "Move Down")).doClick();
        // Before save, the layout still has Bid first, because the move is held in the page.
        assertEquals("Bid", layout.getColumns().getColumnAt(0).toString());
        // save(false) writes the new order into the layout: Ask, then Bid.
        page.save(false);
        assertEquals("Ask", layout.getColumns().getColumnAt(0).toString());
        assertEquals("Bid", layout.getColumns().getColumnAt(1).toString());
    }

    /**
     * Depth-first search for the first component of the given type and, when text is given, with
     * that button text. Text is only passed with AbstractButton as the type, which the cast
     * requires. Returns null when nothing matches.
     */
    private static Component find(Container parent, Class type, String text) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
