package jtable.jtsrow;

import jtable.basic.IColumn;

/**
 * The table model a row is rendered, clicked and edited in.
 */
public interface RowContext extends Cell {

    /**
     * @return the column at the model index for the row, or null
     */
    IColumn getColumn(int col, int row);
}
