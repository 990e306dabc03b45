/*
 * Checks FilterListModel, which lists the filters of an ArColumnFilter. moveUp and moveDown return
 * false when the move would leave the list or the index is out of range. copyFilterTo writes the
 * rows into another ArColumnFilter in their current order.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilterListModelTest {

    @Test
    public void rowsMoveWithinTheListOnly() {
        FilterListModel model = new FilterListModel();
        model.setFilter(ArColumnFilter.getAllFilters());
        int last = model.getSize() - 1;
        assertFalse(model.moveUp(0));
        assertFalse(model.moveDown(last));
        assertFalse(model.moveUp(-1));
        Object second = model.getElementAt(1);
        // Moving row 1 up succeeds and swaps it with row 0.
        assertTrue(model.moveUp(1));
        assertSame(second, model.getElementAt(0));
    }

    @Test
    public void copyGivesTheRowsInTheirNewOrder() {
        FilterListModel model = new FilterListModel();
        ArColumnFilter filters = ArColumnFilter.getDefaultFilters();
        model.setFilter(filters);
        // Moving row 0 down swaps the first two rows, and the copy shows that order.
        model.moveDown(0);
        ArColumnFilter out = new ArColumnFilter();
        model.copyFilterTo(out);
        assertEquals(filters.size(), out.size());
        // The copy holds the same filter objects as the source, swapped, not new ones.
        assertSame(filters.get(0), out.get(1));
        assertSame(filters.get(1), out.get(0));
    }
}
