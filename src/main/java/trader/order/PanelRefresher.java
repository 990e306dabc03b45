/*
 * Runnable that calls OrderPanel.refresh for the given panel.
 */
package trader.order;

class PanelRefresher implements Runnable {
    final OrderPanel panel;

    PanelRefresher(OrderPanel panel) {
        this.panel = panel;
    }

    public void run() {
        OrderPanel.refresh(this.panel);
    }
}
