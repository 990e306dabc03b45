/*
 * When run, asks the selection model's row selector to select the instrument captured at
 * construction; the row selector is looked up at run time, not when the task is built.
 */
package trader.order.entry;

/**
 * Selects the given instrument in the row selector.
 */
class OrderSelectionTask implements Runnable {
  final OrderSelector owner;
  final pelbetec.selection.SelectionModel selection;
  final jclient.Instrument2 ticket;
  
  OrderSelectionTask(OrderSelector owner, pelbetec.selection.SelectionModel selection, jclient.Instrument2 ticket) {
    this.owner = owner;
    this.selection = selection;
    this.ticket = ticket;
  }
  
  @Override public void run() {
    selection.getRowSelector().select(ticket);
  }
}
