/*
 * Checks the order page model and the table built on it. Each ticker row is shown through the
 * ticker columns of the page's layout. Selected rows yield selection items carrying their
 * instruments, and a moved, too-narrow column still offers its full cell text as a tooltip. Each
 * test that builds a LayoutTable destroys it in a finally block.
 */
package jtable.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;
import pelbetec.selection.SelectionItem;
import jcolumn.Column;
import jcolumn.HighColumn;
import jcolumn.LastPriceColumn;
import jcolumn.Layout;
import jtable.basic.BasicTable;
import jutils.AdjustmentSettings;

public class LayoutTableModelTest {

    @Test
    public void thePageShowsEachRowThroughTheColumnsOfItsLayout() {
        Layout layout = new Layout();
        layout.getTickerColumns().add(new LastPriceColumn());
        layout.getTickerColumns().add(new HighColumn());
        // Two ticker columns in the layout give the page two columns.
        OrderData page = new OrderData(layout, ConfigMode.NONE, false);

        // Only the first row gets an instrument with a last price; the second row has no
        // instrument at all.
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.getMarketData().setLastPrice(12.5);
        TickerRow quoted = new TickerRow(page);
        quoted.attachEc(instrument);
        page.addRow(quoted);
        page.addRow(new TickerRow(page));

        assertEquals(2, page.getColumnCount());
        assertEquals(2, page.getRowCount());
        assertEquals(layout.getTickerColumns().getColumnAt(0).getHeaderText(), page.getColumnName(0));
        assertEquals("column_id__5", page.getColumnId(0));
        // getValueAt returns the row, and the cell's column turns it into text; 12.5 is expected
        // in the same form that formatPrice gives.
        assertEquals(AdjustmentSettings.formatPrice(12.5), ((Column) page.getCell(0, 0)).getCellValue((RowType) page.getValueAt(0, 0)));
        // The row without an instrument has no last-price value, so its cell value is null.
        assertNull(((Column) page.getCell(0, 1)).getCellValue((RowType) page.getValueAt(1, 0)));
        // The sort column at index 1 is the layout's second ticker column itself.
        assertSame(layout.getTickerColumns().getColumnAt(1), page.getSortColumnAt(1));
    }

    @Test
    public void theSelectedRowsHandTheirContractsOn() {
        Layout layout = new Layout();
        layout.getTickerColumns().add(new LastPriceColumn());
        OrderData page = new OrderData(layout, ConfigMode.NONE, false);
        Instrument2 first = new Instrument2(null, 0, null);
        Instrument2 second = new Instrument2(null, 0, null);
        for (Instrument2 instrument : new Instrument2[] { first, second, new Instrument2(null, 0, null) }) {
            TickerRow row = new TickerRow(page);
            row.attachEc(instrument);
            page.addRow(row);
        }
        LayoutTable table = new LayoutTable(page);
        try {
            // Selecting rows 0 and 1 gives two items in row order, carrying the first two
            // instruments; the third row is left out.
            table.getSelectionModel().setSelectionInterval(0, 1);
            SelectionItem[] items = table.getSelections(null);
            assertEquals(2, items.length);
            assertSame(first, items[0].getInstrument());
            assertSame(second, items[1].getInstrument());
            assertSame(page.getRowAt(0), table.getSelectedRowItem());

            // After the selection is cleared, no selection items remain.
            table.clearSelection();
            assertEquals(0, table.getSelections(null).length);
        } finally {
            table.destroy();
        }
    }

    @Test
    public void aMovedColumnShowsTheTooltipOfItsOwnCutOffText() {
        Layout layout = new Layout();
        // This last-price column gives no tooltip of its own, so any tooltip shown has to come
        // from its cut-off cell text.
        layout.getTickerColumns().add(new LastPriceColumn() {
            public String getTooltip(BasicTable table) {
                return null;
            }
        });
        layout.getTickerColumns().add(new HighColumn());
        OrderData page = new OrderData(layout, ConfigMode.NONE, false);
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.getMarketData().setLastPrice(12.5);
        TickerRow row = new TickerRow(page);
        row.attachEc(instrument);
        page.addRow(row);
        LayoutTable table = new LayoutTable(page);
        try {
            // Moving view column 0 to 1 puts the last-price column last. The first view column is
            // then widened to 200, and the last is narrowed to 5 pixels so its price text cannot
            // fit.
            table.moveColumn(0, 1);
            table.getColumnModel().getColumn(0).setWidth(200);
            table.getColumnModel().getColumn(1).setMinWidth(5);
            table.getColumnModel().getColumn(1).setWidth(5);
            Rectangle last = table.getCellRect(0, 1, false);
            // Hovering just inside the narrow cell is expected to give the full formatted price.
            MouseEvent hover = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, last.x + 1, last.y + 1, 0, false);
            assertEquals(AdjustmentSettings.formatPrice(12.5), table.getToolTipText(hover));
        } finally {
            table.destroy();
        }
    }
}
