/*
 * Uses a minimal ticker column to check column behaviour. initialize must reach an overridden init
 * and record the layout and position. Renderers must take a layout's custom colours and the column
 * alignment, and column collections must find, hide and remove columns by id. A cloned column must
 * keep its own width, and a layout must move ticker columns while ignoring a target past the end.
 * An unrealized P&L column must copy another's percentage setting.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import jclient.RowType;

public class ColumnTest {

    /** A column whose value is computed under the last name of the value chain. */
    static class NameColumn extends TickerColumn {
        /**
         * Set only by the init override, so a test can tell that the override ran.
         */
        String init;

        NameColumn(int id) {
            super(id, 1000);
        }

        @Override
        public Object getDisplayValue(RowType row) {
            // Gives null for a null row and a fixed x otherwise; getValue(null) below must yield
            // that null.
            return row == null ? null : "x";
        }

        @Override
        public void init(jclient.AppContext context, Layout layout, int position) {
            init = "init";
            // Calling up lets the base init still record the layout and index checked below.
            super.init(context, layout, position);
        }
    }

    @Test
    public void eachNameOfAChainReachesTheOverride() {
        NameColumn column = new NameColumn(7);
        assertNull(column.getValue(null));
        Layout layout = new Layout("Test", null);
        // initialize is called rather than init, and the flag shows that the call reached the
        // override.
        column.initialize(null, layout, 3);
        assertEquals("init", column.init);
        assertSame(layout, column.getLayout());
        assertEquals(3, column.getColumnIndex());
    }

    @Test
    public void cellsTakeTheCustomColorsOfTheirLayout() {
        NameColumn column = new NameColumn(7);
        Layout layout = new Layout("Test", null);
        column.initialize(null, layout, 0);
        layout.setColors(Color.blue, Color.yellow);
        JLabel cell = new JLabel();
        // The colours are set on the layout after initialize, so the cell must pick them up from
        // the layout when it is configured.
        column.configureRenderer(null, null, cell, false);
        assertEquals(Color.blue, cell.getForeground());
        assertEquals(Color.yellow, cell.getBackground());
    }

    @Test
    public void columnsAreFoundByIdAndShownOrHidden() {
        Columns columns = new Columns();
        columns.add(new NameColumn(7));
        columns.add(new NameColumn(9));
        // indexOf gives the position in insertion order and -1 for an unknown id, and an unknown
        // id also reads as not visible.
        assertEquals(1, columns.indexOf(9));
        assertEquals(-1, columns.indexOf(8));
        assertTrue(columns.isVisible(9));
        columns.setVisible(9, false);
        assertFalse(columns.isVisible(9));
        assertFalse(columns.isVisible(8));
        columns.removeColumn(7);
        assertFalse(columns.containsId(7));
    }

    @Test
    public void aCopiedColumnKeepsItsSettingsApart() {
        NameColumn column = new NameColumn(7);
        Column copy = column.cloneColumn();
        copy.setPreferredWidth(99);
        // The original keeps NUMBER_WIDTH after the copy is set to 99, so the width is not shared
        // between them.
        assertEquals(Column.NUMBER_WIDTH, column.getPreferredWidth());
        assertEquals(99, copy.getPreferredWidth());
    }

    @Test
    public void aLabelShowsTheColumnAlignment() {
        NameColumn column = new NameColumn(7);
        column.m_alignment = javax.swing.SwingConstants.RIGHT;
        JLabel label = new JLabel("old");
        // A value that is not a row empties the label's old text, while the column's alignment is
        // still applied.
        column.prepareRenderer(null, "not a row", label, true, false);
        assertEquals("", label.getText());
        assertEquals(javax.swing.SwingConstants.RIGHT, label.getHorizontalAlignment());
    }

    @Test
    public void layoutsMoveTheirColumnsWithinBounds() {
        Layout layout = new Layout("Test", null);
        TickerColumns columns = new TickerColumns();
        columns.add(new NameColumn(1));
        columns.add(new NameColumn(2));
        layout.setColumns(columns);
        // Moving index 0 to 1 swaps the two columns; moving to 5, past the end, leaves the order
        // 2, 1 as it was.
        layout.moveTickerColumn(0, 1);
        assertEquals(2, layout.getColumn(0).getId());
        layout.moveTickerColumn(0, 5);
        assertEquals(2, layout.getColumn(0).getId());
        assertTrue(layout.hasColumn(1) && layout.includesColumn(2));
        List<Integer> ids = Arrays.asList(layout.getColumn(0).getId(), layout.getColumn(1).getId());
        assertEquals(Arrays.asList(2, 1), ids);
        // After setColumns each column reports the layout it belongs to.
        assertSame(layout, layout.getColumn(1).getLayout());
    }

    @Test
    public void anUnrealizedPnlColumnTakesThePercentageSettingOfTheOther() {
        UnrPnLColumn other = new UnrPnLColumn();
        // The source column is initialised with the shared context and loaded first;
        // copySettingsFrom must then give the new column its percentage setting, expected to be
        // on.
        other.init(jclient.AppContext.getInstance(), new Layout(), 0);
        other.load();
        UnrPnLColumn column = new UnrPnLColumn();
        column.copySettingsFrom(other);
        assertTrue(column.isPercentage());
    }
}
