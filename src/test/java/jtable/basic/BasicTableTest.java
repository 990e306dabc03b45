/*
 * Exercises the basic table model, where every cell of a row yields the row object itself and each
 * column supplies the header text, editability and the way edits are stored. Rows come either from
 * appended objects or from a pluggable source, and listeners receive Swing model events for
 * removals and edits. The last test checks that a built-in row list and a Vector-backed one both
 * accept rows at the end or at an index.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

public class BasicTableTest {

    /** Shows a row as its text. */
    static class NameColumn extends NonEditableColumn {
        public String getHeaderText() {
            return "Name";
        }
    }

    /** Stores edits in a one-element array row. */
    static class ValueColumn extends EditableColumn {
        public String getHeaderText() {
            return "Value";
        }

        /**
         * Only the String[] row answers true, which is what allows applyValue to cast the row to
         * an array.
         */
        public boolean isEditable(BasicTable table, Object row) {
            return row instanceof String[];
        }

        public void applyValue(BasicTable table, Object row, Object value) {
            ((String[]) row)[0] = (String) value;
        }
    }

    static class Events implements TableModelListener {
        final List events = new ArrayList();
        /**
         * Set by OR, so one event seen while the table was adjusting keeps the flag true for the
         * rest of the test.
         */
        boolean adjustingSeen;

        public void tableChanged(TableModelEvent e) {
            events.add(e);
            adjustingSeen |= ((BasicTable) e.getSource()).isAdjusting();
        }

        TableModelEvent last() {
            return (TableModelEvent) events.get(events.size() - 1);
        }
    }

    /**
     * Builds a two-column table, name then value, and appends the given rows in order, so row i
     * holds rows[i].
     */
    private static BasicTable table(Object... rows) {
        ColumnList columns = new ColumnList();
        columns.add(new NameColumn());
        columns.add(new ValueColumn());
        BasicTable table = new BasicTable(columns);
        for (Object row : rows) {
            table.appendRow(row);
        }
        return table;
    }

    @Test
    public void everyCellHoldsItsRowObjectAndTheColumnNamesTheHeader() {
        BasicTable table = table("a", "b");
        assertEquals(2, table.getRowCount());
        assertEquals(2, table.getColumnCount());
        assertEquals("b", table.getValueAt(1, 0));
        // Both columns return the same row object, so the cells of one row are the same reference.
        assertSame(table.getValueAt(1, 0), table.getValueAt(1, 1));
        assertEquals("Value", table.getColumnName(1));
        // Out-of-range row and column lookups give null rather than throwing, and asking for a
        // column class the table lacks gives -1.
        assertNull(table.getRowObject(2, 0));
        assertNull(table.getColumn(5, -1));
        assertEquals(1, table.getColumnIndex(ValueColumn.class, 0));
        assertEquals(-1, table.getColumnIndex(String.class, 0));
    }

    @Test
    public void removingARowReportsWhereItWasAndAnAbsentRowChangesNothing() {
        BasicTable table = table("a", "b", "c");
        Events events = new Events();
        table.addTableModelListener(events);
        // Removing b returns its former index 1 and fires a DELETE event naming that row; the
        // unknown x returns -1 and fires nothing, so one event remains.
        assertEquals(1, table.removeRow("b"));
        assertEquals(TableModelEvent.DELETE, events.last().getType());
        assertEquals(1, events.last().getFirstRow());
        assertEquals(-1, table.removeRow("x"));
        assertEquals(1, events.events.size());
        assertEquals(2, table.getRowCount());
        assertEquals(1, table.indexOf("c"));
        // The listener saw the table adjusting while it was notified of the removal, yet the flag
        // is cleared once removeRow returns.
        assertTrue(events.adjustingSeen);
        assertFalse(table.isAdjusting());
    }

    @Test
    public void aSourceSuppliesTheRowsAndAColumnListAsSourceSuppliesTheColumns() {
        BasicTable table = table("a");
        final String[] rows = {"x", "y", "z"};
        // Once a source is set, the row count and the values come from it, replacing the row
        // appended earlier.
        table.setSource(new TableSource() {
            public int size() {
                return rows.length;
            }

            public Object get(int index) {
                return rows[index];
            }
        });
        assertEquals(3, table.getRowCount());
        assertEquals("z", table.getValueAt(2, 0));

        ColumnList columns = new ColumnList();
        columns.add(new NameColumn());
        // A column list can itself act as a TableSource; a table built from it has its columns and
        // no rows.
        TableSource source = columns;
        BasicTable fromColumns = new BasicTable(source);
        assertEquals(1, fromColumns.getColumnCount());
        assertEquals(0, fromColumns.getRowCount());
    }

    @Test
    public void editsGoThroughTheColumnAndOnlyEditableCellsChange() {
        String[] row = {"old"};
        BasicTable table = table("text", row);
        Events events = new Events();
        table.addTableModelListener(events);
        // Row 0 is a plain String, so its value cell is not editable, and the name column is not
        // editable for any row.
        assertFalse(table.isCellEditable(1, 0));
        assertFalse(table.isCellEditable(0, 1));
        assertTrue(table.isCellEditable(1, 1));
        table.setValueAt("new", 1, 1);
        assertEquals("new", row[0]);
        assertEquals(TableModelEvent.UPDATE, events.last().getType());
        assertEquals(1, events.last().getFirstRow());
        // Setting a value in the non-editable name column leaves the array untouched.
        table.setValueAt("dropped", 1, 0);
        assertEquals("new", row[0]);
    }

    @Test
    public void rowListsTakeRowsAtTheEndOrAtAnIndex() {
        RowList rows = new BasicRowList();
        // addRow reports the index it used, 0 for the first row; inserting at 1 puts b between a
        // and c.
        assertEquals(0, rows.addRow("a"));
        rows.append("c");
        rows.insert(1, "b");
        assertEquals("[a, b, c]", rows.getElements().toString());
        // VectorRows declares no methods of its own, yet addRow and insert work on it, and
        // inserting at 0 shifts a down to index 1.
        RowList vectorRows = new VectorRows();
        assertEquals(0, vectorRows.addRow("a"));
        vectorRows.insert(0, "b");
        assertEquals("b", vectorRows.get(0));
    }

    /** A row list kept in a vector, as the ladder rows are. */
    static class VectorRows extends java.util.Vector implements RowModel {
    }
}
