package trader.order.entry;

/**
 * Notifies the row selector of an order ticket request.
 */
class OrderTicketTask implements Runnable {
  final OrderSelector owner;
  final pelbetec.selection.SelectionModel selection;
  
  OrderTicketTask(OrderSelector owner, pelbetec.selection.SelectionModel selection) {
    this.owner = owner;
    this.selection = selection;
  }
  
  @Override public void run() {
    // The row selector is looked up from the selection model when the task runs.
    selection.getRowSelector().onOrderTicket();
  }
}
