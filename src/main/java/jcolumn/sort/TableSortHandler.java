/*
 * Wires header-click sorting into a table whose table and model are both sortable. It adds a
 * header mouse listener unless the model is a RowTableModel, a model listener, and the sort-arrow
 * renderer; uninstall removes the listeners. A click must pass isHeaderHit, is mapped to a
 * SortableColumn and goes to SortUtils.applySort. The static accessors expose private members
 * within the package.
 */
package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import jclient.CustomTable;
import jclient.OrderData;

import jcolumn.Column;

import jtable.basic.BaseTable;

import jtable.layout.LayoutTableModel;

import trader.common.RowFilter;
import trader.common.data.table.RowTableModel;

/**
 * Keeps track of mouse events on the headers.
 */
class TableSortHandler implements RowFilter
{
    private final BaseTable table;
    private MouseListener headerListener;
    private TableModelListener modelListener;

    private SortableTableModel getSortModel() {
        return (SortableTableModel) table.getModel();
    }

    private SortableTable getSortableTable() {
        return (SortableTable) table;
    }

    public TableSortHandler(BaseTable table) {
        this.table = table;
        if (!SortUtils.isSortableTable(this.table)) {
            // This check runs before any listener is added, so a rejected table gets none.
            throw new IllegalArgumentException(
                    "sort is not supported for this table [" + table + "]");
        }
        final TableModel model = this.table.getModel();
        // For a RowTableModel headerListener stays null, which uninstall checks.
        if (!(model instanceof RowTableModel)) {
            headerListener = new Filter(this);
            this.table.getTableHeader().addMouseListener(headerListener);
        }
        modelListener = new ResortListener(this);
        this.table.getModel().addTableModelListener(modelListener);
        this.table.getTableHeader().setDefaultRenderer(SortArrowRenderer.DEFAULT);
    }

    public void uninstall() {
        if (headerListener != null)
            table.getTableHeader().removeMouseListener(headerListener);
        // This must reach the same model instance the listener was added to.
        table.getModel().removeTableModelListener(modelListener);
    }

    private void onHeaderClick(MouseEvent event) {

        // Clicks within HIT_SLOP pixels of a column border leave the sort unchanged.
        if (!SortUtils.isHeaderHit(event, table)) {
            return;
        }

        final SortableColumn column = getSortColumn(event);
        if (column == null) {
            return;
        }

        // With toggle true, clicking the primary column flips its direction, and any other column
        // is put into the sort state through withColumn.
        SortUtils.applySort(column, table, true);
    }

    private SortableColumn getSortColumn(MouseEvent event) {

        // JTable.columnAtPoint reads only x, so the header event's point still finds the column;
        // -1 means none.
        final int viewColumn = this.table.columnAtPoint(event.getPoint());
        if (viewColumn == -1) {
            return null;
        }

        /* Tables with an OrderData model look the column up through their layout. */
        boolean wantContextColumn = (getSortModel() instanceof OrderData);

        SortableColumn column = null;
        if (wantContextColumn) {
            if (event.getComponent() instanceof JTableHeader) {
                // The header's table must be a CustomTable and the model a LayoutTableModel, or
                // these casts throw ClassCastException.
                CustomTable customTable = (CustomTable) ((JTableHeader) event.getComponent()).getTable();  
                Column result = ((LayoutTableModel) getSortModel()).getConfigMode().columnAt(event, customTable);
                if (result instanceof SortableColumn) {
                    column = (SortableColumn) result;
                }
            }
        }

        // The model lookup is used when the model is not OrderData, or when the layout found no
        // SortableColumn.
        if (column == null) {
            column = getSortModel().getSortColumnAt(this.table
                    .convertColumnIndexToModel(viewColumn));
        }

        return column;
    }

    static SortableColumn sortColumnAccessor(TableSortHandler handler, MouseEvent event) {
        return handler.getSortColumn(event);
    }

    static void headerClickAccessor(TableSortHandler handler, MouseEvent event) {
        handler.onHeaderClick(event);
    }

    static SortableTableModel sortModelAccessor(TableSortHandler handler) {
        return handler.getSortModel();
    }

    static SortableTable sortableTableAccessor(TableSortHandler handler) {
        return handler.getSortableTable();
    }
}
