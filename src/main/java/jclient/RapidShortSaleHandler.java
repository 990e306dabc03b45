package jclient;

import veldaren.OrderFields;

class RapidShortSaleHandler
    implements OrderFields
{

    final OrderTicket ticket;

    RapidShortSaleHandler(OrderTicket orderticket)
    {
        super();
        ticket = orderticket;
    }

    /**
     * The quantity of a short sale is the current value of the ticket's quantity field.
     */
    public int getQuantity()
    {
        return OrderTicket.getQuantityField(ticket).getValue();
    }
}
