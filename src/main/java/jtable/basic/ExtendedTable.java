package jtable.basic;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table view whose columns may be sorted from their header.
 */
public class ExtendedTable extends BaseTable {

    public ExtendedTable() {
        super();
    }

    public ExtendedTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }
}
