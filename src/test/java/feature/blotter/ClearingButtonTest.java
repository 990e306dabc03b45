/*
 * Checks the filter behind a ClearingButton. Built with a symbol, the filter accepts only orders
 * for that symbol until clear is called. Clearing also lifts the active-only restriction, which
 * the second test sets and lifts through the button's own child components.
 */
package feature.blotter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

public class ClearingButtonTest {

    @Test
    public void filterListsOnlyItsSymbolUntilCleared() {
        // Passing "IBM" to the constructor starts the filter restricted to IBM.
        ClearingButton.Filter filter = new ClearingButton("IBM").getFilter();
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        Instrument2 msft = new Instrument2(null, 0, null);
        msft.setSymbol("MSFT");
        Order other = new Order(msft);
        // The second argument of accepts is null in these calls.
        assertTrue(filter.accepts(new Order(ibm), null));
        assertFalse(filter.accepts(other, null));
        filter.clear();
        assertTrue(filter.accepts(other, null));
        assertFalse(filter.isActiveOnly());
    }

    /** Clear lifts the active-only restriction that its box set, and unticks the box. */
    @Test
    public void clearListsInactiveOrdersAgain() {
        ClearingButton button = new ClearingButton(null);
        // Child 0 is the active-only box; child 2 is the clear button.
        JCheckBox activeBox = (JCheckBox) button.getComponent(0);
        activeBox.doClick();
        assertTrue(button.getFilter().isActiveOnly());
        ((JButton) button.getComponent(2)).doClick();
        assertFalse(button.getFilter().isActiveOnly());
        // Clear unticks the box as well, so the box matches the filter's state.
        assertFalse(activeBox.isSelected());
    }
}
