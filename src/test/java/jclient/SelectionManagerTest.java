package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;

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

    /**
     * A position selected on a portfolio page is a row that Close Position acts on, and the page
     * lets the close order made for it go out.
     */
    @Test
    public void aPositionSelectedOnAPortfolioPageCanBeClosed() {
        AppContext context = new AppContext() {
        };
        OrderData page = jclient.page.PortfolioPage.createPage(null, null, 0, false, belvalio.ShowOrderType.SHOW_ALL_ORDERS);
        Instrument2 held = new Instrument2(new ContractDescriptor(null, 1001, jfix.InstrumentType.STOCK), 0, null);
        page.insertTicker(0, held);
        CustomTable table = CustomTable.create(page);
        context.getSelectionManager().register(table);
        context.getSelectionManager().setFocused(table);
        table.setRowSelectionInterval(0, 0);

        assertTrue(SelectionUtils.anyMatches(context.getSelectionManager().getSelection().getSelections(), SelectionPredicate.ROW_MATCH));
        final boolean[] submitted = new boolean[1];
        page.submit(held, new OrderCreator((trader.order.OrderSource2) null), new trader.order.proc.Submitter() {
            public void submit() {
                submitted[0] = true;
            }

            public void cancel() {
            }
        });
        assertTrue(submitted[0]);
    }
}
