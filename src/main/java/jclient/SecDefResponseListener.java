package jclient;

import elrelin.DefList;
import elrelin.SecurityDefinition;
import jfix.FundUpdateRequest;

/**
 * Takes the definitions found for the fields of an order ticket. One contract is loaded into the
 * ticket at once; several are offered for confirmation; none leaves the ticket without an
 * instrument and hides its overlay.
 */
class SecDefResponseListener implements SelectionHandler {
    final OrderTicket ticket;
    final FundUpdateRequest request;

    SecDefResponseListener(OrderTicket ticket, FundUpdateRequest request) {
        this.ticket = ticket;
        this.request = request;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext updateContext) {
        DefList contracts = definition.getContracts();
        if (contracts.size() == 1) {
            OrderTicket.invokeChangeInstrument(ticket, definition.getSecDefinition());
        } else if (contracts.size() > 1) {
            OrderTicket.invokeConfirmOrder(ticket, request, contracts);
        } else {
            OrderTicket.invokeClearInstrument(ticket);
            ticket.hideOverlay();
        }
    }
}
