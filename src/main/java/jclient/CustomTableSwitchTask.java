package jclient;

import jcolumn.Column;

/**
 * Runs once the page of a custom table was compressed by a column: the table gets the compressed
 * view's header, and its rows are sorted by that column, as a plain sort by the column would.
 */
class CustomTableSwitchTask implements Runnable {
    final CustomTable table;
    final Column column;

    CustomTableSwitchTask(CustomTable table, Column column) {
        this.table = table;
        this.column = column;
    }

    public void run() {
        CustomTable.switchHeaderToCompressedView(table);
        new ColumnSortTask(table, column).run();
    }
}
