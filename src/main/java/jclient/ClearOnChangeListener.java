package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An edit of the symbol, market or trader field makes the loaded instrument stale: it is cleared,
 * and the symbol timer asks for the new one once the typing pauses.
 */
class ClearOnChangeListener implements DocumentListener {
    final OrderTicket ticket;

    ClearOnChangeListener(OrderTicket ticket) {
        this.ticket = ticket;
    }

    private void changed() {
        OrderTicket.invokeClearInstrument(ticket);
        OrderTicket.getSymbolTimer(ticket).restart();
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
