package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in a field of the ticket, or a choice of put or call, sends the request at once.
 */
class SendRequestListener implements ActionListener {
    final OrderTicket ticket;

    SendRequestListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void actionPerformed(ActionEvent e) {
        ticket.sendRequest();
    }
}
