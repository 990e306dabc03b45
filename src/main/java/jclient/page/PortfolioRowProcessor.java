/*
 * Portfolio visitor that walks every row of a model and, for rows that pass the owning page's
 * special check, asks the page to resolve the row's contract.
 */
package jclient.page;

import java.util.Iterator;

import jclient.ExchangeIdListener;

import brabeto.PortfolioBase;
import brabeto.ExpandRequest;

import belvalio.PortfolioAggregation;

class PortfolioRowProcessor implements PortfolioAggregation.IPortfolioAction
{
    final PortfolioPage owner;
    final ExchangeIdListener listener;

    PortfolioRowProcessor(PortfolioPage o, ExchangeIdListener l)
    {
        owner = o;
        listener = l;
    }

    public void process(PortfolioBase base)
    {
        Iterator it = base.rowIterator();
        while (it.hasNext())
        {
            // Every row is cast to ExpandRequest; a row of another type would throw
            // ClassCastException.
            ExpandRequest cont = (ExpandRequest) it.next();
            if (PortfolioPage.forwardSpecialCheck(owner, cont))
            {
                // Each matching row passes its contract id and instrument type, with the shared
                // listener and false, so one listener gathers the results for all rows.
                PortfolioPage.forwardAction(owner, cont.getConid(), cont.getInstrumentType(), listener, false);
            }
        }
    }
}
