package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * A table layout: the columns a table model shows, and the column model of its view.
 */
public interface TableLayout {

    ColumnList getColumns();

    TableColumnModel getColumnModel();
}
