/*
 * Checks how the depth table lays out a book: asks above bids, with the asks reversed so prices
 * fall from the top row down, per-row colours, and a row selection that survives a refresh of the
 * same shape. Each test makes its own model over the shared application context.
 */
package lannovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.Layout;

import javax.swing.JTable;

import org.junit.Test;

public class DepthTableModelTest {

    @Test
    public void asksStandAboveBidsFromTheHighestPriceDown() {
        DepthTableModel model = new DepthTableModel(AppContext.getInstance(), new Layout());
        DepthRow bestAsk = new DepthRow(0, 10.1, 100, 0, "ARCA");
        DepthRow nextAsk = new DepthRow(1, 10.2, 200, 0, "NSDQ");
        DepthRow bestBid = new DepthRow(0, 10.0, 300, 0, "ARCA");
        DepthRow nextBid = new DepthRow(1, 9.9, 400, 0, "BATS");

        // Each side arrives best level first; the model is expected to reverse the asks so the
        // best ask sits right above the best bid.
        model.setBook(Instrument2.NONE, new DepthRow[] { bestAsk, nextAsk }, new DepthRow[] { bestBid, nextBid });

        assertEquals(4, model.getRowCount());
        assertSame(nextAsk, model.getRowAt(0));
        assertSame(bestAsk, model.getRowAt(1));
        assertSame(bestBid, model.getRowAt(2));
        assertSame(nextBid, model.getRowAt(3));
        assertTrue(model.isAsk(1));
        assertFalse(model.isAsk(2));
        // Rows 1 and 2 are expected to take the colours at those same indexes of rowColors.
        assertEquals(BookTableModel.rowColors[1], model.getRowColor(1));
        assertEquals(BookTableModel.rowColors[2], model.getRowColor(2));
    }

    @Test
    public void theLevelSelectedStaysSelectedWhileTheBookRefreshes() {
        DepthTableModel model = new DepthTableModel(AppContext.getInstance(), new Layout());
        JTable table = new JTable(model);
        model.setBook(Instrument2.NONE, new DepthRow[] { new DepthRow(0, 10.1, 100, 0, "ARCA") },
                new DepthRow[] { new DepthRow(0, 10.0, 300, 0, "ARCA"), new DepthRow(1, 9.9, 400, 0, "BATS") });
        // Row 2 is the best bid.
        table.setRowSelectionInterval(2, 2);

        // Same shape with new prices and sizes; a full data-changed event would clear the JTable's
        // selection, so the refresh must report changes in a way that keeps row 2 selected.
        model.setBook(Instrument2.NONE, new DepthRow[] { new DepthRow(0, 10.2, 100, 0, "NSDQ") },
                new DepthRow[] { new DepthRow(0, 10.1, 300, 0, "ARCA"), new DepthRow(1, 10.0, 500, 0, "BATS") });

        assertEquals(2, table.getSelectedRow());
    }
}
