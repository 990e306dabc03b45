package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The row the user selects on a page is the location the user works in: the merger-arbitrage
 * combo's Submit adds its order to the page that location names.
 */
public class SelectionManagerTest {

    @Test
    public void aRowSelectedOnAPageBecomesTheActiveLocationAndAClearedSelectionTheDefault() {
        AppContext context = new AppContext() {
        };
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        context.getPageManager().addPage(page, null, null, null);
        page.addRow(new TickerRow(page));
        page.addRow(new TickerRow(page));
        CustomTable table = new CustomTable(page);
        context.getSelectionManager().register(table);

        table.setRowSelectionInterval(1, 1);

        assertSame(page, context.getSessionManager().getSession(Locator.getActive()));
        assertEquals(1, Locator.getActive().getIndex());

        table.clearSelection();

        assertSame(Locator.DEFAULT, Locator.getActive());
    }
}
