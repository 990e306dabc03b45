/*
 * Runnable that calls reload on its ExecSortModel when run.
 */
package talrenex;

class ReloadTask implements
Runnable {
    final ExecSortModel owner;

    ReloadTask(ExecSortModel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.reload();
    }
}
