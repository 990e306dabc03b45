/*
 * Runnable that refreshes the owning cross order panel when run.
 */
package trader.order.entry;

class PanelRefreshTask implements Runnable {
    final CrossOrderPanel owner;

    PanelRefreshTask(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void run() {
        CrossOrderPanel.refreshPanel(owner);
    }
}
