package jclient;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving a lookup field of the order ticket (symbol, market, customer, trader, expiry or strike)
 * looks up what the fields now describe. A temporary loss of focus, such as to a popup, does not.
 */
class FieldFocusListener extends FocusAdapter {
    final OrderTicket ticket;

    FieldFocusListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (!e.isTemporary()) {
            OrderTicket.invokeConfirmOrderFlow(ticket);
        }
    }
}
