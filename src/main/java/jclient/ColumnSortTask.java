/*
 * Runnable that applies the column's sort to the table through SortUtils.applySort, passing false
 * as the last flag. The column has to be a SortableColumn, or the cast throws.
 */
package jclient;

import jcolumn.Column;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;

class ColumnSortTask implements Runnable {
    final Column column;
    final CustomTable table;

    ColumnSortTask(CustomTable table, Column column) {
        this.table = table;
        this.column = column;
    }

    public void run() {
    	SortUtils.applySort((SortableColumn)this.column, this.table, false);
    }
}
