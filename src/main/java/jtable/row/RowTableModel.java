package jtable.row;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.RowType;

import jtable.basic.ColumnList;
import jtable.basic.EditState;
import jtable.basic.IColumn;
import jtable.jtsrow.TableRow;
import jtable.layout.LayoutRepaintObserver;
import jtable.layout.RowAggregator;
import jtable.layout.RowFilter;
import jtable.layout.RowWidthProvider;

/**
 * Row model of the layout tables: its columns come from {@link #getCell},
 * its rows are inserted and deleted by index, and updates may be batched.
 */
public class RowTableModel extends RowModel implements jtable.jtsrow.RowTableModel {

    /**
     * While set, rows skip their market data subscriptions and derived colours.
     */
    public static boolean lazyMode;

    private Font defaultFont;
    private Font highlightFont;
    private LayoutRepaintObserver modelListener;

    /**
     * Depth of the batched updates now open.
     */
    private int updateDepth;

    public RowTableModel() {
        this(false);
    }

    public RowTableModel(boolean headerFixed) {
        super(headerFixed);
    }

    /**
     * Prepares the model for its first rows: the rows are emptied.
     */
    protected void init() {
        clearRows();
    }

    // ---------------------------------------------------------------- columns

    /**
     * @return the column at the index for the row
     */
    public IColumn getCell(int column, int row) {
        return super.getColumn(column, row);
    }

    public IColumn getColumn(int column, int row) {
        return getCell(column, row);
    }

    public ColumnList getColumnOrder() {
        ColumnList order = new ColumnList();
        for (int i = 0; i < getColumnCount(); i++) {
            order.add(getCell(i, -1));
        }
        return order;
    }

    /**
     * @return tooltip of the column header
     */
    public String getColumnToolTip(int column) {
        IColumn col = getCell(column, -1);
        return col == null ? null : col.getTooltip(this);
    }

    /**
     * @return index of the first column whose header is the name, or -1
     */
    public int indexOfColumn(String name) {
        for (int i = 0; i < getColumnCount(); i++) {
            IColumn col = getCell(i, -1);
            if (col != null && name != null && name.equals(col.getHeaderText())) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- rendering and clicks

    public void customizeRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        customizeComponent(table, comp, row, col, selected, focused);
    }

    /**
     * Styles a renderer component: the model's styling, then the cell font.
     */
    public void customizeComponent(JTable table, Component comp, int row, int column, boolean selected, boolean focused) {
        super.customizeRenderer(table, comp, row, column, selected, focused);
        if (defaultFont != null) {
            comp.setFont(defaultFont);
        }
    }

    /**
     * Clicks on a table view go through {@link #handleMouseEvent}.
     */
    public void onCellMouseEvent(int row, int col, MouseEvent event) {
        if (event.getSource() instanceof EditState) {
            handleMouseEvent((EditState) event.getSource(), event, col);
        } else {
            super.onCellMouseEvent(row, col, event);
        }
    }

    /**
     * A click in the column of the view: handed to the row under the mouse.
     */
    public void handleMouseEvent(EditState state, MouseEvent e, int column) {
        int row = state.rowAtPoint(e.getPoint());
        if (row >= 0) {
            super.onCellMouseEvent(row, column, e);
        }
    }

    // ---------------------------------------------------------------- fonts

    public Font getDefaultFont() {
        return defaultFont;
    }

    public Font getHighlightFont() {
        return highlightFont;
    }

    /**
     * Sets the font of the cells; highlighted cells use its bold form.
     */
    public void setCellFont(Font font) {
        defaultFont = font;
        highlightFont = font == null ? null : font.deriveFont(Font.BOLD);
        fireTableDataChanged();
    }

    // ---------------------------------------------------------------- listeners and batches

    public boolean hasListeners() {
        return getTableModelListeners().length > 0;
    }

    /**
     * The listener told of the model's layout; null removes it.
     */
    public void setModelListener(LayoutRepaintObserver listener) {
        if (modelListener != null) {
            modelListener.setModel(null);
        }
        modelListener = listener;
        if (listener != null) {
            listener.setModel(this);
        }
    }

    /**
     * Opens a batch of changes; the listeners hear of them when the last batch closes.
     */
    public void beginUpdate() {
        updateDepth++;
    }

    public void endUpdate() {
        if (updateDepth > 0 && --updateDepth == 0) {
            fireTableStructureChanged();
        }
    }

    public boolean isUpdating() {
        return updateDepth > 0;
    }

    // ---------------------------------------------------------------- rows

    /**
     * Inserts a row without firing an event.
     * @param index position, or a negative index or one past the end to append
     * @return the index of the new row
     */
    public int insertRow(RowType row, int index) {
        if (index < 0 || index > getRows().size()) {
            getRows().add(row);
            return getRows().size() - 1;
        }
        getRows().add(index, row);
        return index;
    }

    /**
     * Removes a row without firing an event.
     * @return its former index, or -1
     */
    public int deleteRow(RowType row) {
        int index = getRows().indexOf(row);
        if (index >= 0) {
            getRows().remove(index);
        }
        return index;
    }

    /**
     * Removes the row at the index without firing an event.
     */
    public void deleteRow(int index) {
        if (index >= 0 && index < getRows().size()) {
            getRows().remove(index);
        }
    }

    /**
     * Removes the row at the index without firing an event and releases it.
     */
    public void releaseRowAt(int index) {
        if (index >= 0 && index < getRows().size()) {
            Object row = getRows().remove(index);
            if (row instanceof TableRow) {
                ((TableRow) row).dispose();
            }
        }
    }

    /**
     * Removes the row without firing an event.
     */
    public void removeEntry(TableRow row) {
        getRows().remove(row);
    }

    /**
     * Hands every row the filter accepts to the aggregator.
     */
    public void aggregate(RowAggregator aggregator, RowFilter filter) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && (filter == null || filter.accept(row))) {
                aggregator.accumulate(row);
            }
        }
    }

    /**
     * @return the sum of the values of the rows the filter accepts; Double.MAX_VALUE when no
     *         row has a value
     */
    public double aggregate(RowWidthProvider provider, RowFilter filter) {
        double sum = 0;
        boolean any = false;
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && (filter == null || filter.accept(row))) {
                double value = provider.getWidth(row);
                if (value != Double.MAX_VALUE) {
                    sum += value;
                    any = true;
                }
            }
        }
        return any ? sum : Double.MAX_VALUE;
    }
}
