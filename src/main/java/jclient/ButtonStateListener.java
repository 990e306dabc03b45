package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A change of the order type re-evaluates the ticket's buttons.
 */
class ButtonStateListener implements ActionListener {
    final OrderTicket ticket;

    ButtonStateListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void actionPerformed(ActionEvent e) {
        OrderTicket.invokeUpdateButtonStates(ticket);
    }
}
