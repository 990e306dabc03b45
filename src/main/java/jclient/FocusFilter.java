/*
 * Component filter for an order ticket that accepts only text fields and leaves out the ticket's
 * own limit price field.
 */
package jclient;

import java.awt.Component;

import javax.swing.JTextField;

import veldaren.overlay.ComponentFilter;

class FocusFilter implements ComponentFilter {
    final OrderTicket ticket;

    FocusFilter(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public boolean accepts(Component component) {
        if (!AppContext.flowFlag) {
            if (!(component instanceof JTextField)) {
                return false;
            }
        }
        // Matched by identity, so only that one field instance is rejected.
        if (!(component == OrderTicket.getLimitPriceField(this.ticket))) {
            return true;
        }
        return false;
    }
}
