/*
 * Checks the two column layouts the ladder config builds, plain and reversed. The histogram column
 * is only in the reversed set, as its last column. The price column keeps index 2 in both. The buy
 * and sell columns swap ends, and each layout reuses the same column objects rather than building
 * new ones.
 */
package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import ji18n.Language;

import jtable.basic.ColumnSet;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderPriceColumn;

public class ClickTraderColumnConfigTest {

    @Test
    public void aReversedLadderFlipsTheSidesAndAddsTheHistogram() {
        ClickTraderColumnConfig config = new ClickTraderColumnConfig();
        ColumnSet plain = config.getColumns(false);
        ColumnSet reversed = config.getColumns(true);
        assertFalse(plain.contains(config.getHistogramColumn()));
        // The same histogram object comes back from the getter and from the set, so it is built
        // once and shared.
        assertSame(config.getHistogramColumn(), reversed.get(reversed.size() - 1));
        // Index 2 in both layouts, so only the order columns on either side of the price column
        // swap places.
        assertEquals(2, plain.indexOf(ClickTraderPriceColumn.class));
        assertEquals(2, reversed.indexOf(ClickTraderPriceColumn.class));
        // The buy column leads the plain ladder and the sell column the reversed one; both are the
        // same objects, so their sizes stay.
        ClickTraderAdvOrderColumn first = (ClickTraderAdvOrderColumn) plain.get(0);
        assertEquals(Language.get("Buy"), first.getHeaderText());
        // The plain ladder's first column sits at index 4 of the reversed one, so its width and
        // other settings carry over.
        assertSame(first, reversed.get(4));
        assertEquals(Language.get("Sell"), ((ClickTraderAdvOrderColumn) reversed.get(0)).getHeaderText());
    }
}
