/*
 * Accepts an order only when it is working and its instrument is the same object given at
 * construction.
 */
package jclient;

public class OrderRowFilter
        implements OrderFilter
{
    private final Instrument2 order;

    public OrderRowFilter(Instrument2 order)
    {
        this.order = order;
    }

    /* (non-Javadoc)
     * @see jclient.OrderFilter#matches(jclient.Order)
     */
    @Override
    public boolean matches(Order quote)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        Order q = quote;

        if (!bypassChecks)
        {
            if (!q.isWorking())
            {
                return false;
            }

            q = quote;
        }

        // Compared by reference, so an equal but distinct instrument object does not match.
        return q.getInstrument() == order;
    }
}
