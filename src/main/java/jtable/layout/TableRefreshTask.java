package jtable.layout;

/**
 * Redraws a layout table; run by its refresh timer.
 */
class TableRefreshTask implements Runnable {
    final LayoutTable table;

    TableRefreshTask(LayoutTable table) {
        this.table = table;
    }

    public void run() {
        table.refresh();
    }
}
