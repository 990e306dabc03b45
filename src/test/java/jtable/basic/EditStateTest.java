/*
 * Exercises the table view that sits over a BasicTable model. Each column renders its own cells,
 * receives its width, and can react to mouse releases and header clicks or set the row height. The
 * tests also check that a tracker selects the same row object again after the rows are reloaded,
 * that inline editing of expanded rows follows the inline model's rule, and that nested suspends
 * of a JTable are counted so only the last resume restores it.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

import jtable.inline.InlineModel;
import jtable.inline.InlineTable;

public class EditStateTest {

    static class UpperColumn extends NonEditableColumn {
        public String getHeaderText() {
            return "Upper";
        }

        /**
         * Sets the label text to the upper-cased row, so a cell rendered through this column
         * differs visibly from the name column.
         */
        public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
            ((JLabel) component).setText(row.toString().toUpperCase());
        }
    }

    static class ClickColumn extends NonEditableColumn {
        final List events = new ArrayList();

        public String getHeaderText() {
            return "Click";
        }

        public void onMouseReleased(BasicTable table, Object row, MouseEvent event) {
            events.add("released " + row);
        }

        public void onMouseClicked(EditState view, MouseEvent event) {
            events.add("header");
        }

        /**
         * The test expects 31 to become the view's row height once this column is part of the
         * table.
         */
        public int getRowHeight() {
            return 31;
        }
    }

    private static ColumnList columns() {
        ColumnList columns = new ColumnList();
        columns.add(new BasicTableTest.NameColumn());
        columns.add(new UpperColumn());
        return columns;
    }

    @Test
    public void theColumnOfACellFillsItsRendererAndTheWidthsAreApplied() {
        BasicTable model = new BasicTable(columns());
        model.appendRow("abc");
        // Widths are given per column in model order, so 90 goes to the Upper column at index 1.
        EditState view = new EditState(model, new int[] {40, 90});
        assertEquals(90, view.getColumnModel().getColumn(1).getPreferredWidth());
        assertEquals("Upper", view.getColumnModel().getColumn(1).getHeaderValue());
        Component c = view.prepareRenderer(view.getCellRenderer(0, 1), 0, 1);
        assertEquals("ABC", ((JLabel) c).getText());
        // The name column renders the row unchanged, so the same row reads lower case here.
        c = view.prepareRenderer(view.getCellRenderer(0, 0), 0, 0);
        assertEquals("abc", ((JLabel) c).getText());
    }

    @Test
    public void shownColumnsKeepTheirModelIndex() {
        ColumnList all = columns();
        BasicTable model = new BasicTable(all);
        model.appendRow("abc");
        EditState view = new EditState(model, all);
        ColumnList shown = new ColumnList();
        shown.add(all.get(1));
        // Showing only the Upper column leaves a single view column whose model index is still 1,
        // so view column 0 renders through the Upper column.
        view.columnsChanged(shown);
        assertEquals(1, view.getColumnCount());
        assertEquals(1, view.convertColumnIndexToModel(0));
        Component c = view.prepareRenderer(view.getCellRenderer(0, 0), 0, 0);
        assertEquals("ABC", ((JLabel) c).getText());
    }

    @Test
    public void theSelectedRowObjectIsSelectedAgainAfterItsRowsAreReloaded() {
        BasicTable model = new BasicTable(columns());
        model.appendRow("a");
        model.appendRow("b");
        EditState view = new EditState(model, columns());
        view.setRowSelectionInterval(1, 1);
        EditTracker tracker = new EditTracker();
        // begin records the selected row object b. After the model is cleared and refilled with b,
        // c, a, end finds b again and selects its new row, index 0.
        tracker.begin(view);
        model.clearRows();
        model.appendRow("b");
        model.appendRow("c");
        model.appendRow("a");
        model.fireTableDataChanged();
        tracker.end(view);
        assertEquals(0, view.getSelectedRow());
        assertEquals("b", view.getRowObject());
    }

    @Test
    public void anExpandedRowIsEditedInlineOnlyWhereTheModelAllowsIt() {
        // The inline model refuses the row fixed, so expanding that row does not start an inline
        // edit.
        InlineTable model = new InlineTable(columns(), new InlineModel() {
            public boolean accepts(Object row) {
                return !"fixed".equals(row);
            }
        });
        model.appendRow("open");
        model.appendRow("fixed");
        EditState view = new EditState(model, columns());
        // Building the view registers it with the inline table as its edit state.
        assertTrue(model.getEditState() == view);
        view.setExpanded("open", true, true);
        view.setExpanded("fixed", true, true);
        assertTrue(view.isExpanded(0));
        assertTrue(model.getInlineEditor().isEditing("open"));
        assertFalse(model.getInlineEditor().isEditing("fixed"));
        // Collapsing the row also ends its inline edit.
        view.setExpanded("open", false, false);
        assertFalse(view.isExpanded(0));
        assertFalse(model.getInlineEditor().isEditing("open"));
    }

    @Test
    public void nestedSuspendsResumeOnlyAtTheLastResume() {
        JTable table = new JTable(2, 2);
        TableSuspender suspender = new TableSuspender();
        // Two suspends need two resumes: after the first, the table still ignores repaints and the
        // selection model is still adjusting. The second resume restores both, and a third,
        // unmatched resume leaves the table not suspended.
        suspender.suspend(table);
        suspender.suspend(table);
        suspender.resume(table);
        assertTrue(table.getIgnoreRepaint());
        assertTrue(table.getSelectionModel().getValueIsAdjusting());
        suspender.resume(table);
        assertFalse(table.getIgnoreRepaint());
        assertFalse(table.getSelectionModel().getValueIsAdjusting());
        suspender.resume(table);
        assertFalse(suspender.isSuspended(table));
    }

    @Test
    public void rowHeightReleasesAndHeaderClicksReachTheirColumn() {
        ClickColumn click = new ClickColumn();
        ColumnList columns = columns();
        columns.add(click);
        BasicTable model = new BasicTable(columns);
        model.appendRow("a");
        model.appendRow("b");
        EditState view = new EditState(model, columns);
        assertEquals(31, view.getRowHeight());
        // Cell (1, 2) is row b in the click column, so this release is recorded as released b; the
        // release in cell (0, 0) falls in the name column and adds nothing.
        Rectangle cell = view.getCellRect(1, 2, false);
        view.onLeftMouseUp(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0,
                cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
        Rectangle other = view.getCellRect(0, 0, false);
        view.onLeftMouseUp(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0,
                other.x + 1, other.y + 1, 1, false, MouseEvent.BUTTON1));
        JTableHeader header = view.getTableHeader();
        assertTrue(header instanceof BasicTableHeader);
        // Header clicks at y 2 land inside the header: the one over column 0 adds nothing, and the
        // one over the click column adds header, leaving exactly the release followed by the
        // header click.
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
                other.x + 1, 2, 1, false, MouseEvent.BUTTON1));
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0,
                cell.x + 1, 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(Arrays.asList(new Object[] {"released b", "header"}), click.events);
    }
}
