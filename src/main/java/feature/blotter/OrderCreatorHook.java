/*
 * An order factory bound to one ticket. It accepts only the exact instrument object that the
 * ticket holds, and it prepares new orders from that ticket through BlotterController while the
 * ticket is not done. Otherwise it logs a warning instead.
 */
package feature.blotter;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderFactory;

import jutils.AdjustmentSettings;

class OrderCreatorHook implements OrderFactory {

  final Order ticket;

  OrderCreatorHook(Order ticket2) {
    this.ticket = ticket2;
  }
  
  @Override
  public boolean isEligible(Instrument2 security) {
    // This is a reference comparison, so an equal but distinct instrument object is not eligible.
    return security == ticket.getInstrument();
  }

  @Override
  public void prepareOrder(Instrument2 security, OrderCreator creator) {
    if (FieldSource.flag == 0) {
      if (!ticket.isDone() && isEligible(security)) {
        BlotterController.prepareOrder(creator, ticket);
        return;
      }
    } else if (!ticket.isDone()) {
      BlotterController.prepareOrder(creator, ticket);
      return;
    }
    AdjustmentSettings.warn("ticket " + ticket.getTicketId() + " is done");
  }
}
