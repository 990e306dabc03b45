package jclient;

/**
 * Runs a moment after the expiry or strike field changed: the ticket derives the instrument type
 * from them (see OrderTicket.onExpiryKeyPress).
 */
class ExpiryTimerTask implements Runnable {
    final OrderTicket ticket;

    ExpiryTimerTask(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void run() {
        ticket.onExpiryKeyPress();
    }
}
