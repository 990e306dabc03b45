package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Each edit of the strike field restarts the ticket's expiry timer, so the instrument type is
 * derived once the typing pauses.
 */
class PriceDocumentListener implements DocumentListener {
    final OrderTicket ticket;

    PriceDocumentListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void insertUpdate(DocumentEvent e) {
        OrderTicket.getExpiryTimer(ticket).restart();
    }

    public void removeUpdate(DocumentEvent e) {
        OrderTicket.getExpiryTimer(ticket).restart();
    }

    public void changedUpdate(DocumentEvent e) {
        OrderTicket.getExpiryTimer(ticket).restart();
    }
}
