package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A choice in the account combo of the ticket brings its clearing in line with the account.
 */
class AccountActionListener implements ActionListener {
    final OrderTicket ticket;

    AccountActionListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void actionPerformed(ActionEvent e) {
        ticket.onAccountChanged();
    }
}
