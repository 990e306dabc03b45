/*
 * Checks, for the click-trader layout, that every column the quote strip and the orders panel show
 * maps through its model index to the same column object its table model returns. The strip shows
 * the ticker columns. The orders panel shows both the ticker and the order columns.
 */
package trader.common.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.table.TableColumn;

import org.junit.Test;

import jcolumn.Layout;

import jtable.layout.LayoutKind;
import jtable.layout.LayoutTableModel;

import norveza.ClickTraderConfig;

import trader.common.data.table.ProfilableColumnModel;
import trader.common.quote.QuoteTable;
import trader.common.quote.QuoteTableView;
import trader.configuration.data.TraderConfig;

public class TraderTableColumnsTest {

    /** Each column a trading window's quote strip or orders panel shows is the column its table model reads there. */
    @Test
    public void theQuoteStripAndTheOrdersPanelReadTheColumnsTheyShow() {
        TraderConfig config = new ClickTraderConfig();
        Layout layout = config.getLayout();

        QuoteTableView strip = new QuoteTableView(null, layout, LayoutKind.DEFAULT_KIND);
        assertEquals(layout.getTickerColumns().size(), strip.getColumnCount());
        assertReadsShownColumns(new QuoteTable(config, layout), strip);

        ProfilableColumnModel orders = new ProfilableColumnModel(layout, null);
        assertEquals(layout.getTickerColumns().size() + layout.getOrderColumns().size(), orders.getColumnCount());
        assertReadsShownColumns(new OrderRowModel(orders, config, new OrderDataSource(), null), orders);
    }

    /**
     * For each shown column, the table model is asked for the column at that column's model index.
     * assertSame requires the identical object, not just an equal one, so any shift between view
     * and model indices fails here.
     */
    private static void assertReadsShownColumns(LayoutTableModel model, ProfilableColumnModel view) {
        for (int i = 0; i < view.getColumnCount(); i++) {
            TableColumn column = view.getColumn(i);
            assertSame(column.getIdentifier(), model.getColumn(column.getModelIndex(), -1));
        }
    }
}
