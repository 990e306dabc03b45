package jtable.jtsrow;

import java.util.List;

import jtable.basic.ColumnList;

/**
 * A table model of rows as its renderers see it.
 */
public interface RowTableModel extends CellTableModel {

    /**
     * @return the row objects, in model order
     */
    List getRows();

    /**
     * @return the columns, in model order
     */
    ColumnList getColumnOrder();
}
