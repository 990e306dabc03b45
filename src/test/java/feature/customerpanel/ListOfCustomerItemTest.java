/*
 * Tests the reordering, copying and cleanup of a list of customer strip items. It also checks that
 * a panel built from stored settings finds a stored ticker by its symbol text. Each test builds a
 * fresh three-item list A, B, C through list(), and order() reads the order back as a string of
 * labels. The last test puts a list into the shared application settings and clears it again in
 * finally, so later tests see no stored list.
 */
package feature.customerpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;

import jfix.InstrumentType;

public class ListOfCustomerItemTest {

    /**
     * The three items share the exchange "X" and differ only by label, so order() can spell the
     * list as a string such as "ABC".
     */
    private final TickerItem a = new TickerItem("A", "X");
    private final TickerItem b = new TickerItem("B", "X");
    private final TickerItem c = new TickerItem("C", "X");

    private ListOfCustomerItem list() {
        ListOfCustomerItem items = new ListOfCustomerItem();
        items.add(a);
        items.add(b);
        items.add(c);
        return items;
    }

    private static String order(ListOfCustomerItem items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++)
            sb.append(items.get(i).getLabel());
        return sb.toString();
    }

    @Test
    public void moveLandsBeforeTheTargetOrAtTheEnd() {
        ListOfCustomerItem items = list();
        // Trace from "ABC": moving index 0 to 2 puts A before C, giving "BAC". Moving 2 to 0 then
        // puts C first, giving "CBA". A target of -1 sends the first item, C, to the end, giving
        // "BAC" again.
        assertTrue(items.moveItem(0, 2));
        assertEquals("BAC", order(items));
        assertTrue(items.moveItem(2, 0));
        assertEquals("CBA", order(items));
        assertTrue(items.moveItem(0, -1));
        assertEquals("BAC", order(items));
    }

    @Test
    public void badMovesLeaveTheListAlone() {
        ListOfCustomerItem items = list();
        // A negative source, a source equal to the size (3) and a move onto the item's own index
        // each return false, and the list still reads "ABC".
        assertFalse(items.moveItem(-1, 1));
        assertFalse(items.moveItem(3, 0));
        assertFalse(items.moveItem(1, 1));
        assertEquals("ABC", order(items));
    }

    @Test
    public void copyIsApartAndLoadKeepsOnlyItems() {
        ListOfCustomerItem items = list();
        ListOfCustomerItem copy = items.copy();
        // Removing from the copy leaves the original at size 3, so the copy holds its own list.
        // initDefaults then drops the null and the String entry, and it keeps the three items in
        // order as the same instances.
        copy.remove(0);
        assertEquals(3, items.size());
        items.add(null);
        items.add("stray");
        items.initDefaults();
        assertEquals("ABC", order(items));
        assertSame(a, items.get(0));
    }

    /**
     * A ticker kept in the strip, its symbol read back from the stored layout, is the one an
     * instrument of that symbol finds: it is not added twice, and removing it takes it away.
     */
    @Test
    public void aShownTickerIsFoundByItsSymbolText() {
        ListOfCustomerItem stored = list();
        // new String("IBM") is a different object from the symbol set on the instrument, so
        // finding it depends on matching the symbol text, not the reference.
        stored.add(new TickerItem(new String("IBM"), "SMART"));
        AppContext.getInstance().getSettings().setCustomerDisplayedItem(stored);
        try {
            CustomerPanel panel = new CustomerPanel(AppContext.getInstance());
            Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null);
            ibm.setSymbol(new String("IBM"));
            ibm.setExchange("SMART");

            assertTrue(panel.getListener().containsItem(ibm));
            // The stored ticker already matches, so adding IBM again leaves four entries.
            // removeTicker then takes that entry out and leaves "ABC".
            panel.getListener().addItemsAfter(new Instrument2[] { ibm }, null);
            assertEquals(4, panel.getItems().size());
            panel.getListener().removeTicker(ibm);
            assertEquals("ABC", order(panel.getItems()));
        } finally {
            // The stored list is reset even when an assertion fails, because AppContext is a
            // shared instance.
            AppContext.getInstance().getSettings().setCustomerDisplayedItem(null);
        }
    }
}
