/*
 * When run, asks the cross-order panel's order ticket to refresh its view, looking the ticket up
 * at that time.
 */
package trader.order.entry;

/**
 * Refreshes the order ticket's view.
 */
class ViewRefreshTask implements Runnable {
  final CrossOrderPanel panel;

  ViewRefreshTask(CrossOrderPanel panel) {
    this.panel = panel;
  }
  
  @Override public void run() {
    panel.getOrderTicket().refreshView();
  }
}
