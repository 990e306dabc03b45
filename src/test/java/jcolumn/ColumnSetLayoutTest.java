package jcolumn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColumnSetLayoutTest {

    private static int[] ids(Columns columns) {
        int[] ids = new int[columns.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = columns.getColumnAt(i).getId();
        }
        return ids;
    }

    @Test
    public void eachSetsHooksShapeTheirOwnListAndIdsWithNoColumnAreLeftOut() {
        // the portfolio set resets its order columns to five ids, of which the tree has the status column
        Layout portfolio = ColumnCodec.parse("Portfolio");
        assertArrayEquals(new int[] { 3300 }, ids(portfolio.getOrderColumns()));
        assertArrayEquals(new int[] { 0, 15, 43, 4, 5, 7, 8 }, ids(portfolio.getColumns()));

        // the algo summary sets its ticker columns and resets its order columns to none
        Layout summary = ColumnCodec.parse("Algo Summary");
        assertArrayEquals(new int[] { 61, 59 }, ids(summary.getColumns()));
        assertArrayEquals(new int[0], ids(summary.getOrderColumns()));
    }

    @Test
    public void theDefaultSetKeepsItsDefaultColumnAfterItsRemovals() {
        Layout layout = new DefaultColumnsSet("Default columns", ColumnCodec.BASE_VISIBLE_IDS, new int[0]).createLayout();
        assertTrue(layout.getColumns().containsId(ColumnSetIds.DEFAULT_COLUMNS));
    }
}
