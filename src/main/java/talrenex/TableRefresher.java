/*
 * Runnable that fires a full data-changed event on its ExecSortModel when run.
 */
package talrenex;

class TableRefresher implements
Runnable {
    final ExecSortModel owner;

    TableRefresher(ExecSortModel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.fireTableDataChanged();
    }
}
