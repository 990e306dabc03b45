package jclient;

import veldaren.OrderFields;

class RowCountAdapter
    implements OrderFields
{

    final OrderTicket ticket;

    RowCountAdapter(OrderTicket orderticket)
    {
        super();
        ticket = orderticket;
    }

    /**
     * The row count is the current value of the ticket's quantity field.
     */
    public int getRowCount()
    {
        return OrderTicket.getQuantityField(ticket).getValue();
    }
}
