package jalrorio;

/**
 * Runs on the event thread after a trade item was put into a table row: the views of the session
 * show the new row.
 */
class RowUpdateTask implements Runnable {
    final TableSynchronizer synchronizer;
    final Object item;

    RowUpdateTask(TableSynchronizer synchronizer, Object item) {
        this.synchronizer = synchronizer;
        this.item = item;
    }

    public void run() {
        TableSynchronizer.getClientStatic(synchronizer).refresh();
    }
}
