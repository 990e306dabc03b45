package jclient.page;

import jclient.OrderData;

import belvalio.MainContent;

/**
 * Stored content of the completed orders page. Its rows are the completed orders the server sends
 * after each start, so unlike other main pages it keeps no ticker entries of its own.
 */
public class CompletedOrdersPageContent extends MainContent
{
    @Override
    protected void attachEntries(OrderData orderData)
    {
        // Nothing is kept: the page is filled again from the server's completed orders.
    }
}
