package feature.blotter;

import jclient.Order;

import trader.order.OrderAction;
import trader.order.OrderCallback;

/**
 * Receives the ticket created for the entry panel and shows it there as the ticket being edited.
 */
class EntryTicketCallback implements OrderCallback {
  final OrderEntryPanel panel;

  EntryTicketCallback(OrderEntryPanel panel) {
    this.panel = panel;
  }

  public void onOrder(Order order, OrderAction context) {
    panel.refreshTicket(order, context);
  }
}
