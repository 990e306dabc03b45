/*
 * Checks the expandable model, which wraps an inner BasicTable and shows the children of each
 * expanded row directly under it. A handler decides which rows can expand and what their children
 * are, while a key provider names each row, and the test expects an expansion to stay on its row
 * when the inner table inserts rows above it. Listeners on the column binder hear each expand and
 * collapse, and updates can be stopped and then restarted with a refresh.
 */
package jtable.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;

public class ExpandableTableModelTest {

    static class NameColumn extends NonEditableColumn {
        public String getHeaderText() {
            return "Name";
        }
    }

    /** Rows named "X" expand into "X.1" and "X.2"; rows starting with "-" do not expand. */
    static class Handler implements ExpandHandler {
        public boolean isExpandable(BasicTable model, Object row) {
            return !((String) row).startsWith("-");
        }

        public List getChildren(BasicTable model, Object row) {
            return Arrays.asList(new Object[] {row + ".1", row + ".2"});
        }
    }

    static class Key implements RowKeyProvider {
        /**
         * The row text itself is the key.
         */
        public String getKey(Object row) {
            return (String) row;
        }
    }

    private static BasicTable inner(String... rows) {
        ColumnList columns = new ColumnList();
        columns.add(new NameColumn());
        BasicTable table = new BasicTable(columns);
        for (String row : rows) {
            table.addRow(row);
        }
        return table;
    }

    /**
     * Collects the column-0 row item of every visible row, children included, in display order.
     */
    private static List shown(ExpandableTableModel model) {
        List rows = new ArrayList();
        for (int i = 0; i < model.getRowCount(); i++) {
            rows.add(model.getRowItem(i, 0));
        }
        return rows;
    }

    @Test
    public void anExpandedRowShowsItsChildrenUnderItAndKeepsThemAcrossInnerUpdates() {
        BasicTable inner = inner("A", "B");
        ExpandableTableModel model = new ExpandableTableModel(null, "t", new Handler(), inner, new Key());
        final List changes = new ArrayList();
        model.getColumnBinder().addListener(new ExpandableTableModel.ExpansionListener() {
            public void expansionChanged(ExpandableTableModel m, int row, boolean expanded) {
                changes.add(row + "=" + expanded);
            }
        });

        assertTrue(model.setExpanded(0, true));
        assertEquals(Arrays.asList(new Object[] {"A", "A.1", "A.2", "B"}), shown(model));
        assertTrue(model.isChildRow(1));
        assertSame("A", model.getParentRow(2));

        // Inserting 0 at the top of the inner table moves A to index 1, and the test expects A's
        // children to stay shown under it.
        inner.insertRowAt("0", 0);
        inner.fireTableRowsInserted(0, 0);
        assertEquals(Arrays.asList(new Object[] {"0", "A", "A.1", "A.2", "B"}), shown(model));

        // Toggling index 1, which is now A, collapses it. The listener saw row 0 expanded earlier
        // and row 1 collapsed now.
        assertTrue(model.toggleExpanded(1));
        assertEquals(Arrays.asList(new Object[] {"0", "A", "B"}), shown(model));
        assertEquals(Arrays.asList(new Object[] {"0=true", "1=false"}), changes);
    }

    @Test
    public void childRowsAndRowsTheHandlerRefusesDoNotExpand() {
        ExpandableTableModel model = new ExpandableTableModel(null, "t", new Handler(), inner("A", "-C"), new Key());
        model.setExpanded(0, true);

        // Index 1 is the child A.1, which cannot expand, and index 3 is -C, which the handler
        // refuses, so both calls return false and the shown rows are unchanged.
        assertFalse(model.setExpanded(1, true));
        assertFalse(model.isExpandable(1));
        assertFalse(model.setExpanded(3, true));
        assertEquals(Arrays.asList(new Object[] {"A", "A.1", "A.2", "-C"}), shown(model));
    }

    @Test
    public void stoppedUpdatesKeepTheShownRowsUntilARefreshingStart() {
        BasicTable inner = inner("A");
        ExpandableTableModel model = new ExpandableTableModel(null, "t", new Handler(), inner, new Key());
        // While updates are stopped, a row added to the inner table is not shown;
        // startUpdates(true) refreshes, and then B appears.
        model.stopUpdates();
        inner.addRow("B");
        assertEquals(Collections.singletonList("A"), shown(model));

        model.startUpdates(true);
        assertEquals(Arrays.asList(new Object[] {"A", "B"}), shown(model));
    }
}
