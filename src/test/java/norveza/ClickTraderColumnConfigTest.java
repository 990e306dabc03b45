package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
        assertSame(config.getHistogramColumn(), reversed.get(reversed.size() - 1));
        assertEquals(2, plain.indexOf(ClickTraderPriceColumn.class));
        assertEquals(2, reversed.indexOf(ClickTraderPriceColumn.class));
        // The buy column leads the plain ladder and the sell column the reversed one; both are the
        // same objects, so their sizes stay.
        ClickTraderAdvOrderColumn first = (ClickTraderAdvOrderColumn) plain.get(0);
        assertTrue(first.getSide() == '1');
        assertSame(first, reversed.get(4));
        assertTrue(((ClickTraderAdvOrderColumn) reversed.get(0)).getSide() == '2');
    }
}
