/*
 * Each test fills a page with ticker rows, wraps it in a CustomTable, and picks the layout column
 * whose value for the MSFT row is "MSFT". It then runs a ColumnSortTask on that column. The tests
 * poll the row order before asserting, because the new order may appear only after run() returns.
 * The second test sorts while the table shows a page it was switched to. It then checks that a
 * reload reapplies the sort to an added row, and that the table is detached from its first page.
 */
package jclient;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jcolumn.Column;
import trader.common.data.table.OrderRow;

/**
 * A click on a column header of a page (ColumnSortTask) sorts the page's rows by that column; an
 * order row stays under its ticker row.
 */
public class PageColumnSortTest {

    /**
     * Sets only the conid and symbol; the sort compares the symbols shown in the chosen column.
     */
    private static Instrument2 contract(int conid, String symbol) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setConid(conid);
        instrument.setSymbol(symbol);
        return instrument;
    }

    @Test
    public void aHeaderClickSortsThePageByTheColumnKeepingOrdersUnderTheirTicker() throws Exception {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        Instrument2 msft = contract(272093, "MSFT");
        Instrument2 ibm = contract(8314, "IBM");
        TickerRow msftRow = new TickerRow(page);
        msftRow.attachEc(msft);
        page.addRow(msftRow);
        Order order = new Order(msft);
        page.orderAdded(order);
        TickerRow ibmRow = new TickerRow(page);
        ibmRow.attachEc(ibm);
        page.addRow(ibmRow);
        CustomTable table = new CustomTable(page);
        Column column = null;
        // The count comes from the table but the columns from the page layout; column stays null
        // if no column shows "MSFT" for the row.
        for (int i = 0; column == null && i < table.getColumnCount(); i++) {
            Column c = page.getLayout().getColumn(i);
            if ("MSFT".equals(c.getValue(msftRow))) {
                column = c;
            }
        }

        new ColumnSortTask(table, column).run();
        // Waits up to 50 × 100 ms = 5 s for IBM, which sorts before MSFT by symbol, to reach the
        // top.
        for (int wait = 0; wait < 50 && page.getRowAt(0) != ibmRow; wait++) {
            Thread.sleep(100);
        }

        assertSame(ibmRow, page.getRowAt(0));
        assertSame(msftRow, page.getRowAt(1));
        // The order row follows its ticker, so MSFT's order moves with it from index 1 to index 2.
        assertSame(order, ((OrderRow) page.getRowAt(2)).getSecurity());
    }

    @Test
    public void aPageThatTheTableShowsLaterIsSortedAgainWhenItReloads() throws Exception {
        OrderData first = OrderData.create("Banks", null, null, null, null, null, null, null, null, null);
        CustomTable table = new CustomTable(first);
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        TickerRow msftRow = new TickerRow(page);
        msftRow.attachEc(contract(272093, "MSFT"));
        page.addRow(msftRow);
        TickerRow ibmRow = new TickerRow(page);
        ibmRow.attachEc(contract(8314, "IBM"));
        page.addRow(ibmRow);
        // The table first showed the Banks page; switching it to this page is what the last two
        // asserts check.
        table.setPage(page);
        Column column = null;
        for (int i = 0; column == null && i < table.getColumnCount(); i++) {
            Column c = page.getLayout().getColumn(i);
            if ("MSFT".equals(c.getValue(msftRow))) {
                column = c;
            }
        }
        new ColumnSortTask(table, column).run();
        for (int wait = 0; wait < 50 && page.getRowAt(0) != ibmRow; wait++) {
            Thread.sleep(100);
        }

        TickerRow aaplRow = new TickerRow(page);
        aaplRow.attachEc(contract(265598, "AAPL"));
        page.addRow(aaplRow);
        // AAPL was appended last, so it can reach index 0 only if the reload sorts by the chosen
        // column again.
        page.reload();
        for (int wait = 0; wait < 50 && page.getRowAt(0) != aaplRow; wait++) {
            Thread.sleep(100);
        }

        assertSame(aaplRow, page.getRowAt(0));
        assertSame(ibmRow, page.getRowAt(1));
        assertSame(msftRow, page.getRowAt(2));
        assertSame(table, page.getTable());
        assertNull(first.getTable());
    }
}
