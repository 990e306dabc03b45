package feature.blotter;

import jclient.Order;
import jclient.OrderData;

import jfix.FixOrderState;

import trader.common.data.table.OrderRow;

/**
 * The row of the ticket in the blotter's entry table: an order row whose side a click on its
 * action cell turns over (see jcolumn.ActionColumn), a buy into a sell and a sell into a buy, while
 * the ticket is still new.
 */
public class BlotterRow extends OrderRow {

  public BlotterRow(OrderData table, Order ticket) {
    super(table, ticket);
  }

  /**
   * The side of the ticket, as a FIX side code ('1' buy, '2' sell); 0 without a ticket.
   */
  public char getState() {
    Order ticket = getSecurity();
    return ticket == null ? 0 : ticket.getSide();
  }

  /**
   * Gives the ticket the side opposite to the given one: '1' (buy) becomes '2' (sell), any other
   * side becomes '1'. A ticket that was sent or is locked keeps its side.
   */
  public void toggle(char side) {
    Order ticket = getSecurity();
    if (ticket == null || ticket.getState() != FixOrderState.A || ticket.isLocked()) {
      return;
    }
    ticket.setSide(side == '1' ? '2' : '1');
    notifyRowChanged();
  }
}
