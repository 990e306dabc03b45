/*
 * Checks that a selection tracks two views of one column set: every model column, and a layout of
 * only the shown ones. Indexes given to indexOf and setIndex count layout positions, so a hidden
 * column shifts the later ones down. The selected column gives an editor component only when it is
 * an order column; other columns give null. A new, shorter layout invalidates an index that no
 * longer fits and resets it to -1.
 */
package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jtable.basic.ColumnSet;

import norveza.columns.ClickTraderAdvOrderColumn;
import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderPriceColumn;

public class ClickTraderSelectionTest {

    @Test
    public void theLayoutHoldsTheShownColumnsAndTheSelectedHeaderEditsOnlyAnOrderColumn() {
        ClickTraderBidSizeColumn hidden = new ClickTraderBidSizeColumn();
        // A hidden column stays in the model but not in the layout, which makes the counts below
        // differ, 4 against 3.
        hidden.setShown(false);
        ClickTraderAdvOrderColumn buy = new ClickTraderAdvOrderColumn('1');
        ColumnSet columns = new ColumnSet();
        columns.add(hidden);
        columns.add(buy);
        columns.add(new ClickTraderPriceColumn());
        columns.add(new ClickTraderAskSizeColumn());

        // Both constructor arguments may be null for column bookkeeping alone.
        ClickTraderSelection selection = new ClickTraderSelection(null, null);
        selection.applyColumns(columns);
        assertEquals(4, selection.getModelColumns().size());
        assertEquals(3, selection.getLayoutColumns().size());
        // The price column is third in the model but index 1 in the layout, because the hidden
        // column before it is dropped; the hidden column itself gives -1.
        assertEquals(1, selection.indexOf(ClickTraderPriceColumn.class));
        assertEquals(-1, selection.indexOf(ClickTraderBidSizeColumn.class));

        selection.setIndex(0);
        // Index 0 is the buy order column, so its own cell component is the editor; index 1, the
        // price column, has none.
        assertSame(buy.getCellComponent(), selection.getEditorComponent());
        selection.setIndex(1);
        assertNull(selection.getEditorComponent());

        // A layout with fewer columns drops a selection past its end.
        selection.setIndex(2);
        selection.applyColumns(new ColumnSet());
        // The index is read only after both calls, so this does not pin which of them resets it.
        selection.applyConfig(null);
        assertEquals(-1, selection.getIndex());
    }
}
