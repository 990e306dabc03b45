package jtable.jtsrow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;

/**
 * Base of the rows of the row table models. A row takes part in rendering,
 * filtering, editing and clicks of its cells.
 * <p>
 * The rendering hooks form one chain: the model calls
 * {@link #onRenderCell(CellTableModel, IColumn, Component, boolean, boolean)},
 * which hands on to applyStyle, onRenderCell(RowContext, ...), renderCell and
 * onRenderCell(Cell, ...); a row may override any of them and call super.
 */
public abstract class BaseRow implements TableRow {

    public abstract boolean isPlaceholder();

    public abstract void dispose();

    // ---------------------------------------------------------------- rendering

    public void onRenderCell(CellTableModel model, IColumn column, Component comp, boolean selected, boolean focused) {
        applyStyle(model, column, comp, selected, focused);
    }

    public void applyStyle(CellContext context, IColumn column, Component comp, boolean selected, boolean focused) {
        onRenderCell((RowContext) context, column, comp, selected, focused);
    }

    public void onRenderCell(RowContext context, IColumn column, Component comp, boolean selected, boolean focused) {
        renderCell(context, column, comp, selected);
        onRenderCell((Cell) context, column, comp, selected, focused);
    }

    /**
     * Last hook of the chain that knows the row context; the base row adds nothing.
     */
    public void renderCell(RowContext context, IColumn column, Component comp, boolean selected) {
    }

    /**
     * End of the rendering chain; the base row adds nothing.
     */
    public void onRenderCell(Cell cell, IColumn column, Component comp, boolean selected, boolean focused) {
    }

    // ---------------------------------------------------------------- filtering

    /**
     * @return true if the row shows a value in the column
     */
    public boolean accepts(CellTableModel model, IColumn column) {
        return !isFiltered(model, column);
    }

    /**
     * @return true if the row hides its value in the column; the base row hides none
     */
    public boolean isFiltered(CellContext context, IColumn column) {
        return false;
    }

    // ---------------------------------------------------------------- editing and clicks

    /**
     * Stores an edited value of the row through the column.
     */
    public void applyEdit(CellTableModel model, IColumn column, Object value) {
        if (model instanceof BasicTable && column != null) {
            column.setValue((BasicTable) model, this, value);
        }
    }

    /**
     * @return the editor the column gives for this row, or null
     */
    public TableCellEditor getCellEditor(RowContext context, IColumn column) {
        return context instanceof BasicTable && column != null ? column.getCellEditor((BasicTable) context, this) : null;
    }

    /**
     * A click on a cell of the row: handed to the column.
     */
    public void onMouseClicked(RowContext context, IColumn column, MouseEvent event) {
        if (context instanceof BasicTable && column != null) {
            column.handleClick((BasicTable) context, this, event);
        }
    }
}
