package jclient;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A newly selected order type updates the ticket's price fields.
 */
class OrderTypeItemListener implements ItemListener {
    final OrderTicket ticket;

    OrderTypeItemListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            ticket.onTypeChanged();
        }
    }
}
