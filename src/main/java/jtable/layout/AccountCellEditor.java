package jtable.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.CustomTable;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.EditState;
import jtable.basic.IColumn;
import jtable.jtsrow.BaseRow;

/**
 * A column mode of a layout table: it says whether the table shows the ticker
 * or the order columns of its layout, and answers the table model's questions
 * about those columns.
 */
public class AccountCellEditor extends ConfigMode {

    // not final: the settings file fills it in
    private String name;
    private final boolean tickerColumns;
    private final boolean orderColumns;

    protected AccountCellEditor(String name, boolean tickerColumns, boolean orderColumns) {
        this.name = name;
        this.tickerColumns = tickerColumns;
        this.orderColumns = orderColumns;
    }

    /**
     * A mode like another one, under its own name.
     */
    protected AccountCellEditor(String name, AccountCellEditor like) {
        this(name, like.tickerColumns, like.orderColumns);
    }

    public boolean showsTickerColumns() {
        return tickerColumns;
    }

    public boolean showsOrderColumns() {
        return orderColumns;
    }

    /**
     * @return the columns of the layout this mode shows: the ticker columns, or for an
     *         order-only mode the order columns
     */
    public Columns getColumns(Layout layout) {
        if (layout == null) {
            return null;
        }
        return tickerColumns ? layout.getTickerColumns() : layout.getOrderColumns();
    }

    public int getColumnCount(Layout layout) {
        Columns columns = getColumns(layout);
        return columns == null ? 0 : columns.size();
    }

    /**
     * @return the column at the index, or null outside the columns; an order row of a mode that
     *         shows both takes the order column at that place
     */
    public IColumn getCell(LayoutTableModel model, int index, int row) {
        Columns columns = getColumns(model.getLayout());
        Object rowObject = row < 0 ? null : model.getRowObject(row, index);
        if (tickerColumns && orderColumns && columns != null && rowObject instanceof RowType
                && ((RowType) rowObject).getKind() == RowType.ROW_TYPE_THREE
                && index < model.getLayout().getOrderColumns().size()) {
            columns = model.getLayout().getOrderColumns();
        }
        if (columns == null || index < 0 || index >= columns.size()) {
            return null;
        }
        return columns.getColumnAt(index);
    }

    public String getColumnName(LayoutTableModel model, int index) {
        IColumn column = getCell(model, index, -1);
        return column == null ? "" : column.getHeaderText();
    }

    public String getColumnToolTip(LayoutTableModel model, int index) {
        IColumn column = getCell(model, index, -1);
        return column == null ? null : column.getTooltip(model);
    }

    /**
     * @return the index of the first column whose header is the name, or -1
     */
    public int indexOfColumn(LayoutTableModel model, String name) {
        for (int i = 0, n = getColumnCount(model.getLayout()); i < n; i++) {
            IColumn column = getCell(model, i, -1);
            if (column != null && column.getHeaderText() != null && column.getHeaderText().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A click in the view: handed to the row under the mouse, else to the column.
     */
    public void handleMouseEvent(EditState state, LayoutTableModel model, MouseEvent e, int index) {
        int row = state.rowAtPoint(e.getPoint());
        if (row < 0) {
            return;
        }
        IColumn column = getCell(model, index, row);
        Object rowObject = model.getRowObject(row, index);
        if (rowObject instanceof BaseRow) {
            ((BaseRow) rowObject).onMouseClicked(model, column, e);
        } else if (column != null) {
            column.handleClick(model, rowObject, e);
        }
    }

    /**
     * Cells of an order-only mode take the layout's order foreground unless selected.
     */
    public void customizeComponent(LayoutTableModel model, Component comp, int row, int column,
            boolean selected, boolean focused) {
        if (!tickerColumns && !selected && model.getLayout() != null) {
            Color fg = model.getLayout().getOrderForeground();
            if (fg != null) {
                comp.setForeground(fg);
            }
        }
    }

    /**
     * @return the column under the mouse, on the table or on its header, or null
     */
    public Column columnAt(MouseEvent e, CustomTable table) {
        int view = table.getTableHeader() != null && e.getSource() == table.getTableHeader()
                ? table.getTableHeader().columnAtPoint(e.getPoint())
                : table.columnAtPoint(e.getPoint());
        if (view < 0) {
            return null;
        }
        IColumn column = getCell(table.getLayoutModel(), table.convertColumnIndexToModel(view), -1);
        return column instanceof Column ? (Column) column : null;
    }

    /**
     * @return the ticker column at the index of the table's layout, or null
     */
    public Column getTickerColumn(int index, LayoutTable table) {
        Layout layout = table.getCurrentLayout();
        if (!tickerColumns || layout == null) {
            return null;
        }
        Columns columns = layout.getTickerColumns();
        return index >= 0 && index < columns.size() ? columns.getColumnAt(index) : null;
    }

    /**
     * @return the order column at the index of the table's layout, or null
     */
    public Column getOrderColumn(int index, LayoutTable table) {
        Layout layout = table.getCurrentLayout();
        if (!orderColumns || layout == null) {
            return null;
        }
        Columns columns = layout.getOrderColumns();
        return columns != null && index >= 0 && index < columns.size() ? columns.getColumnAt(index) : null;
    }

    /**
     * @return true if a ticker column may move to the index
     */
    public boolean canMoveTicker(int targetIndex, CustomTable table) {
        Layout layout = table.getLayoutForConfiguration();
        return tickerColumns && layout != null && targetIndex >= 0 && targetIndex < layout.getTickerColumns().size();
    }

    /**
     * @return true if an order column may move to the index
     */
    public boolean canMoveOrder(int targetIndex, CustomTable table) {
        Layout layout = table.getLayoutForConfiguration();
        return orderColumns && layout != null && layout.getOrderColumns() != null
                && targetIndex >= 0 && targetIndex < layout.getOrderColumns().size();
    }

    public String toString() {
        return name;
    }
}
