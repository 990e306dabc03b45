/*
 * Checks the subscribe button built for an expandable table model. It must start selected, stop
 * the model from following its inner table when clicked, and resume updates and take in rows added
 * meanwhile when clicked again. The nested classes give the model the smallest setup it needs: one
 * column, no expandable rows, and the row string as its key.
 */
package trader.common.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;
import jtable.expandable.ExpandHandler;
import jtable.expandable.ExpandableTableModel;
import jtable.expandable.RowKeyProvider;

public class SubscribeButtonTest {

    static class NameColumn extends NonEditableColumn {
        public String getHeaderText() {
            return "Name";
        }
    }

    static class Handler implements ExpandHandler {
        public boolean isExpandable(BasicTable model, Object row) {
            return false;
        }

        public List getChildren(BasicTable model, Object row) {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Rows here are plain strings, so the string itself serves as the row key.
     */
    static class Key implements RowKeyProvider {
        public String getKey(Object row) {
            return (String) row;
        }
    }

    @Test
    public void theButtonStopsTheUpdatesAndTakesTheRowsAgainWhenSelectedAgain() {
        ColumnList columns = new ColumnList();
        columns.add(new NameColumn());
        BasicTable inner = new BasicTable(columns);
        inner.addRow("A");
        ExpandableTableModel model = new ExpandableTableModel(null, "t", new Handler(), inner, new Key());
        SubscribeButton button = SubscribeButton.create(model);
        assertTrue(button.isSelected());

        // doClick(0) presses the button with no visible delay. The first press is expected to turn
        // updating off.
        button.doClick(0);
        assertFalse(model.isUpdating());
        // "B" is added while updates are stopped, so the model still shows one row. The second
        // press is expected to take it in and show two rows.
        inner.addRow("B");
        assertEquals(1, model.getRowCount());

        button.doClick(0);
        assertTrue(model.isUpdating());
        assertEquals(2, model.getRowCount());
    }
}
