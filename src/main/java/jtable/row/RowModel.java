package jtable.row;

import java.awt.Color;
import java.awt.Font;

import jclient.ItemList;
import jclient.ItemVisitor;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.jtsrow.BaseRow;

/**
 * Table model whose rows are {@link RowType}s. Each row knows this model
 * (see RowType.getRow()); the model's layout says which columns are shown.
 */
public class RowModel extends BasicTable {

    /**
     * True if the header of the table keeps its columns fixed.
     */
    private final boolean headerFixed;

    private Font rowFont;
    private Font boldFont;

    private RowFormat rowFormat;

    public RowModel() {
        this(false);
    }

    public RowModel(boolean headerFixed) {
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

    public RowType getRow(int row, int col) {
        Object o = getRowAt(row, col);
        return o instanceof RowType ? (RowType) o : null;
    }

    /**
     * @return the row shown in the cell
     */
    public RowType getCell(int row, int col) {
        return getRow(row, col);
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

    /**
     * @return the source of the position and value figures of the rows; null unless this
     *         model shows figures for an account (a {@link ChartState})
     */
    public RowFormat getRowFormat() {
        if (rowFormat == null && this instanceof ChartState) {
            rowFormat = new RowFormat((ChartState) this);
        }
        return rowFormat;
    }

    /**
     * Releases the listeners and the figure source of this model.
     */
    public void dispose() {
        if (rowFormat != null) {
            rowFormat.release();
            rowFormat = null;
        }
        super.dispose();
    }
}
