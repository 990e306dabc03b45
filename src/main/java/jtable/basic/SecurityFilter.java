package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * A table layout: the columns a table model shows, and the column model of its view.
 */
public interface SecurityFilter {

    ColumnList getColumns();

    TableColumnModel getColumnModel();
}
