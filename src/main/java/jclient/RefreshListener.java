/*
 * Restarts the expiry timer that OrderTicket keeps for the given ticket each time an action event
 * reaches this listener.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {

    final OrderTicket ticket;

    RefreshListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void actionPerformed(ActionEvent ivt) {
        OrderTicket.getExpiryTimer(ticket).restart();
    }
}
