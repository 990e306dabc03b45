package jtable.row;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.ItemList;
import jclient.ItemVisitor;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.jtsrow.BaseRow;
import jtable.jtsrow.CellTableModel;

/**
 * Table model whose rows are {@link RowType}s: the base of the row models
 * ({@link TableRow}, {@link ChartState}, {@link RowModel}). Each row knows its
 * model (see RowType.getRow()); the model's layout says which columns are shown.
 * Rows take part in rendering, editing and clicks of their cells (see {@link BaseRow}).
 */
public class RowStore extends BasicTable implements CellTableModel {

    /**
     * True if the header of the table keeps its columns fixed.
     */
    private final boolean headerFixed;

    private Font rowFont;
    private Font boldFont;

    public RowStore() {
        this(false);
    }

    public RowStore(boolean headerFixed) {
        super(new ColumnList());
        this.headerFixed = headerFixed;
    }

    public boolean isHeaderFixed() {
        return headerFixed;
    }

    /**
     * Hook run by subclasses once they are set up; the plain model has nothing to prepare.
     */
    protected void initialize() {
    }

    /**
     * @return the layout of the columns, or null for a model without one
     */
    public Layout getLayout() {
        return null;
    }

    /**
     * @return the colour to use for a colour of the rows; the plain model keeps it
     */
    public Color mapColor(Color color) {
        return color;
    }

    // ---------------------------------------------------------------- rows

    /**
     * @return the row at the index, or null outside the model
     */
    public RowType getRowAt(int row) {
        Object o = getRowObject(row, -1);
        return o instanceof RowType ? (RowType) o : null;
    }

    public RowType getRowAt(int row, int col) {
        Object o = getRowObject(row, col);
        return o instanceof RowType ? (RowType) o : null;
    }

    public RowType getRow(int row, int col) {
        return getRowAt(row, col);
    }

    public RowType getRow(int row) {
        return getRowAt(row);
    }

    /**
     * A row can be selected unless it is a placeholder.
     */
    public boolean isSelectableAt(int row) {
        Object o = getRowObject(row, -1);
        return o != null && !(o instanceof BaseRow && ((BaseRow) o).isPlaceholder());
    }

    public void forEachItem(ItemVisitor visitor) {
        for (int i = 0, count = getRowCount(); i < count; i++) {
            RowType row = getRowAt(i);
            if (row != null) {
                visitor.visit(row);
            }
        }
    }

    /**
     * Adds every row of this model to the list.
     */
    public void collectItems(ItemList list) {
        for (int i = 0, count = getRowCount(); i < count; i++) {
            RowType row = getRowAt(i);
            if (row != null) {
                list.add(row);
            }
        }
    }

    /**
     * Removes the row at the index and tells the listeners.
     * @return the row removed, or null for an index outside the model
     */
    public Object removeRowAt(int row) {
        if (!isValidRow(row)) {
            return null;
        }
        Object removed = getRows().remove(row);
        fireTableRowsDeleted(row, row);
        return removed;
    }

    /**
     * Removes every row and tells the listeners.
     */
    public void clear() {
        removeAllRows();
    }

    // ---------------------------------------------------------------- row hooks

    /**
     * The row of the cell has the last word on its renderer; a row without a value in the
     * column shows an empty cell.
     */
    public void finishRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        Object o = getRowObject(row, col);
        if (o instanceof BaseRow) {
            BaseRow baseRow = (BaseRow) o;
            IColumn column = getColumn(col, row);
            // a cell the row is edited in (the side of a line not sent yet) shows its value
            if (!baseRow.accepts(this, column) && (column == null || !column.isCellEditable(this, o))) {
                if (comp instanceof JLabel) {
                    ((JLabel) comp).setText("");
                }
                return;
            }
            baseRow.onRenderCell(this, column, comp, selected, focused);
        }
    }

    /**
     * An edited value goes to the row of the cell.
     */
    public void setValueAt(Object value, int row, int col) {
        Object o = getRowObject(row, col);
        if (o instanceof BaseRow) {
            ((BaseRow) o).applyEdit(this, getColumn(col, row), value);
            fireTableRowsUpdated(row, row);
        } else {
            super.setValueAt(value, row, col);
        }
    }

    /**
     * A click goes to the row of the cell.
     */
    public void onCellMouseEvent(int row, int col, MouseEvent event) {
        Object o = getRowObject(row, col);
        if (o instanceof BaseRow) {
            ((BaseRow) o).onMouseClicked(this, getColumn(col, row), event);
        } else {
            super.onCellMouseEvent(row, col, event);
        }
    }

    // ---------------------------------------------------------------- fonts and values

    /**
     * Sets the font of the rows; the bold font is derived from it.
     */
    public void setRowFont(Font font) {
        rowFont = font;
        boldFont = font == null ? null : font.deriveFont(Font.BOLD);
        fireTableDataChanged();
    }

    public Font getRowFont() {
        return rowFont;
    }

    public Font getBoldFont() {
        return boldFont;
    }

}
