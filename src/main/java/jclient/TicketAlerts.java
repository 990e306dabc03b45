package jclient;

import java.awt.Toolkit;

/**
 * Tells the user audibly that the blotter received an order ticket to act on: a new ticket, a
 * modification or a cancellation, each announced by the system's alert sound before its question
 * is shown.
 */
public class TicketAlerts {

    public void submitReceived() {
        alert();
    }

    public void modifyReceived() {
        alert();
    }

    public void cancelReceived() {
        alert();
    }

    private void alert() {
        Toolkit.getDefaultToolkit().beep();
    }
}
