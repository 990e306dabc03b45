package jclient;

/**
 * Runs a moment after the symbol was typed: the ticket asks for the quote of what was entered.
 */
class SymbolTimerTask implements Runnable {
    final OrderTicket ticket;

    SymbolTimerTask(OrderTicket ticket) {
        this.ticket = ticket;
    }

    public void run() {
        OrderTicket.invokeRequestQuote(ticket);
    }
}
