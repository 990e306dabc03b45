/*
 * Checks how headers enter a page and how a page is set up as a table model. A restored header
 * replaces the blank row where it goes, an imported one is inserted, a typed title becomes a
 * ticker header's label, and the layout's column set follows the table mode.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OrderDataTest {

    @Test
    public void aRestoredHeaderTakesTheBlankRowWhileAnImportedOneIsInserted() {
        OrderData page = new OrderData(null, null, false);
        page.addEmptyRows(2);
        // Passing true puts the header in place of the blank row, so the count stays 2.
        page.insertHeader(1, "Tech", true);
        assertEquals(2, page.getRowCount());
        assertEquals("Tech", page.getRowAt(1).getLabel());
        // Passing false inserts the header, so the count rises to 3 and the former first blank row
        // moves to index 1.
        page.insertHeader(0, "Energy", false);
        assertEquals(3, page.getRowCount());
        assertEquals("Energy", page.getRowAt(0).getLabel());
        assertTrue(page.getRowAt(1) instanceof trader.common.data.table.EmptyRow);

        // a header row of a ticker page takes the text typed into it as its title
        OrderData tickers = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        tickers.insertHeader(0, "", false);
        // Setting the underlying column's value on a header row sets its label.
        new jcolumn.UnderlyingColumn().setValue(tickers, tickers.getRowAt(0), "Big caps");
        assertEquals("Big caps", tickers.getRowAt(0).getLabel());
    }

    @Test
    public void aPageIsTheTableModelOfItsLayoutInItsTableMode() throws Exception {
        // the display settings that a session's settings file holds; a headless session makes none itself
        mivalia.XmlParser.parse(AppContext.getInstance().getSettings(), "<Settings><UISettings varName=\"ui\"/></Settings>");
        jcolumn.Layout layout = jcolumn.ColumnCodec.TICKER.createLayout();
        // Mode c shows the layout's ticker columns and mode b its order columns. A page built this
        // way starts with no account selected.
        jtable.layout.LayoutTableModel tickers = new OrderData(layout, jtable.layout.TableMode.c, false);
        assertEquals(layout.getTickerColumns().size(), tickers.getColumnCount());
        jtable.layout.LayoutTableModel orders = new OrderData(layout, jtable.layout.TableMode.b, false);
        assertEquals(layout.getOrderColumns().size(), orders.getColumnCount());
        assertEquals(jalrotor.AccountSelection.NONE, ((OrderData) orders).getAccount());
    }
}
