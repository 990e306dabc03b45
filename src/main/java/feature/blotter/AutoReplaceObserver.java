/*
 * Watches a ticket that is being replaced until the ticket settles, then detaches and either sends
 * the replacement or cancels the ticket. While FieldSource.flag is 0, updates are ignored as long
 * as the ticket is not completed, not INITIAL and not done. After unregistering, completion is
 * read again. A completed ticket takes the replacement's attributes and a link to it. The
 * replacement is then sent with the stored route, send and lock flags and context, and the ticket
 * tracker is refreshed for the ticket's group. Any other outcome cancels the ticket with the
 * blotter as source.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

import jutils.AdjustmentSettings;

import trader.order.OrderSource2;
import trader.order.RouteOptions;

class AutoReplaceObserver implements Observer {

  final Order ticket;
  final Order replacement;
  final boolean routeFlag;
  final boolean sendFlag;
  final boolean lockFlag;
  final RouteOptions orderContext;
  final BlotterController owner;

  AutoReplaceObserver(BlotterController controller,
      Order order, Order replacement2, 
      boolean routeOrder2, boolean sendOrder2, boolean lockChannel,
      RouteOptions context2) {
    this.owner = controller;
    this.ticket = order;
    this.replacement = replacement2;
    this.routeFlag = routeOrder2;
    this.sendFlag = sendOrder2;
    this.lockFlag = lockChannel;
    this.orderContext = context2;
  }


  public void update(Observable o, Object arg) {
    
    boolean isDone = ticket.getState().isCompleted();
    if (FieldSource.flag == 0) { 
      if (!isDone) {
        FixOrderState state = ticket.getState();
        if (FieldSource.flag == 0) {
          if (state != FixOrderState.INITIAL && 
              !(isDone = ticket.isDone())) {
            return;
          }
        }
      }
      ticket.unregister(this);
      if (FieldSource.flag != 0) {
        BlotterController.client()
            .orders().cancel(ticket.getOrderId(), OrderSource2.BLOTTER);
        return;
      } else {
        // This re-read matters because a ticket that got here only by being INITIAL is cancelled
        // unless its state now reports completed.
        isDone = ticket.getState().isCompleted();
      }
    }

    if (isDone) {
      BlotterController.setOrderAttributes(replacement.getAttributes(), ticket);
      ticket.setReplacement(replacement);
      BlotterController.client()
          .orders().send(
              replacement, routeFlag, sendFlag, lockFlag, orderContext);
      
      BlotterController.client().getTicketTracker().update(false,
          ticket.getAttributes().getGroupId());

      if (FieldSource.flag == 0) {
        return;
      }
    }
    AdjustmentSettings.info("cancel auto created ticket " + ticket.getTicketId());
    BlotterController.client()
        .orders().cancel(ticket.getOrderId(), OrderSource2.BLOTTER);
  }

}
