/*
 * Builds pages with OrderData.create or as an AllOrdersPage, wraps each in a CustomTable, and
 * drives the table as a user would. The tests size the table, resize a column through its header,
 * click popup items and cells, and edit a layout section. They then check the page model, its
 * layout or the contracts behind its rows. Row changes are made inside invokeAndWait, followed by
 * an empty invokeAndWait, so work queued during the change has run before the asserts.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The page a saved tab restores (MainContent.createPage) is shown in a table of its own; a page
 * saved without a layout shows the columns of its column set. (The TickersPage around it opens
 * the main window, so it is not built here, headless.)
 */
public class TickersPageTest {

    @Test
    public void aPageSavedWithoutALayoutShowsItsRowsUnderTheColumnsOfItsColumnSet() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setConid(8314);
        TickerRow row = new TickerRow(page);
        row.attachEc(ibm);
        page.addRow(row);

        CustomTable table = new CustomTable(page);

        // Creating the table is enough to attach it to the page.
        assertSame(table, page.getTable());
        assertTrue(table.getColumnCount() > 0);
        assertEquals(page.getColumnSet().getName(), page.getLayout().getName());
        assertEquals(1, table.getRowCount());
        // For a ticker row, getOrder gives back the attached instrument.
        assertSame(ibm, page.getRowAt(0).getOrder());
    }

    @Test
    public void aColumnTheUserResizesKeepsItsWidthInThePageLayoutOnceLetGo() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        CustomTable table = new CustomTable(page);
        javax.swing.table.JTableHeader header = table.getTableHeader();
        javax.swing.table.TableColumn column = table.getColumnModel().getColumn(0);

        // as the header drags the border of the underlying, which asks for the rest of the width
        header.setResizingColumn(column);
        // Two 40-pixel steps; the width read afterwards is the one the table applied, which the
        // release must copy into both the layout column and the preferred width.
        column.setWidth(column.getWidth() + 40);
        column.setWidth(column.getWidth() + 40);
        int width = column.getWidth();
        header.setResizingColumn(null);
        // The mouse release is what stores the width, so the layout is checked only after it.
        header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_RELEASED,
            0, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));

        assertEquals(width, page.getLayout().getColumn(0).getWidth());
        assertEquals(width, table.getColumnModel().getColumn(0).getPreferredWidth());
    }

    @Test
    public void aNewPageShowsEachColumnAtItsOwnWidthAndTheUnderlyingTakesTheRest() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        CustomTable table = new CustomTable(page);
        table.setSize(1600, 200);
        table.doLayout();

        javax.swing.table.TableColumnModel columns = table.getColumnModel();
        // Starts from the full 1600 pixels and subtracts each preferred width from index 1 on; for
        // example, two columns of 100 and 80 leave 1420 for column 0.
        int rest = 1600;
        for (int i = 1; i < columns.getColumnCount(); i++) {
            jcolumn.Column column = (jcolumn.Column) columns.getColumn(i).getIdentifier();
            assertEquals(column.getPreferredWidth(), columns.getColumn(i).getWidth());
            rest -= column.getPreferredWidth();
        }
        assertEquals(rest, columns.getColumn(0).getWidth());
    }

    @Test
    public void theGridPopupsNewRowJoinsThePageAndItsTableHearsOfIt() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        CustomTable table = new CustomTable(page);
        final int[] inserted = { -1 };
        // Records the first row of an insert event, to check which index the model reported.
        page.addTableModelListener(e -> {
            if (e.getType() == javax.swing.event.TableModelEvent.INSERT) {
                inserted[0] = e.getFirstRow();
            }
        });

        ((javax.swing.JMenuItem) PageActions.createGridPopup(table).getComponent(0)).doClick();

        assertEquals(1, table.getRowCount());
        assertEquals(0, inserted[0]);
    }

    @Test
    public void theGridPopupsTotalsPutATotalRowOfTheHeldTickersCurrencyOnTopAndTakeItAwayAgain() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setCurrency("USD");
        // a contract the user holds is totalled too
        brabeto.RealPortfolio held = new brabeto.RealPortfolio();
        held.addPosition(new brabeto.ExpandRequest(0, 100, 11000));
        ibm.setPortfolio(held);
        TickerRow row = new TickerRow(page);
        row.attachEc(ibm);
        page.addRow(row);
        // The popup's fourth item toggles the total rows; it is built for a second table on the
        // same page.
        javax.swing.JMenuItem totals = (javax.swing.JMenuItem) PageActions.createGridPopup(new CustomTable(page)).getComponent(3);

        totals.doClick();
        // One USD total row on top plus the IBM ticker row gives two rows.
        assertEquals(2, page.getRowCount());
        assertEquals("USD", ((TotalRow) page.getRowAt(0)).getCaption());
        // a ticker of another currency added while the totals show gets its total row; the page
        // saves its tickers, not its total rows
        Instrument2 vod = new Instrument2(null, 0, null);
        vod.setCurrency("GBP");
        vod.setPortfolio(held);
        TickerRow added = new TickerRow(page);
        // on the event thread, as the page adds and deletes its rows: the total rows are built
        // again after the whole change
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                added.attachEc(vod);
                page.addRow(added);
            });
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Two total rows and two tickers, with the GBP total now at index 0; only the two ticker
        // rows are written to the saved entries.
        assertEquals(4, page.getRowCount());
        assertEquals("GBP", ((TotalRow) page.getRowAt(0)).getCaption());
        ArTickerEntry saved = new ArTickerEntry();
        page.fillEntries(saved);
        assertEquals(2, saved.size());
        // deleted (as Delete Row does), it takes its currency's total row along
        try {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                added.release();
                page.removeRowAt(page.indexOf(added));
            });
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Removing VOD took the GBP total with it, leaving the USD total and IBM. The second
        // Totals click then removes the last total row, leaving IBM alone at 0.
        assertEquals(2, page.getRowCount());
        totals.doClick();
        assertEquals(1, page.getRowCount());
        assertSame(row, page.getRowAt(0));
    }

    @Test
    public void aPageOfAllOrdersIsHeadedByTheOrderColumnsItsRowsShowStatusAmongThem() {
        jcolumn.Layout layout = jcolumn.ColumnCodec.DEFAULT.createLayout();
        // The layout is initialized with the shared context before the page is built on it.
        layout.initialize(AppContext.getInstance());
        jclient.page.AllOrdersPage page = new jclient.page.AllOrdersPage(layout);
        CustomTable table = new CustomTable(page);

        java.util.List headers = new java.util.ArrayList();
        for (int i = 0; i < table.getColumnCount(); i++) {
            // Each shown header must equal the model's column name at the same index.
            assertEquals(page.getColumnName(i), table.getColumnModel().getColumn(i).getHeaderValue());
            headers.add(table.getColumnModel().getColumn(i).getHeaderValue());
        }
        // The table shows exactly the layout's order columns, and Status is among them.
        assertEquals(layout.getOrderColumns().size(), headers.size());
        assertTrue(headers.contains(trader.common.tag.Tags.STATUS.text()));
    }
    @Test
    public void aClickedTickerRowsContractIsTheActiveOneUntilAnotherRowIsClicked() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        Instrument2[] contracts = { new Instrument2(null, 0, null), new Instrument2(null, 0, null) };
        for (Instrument2 contract : contracts) {
            TickerRow row = new TickerRow(page);
            row.attachEc(contract);
            page.addRow(row);
        }
        CustomTable table = new CustomTable(page);
        // A size and layout give getCellRect real cell positions for the clicks below.
        table.setSize(600, 200);
        table.doLayout();

        for (int i = 0; i < 2; i++) {
            java.awt.Rectangle cell = table.getCellRect(i, 0, true);
            // as the table hands on a left click that no hotkey takes (headless: no main window's hotkeys)
            table.getLayoutModel().onCellMouseEvent(i, 0, new java.awt.event.MouseEvent(table,
                java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, cell.x + 5, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            // The clicked contract's state becomes 1; the first contract keeps 1 only until the
            // second row is clicked, then returns to 0.
            assertEquals(1, contracts[i].getMarketData().getState());
            assertEquals(i == 0 ? 1 : 0, contracts[0].getMarketData().getState());
        }
        // the click activates the contract; it does not count as subscribed market data that a delete stops
        assertEquals(false, contracts[1].getMarketData().isSubscribed());
    }
    @Test
    public void aColumnCheckedInThePagesLayoutSectionJoinsItsLayoutOnOkAndAnUncheckedOneLeavesIt() {
        jcolumn.Layout layout = jcolumn.ColumnCodec.DEFAULT.createLayout();
        layout.initialize(AppContext.getInstance());
        jcolumn.Columns columns = layout.getTickerColumns();
        int count = columns.size();
        // The column at index 1 is unchecked below and must be gone from the layout after OK.
        int dropped = columns.getColumnAt(1).getId();
        trader.configuration.data.LayoutSectionView view = new trader.configuration.data.LayoutSectionView(
            null, "Page", columns, null, layout, null, true, true, null);
        java.util.List<java.awt.Component> parts = new java.util.ArrayList<>();
        collect(view.columnPanel(), parts);
        jcolumn.CheckBoxList list = null;
        javax.swing.JButton showDisabled = null; // the last of Move Up, Move Down, Show Disabled
        // collect walks depth first, so the button kept is the last JButton found in the panel.
        for (java.awt.Component part : parts) {
            if (part instanceof jcolumn.CheckBoxList) {
                list = (jcolumn.CheckBoxList) part;
            } else if (part instanceof javax.swing.JButton) {
                showDisabled = (javax.swing.JButton) part;
            }
        }
        showDisabled.doClick();
        for (int i = 0; i < list.getModel().getSize(); i++) { // the pool's columns listed by their names
            assertTrue(((jcolumn.Column) list.getModel().getElementAt(i)).getHeaderText().length() > 0);
        }

        int offered = count;
        // Index count is the first entry past the layout's own columns, a column not yet in the
        // layout that toggling checks.
        int added = ((jcolumn.Column) list.getModel().getElementAt(offered)).getId();
        list.toggle(offered);
        // One column checked and one unchecked, so the layout keeps count columns after OK.
        list.toggle(1);
        view.columnPanel().onOK();

        assertTrue(columns.containsId(added));
        assertTrue(!columns.containsId(dropped));
        assertEquals(count, columns.size());
    }

    /**
     * Adds the component itself, then each descendant depth first in child order.
     */
    private static void collect(java.awt.Component component, java.util.List<java.awt.Component> parts) {
        parts.add(component);
        if (component instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) component).getComponents()) {
                collect(child, parts);
            }
        }
    }
}
